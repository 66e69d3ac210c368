/*
 * Provides a RecyclerView adapter whose rows are inflated from item_pre_level_2. Each row holds
 * nine text views, bound by ButterKnife when the holder is created. Items are PreLevel1Bean
 * objects, and onBindHolder writes nothing into the views.
 */
package com.lordator.sickbed.ui.home.task;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseAdapter;

import org.jetbrains.annotations.NotNull;

public class PreLevel2Adapter extends BaseAdapter<PreLevel2Adapter.Holder, PreLevel1Bean> {

    public PreLevel2Adapter(@NotNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new Holder(getInflater().inflate(R.layout.item_pre_level_2, parent, false));
    }

    @Override
    protected void onBindHolder(@NotNull Holder holder, PreLevel1Bean item, int position) {

    }

    /**
     * Names the nine text views of one row; the bindings are filled in by the constructor's
     * ButterKnife.bind call.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date_of_follow_up)
        TextView tvDateOfFollowUp;
        @BindView(R.id.tv_cancer)
        TextView tvCancer;
        @BindView(R.id.tv_level_of_prevention)
        TextView tvLevelOfPrevention;
        @BindView(R.id.tv_hospital)
        TextView tvHos;
        @BindView(R.id.tv_department)
        TextView tvDepart;
        @BindView(R.id.tv_doc)
        TextView tvDoc;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.tv_progress_desc)
        TextView tvProgressDesc;

        Holder(View view) {
            super(view);
            // Binding runs once per created holder, and the views are then reused across
            // positions.
            ButterKnife.bind(this, view);
        }
    }
}
