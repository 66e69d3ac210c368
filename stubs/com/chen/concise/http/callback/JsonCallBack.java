// Stand-in for the concise-http library (not served here): the callback that gets a request's JSON answer on the main thread.
package com.chen.concise.http.callback;

import org.json.JSONObject;

import okhttp3.Call;

public abstract class JsonCallBack {

    /** A network failure comes as android.accounts.NetworkErrorException; an HTTP error or a non-JSON body as another exception. */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(JSONObject response, int id);
}
