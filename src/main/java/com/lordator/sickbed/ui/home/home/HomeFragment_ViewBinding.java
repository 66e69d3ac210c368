/*
 * Wires HomeFragment's annotated fields: the constructor looks up each required view in source and
 * writes it into the target's package-visible fields, and unbind nulls them again. unbind clears
 * target first, so a second call throws instead of running twice.
 */
package com.lordator.sickbed.ui.home.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.rws_helper.R;
import com.lordator.sickbed.views.ToolBar;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The findRequiredView variants fail when the id is missing from source, and the AsType ones
    // also check the view's class.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolBar.class);
    target.statusBar = Utils.findRequiredView(source, com.lordator.sickbed.R.id.v_status_bar, "field 'statusBar'");
    target.tabLayout = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.stl, "field 'tabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.statusBar = null;
    target.tabLayout = null;
    target.vp = null;
  }
}
