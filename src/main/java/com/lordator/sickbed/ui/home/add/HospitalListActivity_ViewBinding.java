/*
 * Binds the hospital list activity's toolbar field to its view, and nulls it on unbind.
 */
package com.lordator.sickbed.ui.home.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.rws_helper.R;
import com.lordator.sickbed.views.ToolBar;

public class HospitalListActivity_ViewBinding implements Unbinder {
  private HospitalListActivity target;

  @UiThread
  public HospitalListActivity_ViewBinding(HospitalListActivity target) {
    // Searches the whole window, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalListActivity_ViewBinding(HospitalListActivity target, View source) {
    this.target = target;

    // Throws if the toolbar id is missing or is not a ToolBar.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalListActivity target = this.target;
    // A repeated unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
