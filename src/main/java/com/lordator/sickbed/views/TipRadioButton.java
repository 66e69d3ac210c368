/*
 * RadioButton that draws a small filled red dot near its top right after its normal drawing when
 * the tip is on; setTipOn switches the dot and requests a redraw. The dot's size and margins come
 * from the screen density once, when the button is built.
 */
package com.lordator.sickbed.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * <br/>功能　 右上角带小红点的RadioButton
 **/
public class TipRadioButton extends AppCompatRadioButton {

    private boolean isTipOn = false;
    private Dot mDot;

    public TipRadioButton(Context context) {
        super(context);
        init();
    }

    public TipRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TipRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean isTipOn() {
        return isTipOn;
    }

    private void init() {
        mDot = new Dot();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isTipOn) {
            // Default spot, e.g. density 2 gives radius 10, marginTop 10, marginRight 52, so width
            // 200 puts the centre at (138, 20).
            float cx = getWidth() - mDot.marginRight - mDot.radius;
            float cy = mDot.marginTop + mDot.radius;
            Drawable drawableTop = getCompoundDrawables()[1];
            if (drawableTop != null) {
                int imageWidth = drawableTop.getIntrinsicWidth();
                if (imageWidth > 0) {
                    // With a top icon the dot sits just right of it, using integer halves: width
                    // 200 and icon 48 give 100 + 24 + 10 = 134.
                    cx = getWidth() / 2 + imageWidth / 2 + mDot.radius;
                }
            }

            Paint paint = getPaint();
            // The text paint is borrowed, so its colour is saved and restored after the circle is
            // drawn.
            int color = paint.getColor();
            paint.setColor(mDot.color);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, mDot.radius, paint);
            paint.setColor(color);
        }
    }

    public void setTipOn(boolean tipOn) {
        isTipOn = tipOn;
        invalidate();
    }

    private class Dot {

        int radius, marginTop, marginRight;
        int color;

        /**
         * Casts truncate: density 1.5 gives radius 7 (from 7.5), marginTop 7 and marginRight 39.
         */
        Dot() {
            float density = getContext().getResources().getDisplayMetrics().density;
            radius = (int) (5 * density);
            marginTop = radius;
            marginRight = (int) (26 * density);
            color = Color.parseColor("#F76260");
        }

    }
}
