/*
 * Read-only title row for a form column. It inflates a layout holding the title and a parent
 * container, and adds a required marker to the title when the column's isRequired is 1. setData
 * must be called before setTitle and getMatchId, since both read viewColumn.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.interfaces.IShowUI;

public class ChTextView extends LinearLayout implements IShowUI {
    private TextView tv_title;//标题
    private RelativeLayout rl_parent;
    //是否必填
    private int isRequired = 0;
    private View mRootView = null;
    /**
     * Column definition given to setData; it is read by setTitle and getMatchId.
     */
    ViewColumn viewColumn;

    public ChTextView(Context context) {
        this(context, null);
    }
    public ChTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ChTextView(Context context, AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_chtextview, this);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        rl_parent = (RelativeLayout) mRootView.findViewById(R.id.rl_parent);
    }

    /**
     * Reads the required flag from the column each time. A value of 1 appends the asterisk text
     * from Html.fromHtml, and any other value shows the title unchanged. Returns this so calls can
     * be chained.
     */
    public ChTextView setTitle(String title) {
        if (viewColumn == null) {
            new NullPointerException(getContext().getString(R.string.data_is_null));
        }
        //是否必填
        isRequired = viewColumn.getIsRequired();
        if (isRequired == 1) {
            tv_title.setText(title + Html.fromHtml("<font color='red'>*</font> "));
        } else {
            tv_title.setText(title);
        }
        return this;
    }

    public void setData(ViewColumn mapBean) {
        this.viewColumn = mapBean;
    }


    public String getTitle() {
        return tv_title.getText().toString();
    }

    /**
     * Gives the row the background used for child rows.
     */
    public void setChildColor() {
        rl_parent.setBackgroundColor(getResources().getColor(R.color.child_background));
    }

    @Override
    public String getMatchId() {
        return  viewColumn.getId();
    }


}
