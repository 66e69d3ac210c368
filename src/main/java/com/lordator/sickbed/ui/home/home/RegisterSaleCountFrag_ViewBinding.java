/*
 * Wires RegisterSaleCountFrag: the constructor finds the list, save and total views in source,
 * assigns them to the fragment's fields and routes save clicks to its onClick. unbind nulls the
 * fields, detaches the click listener and throws if called twice.
 */
package com.lordator.sickbed.ui.home.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordator.rws_helper.R;

public class RegisterSaleCountFrag_ViewBinding implements Unbinder {
  private RegisterSaleCountFrag target;

  /**
   * Holds the save view so unbind can remove its click listener after target is cleared.
   */
  private View view2131231399;

  @UiThread
  public RegisterSaleCountFrag_ViewBinding(final RegisterSaleCountFrag target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131231399 = view;
    // DebouncingOnClickListener drops rapid repeat taps, which keeps one press from starting more
    // than one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_count_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSaleCountFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSave = null;
    target.tvTotal = null;

    view2131231399.setOnClickListener(null);
    view2131231399 = null;
  }
}
