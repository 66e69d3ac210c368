/*
 * Binds DepartDoctorPicker's two RecyclerView fields by id from a source view and clears them on
 * unbind. Utils here is ButterKnife's internal helper, not the app's Utils; findRequiredViewAsType
 * throws an exception naming the field when the view is missing or has another type.
 */
package com.lordator.sickbed.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;

public class DepartDoctorPicker_ViewBinding implements Unbinder {
  private DepartDoctorPicker target;

  @UiThread
  public DepartDoctorPicker_ViewBinding(DepartDoctorPicker target) {
    // Uses the picker itself as the view to search.
    this(target, target);
  }

  @UiThread
  public DepartDoctorPicker_ViewBinding(DepartDoctorPicker target, View source) {
    this.target = target;

    target.rvDepart = Utils.findRequiredViewAsType(source, R.id.rv_depart, "field 'rvDepart'", RecyclerView.class);
    target.rvDoctor = Utils.findRequiredViewAsType(source, R.id.rv_doctor, "field 'rvDoctor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartDoctorPicker target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDepart = null;
    target.rvDoctor = null;
  }
}
