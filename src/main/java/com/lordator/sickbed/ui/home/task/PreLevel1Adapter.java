/*
 * Shows one card per hospital in a RecyclerView, and under it one row per group from that
 * hospital's group list. Binding reuses the row views already inside the card's LinearLayout,
 * inflates new ones only when more are needed, and trims any surplus at the end. Each row is
 * filled through a short-lived ItemHolder. Tapping a row passes that row's group bean to a
 * registered CallBack.
 */
package com.lordator.sickbed.ui.home.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseAdapter;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.common.Role;
import com.lordator.sickbed.utils.Utils;
import com.noober.background.drawable.DrawableCreator;

import org.jetbrains.annotations.NotNull;

public class PreLevel1Adapter extends BaseAdapter<PreLevel1Adapter.Holder, PreLevel1Bean.PreLevel1DataBean>{
    /**
     * May stay null; a row tap is then ignored.
     */
    private CallBack callBack;

    public PreLevel1Adapter(@NotNull Context context) {
        super(context);
    }

    @Override
    protected void onBindHolder(@NotNull Holder holder, PreLevel1Bean.PreLevel1DataBean item, int position) {
        holder.tvHos.setText(Utils.getDefault(item.getHosName()));
        // A null group list is treated as empty, so the loop is skipped and all old rows are
        // removed below.
        int count = item.getGroupList() == null ? 0 : item.getGroupList().size();
        for (int i = 0; i < count; i++) {
            final PreLevel1Bean.PreLevel1DataBean.GroupListBean groupListBean = item.getGroupList().get(i);
            // The loop visits indexes in order from 0, so getItemView either returns an existing
            // child or appends exactly at the end.
            View inflate = getItemView(holder.linearLayout, i);
            // The listener is replaced on every bind and captures the current row's bean, so a
            // reused row never reports stale data.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onClick(groupListBean);
                    }
                }
            });
            // A fresh ItemHolder is created each time just to look up the row's views; nothing
            // keeps it afterwards.
            ItemHolder itemHolder = new ItemHolder(inflate);
            itemHolder.tvDate.setText(Utils.getDefault(groupListBean.getCheckInDate()));

            itemHolder.tvDoctor.setText(Utils.getDefault(groupListBean.getDoctorName()));
            itemHolder.tvDepart.setText(Utils.getDefault(groupListBean.getDepartmentName()));
            itemHolder.tvCountOf1.setText(getCountSpan(String.valueOf(groupListBean.getPatientCount())));
            itemHolder.tvCountOf2.setText(getCountSpan(String.valueOf(groupListBean.getAdejyfcfCount())));
            itemHolder.tvSaler.setText(Utils.getDefault(groupListBean.getRealName()));
            // For roles other than saler, the name is shown inside a rounded grey outline; for
            // salers, visibility is not changed here.
            if (!Role.isSaler(Common.getLoginInfo().getRoleType())) {
                itemHolder.tvSaler.setVisibility(View.VISIBLE);
                Drawable build = new DrawableCreator.Builder().setCornersRadius(Utils.dp2px(getContext(), 2))
                        .setStrokeColor(Color.parseColor("#D5D5D5"))
                        .setStrokeWidth(Utils.dp2px(getContext(), 0.5f))
                        .build();
                itemHolder.tvSaler.setBackground(build);
            }

            // Only the last row hides its divider; for example, with 3 groups, row 2 hides it and
            // rows 0 and 1 show it.
            itemHolder.line.setVisibility( i == count -1 ? View.GONE : View.VISIBLE);
        }
        // Removes rows left over from an earlier, larger hospital. For example, with 5 children
        // and a count of 3, removeViews(3, 2) drops the last two.
        if (holder.linearLayout.getChildCount() > count) {
            holder.linearLayout.removeViews(count, holder.linearLayout.getChildCount() - count);
        }
    }

    private View getItemView(LinearLayout layout, int index) {
        // An index past the last child means no row exists there yet, so one is inflated with
        // attachToRoot false and then added explicitly.
        if (index > layout.getChildCount() - 1) {
            View view = getInflater().inflate(R.layout.item_pre_level_1_item, layout, false);
            layout.addView(view);
            return view;
        }
        return layout.getChildAt(index);
    }

    /**
     * Formats a count so that only the number is large (30dp) and in the theme colour. For
     * example, "12" becomes "12 人" with both spans covering just "12".
     */
    private SpannableStringBuilder getCountSpan(String value) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(value);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(30, true),
                0,
                value.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme)),
                0,
                value.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The suffix is appended after the spans are set with exclusive bounds, so it keeps the
        // default size and colour.
        spannableStringBuilder.append(" 人");
        return spannableStringBuilder;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(getInflater().inflate(R.layout.item_pre_level_1, parent, false));
    }

    /**
     * Not a ViewHolder: it only gives named access to the views of one inflated group row.
     */
    public class ItemHolder {
        @BindView(com.lordator.rws_helper.R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_doctor)
        TextView tvDoctor;
        @BindView(R.id.tv_department)
        TextView tvDepart;
        @BindView(R.id.tv_count_of_1)
        TextView tvCountOf1;
        @BindView(R.id.tv_count_of_2)
        TextView tvCountOf2;
        @BindView(R.id.tv_saler)
        TextView tvSaler;
        @BindView(R.id.line)
        View line;

        public ItemHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holds the hospital name and the container that the group rows are added to or removed from.
     */
    public class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_hospital)
        TextView tvHos;
        @BindView(R.id.ll_content)
        LinearLayout linearLayout;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the group bean of the tapped row.
     */
    public interface CallBack {
        void onClick(PreLevel1Bean.PreLevel1DataBean.GroupListBean groupListBean);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns false for every item; clicks are delivered per group row through CallBack instead.
     */
    @Override
    protected boolean needOnClick(PreLevel1Bean.PreLevel1DataBean item) {
        return false;
    }
}
