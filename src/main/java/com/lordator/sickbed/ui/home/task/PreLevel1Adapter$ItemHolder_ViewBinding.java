/*
 * Binds the seven views of one group row described by PreLevel1Adapter.ItemHolder and later
 * releases them. The constructor looks up each required view by its id in the given row view and
 * writes it into the holder. unbind nulls those fields again and can run only once per binding.
 */
package com.lordator.sickbed.ui.home.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.rws_helper.R;

public class PreLevel1Adapter$ItemHolder_ViewBinding implements Unbinder {
  private PreLevel1Adapter.ItemHolder target;

  @UiThread
  public PreLevel1Adapter$ItemHolder_ViewBinding(PreLevel1Adapter.ItemHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvDepart = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_department, "field 'tvDepart'", TextView.class);
    target.tvCountOf1 = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_count_of_1, "field 'tvCountOf1'", TextView.class);
    target.tvCountOf2 = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_count_of_2, "field 'tvCountOf2'", TextView.class);
    target.tvSaler = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_saler, "field 'tvSaler'", TextView.class);
    // The divider field is a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, com.lordator.sickbed.R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PreLevel1Adapter.ItemHolder target = this.target;
    // Taking the target into a local before nulling the field lets the later lines still reach the
    // holder after the binding is marked cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvDoctor = null;
    target.tvDepart = null;
    target.tvCountOf1 = null;
    target.tvCountOf2 = null;
    target.tvSaler = null;
    target.line = null;
  }
}
