// Stand-in for FlycoTabLayout's SlidingTabLayout (library not served here).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of title tabs bound to a ViewPager: the tab of the current page is selected and
 * underlined, and a tap on a tab shows its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final float density;
    private float indicatorHeight;
    private ViewPager viewPager;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = 2;
        indicatorPaint.setColor(SELECTED_COLOR);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows one tab per title (titles match the pager's pages by index) and follows the pager.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        // This stub takes the pager and titles without checks, while FlycoTabLayout throws when
        // the pager or its adapter is null, or when the titles are empty or do not match the page
        // count in number.
        viewPager = vp;
        tabsContainer.removeAllViews();
        int padding = (int) (10 * density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Tabs here move only when a page is selected, while FlycoTabLayout's indicator also
        // follows a drag between pages as the pager scrolls.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the pager bound last moves the tabs.
                if (viewPager == vp) selectTab(position);
            }
        });
        selectTab(vp.getCurrentItem());
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabsContainer.getChildAt(tab);
    }

    /**
     * Height of the line under the selected tab, in dp; 0 hides it.
     */
    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    private void selectTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            getTitleView(i).setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || indicatorHeight <= 0) return;
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(tab.getLeft() + tab.getPaddingLeft(), bottom - indicatorHeight * density,
                tab.getRight() - tab.getPaddingRight(), bottom, indicatorPaint);
    }
}
