/*
 * Shows the filled-in fields of one table row as a list of title and value pairs. setData runs
 * each given item's clone(), drops the results with nothing entered, and keeps the rest in its own
 * list, which onBindViewHolder reads by position. isMultipleSelect decides which field is checked
 * for emptiness and which one is shown as the value. setRowStatus stores a status id that only the
 * first row turns into an icon, so it has to be set before the rows are bound.
 */
package com.chen.parsecolumnlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ColumnInputType;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.tools.Constant;

import java.util.ArrayList;
import java.util.List;

public class TableReclecyAdapter extends RecyclerView.Adapter<TableReclecyAdapter.TableViewHolder> {
    /**
     * Rows owned by this adapter; setData adds to it, and onBindViewHolder and getItemCount read
     * it.
     */
    private List<ColumnValue> columnValueList = new ArrayList<>();
    private Context context;
    /**
     * Zero means no status icon; any other value is passed to Constant.getColumnDrawable when the
     * first row binds.
     */
    private int resoureId = 0;

    @Override
    public TableViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_table_child, viewGroup, false);
        TableViewHolder viewHolder = new TableViewHolder(root);
        return viewHolder;
    }

    public void setRowStatus(int resoureId) {
        this.resoureId = resoureId;
    }

    public void setData(List<ColumnValue> columnValueList) {
        // Works on what each item's clone() returns rather than on the given items themselves.
        List<ColumnValue> columnValues = new ArrayList<>();
        for (int i = 0; i < columnValueList.size(); i++) {
            columnValues.add(columnValueList.get(i).clone());
        }

        for (int i = 0; i < columnValues.size(); i++) {
            ColumnValue columnValue = columnValues.get(i);
            // Multi-select fields are kept when their input key is not empty. All other fields are
            // kept only when their input value is neither null nor empty.
            if (isMultipleSelect(columnValue)) {
                if (!TextUtils.isEmpty(columnValue.getInputKey())) {
                    // Kept items go after any already in the list; the list is not cleared first.
                    this.columnValueList.add(columnValue);
                }
            } else {
                if (!TextUtils.isEmpty(columnValue.getInputValue())) {
                    this.columnValueList.add(columnValue);
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TableViewHolder tableViewHolder, int i) {
        ColumnValue columnValue = columnValueList.get(i);
        // Only position 0 touches the status icon: it is shown with the looked-up drawable when a
        // status id is set and hidden when the id is zero.
        if (i == 0) {
            if (resoureId != 0) {
                try {
                    tableViewHolder.iv_status.setVisibility(View.VISIBLE);
                    tableViewHolder.iv_status.setImageResource(Constant.getColumnDrawable(resoureId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                tableViewHolder.iv_status.setVisibility(View.GONE);

            }


        }

        tableViewHolder.tvTitle.setText(columnValue.getFieldDisplayName());
        String text;
        // Choice fields show their input key and other fields their input value, each with the
        // current unit appended; a value of "12" with unit "kg" is shown as "12kg".
        if (isMultipleSelect(columnValue)) {
            text = columnValue.getInputKey() + columnValue.getCurrentUnit();
        } else {
            text = columnValue.getInputValue() + columnValue.getCurrentUnit();
        }
        tableViewHolder.tvValue.setText(text);

    }

    /**
     * 是否属于多选类型控件
     *
     * @param columnValue column value data
     * @return true:多选类型控件, false:获取数字类型等非多选类型控件
     */
    private boolean isMultipleSelect(ColumnValue columnValue) {
        return columnValue.getFieldInputType() == ColumnInputType.TYPE_RADIO || columnValue.getFieldInputType() == ColumnInputType.TYPE_CHECK || columnValue.getFieldInputType() == ColumnInputType.TYPE_DROPDOWN;
    }


    @Override
    public int getItemCount() {
        return columnValueList != null ? columnValueList.size() : 0;
    }

    public class TableViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvValue;
        private ImageView iv_status;

        public TableViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            tvTitle = view.findViewById(R.id.tv_title);
            tvValue = view.findViewById(R.id.tv_value);
            iv_status = view.findViewById(R.id.iv_status);
        }

    }
}
