// Stand-in for the codbking calendar library (not served here): pages of months (the current month in the middle, a century each way); moving to a page selects its first day.
package com.codbking.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.List;

public class CalendarDateView extends ViewPager {
    private static final int MIDDLE = 1200;

    /** Year and month (1-12) of the middle page. */
    private final int baseYear, baseMoth;
    private final SparseArray<CalendarView> pages = new SparseArray<>();
    private CalendarView.OnItemClickListener onItemClickListener;
    private boolean firstDaySelection;

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        baseYear = now.get(Calendar.YEAR);
        baseMoth = now.get(Calendar.MONTH) + 1;
    }

    /** Builds the month pages with the adapter's cells and shows the current month. */
    public void setAdapter(final CaledarAdapter adapter) {
        super.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MIDDLE * 2 + 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int months = monthIndex(position);
                CalendarView page = new CalendarView(getContext(), months / 12, months % 12 + 1, adapter, CalendarDateView.this);
                container.addView(page);
                pages.put(position, page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                pages.remove(position);
            }
        });
        setCurrentItem(MIDDLE, false);
        if (!firstDaySelection) {
            firstDaySelection = true;
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectFirstDay(position);
                }
            });
        }
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Months since year 0 of the month on a page. */
    private int monthIndex(int position) {
        return baseYear * 12 + baseMoth - 1 + position - MIDDLE;
    }

    /** Clicks day 1 of the page's month, as a tap on it would. */
    private void selectFirstDay(int position) {
        int months = monthIndex(position);
        List<CalendarBean> days = CalendarView.monthDays(months / 12, months % 12 + 1);
        int index = 0;
        while (days.get(index).mothFlag != 0) {
            index++;
        }
        CalendarView page = pages.get(position);
        dispatchItemClick(page == null ? null : page.getChildAt(index), index, days.get(index));
    }

    void dispatchItemClick(View view, int position, CalendarBean bean) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position, bean);
        }
    }

    /** Without a fixed height the pager is as tall as its tallest month page. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View page = getChildAt(i);
                page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, page.getMeasuredHeight());
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
