/*
 * Connects AddFollowUp13Dialog's view fields and its click handler to an inflated layout, and
 * later undoes that link. The two-argument constructor finds each view by id, checks its type and
 * stores it in the dialog's package-private fields. The one-argument form uses the dialog window's
 * decor view as the source. Save and close both forward to the dialog's onClick through debouncing
 * listeners. unbind may run once; it clears every field and detaches both listeners.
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
import com.lordator.sickbed.views.widgets.SelectItem;

public class AddFollowUp13Dialog_ViewBinding implements Unbinder {
  private AddFollowUp13Dialog target;

  private View tvSaveView;
  private View imCloseView;

  @UiThread
  public AddFollowUp13Dialog_ViewBinding(AddFollowUp13Dialog target) {
    // This searches the whole decor view, so the dialog's content must be set before this runs, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFollowUp13Dialog_ViewBinding(final AddFollowUp13Dialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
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
    target.vDate = Utils.findRequiredViewAsType(source, R.id.v_date, "field 'vDate'", SelectItem.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", RadioItem.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", InputItem.class);
    target.v3 = Utils.findRequiredViewAsType(source, R.id.v3, "field 'v3'", InputItem.class);
    target.v4 = Utils.findRequiredViewAsType(source, R.id.v4, "field 'v4'", InputItem.class);
    View view;
    // tv_save is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept in tvSaveView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // im_close has no field in the dialog but is still required, so a layout without it fails
    // here.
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
    AddFollowUp13Dialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the dialog throws NullPointerException.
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
    target.vDate = null;
    target.llContent = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.v4 = null;
    target.tvSave = null;

    // The listeners hold the dialog as target, so they are detached as well as dropped.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    imCloseView.setOnClickListener(null);
    imCloseView = null;
  }
}
