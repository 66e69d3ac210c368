package com.chen.parsecolumnlibrary.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chen.parsecolumnlibrary.activity.PhotoViewActivity;

/**
 * Receives the library's "showimage" broadcast (image list "data", start "position") and opens
 * the pictures full screen.
 */
public class ShowImageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.chen.parsecolumnlibrary.tools.showimage";

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(new Intent(context, PhotoViewActivity.class)
                .putStringArrayListExtra("data", intent.getStringArrayListExtra("data"))
                .putExtra("position", intent.getIntExtra("position", 0))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
