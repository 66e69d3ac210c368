/*
 * Binds the three views of one task tile to a TaskFragment.Holder and clears them again: the
 * constructor looks up ll_bg, tv_title and tv_value in the item view and assigns them to the
 * holder's fields, and unbind sets those fields back to null.
 */
package com.lordator.sickbed.ui.home.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;

public class TaskFragment$Holder_ViewBinding implements Unbinder {
  private TaskFragment.Holder target;

  @UiThread
  public TaskFragment$Holder_ViewBinding(TaskFragment.Holder target, View source) {
    this.target = target;

    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment.Holder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBg = null;
    target.tvTitle = null;
    target.tvValue = null;
  }
}
