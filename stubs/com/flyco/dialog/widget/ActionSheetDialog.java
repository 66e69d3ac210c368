// Stand-in for FlycoDialog's ActionSheetDialog (library not served here).
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A sheet at the bottom of the screen: an optional title, one row per item and a "取消" button.
 * A tap on a row calls the OnOperItemClickL with the row's position, or closes the sheet when no
 * listener is set.
 */
public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {

    private final String[] items;
    private int itemTextColor = Color.parseColor("#333333");
    private boolean titleShow = true;
    private float titleTextSizeSp = 14;
    private float titleHeightDp = 48;
    private OnOperItemClickL onOperItemClickL;
    private TextView titleView;
    private ListView listView;

    /**
     * @param animateView not used by this stand-in (the sheet does not animate)
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        // The animateView argument is dropped and the sheet just appears in this stub, while
        // FlycoDialog's ActionSheetDialog slides its sheet in from the bottom of the screen when
        // shown.
        super(context);
        this.items = items;
    }

    public ActionSheetDialog itemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        titleShow = isTitleShow;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSizeSp) {
        this.titleTextSizeSp = titleTextSizeSp;
        return this;
    }

    public ActionSheetDialog titleHeight(float titleHeightDp) {
        this.titleHeightDp = titleHeightDp;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setText("请选择");
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        listView = new ListView(context);
        root.addView(listView);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        titleView.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSizeSp);
        titleView.setHeight((int) (titleHeightDp * getContext().getResources().getDisplayMetrics().density));
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setGravity(Gravity.CENTER);
                row.setTextColor(itemTextColor);
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) onOperItemClickL.onOperItemClick(parent, view, position, id);
                else dismiss();
            }
        });
    }
}
