/*
 * RxJava Observer base that turns the stream's callbacks into onSuccess and onFailure for
 * subclasses. onSubscribe may open a loading dialog that onError and onComplete close through
 * dismiss. onNext passes each item on without closing it, so the dialog stays up until the stream
 * ends.
 */
package com.lordator.sickbed.net;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import com.lordator.sickbed.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求回调：成功回调{@link #onSuccess(Object)}，出错回调{@link #onFailure(Throwable, String)}；
 * showLoading为true时请求期间显示Loading框
 */
public abstract class MyObserver<T> implements Observer<T> {
    private final Context context;
    private final boolean showLoading;
    private AlertDialog loading;

    public MyObserver(Context context) {
        // Shows the loading dialog by default.
        this(context, true);
    }

    public MyObserver(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only an Activity that is not finishing can host the dialog, so other contexts skip the
        // loading view.
        if (showLoading && context instanceof android.app.Activity && !((android.app.Activity) context).isFinishing()) {
            loading = new AlertDialog.Builder(context).create();
            if (loading.getWindow() != null) {
                // Transparent background so only the dialog_loading layout is visible.
                loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Touches outside do not close it; the back key is not affected by this setting.
            loading.setCanceledOnTouchOutside(false);
            loading.show();
            loading.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_loading, null));
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Closed before onFailure so the subclass may show its own dialog or toast.
        dismiss();
        // An exception without a message falls back to toString, which at least gives its class
        // name.
        onFailure(e, e.getMessage() == null ? e.toString() : e.getMessage());
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Nulled every time, so a repeated dismiss, or one with no dialog, does nothing.
        loading = null;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, String errorMsg);
}
