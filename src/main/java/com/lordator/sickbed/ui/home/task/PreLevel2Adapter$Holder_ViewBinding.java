/*
 * Binds the nine text views of a PreLevel2Adapter.Holder and releases them again. The constructor
 * finds each view in the row by its id and assigns it to the matching holder field. unbind
 * reverses this and must come after construction, at most once.
 */
package com.lordator.sickbed.ui.home.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;

public class PreLevel2Adapter$Holder_ViewBinding implements Unbinder {
  private PreLevel2Adapter.Holder target;

  @UiThread
  public PreLevel2Adapter$Holder_ViewBinding(PreLevel2Adapter.Holder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row and to be a TextView; otherwise it throws,
    // naming the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDateOfFollowUp = Utils.findRequiredViewAsType(source, R.id.tv_date_of_follow_up, "field 'tvDateOfFollowUp'", TextView.class);
    target.tvCancer = Utils.findRequiredViewAsType(source, R.id.tv_cancer, "field 'tvCancer'", TextView.class);
    target.tvLevelOfPrevention = Utils.findRequiredViewAsType(source, R.id.tv_level_of_prevention, "field 'tvLevelOfPrevention'", TextView.class);
    target.tvHos = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHos'", TextView.class);
    target.tvDepart = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepart'", TextView.class);
    target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvProgressDesc = Utils.findRequiredViewAsType(source, R.id.tv_progress_desc, "field 'tvProgressDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreLevel2Adapter.Holder target = this.target;
    // A second call finds the target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tvName = null;
    target.tvDateOfFollowUp = null;
    target.tvCancer = null;
    target.tvLevelOfPrevention = null;
    target.tvHos = null;
    target.tvDepart = null;
    target.tvDoc = null;
    target.tvProgress = null;
    target.tvProgressDesc = null;
  }
}
