// Stand-in for the concise-http library (not served here): entry point that builds GET and form POST requests run through OkHttp.
package com.chen.concise.http;

import okhttp3.OkHttpClient;

public final class HttpManager {
    static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpManager() {
    }

    /** A GET whose params go into the query string. */
    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    /** A POST whose params go into a form body. */
    public static RequestBuilder postFormBuilder() {
        return new RequestBuilder(true);
    }
}
