/*
 * Builds a row of equal-width MenuView tabs from a list of titles, aligning the first title's text
 * to the start and the last to the end. It shows no popup itself: when a tab becomes checked it
 * reports that tab's index through CallBack.onSelected, and resume() later unchecks the open tab
 * and can put a new title on it. onInterceptTouchEvent stores when each touch goes down and
 * resume() stores when it ran, which lets a tap that closed the popup on the same tab be ignored
 * instead of reopening it.
 */
package com.lordator.sickbed.views;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <br/>功能　 下拉菜单
 **/
public class FilterMenu extends LinearLayout {

    private Context context;
    private List<MenuView> menuViews;
    private List<String> menus;
    /**
     * lastMenuView is the checked tab or null; lastResumeView is the tab that the latest resume()
     * closed.
     */
    private MenuView lastMenuView, lastResumeView;
    private CallBack callBack;
    /**
     * When the last resume() ran and when the current touch went down.
     */
    private long resumeTime, downTime;

    public FilterMenu(Context context) {
        this(context, null);
    }

    public FilterMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.menuViews = new ArrayList<>();
    }

    public void setMenus(String[] menus) {
        setMenus(Arrays.asList(menus));
    }

    /**
     * Appends tabs without removing earlier ones, and menuViews keeps growing with each call.
     */
    public void setMenus(List<String> menus) {
        this.menus = menus;
        for (String title : menus) {
            MenuView menuView = new MenuView(context);
            menuView.setTitle(title);
            menuView.setKey(title);
            addView(menuView);
            menuViews.add(menuView);
            setMenuViewWeight(menuView);
            menuView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the same menu whose touch closed the popup (resume() ran after it
                    // went down) is swallowed, so the close is not undone by the same touch.
                    if (lastResumeView == v && resumeTime >= downTime) {
                        lastResumeView = null;
                        return;
                    }
                    MenuView view = (MenuView) v;
                    // Cases: with nothing open, tapping A sets lastMenuView to A and A toggles on;
                    // tapping B while A is open toggles A off first; tapping A while A is open
                    // clears lastMenuView and A toggles off.
                    if (lastMenuView == view) lastMenuView = null;
                    else {
                        if (lastMenuView != null) lastMenuView.toggle();
                        lastMenuView = view;
                    }
                    // Only reports opening, never closing; the position is the tab's index in
                    // menuViews.
                    if (view.toggle() && callBack != null)
                        callBack.onSelected(menuViews.indexOf(view));
                }
            });
            // indexOf finds the first equal title, so with titles "a","b","a" the third tab counts
            // as index 0 and gets start alignment; a single title takes only the first branch.
            if (menus.indexOf(title) == 0) {
                menuView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            } else if (menus.indexOf(title) == menus.size() - 1) {
                menuView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
        }
    }

    private void setMenuViewWeight(MenuView menuView) {
        LayoutParams params = (LayoutParams) menuView.getLayoutParams();
        params.width = 0;
        params.height = LayoutParams.MATCH_PARENT;
        params.weight = 1;
        menuView.setLayoutParams(params);
    }

    /**
     * 收回
     */
    public void resume(String text) {
        // Only a checked tab is toggled off and retitled; lastResumeView is still set even when
        // nothing was open.
        if (lastMenuView != null && lastMenuView.isChecked()) {
            lastMenuView.toggle();
            if (!TextUtils.isEmpty(text))
                lastMenuView.setTitle(getText(text));
        }
        lastResumeView = lastMenuView;
        lastMenuView = null;
        // Same uptime clock as MotionEvent.getEventTime, so the comparison in onClick is between
        // like values.
        resumeTime = SystemClock.uptimeMillis();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Sees every touch down before the tabs do; returning the superclass result leaves
        // interception unchanged.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downTime = ev.getEventTime();
        return super.onInterceptTouchEvent(ev);
    }

    public MenuView getMenuView(int index) {
        return menuViews.get(index);
    }

    public String getText(String text) {
        // String.replace removes every occurrence, not just the leading one, e.g. "全部A全部" becomes
        // "A"; a null text throws, which resume() avoids by checking isEmpty first.
        if (text.startsWith("全部")) return text.replace("全部", "");
        return text;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onSelected(int position);
    }
}
