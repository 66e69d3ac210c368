/*
 * Connects PatientDetailsActivity to its layout. It assigns the toolbar and five header TextViews
 * to the activity's fields and routes clicks on the view and rl_detail ids to onClick. The
 * one-argument constructor searches from the window's decor view, so setContentView must have run
 * first. unbind undoes both steps and may only be called once.
 */
package com.lordator.sickbed.ui.home.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordator.rws_helper.R;
import com.lordator.sickbed.views.ToolBar;

public class PatientDetailsActivity_ViewBinding implements Unbinder {
  private PatientDetailsActivity target;

  /**
   * view7f0802e2 and view7f0801d9 hold the views with ids view and rl_detail, so unbind can remove
   * their listeners later.
   */
  private View view7f0802e2;

  private View view7f0801d9;

  @UiThread
  public PatientDetailsActivity_ViewBinding(PatientDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientDetailsActivity_ViewBinding(final PatientDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolBar.class);
    target.tvCancer = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_cancer, "field 'tvCancer'", TextView.class);
    target.tvLevelOfPrevention = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_level_of_prevention, "field 'tvLevelOfPrevention'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDoc = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_doc, "field 'tvDoc'", TextView.class);
    view = Utils.findRequiredView(source, com.lordator.sickbed.R.id.view, "method 'onClick'");
    view7f0802e2 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has run again, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.lordator.sickbed.R.id.rl_detail, "method 'onClick'");
    view7f0801d9 = view;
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
    PatientDetailsActivity target = this.target;
    // A second unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvCancer = null;
    target.tvLevelOfPrevention = null;
    target.tvHospital = null;
    target.tvDepartment = null;
    target.tvDoc = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // cleared.
    view7f0802e2.setOnClickListener(null);
    view7f0802e2 = null;
    view7f0801d9.setOnClickListener(null);
    view7f0801d9 = null;
  }
}
