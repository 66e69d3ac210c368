/*
 * Renders hospitals from BaseAdapter's item list, one item_hospital row each. BaseAdapter calls
 * onBindHolder with the item for a position. Holder looks up the title view once per created row,
 * so binding a recycled row only sets its text.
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
import com.lordator.sickbed.entities.HospitalListBean;

/**
 * 登录用户负责的医院列表，每行显示医院名称
 */
public class HospitalListAdapter extends BaseAdapter<HospitalListAdapter.Holder, HospitalListBean> {

    /**
     * Package-private, so only classes in this package can create it.
     */
    HospitalListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindHolder(@NonNull Holder holder, HospitalListBean item, int position) {
        // Only the name is shown; the item's other fields do not appear in the row.
        holder.tvTitle.setText(item.getHospitalName());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(getInflater().inflate(R.layout.item_hospital, parent, false));
    }

    class Holder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_hospital);
        }
    }
}
