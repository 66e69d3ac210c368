// Stand-in for the concise-http library (not served here): runs a built request on OkHttp and answers its JSON on the main thread.
package com.chen.concise.http;

import android.accounts.NetworkErrorException;
import android.os.Handler;
import android.os.Looper;

import com.chen.concise.http.callback.JsonCallBack;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestCall {
    /** No caller tags its requests, so every answer carries id 0. */
    private static final int ID = 0;

    private final RequestBuilder builder;

    RequestCall(RequestBuilder builder) {
        this.builder = builder;
    }

    public void execute(final JsonCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = toRequest();
        } catch (IllegalArgumentException e) {
            post(main, callBack, null, e);
            return;
        }
        HttpManager.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(main, callBack, call, new NetworkErrorException(e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + body);
                    }
                    final JSONObject json = new JSONObject(body);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(json, ID);
                        }
                    });
                } catch (Exception e) {
                    post(main, callBack, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private Request toRequest() {
        if (builder.post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : builder.params.entrySet()) {
                form.add(p.getKey(), p.getValue());
            }
            return new Request.Builder().url(builder.url).post(form.build()).build();
        }
        HttpUrl url = HttpUrl.get(builder.url);
        HttpUrl.Builder withQuery = url.newBuilder();
        for (Map.Entry<String, String> p : builder.params.entrySet()) {
            withQuery.addQueryParameter(p.getKey(), p.getValue());
        }
        return new Request.Builder().url(withQuery.build()).get().build();
    }

    private static void post(Handler main, final JsonCallBack callBack, final Call call, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(call, e, ID);
            }
        });
    }
}
