/*
 * ListView adapter for one city's hospitals: root_position picks an entry of sub_items, and each
 * row shows the full name of that entry's HosList item in root_listview_item. Rows handed back for
 * reuse keep a ViewHolder in their tag, so the TextView lookup happens only when a row is first
 * inflated.
 */
package com.lordator.sickbed.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordator.sickbed.R;
import com.lordator.sickbed.ui.login.beans.CityList;
import com.lordator.sickbed.ui.login.beans.HosList;

import java.util.List;

public class SubListViewAdapter extends BaseAdapter {

    private Context context;
    private List<CityList> sub_items;
    private int root_position;
    private LayoutInflater inflater;

    public SubListViewAdapter(Context context, List<CityList> sub_items, int root_position) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.sub_items = sub_items;
        // Fixed for the adapter's lifetime; showing another city takes a new adapter.
        this.root_position = root_position;
    }

    @Override
    public int getCount() {
        // A null hospital list counts as zero rows instead of failing.
        List<HosList> list = sub_items.get(root_position).getHosList();
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return sub_items.get(root_position).getHosList().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the row position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View result_view = null;
        ViewHolder holder;

        // A null view means a fresh row to inflate and tag with a holder; otherwise the recycled
        // row's holder is reused.
        if (view == null) {
            holder = new ViewHolder();
            result_view = inflater.inflate(R.layout.root_listview_item, viewGroup, false);
            holder.item_text = (TextView) result_view.findViewById(R.id.item_name_text);
            result_view.setTag(holder);
        } else {
            result_view = view;
            holder = (ViewHolder) result_view.getTag();
        }

        holder.item_text.setText(sub_items.get(root_position).getHosList().get(i).getHosFullName());
        return result_view;
    }

    class ViewHolder {
        TextView item_text;
    }
}
