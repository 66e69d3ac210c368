/*
 * Lists task-reminder messages from TasksBean.TaskDataBean, one row each. Holder gets its four
 * TextViews through ButterKnife, and binding fills them with a fixed title, the reminder text and
 * date passed through Utils.getDefault, and a red dot shown for unread items. getMsgByType builds
 * a reminder sentence from a task type and a count.
 */
package com.lordator.sickbed.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseAdapter;
import com.lordator.sickbed.ui.home.task.TasksBean;
import com.lordator.sickbed.utils.Utils;

public class MsgAdapter extends BaseAdapter<MsgAdapter.Holder, TasksBean.TaskDataBean> {

    private int type;

    public MsgAdapter(Context context,int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onBindHolder(@NonNull Holder holder,
                                TasksBean.TaskDataBean data, int posion) {
        // The title is the same fixed text for every row, whatever the data holds.
        holder.tvTitle.setText("任务提醒");
        holder.tvMsg.setText(Utils.getDefault(data.getTaskRemind()));
        holder.tvDateTime.setText(Utils.getDefault(data.getTaskRemindDate()));
        // Only isRead equal to 1 hides the dot; 0 or any other value shows it.
        holder.tvRedDot.setVisibility(data.getIsRead()==1?View.GONE:View.VISIBLE);
    }

    /**
     * Types 1 to 4 each pick one sentence with the count inserted, for example type 2 with count 3
     * gives the monthly second-level text containing 3; any other type returns the empty string.
     */
    private String getMsgByType(int type, int count) {
        String result = "";
        switch (type) {
            case 1:
                result = "本周您还有" + count + "个一级预防任务未完成，请尽快处理！";
                break;
            case 2:
                result = "本月您还有" + count + "个二级预防任务未完成，请尽快处理！";
                break;
            case 3:
                result = "本周您还有" + count + "个后续跟进任务未完成，请尽快处理！";
                break;
            case 4:
                result = "本周您还有"+ count + "个临床反馈任务未完成，请尽快处理！";
                break;
        }
        return result;
    }

    @Override
    @NonNull
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new Holder(getInflater().inflate(R.layout.item_msg, parent, false));
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_red_dot)
        TextView tvRedDot;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_datetime)
        TextView tvDateTime;

        public Holder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so they are usable only after this
            // constructor has run.
            ButterKnife.bind(this, itemView);
        }
    }
}
