/*
 * Shows a list of strings as items from the yao_item layout and reports the tapped item's position
 * to an optional IItenClick listener.
 */
package com.chen.parsecolumnlibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;

import java.util.List;

public class YaoAdatper extends RecyclerView.Adapter<YaoAdatper.YaoViewHolder> {

    /**
     * Held by reference from setData; it is null until then, which makes getItemCount return zero
     * so no row binds.
     */
    private List<String> stringList;
    private IItenClick iItenClick;

    public void setData(List<String> stringList) {
        this.stringList = stringList;
        // A full refresh rebinds every row, so each click listener picks up its current position.
        notifyDataSetChanged();
    }

    public void setiItenClick(IItenClick iItenClick) {
        this.iItenClick = iItenClick;
    }

    @Override
    public YaoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yao_item, viewGroup, false);
        YaoViewHolder yaoViewHolder = new YaoViewHolder(root);
        return yaoViewHolder;
    }

    @Override
    public void onBindViewHolder(YaoViewHolder yaoViewHolder, final int position) {
        Log.i("jsc", "onBindViewHolder: "+stringList.size());
        String text = stringList.get(position);

        yaoViewHolder.tvPopItem.setText(text);
        // A new listener is set on each bind with the bind-time position; with no listener set,
        // the tap does nothing.
        yaoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iItenClick != null){
                    iItenClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList != null ? stringList.size() : 0;
    }

    public class YaoViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPopItem;

        public YaoViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        public void initView(View view) {
            tvPopItem = view.findViewById(R.id.tv_name);
        }
    }

    public interface IItenClick{
        void onItemClick(int position);
    }
}
