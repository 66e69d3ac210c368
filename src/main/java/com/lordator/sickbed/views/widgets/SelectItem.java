/*
 * Form row whose value is chosen elsewhere: a tap on the row calls CallBack.onSelectClick, and the
 * caller shows the chosen value with setValue. checkValue refuses an empty value only on a
 * required row.
 */
package com.lordator.sickbed.views.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lordator.sickbed.R;
import com.lordator.sickbed.utils.Utils;

public class SelectItem extends BaseItem {

    private TextView tvValue;
    private CallBack callBack;

    public SelectItem(@NonNull Context context) {
        this(context, null);
    }

    public SelectItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.layout_select_item, null);
        addView(view);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvValue = (TextView) view.findViewById(R.id.tv_value);
        // The listener sits on the whole inflated row, not only on tvValue; with no callback set,
        // taps do nothing.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onSelectClick();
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
        // An empty value passes on a non-required row. A required row gets a toast naming it by
        // its title with the marker removed.
        if (isRequired && TextUtils.isEmpty(getValue())){
            Utils.showToast(removePointer(tvTitle.getText().toString()) + "不可为空");
            return false;
        }
        return true;
    }

    public String getValue() {
        return tvValue.getText().toString();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onSelectClick();
    }
}
