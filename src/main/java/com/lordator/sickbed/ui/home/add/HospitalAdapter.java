/*
 * Renders each hospital as a row with its full name and a wrapping FlexboxLayout of department
 * chips. Tapping a chip reports the hospital and the department's index to one optional listener.
 * Chip margins are converted from dp to pixels once, in the constructor, and reused for every
 * chip.
 */
package com.lordator.sickbed.ui.home.add;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseAdapter;
import com.lordator.sickbed.ui.login.beans.DepList;
import com.lordator.sickbed.ui.login.beans.HosList;
import com.lordator.sickbed.utils.Utils;
import com.google.android.flexbox.FlexboxLayout;

public class HospitalAdapter extends BaseAdapter<HospitalAdapter.Holder, HosList> {
    private int dpTop;
    private int dpRight;

    HospitalAdapter(Context context) {
        super(context);
        // 10 dp top and 8 dp right spacing between chips, converted to pixels for the current
        // screen density.
        dpTop = Utils.dp2px(context, 10);
        dpRight = Utils.dp2px(context, 8);
    }

    @Override
    protected void onBindHolder(@NonNull Holder holder, HosList item, int position) {
        holder.tvTitle.setText(item.getHosFullName());
        // Clears chips from the previous item because recycled holders keep their old children.
        holder.flexDepartments.removeAllViews();
        // A hospital with no department list shows only its name.
        if (item.getDepList() == null) return;
        for (int i = 0; i < item.getDepList().size(); i++) {
            DepList itemTemp = item.getDepList().get(i);
            // Inflated with no parent, the chip has no layout params until addView gives it
            // FlexboxLayout params. setMargins must therefore run after addView, or the cast
            // inside it fails.
            TextView view = (TextView) getInflater().inflate(R.layout.item_flow_department, null);
            view.setText(itemTemp.getDepName());
            holder.flexDepartments.addView(view);
            setMargins(view);
            // The hospital goes in the tag and the index is captured in a final copy, so each
            // click reports its own chip and not the loop's last value.
            view.setTag(item);
            final int pos = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, chip clicks do nothing.
                    if (onDepartmentClickListener != null)
                        onDepartmentClickListener.onDepartmentClick((HosList) v.getTag(), pos);
                }
            });
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_hospital, parent, false);
        return new Holder(view);
    }

    private void setMargins(TextView view) {
        FlexboxLayout.LayoutParams p = (FlexboxLayout.LayoutParams) view.getLayoutParams();
        p.setMargins(0, dpTop, dpRight, 0);
        view.setLayoutParams(p);
    }


    class Holder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private FlexboxLayout flexDepartments;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_hospital);
            flexDepartments = itemView.findViewById(R.id.fbl_group);
        }
    }

    public interface OnDepartmentClickListener {
        void onDepartmentClick(HosList hos, int position);
    }

    private OnDepartmentClickListener onDepartmentClickListener;

    public void setOnDepartmentClickListener(OnDepartmentClickListener onDepartmentClickListener) {
        this.onDepartmentClickListener = onDepartmentClickListener;
    }
}
