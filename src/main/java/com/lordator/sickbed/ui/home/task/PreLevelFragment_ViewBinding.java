/*
 * Connects PreLevelFragment's annotated fields to views looked up in a layout, and forwards im_add
 * clicks to its onClick through a debouncing listener. The constructor fills the fields; unbind
 * clears them and removes the click listener. unbind may run only once, since a second call finds
 * target null and throws.
 */
package com.lordator.sickbed.ui.home.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;
import com.lordator.sickbed.views.FilterMenu;
import com.lordator.sickbed.views.ToolBar;

public class PreLevelFragment_ViewBinding implements Unbinder {
    private PreLevelFragment target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View imAddView;

    @UiThread
    public PreLevelFragment_ViewBinding(final PreLevelFragment target, View source) {
        this.target = target;

        // A missing id or a wrong view type fails here, with the quoted field name in the message.
        target.statusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'statusBar'");
        target.toolBar = Utils.findRequiredViewAsType(source, com.lordator.rws_helper.R.id.toolbar, "field 'toolBar'", ToolBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.tvProgressTotal = Utils.findRequiredViewAsType(source, R.id.tv_progress_total, "field 'tvProgressTotal'", TextView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", FilterMenu.class);
        View view;
        view = Utils.findRequiredView(source, R.id.im_add, "field 'imAdd' and method 'onClick'");
        target.imAdd = Utils.castView(view, R.id.im_add, "field 'imAdd'", ImageView.class);
        imAddView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap opens one dialog or screen.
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
        PreLevelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at once instead of clearing the views
        // twice.
        this.target = null;

        target.statusBar = null;
        target.toolBar = null;
        target.tvProgress = null;
        target.tvProgressTotal = null;
        target.flContent = null;
        target.tvTaskName = null;
        target.menu = null;
        target.imAdd = null;

        imAddView.setOnClickListener(null);
        imAddView = null;
    }
}
