/*
 * Connects ModifyInfoActivity to its views. The constructor assigns the toolbar and the content
 * frame from the given root and routes clicks on the save view to the activity's onClick. unbind
 * clears those fields, removes the listener and drops the target, so any later unbind throws.
 */
package com.lordator.sickbed.ui.home.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordator.rws_helper.R;
import com.lordator.sickbed.views.ToolBar;

public class ModifyInfoActivity_ViewBinding implements Unbinder {
  private ModifyInfoActivity target;

  private View viewSave;

  @UiThread
  public ModifyInfoActivity_ViewBinding(ModifyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyInfoActivity_ViewBinding(final ModifyInfoActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar and save ids come from the rws_helper R class, while the frame's id comes from
    // the app's own R, as the import and the qualified name show.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolBar.class);
    target.flContent = Utils.findRequiredViewAsType(source, com.lordator.sickbed.R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSave = view;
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
    ModifyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.flContent = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
