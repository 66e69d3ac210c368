/*
 * Binds the two views of a PreLevel1Adapter.Holder and later releases them. The constructor looks
 * up each required view in the inflated row by its id and stores it in the holder's field. unbind
 * clears those fields again, so it is only valid after construction and only once.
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

public class PreLevel1Adapter$Holder_ViewBinding implements Unbinder {
  private PreLevel1Adapter.Holder target;

  @UiThread
  public PreLevel1Adapter$Holder_ViewBinding(PreLevel1Adapter.Holder target, View source) {
    this.target = target;

    target.tvHos = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHos'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreLevel1Adapter.Holder target = this.target;
    // The cleared target acts as a one-shot flag, so a second unbind call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHos = null;
    target.linearLayout = null;
  }
}
