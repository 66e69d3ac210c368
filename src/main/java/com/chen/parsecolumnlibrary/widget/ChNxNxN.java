/*
 * A form field with three text boxes stored as one comma-joined string, with no chip row. getValue
 * fills the inherited contentStr and then hands off to BaseView.getValue. setValue splits a stored
 * string back across the three boxes.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;

public class ChNxNxN extends BaseView {

    public ChNxNxN(Context context) {
        this(context, null);
    }

    public ChNxNxN(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChNxNxN(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_nxnxn, this);
        ll_item = (LinearLayout) mRootView.findViewById(R.id.ll_content);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        tv_unit = (TextView) mRootView.findViewById(R.id.tv_unit);
        et_content1 = (EditText) mRootView.findViewById(R.id.et_content1);
        et_content2 = (EditText) mRootView.findViewById(R.id.et_content2);
        et_content3 = (EditText) mRootView.findViewById(R.id.et_content3);
    }


    @Override
    public ColumnValue getValue() {
        String s1 = et_content1.getText().toString();
        String s2 = et_content2.getText().toString();
        String s3 = et_content3.getText().toString();
        // Example: "1", "" and "3" give "1,,3". Only when all three are empty is the result "".
        contentStr = s1 + "," + s2 + "," + s3;
        if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2) && TextUtils.isEmpty(s3)) contentStr = "";
        return super.getValue();
    }

    @Override
    public void setContent(String contentStr) {
        super.setContent(contentStr);
    }

    @Override
    public void setValue(ColumnValue columnValue) {
        // Text without a comma leaves all three boxes unchanged.
        String text = columnValue.getInputValue();
        // A value with exactly one comma fills the first two boxes and leaves the third empty.
        if (text.contains(",")){
            // keep trailing empty parts so a saved "x,y," still has three fields
            String[] split = text.split(",", -1);
            // Parts after the third are ignored, so "a,b,c,d" drops "d".
            String s1 = split[0];
            String s2 = split[1];
            String s3 = split.length > 2 ? split[2] : "";
            et_content1.setText(s1);
            et_content2.setText(s2);
            et_content3.setText(s3);
        }
    }
}
