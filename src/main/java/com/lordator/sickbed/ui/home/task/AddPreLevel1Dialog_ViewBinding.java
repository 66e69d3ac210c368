/*
 * Connects AddPreLevel1Dialog's annotated fields and click handler to views found under a source
 * view, and undoes that connection in unbind. Each required lookup fails fast if the id is absent
 * or the view has the wrong type, naming the quoted field in its message. Four views get a
 * DebouncingOnClickListener that forwards to target.onClick. Each of those four is kept in a view
 * field so unbind can detach its listener.
 */
package com.lordator.sickbed.ui.home.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;
import com.lordator.sickbed.views.widgets.InputItem;
import com.lordator.sickbed.views.widgets.RadioItem;

public class AddPreLevel1Dialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second unbind.
   */
  private AddPreLevel1Dialog target;

  private View view2131230993;

  private View view2131231378;

  private View view2131231364;

  private View view2131231399;

  @UiThread
  public AddPreLevel1Dialog_ViewBinding(AddPreLevel1Dialog target) {
    // With no source given, lookups search the dialog window's decor view; ButterKnife.bind(this,
    // view) in the dialog uses the two-argument form with the inflated layout instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPreLevel1Dialog_ViewBinding(final AddPreLevel1Dialog target, View source) {
    this.target = target;

    View view;
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // The same view serves as both a field and a click target, so it is found once, cast for the
    // field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_doctor_select, "field 'tvDoctorSelect' and method 'onClick'");
    target.tvDoctorSelect = Utils.castView(view, R.id.tv_doctor_select, "field 'tvDoctorSelect'", TextView.class);
    view2131231364 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // save or a doctor label reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131231378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCancer = Utils.findRequiredViewAsType(source, R.id.tv_cancer, "field 'tvCancer'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", RadioItem.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", InputItem.class);
    target.v3 = Utils.findRequiredViewAsType(source, R.id.v3, "field 'v3'", InputItem.class);
    target.v4 = Utils.findRequiredViewAsType(source, R.id.v4, "field 'v4'", InputItem.class);
    target.v5 = Utils.findRequiredViewAsType(source, R.id.v5, "field 'v5'", InputItem.class);
    target.v6 = Utils.findRequiredViewAsType(source, R.id.v6, "field 'v6'", InputItem.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // im_close has no field in the dialog, so it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.im_close, "method 'onClick'");
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPreLevel1Dialog target = this.target;
    // A second unbind throws instead of silently passing, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.tvDoctorSelect = null;
    target.tvName = null;
    target.tvCancer = null;
    target.tvHospital = null;
    target.tvDepartment = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.v4 = null;
    target.v5 = null;
    target.v6 = null;
    target.tvSave = null;

    // Removing the listeners drops the references the anonymous listeners hold back to the dialog.
    view2131231364.setOnClickListener(null);
    view2131231364 = null;
    view2131231378.setOnClickListener(null);
    view2131231378 = null;
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
  }
}
