/*
 * Yes/no form row built from two CheckedTextViews kept mutually exclusive: a tap or setValue
 * checks one and unchecks the other. getValue reports "1" for yes and "0" otherwise, and
 * checkValue refuses a required row with neither box checked.
 */
package com.lordator.sickbed.views.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.lordator.sickbed.R;
import com.lordator.sickbed.utils.Utils;

public class RadioItem extends BaseItem implements View.OnClickListener{

    private CheckedTextView ctvYes;
    private CheckedTextView ctvNo;

    @Override
    public void onClick(View v) {
        // Only the two boxes use this listener, so any id other than ctv_yes counts as no, and
        // after a tap exactly one box is checked.
        ctvYes.setChecked(v.getId() == R.id.ctv_yes);
        ctvNo.setChecked(v.getId() != R.id.ctv_yes);
    }

    public RadioItem(@NonNull Context context) {
        this(context, null);
    }

    public RadioItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.layout_radio_item, null);
        addView(view);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ctvYes = (CheckedTextView) view.findViewById(R.id.ctv_yes);
        ctvNo = (CheckedTextView) view.findViewById(R.id.ctv_no);
        ctvYes.setOnClickListener(this);
        ctvNo.setOnClickListener(this);
    }

    @Override
    public void setValue(String value) {
        // Empty input leaves the current state. "1" means yes, and any other text, such as "0" or
        // "2", means no.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        ctvYes.setChecked(value.equals("1"));
        ctvNo.setChecked(!ctvYes.isChecked());
    }

    @Override
    public boolean checkValue() {
        // An unanswered row is refused only when it was marked required through setTitle.
        if (isRequired && !ctvYes.isChecked() && !ctvNo.isChecked()){
            Utils.showToast(removePointer(tvTitle.getText().toString()) + "不可为空");
            return false;
        }
        return true;
    }

    public String getValue() {
        // An unanswered row also reads "0", so checkValue must be used to tell it apart from an
        // explicit no.
        return ctvYes.isChecked() ? "1" : "0";
    }
}
