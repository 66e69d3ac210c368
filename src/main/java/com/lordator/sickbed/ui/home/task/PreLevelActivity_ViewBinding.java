/*
 * Connects PreLevelActivity's annotated fields and its add button to views: the constructor finds
 * each required view under a root view and stores it in the activity's field, then sends
 * add-button clicks to the activity's onClick. unbind reverses this by clearing those fields and
 * the click listener, and it may run only once.
 */
package com.lordator.sickbed.ui.home.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordator.rws_helper.R;
import com.lordator.sickbed.views.FilterMenu;
import com.lordator.sickbed.views.ToolBar;

public class PreLevelActivity_ViewBinding implements Unbinder {

  private PreLevelActivity target;

  private View imAddView;

  @UiThread
  public PreLevelActivity_ViewBinding(PreLevelActivity target) {
    // Uses the window's decor view as the lookup root, so it has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreLevelActivity_ViewBinding(final PreLevelActivity target, View source) {
    this.target = target;


    // The toolbar id comes from com.lordator.rws_helper.R and the other ids from
    // com.lordator.sickbed.R, matching the activity's @BindView annotations.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'",
        ToolBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source,
        com.lordator.sickbed.R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvProgressTotal = Utils.findRequiredViewAsType(source,
        com.lordator.sickbed.R.id.tv_progress_total, "field 'tvProgressTotal'",TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.fl_content,
        "field 'flContent'",FrameLayout.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.tv_task_name,"field 'tvTaskName'",TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.menu, "field 'menu'", FilterMenu.class);

    imAddView = Utils.findRequiredView(source, com.lordator.sickbed.R.id.im_add, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so one
    // tap opens one dialog or screen.
    imAddView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
  

  @Override
  @CallSuper
  public void unbind() {
    PreLevelActivity target = this.target;
    // target is cleared before the views are released, so a second unbind call throws instead of
    // running twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;



    target.toolBar = null;
    target.tvProgress = null;
    target.tvProgressTotal = null;
    target.flContent = null;
    target.tvTaskName = null;
    target.menu = null;

    imAddView.setOnClickListener(null);
    imAddView = null;
  }

}
