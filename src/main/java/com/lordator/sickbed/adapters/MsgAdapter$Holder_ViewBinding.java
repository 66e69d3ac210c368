/*
 * Fills the four TextView fields of a MsgAdapter row holder by resource id and clears them again
 * on unbind, in the form ButterKnife uses for its view bindings.
 */
package com.lordator.sickbed.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;

public class MsgAdapter$Holder_ViewBinding implements Unbinder {
  private MsgAdapter.Holder target;

  @UiThread
  public MsgAdapter$Holder_ViewBinding(MsgAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'tvDateTime'", TextView.class);
    target.tvRedDot = Utils.findRequiredViewAsType(source, R.id.tv_red_dot, "field 'tvRedDot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgAdapter.Holder target = this.target;
    // unbind may run once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
    target.tvDateTime = null;
    target.tvRedDot = null;
  }
}
