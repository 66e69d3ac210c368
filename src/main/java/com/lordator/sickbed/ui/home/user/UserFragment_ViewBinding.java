/*
 * The constructor looks up every view once and fails fast if any is missing. unbind must come
 * after it and only once, since a second call throws, and it detaches both listeners so the
 * fragment and views are no longer held.
 */
package com.lordator.sickbed.ui.home.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;

/**
 * Connects UserFragment to its header views and routes clicks on the profile header and the about
 * row to its onClick.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there relies on it.
   */
  private UserFragment target;

  /**
   * Kept, with viewAbout, so unbind can remove the listeners set here.
   */
  private View viewProfile;

  private View viewAbout;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, naming the quoted field in its message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_profile, "method 'onClick'");
    viewProfile = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted back to the main
    // thread, so a quick double tap starts one profile screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these null, UserFragment.show() returns early for late responses.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPhone = null;

    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
