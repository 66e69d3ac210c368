/*
 * Binds AddPatientActivity's content container and save button from its window, routes save clicks
 * to the activity's onClick, and undoes both in unbind.
 */
package com.lordator.sickbed.ui.home.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;

public class AddPatientActivity_ViewBinding implements Unbinder {
  private AddPatientActivity target;

  private View tvSaveView;

  @UiThread
  public AddPatientActivity_ViewBinding(AddPatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPatientActivity_ViewBinding(final AddPatientActivity target, View source) {
    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The save button's id comes from the com.lordator.rws_helper resource class, not from this
    // module's R.
    view = Utils.findRequiredView(source, com.lordator.rws_helper.R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, com.lordator.rws_helper.R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPatientActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.tvSave = null;

    // Detaching the listener stops the button from keeping the activity reachable.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
