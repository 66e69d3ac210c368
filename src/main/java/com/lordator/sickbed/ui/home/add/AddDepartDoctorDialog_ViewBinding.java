/*
 * Connects AddDepartDoctorDialog to its inflated layout. Each annotated field is looked up by id
 * and cast to its type, and the four clickable views get listeners that forward to the dialog's
 * onClick. The view references kept here exist only so that unbind can detach those listeners
 * again. unbind may run once; a second call throws because target has already been cleared.
 */
package com.lordator.sickbed.ui.home.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;
import com.lordator.sickbed.views.widgets.SelectItem;

public class AddDepartDoctorDialog_ViewBinding implements Unbinder {
  private AddDepartDoctorDialog target;

  private View ctvDepartView;
  private View ctvDoctorView;
  private View tvAddView;
  private View imCloseView;

  @UiThread
  public AddDepartDoctorDialog_ViewBinding(AddDepartDoctorDialog target) {
    // Without an explicit root, views are looked up from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDepartDoctorDialog_ViewBinding(final AddDepartDoctorDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is absent, so
    // a layout lacking any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.ctv_depart, "field 'ctvDepart' and method 'onClick'");
    target.ctvDepart = Utils.castView(view, R.id.ctv_depart, "field 'ctvDepart'", CheckedTextView.class);
    ctvDepartView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_doctor, "field 'ctvDoctor' and method 'onClick'");
    target.ctvDoctor = Utils.castView(view, R.id.ctv_doctor, "field 'ctvDoctor'", CheckedTextView.class);
    ctvDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.sivCancer = Utils.findRequiredViewAsType(source, R.id.siv_cancer, "field 'sivCancer'", SelectItem.class);
    target.sivDepart = Utils.findRequiredViewAsType(source, R.id.siv_depart, "field 'sivDepart'", SelectItem.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    // The close icon has no field, only a click binding, so only its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.im_close, "method 'onClick'");
    imCloseView = view;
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
    AddDepartDoctorDialog target = this.target;
    // The target is nulled before anything else, so any repeated unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the dialog release its view references.
    target.ctvDepart = null;
    target.ctvDoctor = null;
    target.etName = null;
    target.sivCancer = null;
    target.sivDepart = null;
    target.tvAdd = null;
    target.line2 = null;
    target.line3 = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // classes.
    ctvDepartView.setOnClickListener(null);
    ctvDepartView = null;
    ctvDoctorView.setOnClickListener(null);
    ctvDoctorView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    imCloseView.setOnClickListener(null);
    imCloseView = null;
  }
}
