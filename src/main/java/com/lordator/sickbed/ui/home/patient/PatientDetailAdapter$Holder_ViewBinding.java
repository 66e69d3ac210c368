/*
 * Looks up the six row views of PatientDetailAdapter.Holder in the given source view, assigns them
 * to the holder's fields, and clears them again on unbind. Each lookup fails at once if a view is
 * missing or has the wrong type, and the error message names the field.
 */
package com.lordator.sickbed.ui.home.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.rws_helper.R;

public class PatientDetailAdapter$Holder_ViewBinding implements Unbinder {
  private PatientDetailAdapter.Holder target;

  @UiThread
  public PatientDetailAdapter$Holder_ViewBinding(PatientDetailAdapter.Holder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCountOn = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_count_on, "field 'tvCountOn'", TextView.class);
    target.tvUsage = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_usage, "field 'tvUsage'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.imProgress = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.im_progress, "field 'imProgress'", ImageView.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of nulling the fields twice;
   * afterwards the holder's view fields are null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    PatientDetailAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvCountOn = null;
    target.tvUsage = null;
    target.tvReason = null;
    target.tvDateEnd = null;
    target.imProgress = null;
  }
}
