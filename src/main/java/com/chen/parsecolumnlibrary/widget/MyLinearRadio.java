/*
 * RadioButton that takes over the ACTION_DOWN touch event. On a down event it tells the optional
 * listener true and consumes the event without RadioButton's own handling. Every other action goes
 * to the normal RadioButton processing.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RadioButton;

public class MyLinearRadio extends RadioButton {

    /**
     * Optional; when null, down events are still consumed with no notification.
     */
    private IOnTouchLister iOnTouchLister;
    public void setiOnTouchLister(IOnTouchLister iOnTouchLister) {
        this.iOnTouchLister = iOnTouchLister;
    }
    public interface IOnTouchLister {
        void isTouch(boolean isTouch);
    }
    public MyLinearRadio(Context context) {
        super(context);
    }

    public MyLinearRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("QWER", "MyLinearTest-onTouchEvent: " + event.getAction());
        // Returning true for the down event keeps the rest of the gesture coming to this view,
        // even though RadioButton never saw its start.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            Log.i("QWER", "================ Action down ==============");
            if (iOnTouchLister != null) {
                iOnTouchLister.isTouch(true);
            }
        }else{
            return super.onTouchEvent(event);
        }
        return true;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only logs the action before the normal dispatch.
        Log.i("MyLinearRadio", "MyLinearTest-dispatchTouchEvent: " + event.getAction());
        return super.dispatchTouchEvent(event);
    }
}
