package com.chen.parsecolumnlibrary.tools;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.chen.parsecolumnlibrary.entity.UpdatePic;

import java.io.File;

/**
 * Downloads an uploaded picture into Glide's disk cache in the background, so that opening it
 * full screen later needs no second download.
 */
public class GetImageCacheAsyncTask extends AsyncTask<String, Void, File> {
    private final UpdatePic updatePic;
    private final Context context;

    public GetImageCacheAsyncTask(UpdatePic updatePic, Context context) {
        this.updatePic = updatePic;
        this.context = context.getApplicationContext();
    }

    @Override
    protected File doInBackground(String... urls) {
        try {
            return Glide.with(context).downloadOnly().load(urls[0]).submit().get();
        } catch (Exception e) {
            Log.i("GetImageCacheAsyncTask", "cache failed: " + updatePic.getUrl() + " " + e.getMessage());
            return null;
        }
    }
}
