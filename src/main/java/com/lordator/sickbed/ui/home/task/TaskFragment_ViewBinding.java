/*
 * Binds TaskFragment's recycler view, status bar spacer, WebView and refresh layout from the
 * fragment's root view; unbind sets all four fields back to null. Every lookup is required, so a
 * layout that lacks any of these ids fails as soon as the binding is built rather than on first
 * use.
 */
package com.lordator.sickbed.ui.home.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.rws_helper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  @UiThread
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // Only the layout params of statusBar are changed, so it is looked up as a plain View with no
    // type check.
    target.statusBar = Utils.findRequiredView(source, com.lordator.sickbed.R.id.v_status_bar, "field 'statusBar'");
    target.webView = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.webView, "field 'webView'", WebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.srl, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // Rejects a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.statusBar = null;
    target.webView = null;
    target.refreshLayout = null;
  }
}
