/*
 * Shows a modal single-choice list of Option items and reports the chosen index. The constructor
 * inflates the radio layout, wires the cancel and confirm buttons, binds an MdialogAdapter over
 * the list, and creates an AlertDialog in the MyDialog style that ignores touches outside it.
 * showDialog shows that dialog and then installs the inflated view with a fixed window width. The
 * adapter holds the selected index: tapping a row checks its radio button, whose listener stores
 * the index and refreshes the list so only that row stays checked. Confirm dismisses the dialog
 * and passes the stored index, or -1, to the listener.
 */
package com.chen.parsecolumnlibrary.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.Option;

import java.util.List;

public class ChDialog {
    public static final int RADIO_TYPE = 1;
    public static final int CHECK_TYPE = 2;

    private int type = RADIO_TYPE;
    private Dialog dialog;
    private Context context;
    private View viewRoot;
    private ListView mDialogListView;
    private TextView mTextTitle;
    private Button btn_cancle, btn_yes;
    private MdialogAdapter mdialogAdapter;

    /**
     * Optional; the button handlers skip the callback while it is null.
     */
    private ChDialogLinsener chDialogLinsener = null;

    public interface ChDialogLinsener {
        void onYes(int position);

        void onCancle(View view);
    }

    public void setChDialogLinsener(ChDialogLinsener chDialogLinsener) {
        this.chDialogLinsener = chDialogLinsener;
    }

    public ChDialog(Context context, List<Option> list) {
        this(RADIO_TYPE, context, list);
    }

    public ChDialog(int type, Context context, List<Option> list) {
        this.type = type;
        this.context = context;
        viewRoot = View.inflate(context, R.layout.view_layout_chdialog_radio, null);
        mDialogListView = viewRoot.findViewById(R.id.mDialogListView);
        mTextTitle = viewRoot.findViewById(R.id.tv_title);
        btn_cancle = viewRoot.findViewById(R.id.btn_cancle);
        btn_yes = viewRoot.findViewById(R.id.btn_yes);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while the dialog is showing, so a click that arrives after dismissal
                // is ignored.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    if (chDialogLinsener != null) {
                        chDialogLinsener.onCancle(view);
                    }
                }
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    // Read from the adapter after dismissal; -1 when no row was ever selected.
                    int postion = mdialogAdapter.getPostion();
                    if (chDialogLinsener != null) {
                        chDialogLinsener.onYes(postion);
                    }

                }
            }
        });
        mdialogAdapter = new MdialogAdapter(list);
        mDialogListView.setAdapter(mdialogAdapter);
        // Only created here, not shown; showDialog displays it.
        dialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
        dialog.setCanceledOnTouchOutside(false);


    }

    public void showDialog() {
        dialog.show();
        // The content view is set after show(), so the inflated layout replaces the AlertDialog's
        // default content.
        dialog.setContentView(viewRoot);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // A fixed width of 700 pixels, not scaled for screen density.
        params.width = 700;
        dialog.getWindow().setAttributes(params);
    }

    public class MdialogAdapter extends BaseAdapter {
        List<Option> data = null;


        public MdialogAdapter(List<Option> data) {
            this.data = data;
        }

        /**
         * -1 means nothing selected; it changes only through a radio button's checked listener.
         */
        private int postion = -1;

        public int getPostion() {
            return postion;
        }

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            RadioHolder holder;
            if (null == view) {
                view = LayoutInflater.from(context).inflate(R.layout.view_layout_chdialog_radio_item, null);
                holder = new RadioHolder(view);
                view.setTag(holder);
            } else {
                holder = (RadioHolder) view.getTag();
            }
            Option dialogResult = data.get(i);
            holder.tv_title.setText(dialogResult.getSelectData());
            // The tag carries the current row index, so a recycled view's button reports its new
            // row, not its old one.
            holder.rb_select.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping anywhere on the row checks its button; the checked listener fires
                    // only when the state actually changes.
                    RadioButton toElementBtn = (RadioButton) view.findViewById(R.id.mSelect);
                    toElementBtn.setChecked(true);
                }
            });
            // A new listener is attached on every bind, replacing the one from the view's previous
            // row.
            holder.rb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        // Example: tapping the third row sets postion to 2, and the refresh
                        // rebinds every row so all others get setChecked(false).
                        int tag = (Integer) compoundButton.getTag();
                        postion = tag;
                        notifyDataSetChanged();
                    }
                }
            });
            // The check state comes from postion, not from the recycled view, so stale checks from
            // another row are cleared.
            if (postion == i) {
                holder.rb_select.setChecked(true);

            } else {
                holder.rb_select.setChecked(false);

            }
            return view;
        }

        public class RadioHolder {
            private RadioButton rb_select;
            private TextView tv_title;

            public RadioHolder(View view) {
                tv_title = view.findViewById(R.id.tv_title);
                rb_select = (RadioButton) view.findViewById(R.id.mSelect);
            }
        }
    }
}
