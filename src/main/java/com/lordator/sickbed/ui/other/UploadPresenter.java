/*
 * Uploads one file through the token Retrofit client and reports the returned URL or the error
 * message to the view given at construction.
 */
package com.lordator.sickbed.ui.other;

import android.content.Context;

import com.lordator.sickbed.App;
import com.lordator.sickbed.bases.BasePresenter;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RxHelper;
import com.lordator.sickbed.utils.RetrofitFactory;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传文件，成功时回调文件地址
 */
public class UploadPresenter extends BasePresenter implements IUpload.IPresenter {
    private IUpload.IView view;

    public UploadPresenter(IUpload.IView view) {
        this.view = view;
    }

    @Override
    public void upload(File file) {
        // The observer gets the view itself when it is a Context such as an Activity, otherwise
        // the application context.
        Context context = view instanceof Context ? (Context) view : App.context;
        // Form field "file" carries the file under its own name as a generic byte stream; a null
        // file fails here with NullPointerException.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // A fresh API proxy is created on every upload.
        RetrofitFactory.getRetrofit(RetrofitFactory.TYPE_TOKEN).create(IUpload.IApi.class)
                .upload(part)
                .compose(RxHelper.<String>observableIO2Main(context))
                .subscribe(new MyObserver<String>(context) {
                    @Override
                    public void onSuccess(String url) {
                        view.onUploadSuccess(url);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        view.onUploadFailed(errorMsg);
                    }
                });
    }
}
