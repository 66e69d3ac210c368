/*
 * Popup whose content is a vertical LinearLayout holding a white RecyclerView with a vertical
 * linear layout manager. setAdapter attaches the adapter to that list and keeps it for getAdapter,
 * and addView appends further views below the list in the order they are added.
 */
package com.lordator.sickbed.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lordator.sickbed.bases.BasePopupWindow;

/**
 * <br/>功能　 筛选
 **/
public class FilterPopupWindow extends BasePopupWindow {

    private RecyclerView recyclerView;
    private LinearLayout linearLayout;
    private RecyclerView.Adapter adapter;

    public FilterPopupWindow(Context context) {
        super(context);
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(linearLayout);
        recyclerView = new RecyclerView(context);
        recyclerView.setBackground(new ColorDrawable(Color.WHITE));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        linearLayout.addView(recyclerView);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Views go into the popup's vertical container after the RecyclerView, not into the list.
     */
    public void addView(View view) {
        linearLayout.addView(view);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }
}
