package com.chen.parsecolumnlibrary.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the form widgets.
 */
public class ToastUntil {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
