/*
 * Sets the window's status bar colour on Lollipop and later by scaling each RGB channel of color
 * by 1 - alpha/255; older versions are left unchanged.
 */
package com.chen.parsecolumnlibrary.tools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

/**
 * Colours the status bar; alpha (0-255) darkens the colour toward black.
 */
public class StatusBarUtil {
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Alpha 51 gives 0.8, so red 200 becomes 160; alpha 0 keeps the colour and 255 gives
            // black. Color.rgb is opaque, so the input colour's own alpha is dropped.
            float a = 1 - alpha / 255f;
            activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * a),
                    (int) (Color.green(color) * a), (int) (Color.blue(color) * a)));
        }
    }
}
