/*
 * Form row with an editable value field: getValue reads the text, checkValue validates it, and
 * every change is reported to an optional CallBack. The three-argument setTitle records the input
 * type, which configures the field and decides whether checkValue also demands an integer.
 */
package com.lordator.sickbed.views.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lordator.sickbed.R;
import com.lordator.sickbed.utils.Utils;

public class InputItem extends BaseItem {

    private TextView tvValue;
    private CallBack callBack;
    private TextInputType inputType;

    public InputItem(@NonNull Context context) {
        this(context, null);
    }

    public InputItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.layout_input_item, null);
        addView(view);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvValue = (TextView) view.findViewById(R.id.et_value);
        // afterTextChanged also fires for setValue, since setText changes the text, so the
        // callback sees values set from code as well as typed ones.
        tvValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (callBack != null){
                    callBack.onTextChanged(s.toString());
                }
            }
        });
    }

    @Override
    public void setValue(String value) {
        tvValue.setText(value);
    }

    @Override
    public boolean checkValue() {
        // An empty value is refused with a toast only on a required row and is otherwise accepted.
        // A non-empty value goes on to the number check.
        if (TextUtils.isEmpty(getValue())){
            if (isRequired) {
                Utils.showToast(removePointer(tvTitle.getText().toString()) + "不可为空");
                return false;
            } else {
                return true;
            }
        } else {
            return checkNumber();
        }
    }

    /**
     * Only a NUMBER row is parsed. "12" passes, while "1.5", "abc" or "3000000000", which is
     * beyond int range, fail. With inputType null, which holds until the three-argument setTitle
     * runs, or with TEXT or CLICK, any text passes.
     */
    private boolean checkNumber() {
        if (inputType == TextInputType.NUMBER){
            try {
                Integer.parseInt(getValue());
            } catch (Exception e) {
                Utils.showToast(removePointer(tvTitle.getText().toString()) + "不是正确的数值");
                return false;
            }
        }
        return true;
    }

    public void setTitle(String title, boolean isRequired, TextInputType type) {
        setTitle(title, isRequired);
        this.inputType = type;
        // NUMBER switches the field to numeric input, and CLICK makes it unfocusable so text comes
        // only from code. TEXT changes nothing, and settings from an earlier call are not reset.
        if (inputType == TextInputType.NUMBER) {
            tvValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type == TextInputType.CLICK) {
            tvValue.setCursorVisible(false);
            tvValue.setFocusable(false);
            tvValue.setFocusableInTouchMode(false);
        }
    }

    public String getValue() {
        return tvValue.getText().toString();
    }

    public void setMultipleLines(int lines) {
        tvValue.setLines(3);
        tvValue.setMaxLines(6);
    }

    public TextView getValueView() {
        return tvValue;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onTextChanged(String string);
    }

    public enum TextInputType {
        NUMBER, TEXT, CLICK
    }
}
