/*
 * A labelled input row. The constructor reads its label, hint and input type, plus whether the
 * label and option views are visible, from XML attributes, then inflates its row layout into
 * itself. Small setters and getters expose the inner edit text and option view. isEmpty is also
 * validation feedback, because it toasts the hint when the field is blank.
 */
package com.lordator.sickbed.ui.home.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordator.sickbed.R;
import com.lordator.sickbed.utils.Utils;

public class ModifyInfoItem extends FrameLayout {

    private TextView tvKey,tvOption;
    private EditText etValue;

    public ModifyInfoItem(@NonNull Context context) {
        this(context, null);
    }

    public ModifyInfoItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyInfoItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ModifyInfoItem);
        String key = typedArray.getString(R.styleable.ModifyInfoItem_itemKey);
        String hint = typedArray.getString(R.styleable.ModifyInfoItem_itemHint);
        boolean hasOption = typedArray.getBoolean(R.styleable.ModifyInfoItem_hasOption,false);
        // With no attributes set, the label shows and the option view is hidden, since the
        // defaults are true for the label flag and false for the option flag. The input type
        // defaults to 0.
        boolean hasKey = typedArray.getBoolean(R.styleable.ModifyInfoItem_hasKey,true);
        int inputType = typedArray.getInt(R.styleable.ModifyInfoItem_inputType, 0);
        // recycle comes only after every read, because the typed array can't be read once it is
        // recycled.
        typedArray.recycle();
        View view = inflate(context, R.layout.layout_modify_info, this);
        tvKey = view.findViewById(R.id.key);
        etValue = view.findViewById(R.id.value);
        tvOption = view.findViewById(R.id.option);
        tvKey.setText(key);
        etValue.setHint(hint);
        etValue.setInputType(inputType);
        tvKey.setVisibility(hasKey?VISIBLE:GONE);
        tvOption.setVisibility(hasOption?VISIBLE:GONE);
    }

    public void setKey(String key){
        tvKey.setText(key);
    }

    public void setKey(@StringRes int key){
        tvKey.setText(key);
    }

    public void setValue(String value){
        etValue.setText(value);
    }

    public void setValue(@StringRes int value){
        etValue.setText(value);
    }

    /**
     * Returns the text as typed, without trimming, so a field that holds only spaces counts as
     * non-empty here and in isEmpty.
     */
    public String getValue(){
        return etValue.getText().toString();
    }

    public void setOptionClick(OnClickListener onClickListener){
        tvOption.setOnClickListener(onClickListener);
    }

    public TextView getTvOption(){
        return tvOption;
    }

    public void addTextChangedListener(TextWatcher textWatcher){
        etValue.addTextChangedListener(textWatcher);
    }

    /**
     * Besides reporting emptiness, it toasts the hint as the prompt. Every caller that checks a
     * field therefore also tells the user which field is missing.
     */
    public boolean isEmpty(){
        if(TextUtils.isEmpty(etValue.getText().toString())){
            Utils.showToast(etValue.getHint().toString());
            return true;
        }
        return false;
    }

}
