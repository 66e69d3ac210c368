/*
 * Binds the menu and status bar fields of a PatientFlowFragment to views found in the given root,
 * failing if either is absent, and clears them again in unbind.
 */
package com.lordator.sickbed.ui.home.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;
import com.lordator.sickbed.views.FilterMenu;

public class PatientFlowFragment_ViewBinding implements Unbinder {
  private PatientFlowFragment target;

  @UiThread
  public PatientFlowFragment_ViewBinding(PatientFlowFragment target, View source) {
    this.target = target;

    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", FilterMenu.class);
    target.statusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientFlowFragment target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu = null;
    target.statusBar = null;
  }
}
