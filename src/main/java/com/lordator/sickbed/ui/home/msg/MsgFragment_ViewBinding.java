/*
 * Binds MsgFragment's status bar placeholder, tab layout and pager by resource id, and each lookup
 * fails if its view is absent or of the wrong type. unbind clears those fields exactly once.
 */
package com.lordator.sickbed.ui.home.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  @UiThread
  public MsgFragment_ViewBinding(MsgFragment target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'statusBar'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_msg, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_msg, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind call throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
