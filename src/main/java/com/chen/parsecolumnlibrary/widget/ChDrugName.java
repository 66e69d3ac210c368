/*
 * Shows a drug field with two text boxes and combines them into one value. The first box is made
 * non-editable, and once setData has run, tapping it records the column's mapName in a shared
 * static field and starts YaoActivity for a result with request code 5002. The second box takes
 * free input. getValue joins both boxes into the inherited contentStr before delegating to
 * BaseView.getValue, and setValue splits a stored value back across them.
 */
package com.chen.parsecolumnlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.activity.YaoActivity;
import com.chen.parsecolumnlibrary.columnentity.ColumnMapName;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.tools.Constant;

public class ChDrugName extends BaseView {
    private EditText et_content1;
    private EditText et_content2;

    public ChDrugName(Context context) {
        this(context, null);
    }

    public ChDrugName(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChDrugName(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_drug, this);
        tv_title = mRootView.findViewById(R.id.tv_title);
        tv_unit = mRootView.findViewById(R.id.tv_unit);
        et_content1 = mRootView.findViewById(R.id.et_content1);
        // Makes the first box non-editable, so its text comes from code such as setValue or
        // setContent.
        Constant.isEditEditText(this.et_content1, false);
        et_content2 = mRootView.findViewById(R.id.et_content2);
        ll_item = mRootView.findViewById(R.id.ll_item);
    }

    @Override
    public void setData(ViewColumn viewColumn) {
        Log.i(TAG, "setData: " + viewColumn);
        super.setData(viewColumn);
        // The listener is attached here, not in the constructor, so tapping does nothing until
        // setData has run.
        et_content1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static field holds only the most recently tapped column's mapName; the
                // launch must go through an Activity context, or the cast fails.
                ColumnMapName.TBYYMNAMEDRUG3 = viewColumn.getMapName();
                ((Activity) context).startActivityForResult(new Intent(context, YaoActivity.class), 5002);
            }
        });
    }

    @Override
    public ColumnValue getValue() {
        String str1 = et_content1.getText().toString();
        String str2 = et_content2.getText().toString();
        // Examples: "A" and "B" give "A,B"; "A" and "" give "A"; "" and "B" give ",B".
        contentStr = str1 + (TextUtils.isEmpty(str2) ? "" : ("," + str2));
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            contentStr = "";
        }
        return super.getValue();
    }

    @Override
    public void setValue(ColumnValue columnValue) {
        String inputValue = columnValue.getInputValue();
        Log.i(TAG, "setValue: " + inputValue);
        try {
            // "A,B" fills both boxes and "A" fills only the first; three or more parts leave both
            // boxes unchanged, and a null value throws inside the try, which is logged.
            String[] split = inputValue.split(",");
            if (split.length == 1) {
                et_content1.setText(split[0]);
            } else if (split.length == 2) {
                et_content1.setText(split[0]);
                et_content2.setText(split[1]);
            }
        } catch (Exception e) {
            Log.i("jsc", "setValue: " + inputValue);
            e.printStackTrace();
        }
    }

    @Override
    public void setContent(String s) {
        try {
            Log.i(TAG, "setContent: " + s);
            // Applies only text containing "&", and always drops the final character wherever the
            // "&" is, so "abc&" becomes "abc".
            if (s.contains("&")) {
                et_content1.setText(s.substring(0, s.length() - 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
