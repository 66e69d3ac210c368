/*
 * Shows a single-choice list of filter options, one CheckedTextView row per FilterBean. The
 * checked flag lives on the beans in the adapter's list, so a tap clears every bean, marks the
 * tapped one, tells the CallBack if one is set, and redraws all rows. Binding then reads each
 * bean's flag to decide whether its row shows the check icon.
 */
package com.lordator.sickbed.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseAdapter;
import com.lordator.sickbed.entities.FilterBean;
import com.lordator.sickbed.utils.Utils;
import com.noober.background.drawable.DrawableCreator;

public class FilterAdapter extends BaseAdapter<FilterAdapter.Holder, FilterBean> {

    /**
     * Stays null until setCallBack is called; the tap listener and needOnClick both test it.
     */
    private CallBack callBack;

    public FilterAdapter(Context context) {
        super(context);
    }

    /**
     * Finds the row by looking the bean up with indexOf (equals) in the adapter's list, then
     * refreshes only that position.
     */
    public void notifyItemChanged(FilterBean changeBean) {
        int position = getList().indexOf(changeBean);
        notifyItemChanged(position);
    }

    @Override
    protected void onBindHolder(@NonNull Holder holder,
                                FilterBean data, int posion) {
        holder.checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every bean before marking the tapped one keeps at most one checked, so
                // after notifyDataSetChanged each row rebinds from its own bean's flag.
                for (FilterBean filterBean : getList()) {
                    filterBean.setChecked(false);
                }
                CheckedTextView checkedTextView = (CheckedTextView) v;
                // Toggles only when unchecked, so tapping the already checked row leaves it
                // checked instead of clearing the selection.
                if(!checkedTextView.isChecked()) checkedTextView.toggle();
                data.setChecked(true);
                // The position passed on is the one captured when this row was bound.
                if (callBack!=null) callBack.onCheckedChanged(data,posion);
                notifyDataSetChanged();
            }
        });
        holder.checkedTextView.setText(data.getText());

        // Both branches set the check state and the drawable, because a recycled holder may still
        // carry the icon from a previously checked row.
        if (data.isChecked()) {
            holder.checkedTextView.setChecked(true);
            holder.checkedTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, Utils.getDrawableWithIntrinsicBounds(R.mipmap.filter_checked), null);
        } else {
            holder.checkedTextView.setChecked(false);
            // Clearing the compound drawables removes the right-hand check icon set in the checked
            // branch.
            holder.checkedTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    @NonNull
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The background and text colours are built once per holder here, not per bind, because
        // the checked and unchecked colours depend only on the view's state.
        Holder holder = new Holder(getInflater().inflate(R.layout.item_io_filter, parent, false));
        DrawableCreator.Builder builder = new DrawableCreator.Builder()
                .setCheckedSolidColor(Color.parseColor("#F6F8FC"),Color.WHITE)
                .setCheckedTextColor(getContext().getResources().getColor(R.color.theme))
                .setUnCheckedTextColor(getContext().getResources().getColor(R.color.black_33))
                .setSelectedTextColor(getContext().getResources().getColor(R.color.theme))
                .setUnSelectedTextColor(getContext().getResources().getColor(R.color.black_33));
        holder.checkedTextView.setBackground(builder.build());
        holder.checkedTextView.setTextColor(builder.buildTextColor());
        return holder;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected boolean needOnClick(FilterBean data) {
        // With a CallBack the tap listener in onBindHolder handles clicks; without one (as in
        // DropDownMenu) BaseAdapter's item click reaches the OnClickListener instead.
        return callBack == null;
    }

    /**
     * 监听器
     */
    public interface CallBack {

        /**
         * 筛选改变
         *
         * @param data 数据
         * @param position 位置
         */
        void onCheckedChanged(FilterBean data, int position);
    }

    class Holder extends RecyclerView.ViewHolder {
        private CheckedTextView checkedTextView;

        public Holder(View itemView) {
            super(itemView);
            // The inflated item layout's root view is the CheckedTextView itself; any other root
            // type makes this cast throw ClassCastException.
            checkedTextView = (CheckedTextView) itemView;
        }
    }
}
