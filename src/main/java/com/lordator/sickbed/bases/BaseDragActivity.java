/*
 * Base for tabbed screens. onCreate sets a shared layout, binds the toolbar, pager, divider and
 * drop-down menu, then builds the pages from getFrags and their tab titles from getTabs. The
 * sliding tab strip is placed in the toolbar head. Both abstract methods are called inside
 * onCreate, so a subclass must have its data ready by the time it calls super.onCreate. setMenu
 * optionally reveals the divider and the drop-down filter menu.
 */
package com.lordator.sickbed.bases;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.sickbed.R;
import com.lordator.sickbed.adapters.ViewPagerAdapter;
import com.lordator.sickbed.entities.FilterBean;
import com.lordator.sickbed.views.DropDownMenu;
import com.lordator.sickbed.views.ToolBar;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 基础带滑动界面
 * 1.带有ToolBar和滑动的TabLayout、ViewPager
 * 2.菜单栏可选 {@link #setMenu(String[], HashMap, DropDownMenu.CallBack)}
 *
 * @see #getFrags()
 * @see #getTabs()
 * @see DropDownMenu
 */
public abstract class BaseDragActivity extends BaseActivity {
    @BindView(com.lordator.rws_helper.R.id.toolbar)
    ToolBar toolBar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.dd_menu)
    DropDownMenu downMenu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_drag);
        // Binding must come before initSlidingViews, which reads every bound field. The unbinder
        // kept here is released by BaseActivity.onDestroy.
        unbinder = ButterKnife.bind(this);
        initSlidingViews();
    }

    private void initSlidingViews() {
        toolBar.setFitsSystemWindows(true);
        Fragment[] fragments = getFrags();
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Inflated with no parent, then handed to the toolbar as its custom head view.
        SlidingTabLayout tabLayout = (SlidingTabLayout) getLayoutInflater().inflate(R.layout.layout_sliding_tab_layout, null);
        toolBar.setCustomHeadView(tabLayout);
        String[] titles = getTabs();
        // Titles are matched to pages by index, so getTabs and getFrags should return arrays of
        // the same length.
        tabLayout.setViewPager(viewPager, titles);
        // With zero or one tab the indicator height is set to 0, which hides the underline.
        if (titles.length < 2) {
            tabLayout.setIndicatorHeight(0);
        }
    }

    /**
     * @param titles  下拉组件标题们
     * @param filters 下拉filter数据源
     * @param callBack 回调接受实体
     */
    protected void setMenu(String[] titles, HashMap<String, List<FilterBean>> filters, DropDownMenu.CallBack callBack) {
        vLine.setVisibility(View.VISIBLE);
        downMenu.setVisibility(View.VISIBLE);
        // The menus follow the order of titles; a HashMap's own order is arbitrary.
        LinkedHashMap<String, List<FilterBean>> menus = new LinkedHashMap<>();
        // A title with no entry in filters maps to null. Entries in filters whose key is not among
        // titles are dropped.
        for (String title : titles) menus.put(title, filters.get(title));
        downMenu.setFilters(menus);
        downMenu.setCallBack(callBack);
    }

    /**
     * @return ToolBar
     * @see ToolBar
     */
    protected ToolBar getToolBar() {
        return toolBar;
    }

    /**
     * @return 设置Tab标题数据
     */
    @NonNull
    protected abstract String[] getTabs();

    /**
     * @return 设置{@link Fragment}数据
     */
    @NonNull
    protected abstract Fragment[] getFrags();
}
