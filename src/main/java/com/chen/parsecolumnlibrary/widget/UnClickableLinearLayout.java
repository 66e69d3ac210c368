/*
 * A LinearLayout that intercepts every touch event once setUnClickable(true) is called, so none of
 * those events reach its children.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class UnClickableLinearLayout extends LinearLayout {

    /**
     * False by default, so touches pass through to the children normally until the flag is set.
     */
    boolean isUnClickable = false;

    public UnClickableLinearLayout(Context context) {
        super(context);
    }

    public UnClickableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnClickableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture from the children: a child already mid-gesture receives
        // ACTION_CANCEL, and later events go to this layout's own onTouchEvent.
        if(isUnClickable){
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setUnClickable(boolean unClickable){
        Log.i("unClickable", "setUnClickable: unClickable:"+unClickable);
        isUnClickable = unClickable;
    }
}
