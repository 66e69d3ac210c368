/*
 * Backs a single-choice list, tracking the chosen row in a boolean array indexed by position. The
 * array is sized to the list on construction and again in setAdapter. Tapping a row clears every
 * flag, sets the tapped one, refreshes, then reports the position to IOnItemClick. EditDate
 * pre-selects rows from a saved label. getIsShowCheckBox(0) hides the selector drawable and
 * centres the row, but only for rows inflated afterwards.
 */
package com.chen.parsecolumnlibrary.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选适配器
 */
public class SingleAdapter extends BaseAdapter {

    private Activity activity;
    private List<Option> list;
    private LayoutInflater inflater = null;
    /**
     * Check flags, one per row. They stay null if the adapter was built with null data, until
     * setAdapter receives a non-null list.
     */
    private boolean[] checks;
    IOnItemClick iOnItemClick;
    private int isShowCheckBox = 1;// 0:隐藏、1 展示

    public SingleAdapter(Context ctx, List<Option> data) {
        super();
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) ctx;
        list = data;
        if (data != null) {
            checks = new boolean[data.size()];
        }
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * Replaces the list and reallocates the flags, so any earlier selection is dropped.
     */
    public void setAdapter(ArrayList<Option> dates) {
        this.list = dates;
        // 选中状态需与新数据长度一致
        if (dates != null) {
            checks = new boolean[dates.size()];
        }
        notifyDataSetChanged();
    }


    public static class ViewHolder {
        LinearLayout ll_check;
        CheckBox cb;
        ImageView img;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        final ViewHolder holder;

        if (v == null) {
            v = inflater.inflate(R.layout.item_pop_radio, null);
            holder = new ViewHolder();
            holder.ll_check = v.findViewById(R.id.ll_check);
            holder.img = (ImageView) v.findViewById(R.id.img);
            holder.cb = (CheckBox) v.findViewById(R.id.radioButton);
            // The check box mode is applied only when a row is inflated; recycled rows keep the
            // mode they were built with.
            if (isShowCheckBox == 0) {
                holder.cb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.ll_check.setGravity(Gravity.CENTER);
            } else {
                Drawable left = v.getResources().getDrawable(R.drawable.pop_selector);
                holder.cb.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            }
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        if (getCount() == 0) {
            return v;
        }

        final Option option = list.get(position);

        holder.cb.setText(option.getSelectData());
        // Guards against flags that were never allocated because the data was null.
        if (checks != null) {
            holder.cb.setChecked(checks[position]);
        }
        if (!TextUtils.isEmpty(option.getSelectImg())) {
            Glide.with(parent.getContext()).load(option.getSelectImg()).into(holder.img);
            holder.img.setVisibility(View.VISIBLE);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> imageUrl = new ArrayList<>();
                    imageUrl.add(option.getSelectImg());
                    Intent intent = new Intent();
                    intent.setAction("com.chen.parsecolumnlibrary.tools.showimage");
                    intent.putStringArrayListExtra("data", imageUrl);
                    intent.putExtra("position", 0);
                    intent.putExtra("flag", 0);
                    parent.getContext().sendBroadcast(intent);
                }
            });
        } else {
            holder.img.setVisibility(View.GONE);
        }

        // The state is updated and redrawn before the callback, so the listener sees the new
        // selection.
        holder.ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
                checks[position] = true;
                notifyDataSetChanged();
                if (iOnItemClick != null) {
                    iOnItemClick.onItemClick(position);
                }
            }
        });

        return v;
    }

    /**
     * Marks every row whose label equals s without clearing earlier marks, so two calls with
     * different labels leave two rows checked. A null s throws, the exception is printed, and the
     * list still refreshes.
     */
    public void EditDate(String s) {
        try {
            for (int i = 0; i < list.size(); i++) {
                Option optionBean = list.get(i);
                String status = s;
                if (status.equals(optionBean.getSelectData())) {
                    checks[i] = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }


    /**
     * Clears every flag before a new row is chosen.
     */
    private void initData() {
        for (int i = 0; i < checks.length; i++) {
            checks[i] = false;
        }
    }


    public interface IOnItemClick {
        void onItemClick(int position);
    }

    public IOnItemClick getiOnItemClick() {
        return iOnItemClick;
    }

    public void setiOnItemClick(IOnItemClick iOnItemClick) {
        this.iOnItemClick = iOnItemClick;
    }


    /**
     * Despite its name, this stores the display mode and returns the argument. 0 hides the
     * selector drawable, and any other value shows it.
     */
    public int getIsShowCheckBox(int show) {
        this.isShowCheckBox = show;
        return show;
    }
}
