/*
 * Application subclass that on process start stores itself as a static context, builds the server
 * addresses via Common.init, sets up logging, requests the OCR access token and registers the
 * LoadSir loading, empty and error states. It also hands out one shared Gson used for JSON
 * conversion elsewhere.
 */
package com.lordator.sickbed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.google.gson.Gson;
import com.kingja.loadsir.core.LoadSir;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.utils.LoadSirCallBack;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class App extends Application {
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    private static Gson gson;
    private static boolean loadSirRegistered;

    @Override
    public void onCreate() {
        super.onCreate();
        // DBHelper compares its cached context with this field to decide when to reopen the
        // database, so it is set first.
        context = this;
        Common.init(this);
        // Clearing first leaves exactly one Android adapter, so each log line prints once.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        // The request is asynchronous; success needs no handling here and failures are only
        // logged, so startup continues either way.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
            }

            @Override
            public void onError(OCRError error) {
                Logger.e("OCR token: " + error.getMessage());
            }
        }, this);
        // Static guard so the global LoadSir builder is committed once per process, with the
        // loading state shown by default.
        if (!loadSirRegistered) {
            loadSirRegistered = true;
            LoadSir.beginBuilder()
                    .addCallback(new LoadSirCallBack.LoadingCallBack())
                    .addCallback(new LoadSirCallBack.EmptyCallBack())
                    .addCallback(new LoadSirCallBack.ErrorCallBack())
                    .setDefaultCallback(LoadSirCallBack.LoadingCallBack.class)
                    .commit();
        }
    }

    public static Gson getGson() {
        // Created on the first call and reused afterwards.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
