/*
 * Connects AddFeedBackDialog's annotated fields and its onClick handler to views found in a source
 * view, and undoes all of it in unbind. Most ids come from com.lordator.sickbed.R, but tv_save, v1
 * and v2 come from com.lordator.rws_helper.R. The save and close views both route to the same
 * onClick, which tells them apart by view id. Only those two views are kept in fields, because
 * unbind needs them to remove their listeners.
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

public class AddFeedBackDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second call finds null and throws.
   */
  private AddFeedBackDialog target;

  private View view2131231399;

  private View view2131230993;

  @UiThread
  public AddFeedBackDialog_ViewBinding(AddFeedBackDialog target) {
    // Without a source view, lookups run over the dialog window's decor view; getLayout instead
    // passes the freshly inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFeedBackDialog_ViewBinding(final AddFeedBackDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is absent or of another type, naming the field in the
    // message.
    target.tvDoctorSelect = Utils.findRequiredViewAsType(source, R.id.tv_doctor_select, "field 'tvDoctorSelect'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvPreLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_pre_level_2, "field 'tvPreLevel2'", TextView.class);
    target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCancer = Utils.findRequiredViewAsType(source, R.id.tv_cancer, "field 'tvCancer'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    // tv_save is found once and serves two bindings: it is cast into tvSave and also receives the
    // click listener.
    view = Utils.findRequiredView(source, com.lordator.rws_helper.R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, com.lordator.rws_helper.R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    target.v1 = Utils.findRequiredViewAsType(source, com.lordator.rws_helper.R.id.v1, "field 'v1'", InputItem.class);
    target.v2 = Utils.findRequiredViewAsType(source, com.lordator.rws_helper.R.id.v2, "field 'v2'", InputItem.class);
    target.v3 = Utils.findRequiredViewAsType(source, R.id.v3, "field 'v3'", InputItem.class);
    // The close view has no field of its own; it is held only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.im_close, "method 'onClick'");
    view2131230993 = view;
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
    AddFeedBackDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from referencing its views.
    target.tvDoctorSelect = null;
    target.rlContent = null;
    target.tvPreLevel2 = null;
    target.llDoctor = null;
    target.tvName = null;
    target.tvCancer = null;
    target.tvHospital = null;
    target.tvDepartment = null;
    target.tvDoctor = null;
    target.tvSave = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;

    // Removing the listeners cuts the views' link back to the dialog through the anonymous
    // listeners.
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
  }
}
