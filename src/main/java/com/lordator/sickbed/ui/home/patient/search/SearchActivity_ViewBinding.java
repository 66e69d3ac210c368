/*
 * Connects SearchActivity's annotated fields and click handlers to views found in a source view,
 * and undoes all of it in unbind. The constructor looks up each required view and fails if one is
 * absent. It then attaches debounced click listeners that call clear() and cancel(). Those two
 * views are kept in fields so unbind can detach their listeners.
 */
package com.lordator.sickbed.ui.home.patient.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;
import com.classic.common.MultipleStatusView;
import com.google.android.flexbox.FlexboxLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private SearchActivity target;

  private View view2131230992;

  private View view2131231346;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no source given, lookups run over the window's decor view, which contains everything
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted name
    // appears in the message.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.ms_list, "field 'multipleStatusView'", MultipleStatusView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.fblHistory = Utils.findRequiredViewAsType(source, R.id.fbl_history, "field 'fblHistory'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.im_clear, "method 'clear'");
    view2131230992 = view;
    // DebouncingOnClickListener ignores further clicks for a moment after the first, so a quick
    // double tap runs clear() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    view2131231346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views.
    target.multipleStatusView = null;
    target.recyclerView = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.fblHistory = null;

    // Removing the listeners cuts the views' link back to the activity through the anonymous
    // listeners.
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131231346.setOnClickListener(null);
    view2131231346 = null;
  }
}
