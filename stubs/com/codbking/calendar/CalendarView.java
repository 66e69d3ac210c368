// Stand-in for the codbking calendar library (not served here): one month page, a grid of 6 weeks x 7 days (Sunday first) whose cells come from the adapter.
package com.codbking.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends ViewGroup {
    private static final int ROWS = 6, COLUMNS = 7;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CalendarBean bean);
    }

    private final List<CalendarBean> days;

    CalendarView(Context context, int year, int moth, CaledarAdapter adapter, final CalendarDateView owner) {
        super(context);
        days = monthDays(year, moth);
        for (int i = 0; i < days.size(); i++) {
            final int position = i;
            View cell = adapter.getView(null, this, days.get(i));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    owner.dispatchItemClick(v, position, days.get(position));
                }
            });
            addView(cell);
        }
    }

    /** The 42 cells of a month page: the tail of the month before, the month (mothFlag 0), the head of the month after. */
    static List<CalendarBean> monthDays(int year, int moth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, moth - 1, 1);
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        List<CalendarBean> days = new ArrayList<>();
        for (int i = 0; i < ROWS * COLUMNS; i++) {
            int y = calendar.get(Calendar.YEAR), m = calendar.get(Calendar.MONTH) + 1;
            int flag = y == year && m == moth ? 0 : y * 12 + m < year * 12 + moth ? -1 : 1;
            days.add(new CalendarBean(y, m, calendar.get(Calendar.DAY_OF_MONTH), flag));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = MeasureSpec.makeMeasureSpec(width / COLUMNS, MeasureSpec.EXACTLY);
        int cellHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            cellHeight = MeasureSpec.getSize(heightMeasureSpec) / ROWS;
        } else {
            cellHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(cellWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                cellHeight = Math.max(cellHeight, getChildAt(i).getMeasuredHeight());
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidth, MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, cellHeight * ROWS);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            int left = (i % COLUMNS) * cell.getMeasuredWidth();
            int top = (i / COLUMNS) * cell.getMeasuredHeight();
            cell.layout(left, top, left + cell.getMeasuredWidth(), top + cell.getMeasuredHeight());
        }
    }
}
