// Stand-in for the codbking calendar library (not served here): one day cell of a month page.
package com.codbking.calendar;

public class CalendarBean {
    public final int year;
    /** Month, 1-12. */
    public final int moth;
    public final int day;
    /** 0 for a day of the page's own month, -1 for the month before, 1 for the month after. */
    public final int mothFlag;

    public CalendarBean(int year, int moth, int day, int mothFlag) {
        this.year = year;
        this.moth = moth;
        this.day = day;
        this.mothFlag = mothFlag;
    }
}
