/*
 * Connects AddFollowUp24Dialog's view fields and click handler to an inflated layout, and later
 * undoes that link. The two-argument constructor looks up each view by id, checks its type and
 * stores it in the dialog's package-private fields. The one-argument form searches the dialog
 * window's decor view. Save and close both reach the dialog's onClick through debouncing
 * listeners. unbind clears the fields and listeners and may run only once.
 */
package com.lordator.sickbed.ui.home.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;
import com.lordator.sickbed.views.widgets.InputItem;
import com.lordator.sickbed.views.widgets.RadioItem;

public class AddFollowUp24Dialog_ViewBinding implements Unbinder {
  private AddFollowUp24Dialog target;

  private View tvSaveView;
  private View imCloseView;

  @UiThread
  public AddFollowUp24Dialog_ViewBinding(AddFollowUp24Dialog target) {
    // The decor view must already hold the dialog's content, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFollowUp24Dialog_ViewBinding(final AddFollowUp24Dialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in the error.
    target.tvDoctorSelect = Utils.findRequiredViewAsType(source, R.id.tv_doctor_select, "field 'tvDoctorSelect'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvPreLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_pre_level_2, "field 'tvPreLevel2'", TextView.class);
    target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCancer = Utils.findRequiredViewAsType(source, R.id.tv_cancer, "field 'tvCancer'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // v2 is looked up as a RadioItem here, matching the dialog's field type.
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", RadioItem.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", RadioItem.class);
    target.v3 = Utils.findRequiredViewAsType(source, R.id.v3, "field 'v3'", InputItem.class);
    View view;
    // tv_save is found once as a View, then cast for the field and kept for unbind to detach.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // Repeated clicks in quick succession are dropped, so one tap on save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Close has no field but is still required; a layout without im_close fails here.
    view = Utils.findRequiredView(source, R.id.im_close, "method 'onClick'");
    imCloseView = view;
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
    AddFollowUp24Dialog target = this.target;
    // Calling unbind twice throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any later use of them by the dialog throws NullPointerException.
    target.tvDoctorSelect = null;
    target.rlContent = null;
    target.tvPreLevel2 = null;
    target.llDoctor = null;
    target.tvName = null;
    target.tvCancer = null;
    target.tvHospital = null;
    target.tvDepartment = null;
    target.tvDoctor = null;
    target.tvProgress = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.tvSave = null;

    // Detaching the listeners drops their hold on the dialog.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    imCloseView.setOnClickListener(null);
    imCloseView = null;
  }
}
