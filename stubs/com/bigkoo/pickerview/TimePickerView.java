// Stand-in for bigkoo Android-PickerView's TimePickerView (not served here): only the nested state chip row the form widgets use.
package com.bigkoo.pickerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

public class TimePickerView {

    /**
     * Told when a chip is checked (flag false, with its text) or the checked chip is unchecked (flag true).
     */
    public interface IStateValue {
        void getState(boolean flag, String state);
    }

    /**
     * A row of single-choice chips (NA/ND/UK/UC): a tap checks a chip, a tap on the checked chip clears it.
     */
    public static class CheckAdpater extends RecyclerView.Adapter<CheckAdpater.Holder> {
        private List<String> data = new ArrayList<>();
        private int checked = -1;
        private boolean checkFlag = true;
        private IStateValue iStateValue;

        /** Shows the texts with the one at checked (-1 for none) checked, without telling the listener. */
        public void setData(List<String> data, int checked) {
            this.data = data;
            this.checked = checked;
            notifyDataSetChanged();
        }

        public void setiStateValue(IStateValue iStateValue) {
            this.iStateValue = iStateValue;
        }

        /** false makes the chips read-only. */
        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            CheckBox box = new CheckBox(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(box);
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            holder.box.setText(data.get(position));
            holder.box.setChecked(position == checked);
            holder.box.setEnabled(checkFlag);
            holder.box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getAdapterPosition();
                    if (p == RecyclerView.NO_POSITION) {
                        return;
                    }
                    boolean cleared = p == checked;
                    checked = cleared ? -1 : p;
                    notifyDataSetChanged();
                    if (iStateValue != null) {
                        iStateValue.getState(cleared, data.get(p));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        public static class Holder extends RecyclerView.ViewHolder {
            final CheckBox box;

            Holder(CheckBox box) {
                super(box);
                this.box = box;
            }
        }
    }
}
