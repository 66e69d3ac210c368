/*
 * Binds the activity's toolbar and department-doctor picker fields to views found in its layout,
 * and clears them again on unbind.
 */
package com.lordator.sickbed.ui.home.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.rws_helper.R;
import com.lordator.sickbed.views.DepartDoctorPicker;
import com.lordator.sickbed.views.ToolBar;

public class DepartDoctorChooseActivity_ViewBinding implements Unbinder {
  private DepartDoctorChooseActivity target;

  @UiThread
  public DepartDoctorChooseActivity_ViewBinding(DepartDoctorChooseActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartDoctorChooseActivity_ViewBinding(DepartDoctorChooseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name only labels that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolBar.class);
    target.picker = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.picker, "field 'picker'", DepartDoctorPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartDoctorChooseActivity target = this.target;
    // Unbind works once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.picker = null;
  }
}
