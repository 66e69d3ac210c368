/*
 * Fills LoginActivity's phone and code rows and attaches the login click; unbind clears them and
 * throws if called a second time.
 */
package com.lordator.sickbed.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;
import com.lordator.sickbed.ui.home.user.ModifyInfoItem;

/**
 * Connects LoginActivity to its two input rows and routes clicks on the login button to login().
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held so unbind can detach the login listener.
   */
  private View viewLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // An activity binds against its window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks the id or the view is not a ModifyInfoItem.
    target.miPhone = Utils.findRequiredViewAsType(source, R.id.mi_phone, "field 'miPhone'", ModifyInfoItem.class);
    target.miCode = Utils.findRequiredViewAsType(source, R.id.mi_code, "field 'miCode'", ModifyInfoItem.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    viewLogin = view;
    // Debounced, so a rapid second tap does not call login() again before the first click is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miPhone = null;
    target.miCode = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
