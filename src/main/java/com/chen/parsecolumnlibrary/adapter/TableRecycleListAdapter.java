/*
 * Shows a list of table rows, each hosting its own nested list of that row's fields through a new
 * TableReclecyAdapter made on every bind. The row list is held by reference from setData or
 * setAddDataObject, or grown by setAddData. Rows are removed through a one-item delete sheet
 * opened from the row's more button. Both more buttons share one lastClickTime, so a tap on either
 * in any row is ignored within MIN_CLICK_DELAY_TIME of the last accepted one. isShowTitle, cleared
 * by setDianDianShow, decides whether the delete button shows and whether the row status reaches
 * the nested list.
 */
package com.chen.parsecolumnlibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TableRecycleListAdapter extends RecyclerView.Adapter<TableRecycleListAdapter.TableListViewHoler> {

    private List<ColumnValue.InputTableValueBean> inputTableValueBeanList = new ArrayList<>();
    private Context context;
    /**
     * Debounce gap in milliseconds, compared against the difference of two Calendar millisecond
     * times.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted more-button tap, shared by all rows; zero lets the first tap
     * through.
     */
    private long lastClickTime = 0;
    private ActionSheetDialog mExitDialog;
    private boolean isShowTitle = true;

    /**
     * Hides the delete button on every later bind and passes each row's status to its nested list;
     * rows already bound keep their state until rebound.
     */
    public void setDianDianShow() {
        isShowTitle = false;
    }

    public void setAddData(ColumnValue.InputTableValueBean inputTableValueBean) {
        try {
            Log.e("jsc", "setAddData: " + inputTableValueBeanList.size());
            inputTableValueBeanList.add(inputTableValueBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After adding, the new last index is reported as inserted and the rows before it are
        // rebound; with 3 rows after the add, position 2 is inserted and positions 0 and 1 are
        // changed.
        if (inputTableValueBeanList != null && inputTableValueBeanList.size() > 0) {
            notifyItemInserted(inputTableValueBeanList.size() - 1);
            notifyItemRangeChanged(0, inputTableValueBeanList.size() - 1);
        }
    }


    public void setData(List<ColumnValue.InputTableValueBean> InputTableValueBeanList) {
        // Holds the caller's list object itself, so later changes to it show up here and removals
        // here change it.
        inputTableValueBeanList = InputTableValueBeanList;
        notifyDataSetChanged();
    }

    public void setAddDataObject(List<ColumnValue.InputTableValueBean> InputTableValueBeanList) {
        // Same as setData but with no notify call; the caller has to refresh the view.
        inputTableValueBeanList = InputTableValueBeanList;
    }

    @Override
    public TableListViewHoler onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_table_list, viewGroup, false);
        TableListViewHoler viewHolder = new TableListViewHoler(root);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TableListViewHoler tableListViewHoler, final int position) {
        // Listeners below capture this bind-time position, which is why adds and removals rebind
        // the rows that follow to refresh it.
        ColumnValue.InputTableValueBean inputTableValueBean = inputTableValueBeanList.get(position);
        Log.i("TTT", "onBindViewHolder: " + inputTableValueBean.toString());
        if (isShowTitle) {
            tableListViewHoler.ll_more.setVisibility(View.VISIBLE);
        } else {
            tableListViewHoler.ll_more.setVisibility(View.GONE);
        }

        final RecyclerView recyclerView = tableListViewHoler.recyclerView;
        // Turning off vertical scrolling keeps the nested list from scrolling on its own inside
        // the outer list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        TableReclecyAdapter tableReclecyAdapter = new TableReclecyAdapter();
        recyclerView.setAdapter(tableReclecyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The status id is passed only after setDianDianShow; otherwise the nested adapter keeps
        // zero and hides its icon.
        if (!isShowTitle) {
            tableReclecyAdapter.setRowStatus(inputTableValueBean.getRowStatus());
        }
        tableReclecyAdapter.setData(inputTableValueBean.getFieldCollection());

        //条目的点击事件
        tableListViewHoler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("jsc", "onClick: " + position);
            }
        });

        //内容的点击事件
        tableListViewHoler.rl_table_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //空实现
            }
        });

        //点击间隔超过MIN_CLICK_DELAY_TIME时回调onItemClick
        tableListViewHoler.ll_more_recycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                long elapsedTime = currentClickTime - lastClickTime;
                // Strictly greater: a tap exactly 1000 ms after the last accepted one is still
                // ignored. A tap with no onItemClick set still resets the timer.
                if (elapsedTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentClickTime;
                    Log.i("jsc", "222onClick: ");
                    if (onItemClick != null) {
                        onItemClick.onClick(position);
                    }
                }
            }
        });


        tableListViewHoler.ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                long elapsedTime = currentClickTime - lastClickTime;

                if (elapsedTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentClickTime;
                    // A new sheet with one red delete item is built per accepted tap, and the
                    // field keeps the latest one so the item listener can dismiss it.
                    mExitDialog = new ActionSheetDialog(context, new String[]{context.getString(R.string.delete)}, null);
                    mExitDialog.itemTextColor(Color.parseColor("#ff0000")).isTitleShow(false).titleTextSize_SP(10).titleHeight(43F);
                    mExitDialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int pos, long id) {
                            mExitDialog.dismiss();
                            // Removes the bean at the bind-time position from the held list, which
                            // may be the caller's list, then rebinds the rows after it.
                            inputTableValueBeanList.remove(position);
                            notifyItemRemoved(position);
                            Log.i("TableRecycleListAdapter", "onOperItemClick: " + position + "-list:" + inputTableValueBeanList.size());
                            // Rebinds from the removed position to the end; with 5 rows, removing
                            // position 1 leaves 4 and rebinds positions 1 to 3 so their stored
                            // positions drop by one.
                            notifyItemRangeChanged(position, inputTableValueBeanList.size() - position);
                        }
                    });
                    mExitDialog.show();

                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return inputTableValueBeanList != null ? inputTableValueBeanList.size() : 0;
    }


    public class TableListViewHoler extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private LinearLayout ll_more;
        private LinearLayout ll_more_recycle;
        private RelativeLayout rl_table_content;
        private ImageView iv_more;

        public TableListViewHoler(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rc_child);
            ll_more = itemView.findViewById(R.id.ll_more);
            ll_more_recycle = itemView.findViewById(R.id.ll_more_recycle);
            rl_table_content = itemView.findViewById(R.id.rl_table_content);
            iv_more = itemView.findViewById(R.id.iv_more);
        }

    }


    /**
     * Optional receiver of ll_more_recycle taps; it gets the bind-time position.
     */
    private onItemClick onItemClick;

    public TableRecycleListAdapter.onItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(TableRecycleListAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick {
        void onClick(int position);
    }
}
