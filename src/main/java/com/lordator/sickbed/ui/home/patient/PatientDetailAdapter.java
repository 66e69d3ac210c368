/*
 * Binds each follow-up task row of the patient detail list to an item_patient_details view.
 * onBindHolder picks one of two looks: a theme-colored card for a clinical feedback row, or a
 * plain card with a step icon for an ordinary follow-up. It then hands the usage line to setUsage.
 * In both looks, whether the check-in date is empty decides between estimated-date hints and
 * recorded values. onCreateViewHolder inflates the row, and Holder binds its views.
 */
package com.lordator.sickbed.ui.home.patient;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseAdapter;
import com.lordator.sickbed.utils.Utils;

import org.jetbrains.annotations.NotNull;

public class PatientDetailAdapter extends BaseAdapter<PatientDetailAdapter.Holder, PatientDetailsBean.FollowUpTaskListBean> {


    public PatientDetailAdapter(@NotNull Context context) {
        super(context);
    }

    @Override
    protected void onBindHolder(@NotNull Holder holder, PatientDetailsBean.FollowUpTaskListBean data, int position) {
        // Every bind starts by resetting visibility, because a holder is reused and may still
        // carry the state of the row it showed before.
        holder.tvDateEnd.setVisibility(View.GONE);
        holder.tvCountOn.setVisibility(View.VISIBLE);
        // Rows are flagged as clinical feedback in PatientDetailsActivity.getData before they
        // reach the adapter; all their text is white on a theme-colored background.
        if (data.isClinicalFeedBack()) {
            holder.tvDate.setTextColor(Color.WHITE);
            holder.tvReason.setTextColor(Color.WHITE);
            holder.tvCountOn.setTextColor(Color.WHITE);
            // With no check-in yet, the row shows the estimated date and a fixed hint in place of
            // the next chemotherapy date.
            if (TextUtils.isEmpty(data.getCheckInDate())) {
                holder.tvDate.setText(Utils.getDefault(data.getEstimatedDate()));
                holder.tvCountOn.setText("用药后7-14天");
            } else {
                holder.tvDate.setText(data.getCheckInDate());
                holder.tvCountOn.setText(data.getNextChemotherapyDate());
            }
            holder.tvReason.setText("效果评估：" + Utils.getDefault(data.getEffectEvaluation()));
            holder.imProgress.setImageResource(0);
            // Assumes the item layout's background is a GradientDrawable; any other background
            // type makes this cast throw ClassCastException. mutate() keeps the colour to this row.
            GradientDrawable drawable = (GradientDrawable) holder.itemView.getBackground().mutate();
            drawable.setColor(getContext().getResources().getColor(R.color.theme));
        } else {
            holder.tvDate.setTextColor(Color.parseColor("#333333"));
            holder.tvReason.setTextColor(Color.parseColor("#727272"));
            holder.tvCountOn.setTextColor(Color.parseColor("#727272"));
            holder.tvDate.setText(Utils.getDefault(data.getCheckInDate()));
            holder.tvDate.setTextSize(24);
            holder.tvReason.setText("患者反馈：" + Utils.getDefault(data.getPatientFeedback()));
            holder.tvCountOn.setVisibility(View.VISIBLE);
            holder.tvCountOn.setText(Utils.getDefault(data.getNextChemotherapyDate()));
            holder.tvDateEnd.setVisibility(View.GONE);
            // a holder that showed a feedback card gets the card's white back
            ((GradientDrawable) holder.itemView.getBackground().mutate()).setColor(Color.WHITE);
            // progress icon is looked up by task step, e.g. follow_up_1
            String name = "follow_up_" + data.getTaskStep();
            // getIdentifier returns 0 when no mipmap of that name exists, and setImageResource(0)
            // then leaves the image empty, as in the feedback branch.
            int identify = getContext().getResources().getIdentifier(name, "mipmap",
                    getContext().getPackageName());
            holder.imProgress.setImageResource(identify);
            // Step 1 or 3 without a check-in gets the before-chemotherapy hint, and every other
            // step gets the after-chemotherapy hint; for example, taskStep 2 shows the 7-14 day
            // text.
            if (TextUtils.isEmpty(data.getCheckInDate())) {
                if (data.getTaskStep() == 1 || data.getTaskStep() == 3) {
                    holder.tvCountOn.setText("化疗前7天");
                } else {
                    holder.tvCountOn.setText("化疗后7-14天");
                }
                holder.tvDate.setText(Utils.getDefault(data.getEstimatedDate()));
            }
        }
        // Any row not yet checked in loses its reason line, overriding the feedback or evaluation
        // text set above.
        if (TextUtils.isEmpty(data.getCheckInDate()))
            holder.tvReason.setText("");
        // The last argument is true once a check-in date exists, and setUsage treats that as the
        // task being recorded.
        setUsage(holder.tvUsage, data.getIsUse(), data.isClinicalFeedBack(), data.getNeutrophilCount(), !TextUtils.isEmpty(data.getCheckInDate()));
    }

    /**
     * Text and color follow the same priority: unrecorded first, then clinical feedback, then the
     * usage flag. For example, a recorded ordinary row with isUse 1 shows the used text in the
     * theme color, while isUse 0 or any other value shows the not-used text in red. An unrecorded
     * row shows the pending text, white on feedback cards and light grey otherwise.
     */
    private void setUsage(TextView tv, int isUse, boolean isClinicalFeedBack, int neutrophilCount, boolean isFollowUp) {
        if (!isFollowUp)
            tv.setText("待记录");
        else if (isClinicalFeedBack)
            tv.setText("中性性粒细胞计数 " + neutrophilCount);
        else if (isUse == 1)
            tv.setText("用药");
        else
            tv.setText("未用药");
        if (!isFollowUp) {
            if (isClinicalFeedBack)
                tv.setTextColor(Color.WHITE);
            else
                tv.setTextColor(Color.parseColor("#B1B1B1"));
        } else if (isClinicalFeedBack) {
            tv.setTextColor(Color.WHITE);
        } else if (isUse == 1) {
            tv.setTextColor(getContext().getResources().getColor(R.color.theme));
        } else {
            tv.setTextColor(Color.parseColor("#FD4848"));
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false, so the RecyclerView attaches the row itself.
        return new Holder(getInflater().inflate(R.layout.item_patient_details, viewGroup, false));
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(com.lordator.rws_helper.R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_count_on)
        TextView tvCountOn;
        @BindView(R.id.tv_usage)
        TextView tvUsage;
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.tv_date_end)
        TextView tvDateEnd;
        @BindView(R.id.im_progress)
        ImageView imProgress;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
