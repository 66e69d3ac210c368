/*
 * Looks up ListLayout's RecyclerView and SmartRefreshLayout in the given source view; there are no
 * listeners, so unbind only clears the two fields.
 */
package com.lordator.sickbed.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list and its refresh layout inside ListLayout's inflated content.
 */
public class ListLayout_ViewBinding implements Unbinder {
  private ListLayout target;

  /**
   * There is no single-argument constructor; the caller supplies the inflated content as source.
   */
  @UiThread
  public ListLayout_ViewBinding(ListLayout target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing or holds another view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListLayout target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
