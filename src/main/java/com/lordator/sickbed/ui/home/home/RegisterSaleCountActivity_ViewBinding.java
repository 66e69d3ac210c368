/*
 * Fills RegisterSaleCountActivity's viewPager and tabLayout from the vp and stl views, and clears
 * both on unbind. The one-argument constructor searches the window's decor view, so the layout
 * must already be set.
 */
package com.lordator.sickbed.ui.home.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the pager and the tab strip in activity_register_sale_count.
 */
public class RegisterSaleCountActivity_ViewBinding implements Unbinder {
  private RegisterSaleCountActivity target;

  @UiThread
  public RegisterSaleCountActivity_ViewBinding(RegisterSaleCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSaleCountActivity_ViewBinding(RegisterSaleCountActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws here with the field named in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSaleCountActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
