// Stand-in for the codbking calendar library (not served here): the vertical layout holding the calendar and the content below it.
package com.codbking.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    /** 0: the month stays fully open (the only mode here; no folding to one week). */
    public int type = 0;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
