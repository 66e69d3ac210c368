/*
 * Backs a multi-choice list where each row is a check box labelled with an Option's selectData,
 * plus an optional image. Selection state lives in a static map from row index to checked flag.
 * Every MulAdapter shares that map, each constructor replaces it, and callers read results through
 * getIsSelected. EditDate pre-selects rows from saved strings. Choosing "无" clears all other
 * choices, and while an exclusive option is chosen, every other row loses its click listener.
 */
package com.chen.parsecolumnlibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.Option;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MulAdapter extends BaseAdapter {

    private String TAG = "MulAdapter";
    private List<Option> optionArrayList;
    private LayoutInflater inflater = null;
    /**
     * isNull and isNullPosition record whether an exclusive option is chosen and at which row.
     * getView uses them to disable the other rows.
     */
    private boolean isNull = false;//是否点击了是无
    private int isNullPosition = 0;

    private Context context;

    /**
     * Static, so a constructor call replaces the map seen by all MulAdapter instances.
     */
    private static LinkedHashMap<Integer, Boolean> isSelected;

    public MulAdapter(Context ctx, List<Option> opts) {
        context = ctx;
        optionArrayList = opts;
        inflater = LayoutInflater.from(ctx);
        isSelected = new LinkedHashMap<>();
        initData();
    }

    /**
     * Marks every row whose label equals one of the given strings; earlier selections are kept. A
     * matched NA/ND/UK/UC/无 sets isNull, and a later non-exclusive match resets it, so the last
     * match decides. {"无"} leaves isNull true, {"无","A"} leaves it false. Exceptions are printed
     * and the list still refreshes.
     */
    public void EditDate(String[] s) {
        try {
            for (int i = 0; i < s.length; i++) {
                for (int j = 0; j < optionArrayList.size(); j++) {
                    Option optionBean = optionArrayList.get(j);
                    String status = s[i];
                    if (status.equals(optionBean.getSelectData())) {
                        MulAdapter.getIsSelected().put(j, true);
                        if (initNaUc(s[i])) {
                            isNull = true;
                            isNullPosition = j;
                        } else {
                            isNull = false;
                        }

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Tells whether the value is one of five fixed codes treated as exclusive.
     */
    private boolean initNaUc(String s) {
        Log.i(TAG, "initNaUc: " + s);
        List<String> strings = new ArrayList<>();
        strings.add("NA");//没看出来
        strings.add("ND");//不详
        strings.add("UK");
        strings.add("UC");
        strings.add("无");
        return strings.contains(s);
    }


    /**
     * Puts a false entry for every row. getView unboxes get(position), so each row needs an entry;
     * a null list leaves the map empty.
     */
    private void initData() {
        if (optionArrayList == null) {
            return;
        }
        for (int i = 0; i < optionArrayList.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    @Override
    public int getCount() {
        return optionArrayList == null ? 0 : optionArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionArrayList.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View v, final ViewGroup parent) {
        final ViewHolder holder;

        if (v == null) {
            v = inflater.inflate(R.layout.item_pop_radio, null);
            holder = new ViewHolder();
            holder.cb = (CheckBox) v.findViewById(R.id.radioButton);
            holder.img = (ImageView) v.findViewById(R.id.img);
            holder.ll_check = (LinearLayout) v.findViewById(R.id.ll_check);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        if (getCount() == 0)
            return v;
        final Option option = optionArrayList.get(position);

        holder.cb.setText(option.getSelectData());

        holder.cb.setChecked(getIsSelected().get(position));
        holder.ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "无" row toggles exclusively. Unchecking clears every row, including itself.
                // Checking clears all rows, then selects only this one and records its position.
                // The full refresh redraws the other rows so they become disabled.
                if (option.getSelectData().equals("无")) {
                    if (holder.cb.isChecked()) {
                        Log.i(TAG, "onClick: " + holder.cb.isChecked());
                        isNull = false;
                        initData();
                    } else {
                        Log.i("jsc", "2onClick: " + holder.cb.isChecked());
                        isNullPosition = position;
                        isNull = true;
                        initData();
                        holder.cb.setChecked(true);
                        MulAdapter.getIsSelected().put(position, true);
                    }

                    notifyDataSetChanged();


                } else {
                    // Other rows toggle only their own entry, so no full refresh is needed.
                    if (holder.cb.isChecked()) {//去掉√
                        holder.cb.setChecked(false);
                        MulAdapter.getIsSelected().put(position, false);
                    } else {
                        holder.cb.setChecked(true);
                        MulAdapter.getIsSelected().put(position, true);
                    }
                }
            }
        });
        // Tapping the image broadcasts the show-image action with a one-URL list, position 0 and
        // flag 0.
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

        // This must run after the listener is set above. It removes the listener from every row
        // except the exclusive one while that option is chosen.
        if (isNull) {
            if (isNullPosition != position) {
                holder.ll_check.setOnClickListener(null);
            }
        }


        return v;
    }

    public static LinkedHashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }


    public static class ViewHolder {
        CheckBox cb;
        ImageView img;
        LinearLayout ll_check;
        TextView tv;
    }

}
