// Stand-in for the concise-http library (not served here): collects a request's url and params.
package com.chen.concise.http;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestBuilder {
    final boolean post;
    String url;
    final Map<String, String> params = new LinkedHashMap<>();

    RequestBuilder(boolean post) {
        this.post = post;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** A null value leaves the param out. */
    public RequestBuilder addParams(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }
}
