/*
 * Robolectric tests for the list and filter views. The paging test wires a ListLayout to an
 * adapter that binds nothing and records the page index each callback sees. The others build a
 * ToolBar, a FilterMenu, a FilterAdapter in a RecyclerView and the shared date popup from
 * FilterUtils, and check how each behaves when used a second time or when a row is checked.
 * Screens.activity() supplies the host activity for the views that need one.
 */
package com.lordator.sickbed.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lordator.sickbed.adapters.FilterAdapter;
import com.lordator.sickbed.bases.BaseAdapter;
import com.lordator.sickbed.entities.FilterBean;
import com.lordator.sickbed.ui.home.Screens;
import com.lordator.sickbed.utils.FilterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Paging of ListLayout, the rules of the filter views the lists use and the tool bar above them.
 */
@RunWith(RobolectricTestRunner.class)
public class ListAndFilterViewsTest {

    /**
     * Page index seen at each onRefresh or onLoadMore, in call order.
     */
    private final List<Integer> requested = new ArrayList<>();
    /**
     * Kept as a field so the callbacks below can read the page index of their own layout; it is
     * assigned before any callback runs.
     */
    private ListLayout<BaseAdapter<RecyclerView.ViewHolder, Integer>> layout;

    /**
     * Builds a list of size items, 0 to size - 1; page(3) gives [0, 1, 2].
     */
    private static List<Integer> page(int size) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < size; i++) list.add(i);
        return list;
    }

    @Test
    public void refreshStartsAgainFromTheFirstPage() {
        Context context = RuntimeEnvironment.getApplication();
        // Binds nothing and gives each row a bare View, so only item counts matter.
        BaseAdapter<RecyclerView.ViewHolder, Integer> adapter = new BaseAdapter<RecyclerView.ViewHolder, Integer>(context) {
            @Override
            protected void onBindHolder(RecyclerView.ViewHolder holder, Integer data, int position) {
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(context)) {
                };
            }
        };
        layout = new ListLayout<>(context, new ListLayout.IListLayout() {
            @Override
            public void onRefresh() {
                requested.add(layout.getPageIndex());
            }

            @Override
            public void onLoadMore() {
                requested.add(layout.getPageIndex());
            }
        }, adapter);
        // Trace: the first page gives 10 rows; a load more records page 2 and adds 10 for 20;
        // another records page 3, and a null page keeps 20; refresh records 1, and its page of 3
        // replaces every row, so requested ends as [2, 3, 1].
        layout.onSuccessView(page(10));
        layout.getRefreshLayout().autoLoadMore();
        layout.onSuccessView(page(10));
        assertEquals(20, adapter.getItemCount());
        layout.getRefreshLayout().autoLoadMore();
        layout.onSuccessView(null); // a later page without a list keeps the rows
        assertEquals(20, adapter.getItemCount());

        layout.refresh(); // e.g. a filter changed
        assertEquals(1, layout.getPageIndex());
        assertEquals(Integer.valueOf(1), requested.get(requested.size() - 1));
        layout.onSuccessView(page(3));
        assertEquals(3, adapter.getItemCount());
        assertEquals(Arrays.asList(2, 3), requested.subList(0, 2));
    }

    @Test
    public void toolBarProgressShowsAgainAfterHiding() {
        ToolBar toolBar = new ToolBar(Screens.activity());
        // Show, hide, then show again: the progress bar must be visible and hold the latest value.
        toolBar.showProgress(30);
        toolBar.hideProgress();
        toolBar.showProgress(60);
        View bar = null;
        // The bar is found by scanning the children; if there were more than one, the last
        // ProgressBar would be kept.
        for (int i = 0; i < toolBar.getChildCount(); i++) {
            if (toolBar.getChildAt(i) instanceof ProgressBar) bar = toolBar.getChildAt(i);
        }
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(60, ((ProgressBar) bar).getProgress());
    }

    @Test
    public void filterMenuOpensAgainAfterAPick() {
        FilterMenu menu = new FilterMenu(Screens.activity());
        ((ViewGroup) Screens.activity().findViewById(android.R.id.content)).addView(menu);
        List<Integer> opened = new ArrayList<>();
        menu.setMenus(new String[]{"医院", "日期"});
        // The callback records the index of each menu opened; two 0s show that the first entry
        // opened again after resume set its title.
        menu.setCallBack(opened::add);
        menu.layout(0, 0, 400, 80);
        menu.getMenuView(0).layout(0, 0, 200, 80);
        Screens.touch(menu.getMenuView(0));
        menu.resume("上海瑞金医院"); // a pick closes the popup
        Screens.touch(menu.getMenuView(0));
        assertEquals(Arrays.asList(0, 0), opened);
        assertEquals("上海瑞金医院", menu.getMenuView(0).getTitle());
    }

    @Test
    public void checkedFilterRowChangesItsTextColour() {
        Context context = Screens.activity();
        FilterAdapter adapter = new FilterAdapter(context);
        adapter.refresh(new ArrayList<>(Arrays.asList(new FilterBean("全部", ""), new FilterBean("已完成", "1"))));
        List<FilterBean> clicked = new ArrayList<>();
        adapter.setOnClickListener((bean, position) -> clicked.add(bean));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Checking the second bean after the adapter has been set still colours its row with the
        // theme colour.
        adapter.getList().get(1).setChecked(true);
        int theme = context.getResources().getColor(com.lordator.sickbed.R.color.theme);
        assertEquals(theme, ((android.widget.TextView) Screens.row(list, 1)).getCurrentTextColor());
        // without a CallBack (as in DropDownMenu) a tap reaches the OnClickListener
        Screens.tap(list, 0);
        assertEquals("全部", clicked.get(0).getText());
    }

    @Test
    public void releasedDatePopupIsNotReusedByTheNextScreen() {
        Context context = Screens.activity();
        // The anchor is attached to the content view before the popup is shown against it.
        View anchor = new View(context);
        ((ViewGroup) ((android.app.Activity) context).findViewById(android.R.id.content)).addView(anchor);
        List<String> first = new ArrayList<>(), second = new ArrayList<>();
        FilterUtils.showDatePop(context, anchor, null, (bean, p) -> first.add(bean.getText()), null);
        // Dismiss and release drop the first popup, so the next showDatePop builds one for the new
        // listener; the tap must reach only the second listener.
        FilterUtils.dismissDatePop();
        FilterUtils.release();
        FilterUtils.showDatePop(context, anchor, null, (bean, p) -> second.add(bean.getText()), null);
        Screens.tap(Screens.popupList(), 1);
        assertTrue(first.isEmpty());
        assertEquals(Arrays.asList("上周"), second);
    }
}
