/*
 * Wires the activity's six @BindView fields to views found under a root view, and clears them
 * again in unbind(). Each lookup fails if the id is missing or the view has the wrong type.
 */
package com.lordator.sickbed.ui.home.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.rws_helper.R;
import com.lordator.sickbed.views.FilterMenu;
import com.lordator.sickbed.views.ToolBar;

public class FollowUpOrFeedBackActivity_ViewBinding implements Unbinder {
  private FollowUpOrFeedBackActivity target;

  @UiThread
  public FollowUpOrFeedBackActivity_ViewBinding(FollowUpOrFeedBackActivity target) {
    // Without an explicit root, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUpOrFeedBackActivity_ViewBinding(FollowUpOrFeedBackActivity target, View source) {
    this.target = target;

    // The toolbar id comes from com.lordator.rws_helper.R, the same class the activity's
    // annotation names; the others come from the sickbed R.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolBar.class);
    target.root = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.root, "field 'root'", ViewGroup.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvProgressTotal = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_progress_total, "field 'tvProgressTotal'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.menu, "field 'menu'", FilterMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUpOrFeedBackActivity target = this.target;
    // A second unbind throws, because the first sets target to null; nulling the fields releases
    // the views from the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.root = null;
    target.tvProgress = null;
    target.tvProgressTotal = null;
    target.tvTaskName = null;
    target.menu = null;
  }
}
