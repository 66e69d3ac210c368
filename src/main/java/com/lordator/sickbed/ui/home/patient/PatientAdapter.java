/*
 * Renders patient and task rows in a RecyclerView, with one display mode per adapter chosen at
 * construction. onBindHolder sets view visibility for the mode and decides whether a row counts as
 * completed. It then fills the text fields and calls setProgress for the progress text and icon.
 * Last, it colors the follow-up date and its border from the estimated date and that completion
 * flag.
 */
package com.lordator.sickbed.ui.home.patient;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseAdapter;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.common.Role;
import com.lordator.sickbed.utils.Utils;

public class PatientAdapter extends BaseAdapter<PatientAdapter.Holder, PatientBean.PatientDataBean> {
    /**
     * Must not be null, because the switch in onBindHolder throws NullPointerException on a null
     * enum value.
     */
    private TYPE type = TYPE.TYPE_PATIENT;

    public PatientAdapter(Context context, TYPE type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onBindHolder(@NonNull Holder holder, PatientBean.PatientDataBean itemData,
                                int position) {
        // Only TYPE_FOLLOW_UP and TYPE_FEED_BACK can mark a row completed, and only when isFinish
        // is 1. The other modes always keep the colored date border.
        boolean isCompleted = false;
        switch (type) {
            case TYPE_PATIENT:
                // In patient mode a finished row hides its date.
                holder.tvDateOfFollowUp.setVisibility(itemData.getIsFinish() == 1 ? View.GONE : View.VISIBLE);
                holder.tvProgress.setVisibility(View.VISIBLE);
                holder.tvProgressDesc.setVisibility(View.VISIBLE);
                isCompleted = false;
                showSaler(holder);
                break;
            case TYPE_LEVEL_2:// 待分配
                holder.tvProgress.setVisibility(View.VISIBLE);
                holder.tvDateOfFollowUp.setVisibility(
                        itemData.getIsFinish() == 1 ? View.GONE : View.VISIBLE);
                isCompleted = false;
                break;
            case TYPE_FOLLOW_UP:
                // 跟进情况
                isCompleted = itemData.getIsFinish() == 1;
                holder.tvProgress.setVisibility(View.VISIBLE);
                holder.tvProgressDesc.setVisibility(View.VISIBLE);
                break;
            case TYPE_FEED_BACK:
                // 任务反馈
                isCompleted = itemData.getIsFinish() == 1;
                break;
            default:
                isCompleted = false;
                break;
        }
        holder.tvName.setText(Utils.getDefault(itemData.getPatientName()));
        holder.tvDateOfFollowUp.setText(Utils.getDefault(itemData.getEstimatedDate()));
        holder.tvSaler.setText(Utils.getDefault(itemData.getRealName()));
        holder.tvCancer.setText(Utils.getDefault(itemData.getCancerSpecies()));
        holder.tvLevelOfPrevention.setText(Utils.getDefault(itemData.getProtectType()));
        holder.tvHos.setText(Utils.getDefault(itemData.getHospitalName()));
        holder.tvDepart.setText(Utils.getDefault(itemData.getDepartmentName()));
        // The doctor suffix 医生 is always appended to whatever getDefault returns.
        holder.tvDoc.setText(Utils.getDefault(itemData.getDoctorName()) + "医生");

        setProgress(holder, itemData);

        // isCompleted drives both this color and the stroke choice below, so the date text and its
        // border match.
        int res = Utils.getColorByDate(itemData.getEstimatedDateFormat(), isCompleted);

        // Assumes the date view's background is a GradientDrawable; mutate() keeps this row's
        // stroke from reaching other views that use the same resource.
        GradientDrawable drawable =
                (GradientDrawable) holder.tvDateOfFollowUp.getBackground().mutate();
        // Completed rows get a zero-width stroke. Other rows get a 0.5dp stroke in the same color
        // as the date text.
        if (isCompleted) {
            drawable.setStroke(0, 0);
        } else {
            drawable.setStroke(Utils.dp2px(getContext(), 0.5f), res);
        }

        holder.tvDateOfFollowUp.setTextColor(res);
        holder.tvDateOfFollowUp.setBackground(drawable);
    }

    private void showSaler(Holder holder) {
        // The salesperson name is made visible only when the logged-in role is not a saler;
        // otherwise its visibility is left as it was.
        if (!Role.isSaler(Common.getLoginInfo().getRoleType())) {
            holder.tvSaler.setVisibility(View.VISIBLE);
        }
    }

    private void setProgress(Holder holder, PatientBean.PatientDataBean itemData) {
        // For finished rows, patient and level-2 modes show an empty count plus a green completed
        // label and icon. Follow-up mode shows the count with no icon, and feedback mode changes
        // nothing here.
        if (itemData.getIsFinish() == 1) {
            // 分流创建完成
            if (type != TYPE.TYPE_PATIENT && type != TYPE.TYPE_LEVEL_2) {
                if (type == TYPE.TYPE_FOLLOW_UP) {
                    holder.tvProgress.setText(getProgressSpan(itemData.getCurrentProgress(), itemData.getTotalProgress()));
                    holder.tvProgressDesc.setText("跟进进展");
                    holder.tvProgressDesc.setTextColor(Color.parseColor("#727272"));
                    holder.tvProgress.setCompoundDrawables(null, null, null, null);
                }
            } else {
                holder.tvProgress.setText("");
                holder.tvProgressDesc.setText("已完成");
                holder.tvProgressDesc.setTextColor(Color.parseColor("#0ECBA1"));
                holder.tvProgress.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        Utils.getDrawable(R.mipmap.completed_patient), null);
            }
        } else {
            // 分流创建中
            if (type == TYPE.TYPE_PATIENT || type == TYPE.TYPE_FOLLOW_UP) {
                holder.tvProgress.setText(getProgressSpan(itemData.getCurrentProgress(), itemData.getTotalProgress()));
                holder.tvProgressDesc.setText("跟进进展");
                holder.tvProgressDesc.setTextColor(Color.parseColor("#727272"));
            }
            // In every mode this clears any completed icon that an earlier finished row left on a
            // recycled holder.
            holder.tvProgress.setCompoundDrawables(null, null, null, null);
        }
    }

    private SpannableStringBuilder getProgressSpan(int currentProgress, int totalProgress) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        // For 3 and 10 this gives "3/10". indexOf("/") is 1, so only "3" gets the theme color and
        // the 30dp size. A negative current such as -1 gives "-1/10", with "-1" styled.
        String progress = String.format("%d/%d", currentProgress, totalProgress);
        style.append(progress);
        int color = getContext().getResources().getColor(R.color.theme);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        style.setSpan(span,
                0,
                progress.indexOf("/"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The true argument makes 30 a dip value rather than pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(30, true);
        style.setSpan(sizeSpan, 0, progress.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent supplies the layout params while RecyclerView
        // attaches the view itself.
        View v = getInflater().inflate(R.layout.item_patient, parent, false);
        return new Holder(v);
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date_of_follow_up)
        TextView tvDateOfFollowUp;
        @BindView(R.id.tv_saler)
        TextView tvSaler;
        @BindView(R.id.tv_cancer)
        TextView tvCancer;
        @BindView(R.id.tv_level_of_prevention)
        TextView tvLevelOfPrevention;
        @BindView(R.id.tv_hospital)
        TextView tvHos;
        @BindView(R.id.tv_department)
        TextView tvDepart;
        @BindView(R.id.tv_doc)
        TextView tvDoc;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.tv_progress_desc)
        TextView tvProgressDesc;

        Holder(View itemView) {
            super(itemView);
            // Views are bound once per holder; onBindHolder only rewrites their text, colors and
            // visibility.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fixed for each adapter; onBindHolder and setProgress branch on it.
     */
    public enum TYPE {
        TYPE_PATIENT,// 患者
        TYPE_LEVEL_2,// 待分配任务
        TYPE_FOLLOW_UP,// 跟进情况
        TYPE_FEED_BACK// 任务反馈
    }
}
