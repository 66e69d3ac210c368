/*
 * Shows the home task screen: a two-column grid of four count tiles and a WebView chart inside a
 * pull-to-refresh layout. initViews wires the grid, tile clicks, the WebView and the refresh
 * listener. Each refresh calls getData, which stores the response in result and fills the tile
 * counts. setData pushes two values from result into the page's JavaScript. It runs both when the
 * page finishes loading and when the response arrives, so whichever finishes second delivers the
 * data. The tile order in tasks is shared by the click switch and the remind-type switch.
 */
package com.lordator.sickbed.ui.home.task;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseAdapter;
import com.lordator.sickbed.bases.BaseFragment;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.listeners.OnClickListener;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;
import com.lordator.sickbed.utils.SpacesItemDecoration;
import com.lordator.sickbed.utils.Utils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TaskFragment extends BaseFragment {
    @BindView(com.lordator.rws_helper.R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.v_status_bar)
    View statusBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.srl)
    SmartRefreshLayout refreshLayout;
    private BaseAdapter<Holder, TaskDisplayBean> adapter;
    /**
     * True until the first refresh, which skips webView.reload because initViews has just loaded
     * the page; each later pull reloads it.
     */
    private boolean isFirstLoading = true;
    /**
     * Positions 0 to 3 are what both switches rely on, so reordering needs both changed; counts
     * show "0" until a response arrives.
     */
    private TaskDisplayBean [] tasks={
            new TaskDisplayBean( R.mipmap.task_pre_level_2,"新增指标","0"),
            new TaskDisplayBean( R.mipmap.task_pre_level_1,"招募拜访","0"),
            new TaskDisplayBean( R.mipmap.task_follow_up,"待跟进","0"),
            new TaskDisplayBean( R.mipmap.task_feed_back,"用药反馈","0"),
    };
    /**
     * Null until the first successful fetch, so setData does nothing before then.
     */
    private TasksBean result;

    @Override
    protected void initViews() {
        super.initViews();
        setStatusBar();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(Utils.dp2px(getContext(), 15)));
        adapter = new BaseAdapter<Holder, TaskDisplayBean>(getContext()) {
            @Override
            protected void onBindHolder(@NotNull Holder holder, TaskDisplayBean data, int position) {
                holder.llBg.setBackground(getContext().getResources().getDrawable(data.bgResId));
                holder.tvTitle.setText(data.title);
                holder.tvValue.setText(data.value);
            }

            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new Holder(getInflater().inflate(R.layout.item_task, null));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.refresh(Arrays.asList(tasks));
        adapter.setOnClickListener(new OnClickListener<TaskDisplayBean>() {
            @Override
            public void onClick(TaskDisplayBean data, int position) {
                // Position 0 opens PreLevelActivity at LEVEL_2 and position 1 at LEVEL_1; position
                // 2 opens FollowUpOrFeedBackActivity for follow-up and position 3 for feedback;
                // other positions do nothing.
                switch (position){
                    case 0:
                        startActivity(new Intent(getContext(),PreLevelActivity.class).putExtra("LEVEL",PreLevelActivity.LEVEL_2));
                        break;
                    case 1:
                        startActivity(new Intent(getContext(),PreLevelActivity.class).putExtra("LEVEL",PreLevelActivity.LEVEL_1));
                        break;
                    case 2:
                        startActivity(new Intent(getContext(),FollowUpOrFeedBackActivity.class).putExtra("TYPE",FollowUpOrFeedBackActivity.TYPE_FOLLOW_UP));
                        break;
                    case 3:
                        startActivity(new Intent(getContext(),FollowUpOrFeedBackActivity.class).putExtra("TYPE",FollowUpOrFeedBackActivity.TYPE_FEED_BACK));
                        break;
                }
            }
        });
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for evaluateJavascript in setData; with caching off, every load
        // and reload fetches the chart afresh.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Example: user "u1" and role 2 give BASE_WEB_URL +
        // "task/chartmain.html?userId=u1&roleType=2". The %d needs getRoleType to return an
        // integral type, or String.format throws.
        String url = String.format("%stask/chartmain.html?userId=%s&roleType=%d", Common.BASE_WEB_URL,
                Common.getLoginInfo().getUserId(),Common.getLoginInfo().getRoleType());

        Logger.e(url);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Can fire more than once per load; repeating setData is harmless.
                if (newProgress>99){
                    setData();
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Page alerts go to Common.resolveMsg. Cancelling the JsResult and returning true
                // marks the alert as handled, so no native dialog appears.
                Common.resolveMsg(getActivity(), TaskFragment.this, message);
                result.cancel();
                return true;
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
                if (isFirstLoading){
                    isFirstLoading=false;
                }else {
                    webView.reload();
                }
            }
        });
    }

    private void setData() {
        // webView is null once the bindings are cleared, and result is null before the first
        // response, so either case skips the call. With mba "12" and mpa "3" the script is
        // setData('12','3'); a null value becomes the text null.
        if (webView!=null&&result!=null) {
            webView.evaluateJavascript(String.format("setData('%s','%s')",result.getMba(),result.getMpa()), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    @Override
    protected void onStateChanged() {
        super.onStateChanged();
        // autoRefresh runs the OnRefreshListener set in initViews, so each state change refetches
        // the counts.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        RetrofitFac.getIData().getTasks(Common.getLoginInfo().getUserId())
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new MyObserver<TasksBean>(getContext(), false) {
                    @Override
                    public void onSuccess(TasksBean result) {
                        // Stored before setData, so a page that has already loaded gets the values
                        // now; otherwise onProgressChanged delivers them later.
                        TaskFragment.this.result = result;
                        setData();
                        List<TasksBean.TaskDataBean> saleTaskList = result.getSaleTaskList();
                        List<TaskDisplayBean> list = adapter.getList();
                        // Stopped before the null check, so the spinner ends even when the adapter
                        // has no list.
                        refreshLayout.finishRefresh();
                        if (list==null){return;}
                        // Remind type picks the tile: 2 goes to tile 0, 1 to tile 1, 3 to tile 2
                        // and 4 to tile 3; other types are ignored. Example: type 2 with count 7
                        // sets tile 0 to "7". If a type repeats, the last count wins.
                        for (TasksBean.TaskDataBean data : saleTaskList) {
                            String value=String.valueOf(data.getCount());
                            // map each remind type to its tile position
                            switch (data.getTaskRemindType()){
                                case 1:
                                    list.get(1).value=value;
                                    break;
                                case 2:
                                    list.get(0).value=value;
                                    break;
                                case 3:
                                    list.get(2).value=value;
                                    break;
                                case 4:
                                    list.get(3).value=value;
                                    break;
                            }
                        }
                        adapter.refresh(list);
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        // The tiles and the chart keep their previous values.
                        refreshLayout.finishRefresh();
                        Utils.showToast(msg);
                    }
                });
    }

    private void setStatusBar() {
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // The spacer takes the status bar's height, so the content starts below the bar.
        layoutParams.height=Utils.calculateStatusBarHeight();
        statusBar.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_bg)
        LinearLayout llBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_value)
        TextView tvValue;

        public Holder(View itemView) {
            super(itemView);
            // Fills llBg, tvTitle and tvValue through TaskFragment$Holder_ViewBinding, which fails
            // if any of the three ids is missing from item_task.
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * One tile: a background drawable id, a label and the count text, whose value getData
     * overwrites.
     */
    static class TaskDisplayBean{
        private int bgResId;
        private String title;
        private String value;

        TaskDisplayBean(int bgResId, String title, String value) {
            this.bgResId = bgResId;
            this.title = title;
            this.value = value;
        }
    }
}
