/*
 * Base for form rows that own a title TextView and a required flag: a subclass inflates its layout
 * and assigns tvTitle, and setTitle renders the title with a marker for required rows. Subclasses
 * implement setValue and checkValue, which uses isRequired and removePointer to name the row in
 * its toast.
 */
package com.lordator.sickbed.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseItem extends FrameLayout {

    protected TextView tvTitle;
    protected boolean isRequired;

    public BaseItem(@NonNull Context context) {
        this(context, null);
    }

    public BaseItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setTitle(title, false);
    }

    /**
     * 设置标题，如果必填，自动在标题后面加上结尾 为红色的" *"
     * @param title 标题
     * @param required 是否必填
     */
    public void setTitle(String title, boolean required) {
        // Before a subclass assigns tvTitle the call is ignored, and isRequired keeps its previous
        // value.
        if (tvTitle == null) {
            return;
        }
        isRequired = required;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(title);
        if (required) {
            builder.append(" *");
        }
        // The span covers only the appended marker: "Age" becomes "Age *" with the span from 3 to
        // 5, and it is empty when not required. title must not be null, since its length is read.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FD4848")),
                title.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTitle.setText(builder);
    }

    /**
     * Turns the marker back into a space for messages, so "Age *" becomes "Age  ". Null or empty
     * titles are returned unchanged.
     */
    protected String removePointer(String title) {
        if (TextUtils.isEmpty(title)) {
            return title;
        }
        return title.replace(" *", " ");
    }

    public abstract boolean checkValue();

    public abstract void setValue(String value);
}
