/*
 * Builds a horizontal row of equal-width MenuView tabs, one per key of the filter map, and drives
 * one shared FilterPopupWindow that lists the FilterBean options of the open tab. A tap flips the
 * tab's checked state and, when it becomes checked, shows the popup under it, while lastMenuView
 * tracks the open tab so that a second tap or a tap on another tab closes the previous one.
 * Picking an option marks only that bean checked, reports the key and position to the CallBack,
 * puts the option text on the tab and dismisses the popup, whose dismiss listener unchecks the
 * tab. setFilters must run before any tap, because the popup reads the options by key from
 * filters.
 */
package com.lordator.sickbed.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lordator.sickbed.adapters.FilterAdapter;
import com.lordator.sickbed.entities.FilterBean;
import com.lordator.sickbed.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * <br/>功能　 下拉菜单
 **/
public class DropDownMenu extends LinearLayout {

    private Context context;
    /**
     * Maps each tab key (also its first title) to the options shown in the popup for that tab.
     */
    private HashMap<String, List<FilterBean>> filters;
    private List<MenuView> menuViews;
    private Iterator<String> titles;
    private FilterPopupWindow filterPop;
    private FilterAdapter filterAdapter;
    /**
     * Tab whose popup is open, or null; the popup's listeners read it at event time instead of
     * capturing a tab.
     */
    private MenuView lastMenuView;
    private CallBack callBack;
    private DisplayMetrics metrics;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Tab order follows the HashMap's key iteration, which need not match insertion order; each
     * call adds new tabs and leaves tabs from an earlier call in place.
     */
    public void setFilters(HashMap<String, List<FilterBean>> filters) {
        this.filters = filters;
        titles = filters.keySet().iterator();
        menuViews = new ArrayList<>();
        while (titles.hasNext()) {
            String title = titles.next();
            MenuView menuView = new MenuView(context);
            menuView.setTitle(title);
            menuView.setKey(title);
            addView(menuView);
            menuViews.add(menuView);
            // Must follow addView, because the tab only has LinearLayout params (which the cast
            // needs) once it has been added.
            setMenuViewWeight(menuView);
            menuView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuView view = (MenuView) v;
                    // Cases: tapping closed tab A opens the popup and sets lastMenuView to A;
                    // tapping A again unchecks it, clears lastMenuView and dismisses; tapping B
                    // while A is open opens B, toggles A back off and sets lastMenuView to B.
                    if (view.toggle()) showFilterPop(view);
                    if (lastMenuView == view) {
                        // Cleared before dismiss() so the dismiss listener finds null and does not
                        // toggle this tab a second time.
                        lastMenuView = null;
                        dismiss();
                    } else {
                        if (lastMenuView != null) lastMenuView.toggle();
                        lastMenuView = view;
                    }
                }
            });
        }
    }

    /**
     * Creates the popup and adapter lazily on first use and reuses them for every tab afterwards,
     * only refilling the adapter with the tapped tab's list.
     */
    private void showFilterPop(final MenuView view) {
        if (filterPop == null) {
            filterAdapter = new FilterAdapter(context);
            filterPop = new FilterPopupWindow(context);
            filterPop.setAdapter(filterAdapter);
            filterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (lastMenuView != null) lastMenuView.toggle();
                    lastMenuView = null;
                }
            });
            filterAdapter.setOnClickListener(new com.lordator.sickbed.listeners.OnClickListener<FilterBean>() {
                @Override
                public void onClick(FilterBean bean, int position) {
                    // lastMenuView is the tab that opened the popup, because onClick assigns it
                    // right after showFilterPop returns.
                    List<FilterBean> list = filters.get(lastMenuView.getKey());
                    updateChecked(list, bean);
                    filterAdapter.refresh(list);
                    if (callBack != null) {
                        callBack.onChecked(lastMenuView.getKey(), position);
                    }
                    lastMenuView.setTitle(bean.getText());
                    // Must come last: the dismiss listener unchecks and clears lastMenuView, which
                    // the lines above still read.
                    dismiss();
                }
            });
        }
        filterAdapter.refresh(filters.get(view.getKey()));
        // Passes the cached display metrics from getDisplaySize along with the anchor tab.
        filterPop.showAsDropDown(view, getDisplaySize());
    }

    private void updateChecked(List<FilterBean> list, FilterBean bean) {
        // Compares by identity, so exactly the clicked instance ends up checked and every other
        // bean in the list, even an equal one, is unchecked.
        for (FilterBean item : list) item.setChecked(item == bean);
    }

    private void dismiss() {
        if (filterPop != null) filterPop.dismiss();
    }

    /**
     * Adds a vertical divider 12dp tall and 0.5dp wide, centred vertically; its params are edited
     * after addView for the same reason as the tabs.
     */
    private void addLine() {
        View view = new View(context);
        addView(view);
        view.setBackgroundColor(Color.parseColor("#FFE2E2E2"));
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.height = Utils.dp2px(context, 12);
        params.width = Utils.dp2px(context, 0.5F);
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(params);
    }

    /**
     * Width 0 with weight 1 splits the row equally, e.g. three tabs each get a third of the width.
     */
    private void setMenuViewWeight(MenuView menuView) {
        LayoutParams params = (LayoutParams) menuView.getLayoutParams();
        params.width = 0;
        params.height = LayoutParams.MATCH_PARENT;
        params.weight = 1;
        menuView.setLayoutParams(params);
    }

    /**
     * Reads the default display's metrics once and caches them, so later size changes are not
     * picked up.
     */
    private DisplayMetrics getDisplaySize() {
        if (metrics == null) {
            metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        /**
         * key is the tab's map key, position is the index of the chosen bean in that key's list.
         */
        void onChecked(String key, int position);
    }
}
