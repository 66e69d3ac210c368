/*
 * Paged pull-to-refresh list: it inflates layout_list with a SmartRefreshLayout around a
 * RecyclerView, wraps it in a LoadSir LoadService for loading, empty and error screens, and hands
 * fetching to an IListLayout. pageIndex starts at 1, rises on load-more and returns to 1 on
 * refresh; the fetch result comes back through onSuccessView or onFailedView, which stop the
 * refresh animations, choose the status screen and replace or append the adapter rows. The first
 * onRefresh is posted to the RecyclerView from the constructor.
 */
package com.lordator.sickbed.views;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseAdapter;
import com.lordator.sickbed.utils.LoadSirCallBack;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * <br/>功能　 带刷新的列表布局
 **/
public class ListLayout<T extends BaseAdapter> extends android.widget.FrameLayout {

    public static final int PAGE_SIZE = 10;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    protected T adapter;
    protected LoadService loadService;
    /**
     * 1-based number of the page last requested.
     */
    protected int pageIndex = 1;

    private IListLayout iListLayout;
    private View rootView;

    public ListLayout(@NonNull Context context, IListLayout iListLayout, T adapter) {
        this(context, null, iListLayout, adapter);
    }

    public ListLayout(@NonNull Context context, @Nullable AttributeSet attrs, T adapter) {
        this(context, attrs, null, adapter);
    }

    public ListLayout(@NonNull Context context, @Nullable AttributeSet attrs, IListLayout iListLayout, T adapter) {
        super(context, attrs);
        // Inflated without attaching, then added explicitly so the inflated root is a child of
        // this FrameLayout.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list, this, false);
        addView(rootView);
        ButterKnife.bind(this, rootView);
        this.adapter = adapter;
        setIListLayout(iListLayout);
        // Wraps the inflated root, so the status screens cover the list inside this layout.
        loadService = LoadSir.getDefault().register(rootView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry from a status screen shows the loading screen and asks for data again;
                // pageIndex is not changed here.
                loadService.showCallback(LoadSirCallBack.LoadingCallBack.class);
                if (ListLayout.this.iListLayout != null) ListLayout.this.iListLayout.onRefresh();
            }
        });
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so getPageIndex already gives the page to fetch;
                // onFailedView takes it back on failure.
                pageIndex++;
                if (iListLayout != null) iListLayout.onLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                if (iListLayout != null) iListLayout.onRefresh();
            }
        });
        // Posting defers the first load to a later message, and iListLayout is read when it runs,
        // so a listener set right after a constructor that got null still receives it.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (iListLayout != null) iListLayout.onRefresh();
            }
        });
    }

    public void setIListLayout(IListLayout iListLayout) {
        this.iListLayout = iListLayout;
    }

    public void setEmptyMsg(String msg) {
        setEmptyMsg(msg, R.mipmap.ic_empty);
    }

    public void setEmptyMsg(final String msg, @DrawableRes final int res) {
        // The Transport fills the empty screen's image and text whenever that screen's view is set
        // up.
        loadService.setCallBack(LoadSirCallBack.EmptyCallBack.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ((ImageView) view.findViewById(R.id.empty_retry_view)).setImageResource(res);
                ((TextView) view.findViewById(R.id.empty_view_tv)).setText(msg);
            }
        });
    }

    /**
     * 在parentView addView 后调用
     */
    public void callSelfBeAdded() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Layout params only exist once a parent has added this view.
        if (params == null) throw new RuntimeException("must be called after be added");
        params.height = LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
    }

    public void onSuccessView(List<?> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Cases: page 1 with no rows shows the empty screen; page 1 with rows, or any later page,
        // shows the list.
        if (pageIndex == 1 && (list == null || list.size() == 0))
            loadService.showCallback(LoadSirCallBack.EmptyCallBack.class);
        else loadService.showSuccess();
        // && binds tighter than ||, so this reads list == null || (empty && pageIndex > 1): a null
        // list sets no-more-data even on page 1, while an empty page 1 does not.
        if (list == null || list.size() == 0 && pageIndex > 1)
            if (refreshLayout.getRefreshFooter() != null)
                refreshLayout.getRefreshFooter().setNoMoreData(true);
        // Page 1 replaces all rows (even with null); later pages append, and an empty later page
        // appends nothing.
        if (pageIndex == 1) adapter.refresh(list);
        else if (list != null) adapter.refreshAdd(list);
    }

    public void onFailedView(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed later page keeps the rows visible and rolls back the page, e.g. failing page 3
        // sets pageIndex to 2 so the next load-more asks for 3 again; a failed page 1 shows the
        // error screen whose retry reloads.
        if (pageIndex > 1) {
            loadService.showSuccess();
            pageIndex--;
        } else loadService.showCallback(LoadSirCallBack.ErrorCallBack.class);
    }

    public T getAdapter() {
        return adapter;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 刷新
     */
    public void refresh() {
        // With no rows the full loading screen is shown, otherwise the pull-to-refresh header
        // animates and its refresh listener asks for the data. The list starts again from page 1.
        pageIndex = 1;
        if (adapter.getItemCount() == 0) {
            loadService.showCallback(LoadSirCallBack.LoadingCallBack.class);
        } else if (refreshLayout.autoRefresh()) {
            return;
        }
        if (iListLayout != null) iListLayout.onRefresh();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public interface IListLayout {
        /**
         * Called to load page 1.
         */
        void onRefresh();

        /**
         * Called after pageIndex was already incremented.
         */
        void onLoadMore();
    }
}
