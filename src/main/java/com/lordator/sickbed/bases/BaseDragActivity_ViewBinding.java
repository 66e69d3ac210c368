/*
 * Fills and clears the four view fields of BaseDragActivity. The constructor looks each view up by
 * id under a root view and assigns it; unbind sets them back to null. The activity keeps this as
 * its Unbinder, so BaseActivity.onDestroy calls unbind once.
 */
package com.lordator.sickbed.bases;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.rws_helper.R;
import com.lordator.sickbed.views.DropDownMenu;
import com.lordator.sickbed.views.ToolBar;

public class BaseDragActivity_ViewBinding implements Unbinder {
  private BaseDragActivity target;

  @UiThread
  public BaseDragActivity_ViewBinding(BaseDragActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDragActivity_ViewBinding(BaseDragActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // lacking any of these views fails at bind time.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolBar.class);
    target.downMenu = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.dd_menu, "field 'downMenu'", DropDownMenu.class);
    target.vLine = Utils.findRequiredView(source, com.lordator.sickbed.R.id.v_line, "field 'vLine'");
    target.viewPager = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDragActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.downMenu = null;
    target.vLine = null;
    target.viewPager = null;
  }
}
