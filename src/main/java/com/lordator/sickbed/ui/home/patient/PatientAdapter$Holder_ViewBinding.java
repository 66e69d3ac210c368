/*
 * Binds the ten TextView fields of a PatientAdapter row holder to views in the row by resource id,
 * and unbind releases them again. Each lookup requires the view to exist and to be a TextView, and
 * puts the quoted field name in its error message.
 */
package com.lordator.sickbed.ui.home.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;

public class PatientAdapter$Holder_ViewBinding implements Unbinder {
  private PatientAdapter.Holder target;

  @UiThread
  public PatientAdapter$Holder_ViewBinding(PatientAdapter.Holder target, View source) {
    // The holder is kept so that unbind can later null the same holder's fields.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDateOfFollowUp = Utils.findRequiredViewAsType(source, R.id.tv_date_of_follow_up, "field 'tvDateOfFollowUp'", TextView.class);
    target.tvSaler = Utils.findRequiredViewAsType(source, R.id.tv_saler, "field 'tvSaler'", TextView.class);
    target.tvCancer = Utils.findRequiredViewAsType(source, R.id.tv_cancer, "field 'tvCancer'", TextView.class);
    target.tvLevelOfPrevention = Utils.findRequiredViewAsType(source, R.id.tv_level_of_prevention, "field 'tvLevelOfPrevention'", TextView.class);
    // Field names differ from the ids here: tv_hospital fills tvHos and tv_department fills
    // tvDepart. Renaming either side means changing the other as well.
    target.tvHos = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHos'", TextView.class);
    target.tvDepart = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepart'", TextView.class);
    target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvProgressDesc = Utils.findRequiredViewAsType(source, R.id.tv_progress_desc, "field 'tvProgressDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientAdapter.Holder target = this.target;
    // Clearing target first makes unbind single-use, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDateOfFollowUp = null;
    target.tvSaler = null;
    target.tvCancer = null;
    target.tvLevelOfPrevention = null;
    target.tvHos = null;
    target.tvDepart = null;
    target.tvDoc = null;
    target.tvProgress = null;
    target.tvProgressDesc = null;
  }
}
