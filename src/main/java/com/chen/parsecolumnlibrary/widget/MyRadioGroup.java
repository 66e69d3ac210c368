/*
 * RadioGroup subclass that adds nothing beyond the two standard constructors, so layouts can refer
 * to it by its own name.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class MyRadioGroup  extends RadioGroup {
    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
