/*
 * Connects the fragment's annotated fields to views found by id under source, and sends clicks
 * from the three tiles and the two arrow buttons to target.onClick. The views with listeners are
 * kept in fields so unbind can detach them. unbind then nulls every bound field and can run only
 * once.
 */
package com.lordator.sickbed.ui.home.academic_tasks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarLayout;

public class AcademicTasksFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind sees null and throws.
   */
  private AcademicTasksFragment target;

  /**
   * Views that were given a click listener, kept for unbind; im_pre and im_next have no matching
   * fragment field.
   */
  private View view7f080108;
  private View view7f080107;
  private View view7f080106;
  private View view7f080020;
  private View view7f080092;

  @UiThread
  public AcademicTasksFragment_ViewBinding(final AcademicTasksFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field if the id is not under
    // source, so a layout missing any of these views fails at bind time.
    target.statusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'statusBar'");
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendar_layout, "field 'calendarLayout'", CalendarLayout.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.calendar_date_view, "field 'dateView'", CalendarDateView.class);
    // tv_date is looked up through the com.lordator.rws_helper R class, unlike the other ids,
    // matching the @BindView on the field.
    target.tvDate = Utils.findRequiredViewAsType(source, com.lordator.rws_helper.R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDayInfo = Utils.findRequiredViewAsType(source, R.id.tv_day_info, "field 'tvDayInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_day_info, "field 'llDayInfo' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before it is assigned.
    target.llDayInfo = Utils.castView(view, R.id.ll_day_info, "field 'llDayInfo'", LinearLayout.class);
    view7f080106 = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view
    // re-enables it, so a fast double tap does not start the register screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWeekInfo = Utils.findRequiredViewAsType(source, R.id.tv_week_info, "field 'tvWeekInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_week_info, "field 'llWeekInfo' and method 'onClick'");
    target.llWeekInfo = Utils.castView(view, R.id.ll_week_info, "field 'llWeekInfo'", LinearLayout.class);
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMonthInfo = Utils.findRequiredViewAsType(source, R.id.tv_month_info, "field 'tvMonthInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_month_info, "field 'llMonthInfo' and method 'onClick'");
    target.llMonthInfo = Utils.castView(view, R.id.ll_month_info, "field 'llMonthInfo'", LinearLayout.class);
    view7f080107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The arrow buttons get only a listener; the fragment never reads them as fields.
    view = Utils.findRequiredView(source, R.id.im_pre, "method 'onClick'");
    view7f080020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_next, "method 'onClick'");
    view7f080092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcademicTasksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

		// Clears the fragment's view fields so it holds no views after unbinding.
		target.statusBar = null;
		target.calendarLayout = null;
		target.dateView = null;
		target.tvDate = null;
		target.tvDayInfo = null;
		target.llDayInfo = null;
		target.tvWeekInfo = null;
		target.llWeekInfo = null;
		target.tvMonthInfo = null;
		target.llMonthInfo = null;

    // Each listener is removed before its reference is dropped, so those views no longer point
    // back to target.
    view7f080106.setOnClickListener(null);
    view7f080106 = null;
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
    view7f080107.setOnClickListener(null);
    view7f080107 = null;
    view7f080020.setOnClickListener(null);
    view7f080020 = null;
    view7f080092.setOnClickListener(null);
    view7f080092 = null;
  }
}
