/*
 * Connects ProfileActivity to its five profile rows and its toolbar. For each row, the constructor
 * finds the view once, casts it to ProfileItem for the activity's field and keeps it in its own
 * field. It also installs a debouncing listener that calls the activity's shared onClick. unbind
 * clears the activity's fields, removes the listeners and drops the target.
 */
package com.lordator.sickbed.ui.home.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;
import com.lordator.sickbed.views.ToolBar;

/**
 * target is set to null first in unbind, so a second call throws instead of clearing twice.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * These references let unbind remove each listener after the activity's own fields are already
   * null.
   */
  private View viewAvatar;

  private View viewName;

  private View viewPhone;

  private View viewPassword;

  private View viewEmail;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method and is used in the error raised when the
    // required view is missing. The same view then serves the cast and the listener.
    view = Utils.findRequiredView(source, R.id.pi_avatar, "field 'piAvatar' and method 'onClick'");
    target.piAvatar = Utils.castView(view, R.id.pi_avatar, "field 'piAvatar'", ProfileItem.class);
    viewAvatar = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on a
    // row opens one picker or edit screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pi_name, "field 'piName' and method 'onClick'");
    target.piName = Utils.castView(view, R.id.pi_name, "field 'piName'", ProfileItem.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pi_phone, "field 'piPhone' and method 'onClick'");
    target.piPhone = Utils.castView(view, R.id.pi_phone, "field 'piPhone'", ProfileItem.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pi_passwod, "field 'piPassword' and method 'onClick'");
    target.piPassword = Utils.castView(view, R.id.pi_passwod, "field 'piPassword'", ProfileItem.class);
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pi_email, "field 'piEmail' and method 'onClick'");
    target.piEmail = Utils.castView(view, R.id.pi_email, "field 'piEmail'", ProfileItem.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar id comes from the rws_helper R class, and the toolbar gets no listener, unlike
    // the rows.
    target.toolBar = Utils.findRequiredViewAsType(source, com.lordator.rws_helper.R.id.toolbar, "field 'toolBar'", ToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.piAvatar = null;
    target.piName = null;
    target.piPhone = null;
    target.piPassword = null;
    target.piEmail = null;
    target.toolBar = null;

    // Each listener is removed before its reference is dropped, so the rows no longer hold a click
    // path back to the activity.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
  }
}
