/*
 * Turns a stream of server envelopes into a stream of their payloads. The transformer subscribes
 * upstream on the io scheduler, unwraps each BaseResponse in flatMap and delivers results on the
 * Android main thread. When the context is a LifecycleProvider, it also ends the stream with that
 * lifecycle. Callers apply it with compose before subscribing, as MainActivity.loadTips does.
 */
package com.lordator.sickbed.net;

import android.content.Context;

import com.lordator.sickbed.bases.BaseResponse;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求线程切换与结果解析
 */
public class RxHelper {

    /**
     * 在io线程请求、主线程回调，并绑定界面的生命周期；result不为1时以服务器的msg作为错误，否则只传递data
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<BaseResponse<? extends T>, T> observableIO2Main(final Context context) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .flatMap(response -> response.getResult() == 1
                            ? (response.getData() == null ? Observable.<T>empty() : Observable.<T>just(response.getData()))
                            : Observable.<T>error(new Exception(response.getMsg())))
                    .observeOn(AndroidSchedulers.mainThread());
            // Other contexts get no binding, so their subscription lasts until the request ends or
            // is disposed elsewhere.
            if (context instanceof LifecycleProvider) {
                observable = observable.compose(((LifecycleProvider) context).<T>bindToLifecycle());
            }
            return observable;
        };
    }
}
