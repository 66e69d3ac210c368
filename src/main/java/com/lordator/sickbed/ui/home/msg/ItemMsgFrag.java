/*
 * Shows one page of the message list, filtered by a type that the factory stores in the fragment
 * arguments and that onCreateView reads back before it builds the adapter. The page's ListLayout
 * is the fragment's whole view and calls back into onRefresh and onLoadMore. The refresh method is
 * called when the page becomes visible and by the host fragment, and it chooses between a direct
 * load and a posted listLayout.refresh(). A load fetches the full list for the type in one
 * request. Tapping an unread row posts a read mark, then updates or drops that row and tells
 * MainActivity once no unread row remains.
 */
package com.lordator.sickbed.ui.home.msg;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordator.sickbed.R;
import com.lordator.sickbed.adapters.MsgAdapter;
import com.lordator.sickbed.bases.BaseFragment;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.entities.MsgBean;
import com.lordator.sickbed.listeners.OnClickListener;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;
import com.lordator.sickbed.ui.home.MainActivity;
import com.lordator.sickbed.ui.home.task.TasksBean;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.ListLayout;

import java.util.List;

/**
 * 消息
 */
public class ItemMsgFrag extends BaseFragment implements ListLayout.IListLayout {
    //类型
    public static final String TYPE = "TYPE";
    //所有
    public static final int TYPE_ALL = 1;
    //已读
    public static final int TYPE_READ = 2;
    //未读
    public static final int TYPE_UN_READ = 3;
    /**
     * Read from the arguments in initData, and passed to the adapter and to each request. It stays
     * 0, which matches no TYPE_ constant, when no arguments were set.
     */
    private int type;
    private int currStatus;
    private ListLayout<MsgAdapter> listLayout;

    /**
     * Passing type through the arguments Bundle, not a constructor field, lets Android restore it
     * when it re-creates the fragment through the no-argument constructor.
     */
    public static ItemMsgFrag getInstance(int type) {
        ItemMsgFrag frag = new ItemMsgFrag();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        frag.setArguments(bundle);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the adapter is created, because MsgAdapter receives type at
        // construction.
        initData();
        listLayout = new ListLayout<>(getContext(), this, new MsgAdapter(getContext(), type));
        initView();
        return listLayout;
    }

    private void initView() {
        listLayout.setEmptyMsg("您还没有任何消息哦～", R.mipmap.ic_empty_msg);
        listLayout.setBackgroundColor(Color.WHITE);

        // Tapping a message marks it read on the server. After success, the "all" page keeps the
        // item without its dot and the unread page removes it.
        listLayout.getAdapter().setOnClickListener((OnClickListener<TasksBean.TaskDataBean>) (data, position) -> {
            // Only rows with isRead == 0 send a request, so tapping a row that is already read
            // does nothing.
            if (data.getIsRead() != 0) {
                return;
            }
            String projectId = "5844bbae-0bc6-4497-9ab7-bd6473bff50c";
            String userId = Common.getLoginInfo().getUserId();

            RetrofitFac.getIData().setRead(projectId, data.getTaskRemindId(), userId)
                    .compose(RxHelper.observableIO2Main(getContext()))
                    .subscribe(new MyObserver<String>(getContext()) {
                        @Override
                        public void onSuccess(String s) {
                            List<TasksBean.TaskDataBean> list = listLayout.getAdapter().getList();
                            // Returns without touching the view when the adapter list is null or
                            // empty.
                            if (list == null || list.size() == 0) {
                                return;
                            }

                            if (type == TYPE_ALL) data.setIsRead(1);
                            else list.remove(data);
                            // The adapter's own list was changed in place, so onSuccessView gets
                            // back the same list object with the change applied.
                            listLayout.onSuccessView(list);
                            // Both pages hold every unread message, so when none is left here the
                            // host activity is told to hide its unread indicator. This is skipped if
                            // the fragment is attached elsewhere.
                            boolean unread = false;
                            // ORs each row's unread test together. For rows with isRead 1, 0, 1
                            // the result is true and the indicator stays on.
                            for (TasksBean.TaskDataBean d : list) unread |= d.getIsRead() == 0;
                            if (!unread && getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).updateTipsOn(false);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, String error) {
                            // On failure the row keeps its unread state and can be tapped again.
                            Utils.showToast(error);
                        }
                    });
        });
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(TYPE);
        }
    }

    /**
     * Maps 1, 2 and 3 to "1", "2" and "3". Any other type, including the default 0, returns null,
     * because SparseArray.get yields null for a missing key.
     */
    private String getHaveRead() {
        SparseArray<String> sparseArray = new SparseArray<>();
        sparseArray.put(TYPE_ALL, "1");
        sparseArray.put(TYPE_READ, "2");
        sparseArray.put(TYPE_UN_READ, "3");
        return sparseArray.get(type);
    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads the whole list for this type.
        load();
    }

    @Override
    public void onLoadMore() {
        // The list always arrives whole, so a load-more gesture is finished at once and marked as
        // having no more data.
        listLayout.getRefreshLayout().finishLoadMore();
        listLayout.getRefreshLayout().setNoMoreData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager can deliver this before onCreateView has run; refresh then returns at its null
        // check.
        if (isVisibleToUser) {
            refresh();
        }
    }

    public void refresh() {
        if (listLayout == null) {
            return;
        }

        // An empty page loads straight away. A page that already has rows queues
        // listLayout.refresh() with post, so it runs from the UI thread's message queue after the
        // current work.
        if (listLayout.getAdapter().getItemCount() == 0) {
            load();
        } else {
            listLayout.post(new Runnable() {
                @Override
                public void run() {
                    listLayout.refresh();
                }
            });
        }
    }

    /**
     * Fetches the whole list for this page's type. Passing false to the observer turns off its own
     * loading dialog, since the list layout shows the state.
     */
    protected void load() {
        String projectId = "5844bbae-0bc6-4497-9ab7-bd6473bff50c";
        String userId = Common.getLoginInfo().getUserId();
        RetrofitFac.getIData().getMsgs(projectId, type, userId)
                .compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new MyObserver<TasksBean>(getContext(), false) {
                    @Override
                    public void onSuccess(TasksBean data) {

                        listLayout.onSuccessView(data.getTaskRemindList());

                    }

                    @Override
                    public void onFailure(Throwable e, String error) {
                        // The in-list failure view and a toast both show the same error text.
                        listLayout.onFailedView(error);
                        Utils.showToast(error);
                    }
                });

    }

    /**
     * These forward a ready result straight to the list layout without making a request.
     */
    public void onSuccess(List<MsgBean> list) {
        listLayout.onSuccessView(list);
    }

    public void onFailed(String msg) {
        listLayout.onFailedView(msg);
    }
}
