/*
 * Adds fixed query parameters and the current access token to every request and logs the request.
 * On a 401 it fetches a new token synchronously and sends the request once more. The token lives
 * in the shared Common.token field, so a refresh here changes the header for all later requests
 * that pass through addParams.
 */
package com.lordator.sickbed.utils;

import android.util.Log;

import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.net.RetrofitFac;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    private final Charset UTF8 = Charset.forName("UTF-8");


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = addParams(chain.request());

        String requestBodyStr = getRequestBody(request.body());
        Log.e("concise-interceptor", request.method() + "  url:" + request.url());
        // Authorization is stripped only from the logged copy; the request that is sent still
        // carries it.
        Log.e("concise-interceptor", "---------headers:" + request.headers().newBuilder().removeAll("Authorization").build());
        Log.e("concise-interceptor", "---------body:" + requestBodyStr);

        Response response = chain.proceed(request);
        int code = response.code();
        Log.e("concise-response", "---------code:" + code);
        // On 401 a new token is granted and the original request is sent once more with it.
        if (code == 401) {
            response.close();
            getDeviceToken();
            // Rebuilt from chain.request(), the unmodified request, so the query parameters are
            // added once and not twice. If the retry also gets a 401, that response is returned as
            // is.
            request = addParams(chain.request());
            response = chain.proceed(request);
        }
        return response;
    }

    private String getRequestBody(RequestBody body) throws IOException {
        String requestBody = null;
        if (body != null) {
            Buffer requestBuffer = new Buffer();
            body.writeTo(requestBuffer);

            Charset charSet = UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                // A charset in the content type wins, with UTF-8 as the fallback; with no body the
                // method returns null.
                charSet = contentType.charset(UTF8);
            }
            if (charSet != null) {
                requestBody = requestBuffer.readString(charSet);
            }
        }
        return requestBody;
    }

    private Request addParams(Request request) {
        HttpUrl.Builder urlBuilder = request.url().newBuilder()
                .addQueryParameter("version", String.valueOf(9))
                .addQueryParameter("appname", "RWS Helper")
                .addQueryParameter("device", "and");

        Request.Builder builder = request.newBuilder();
        if (Common.token != null) {
            // header() replaces any Authorization already present; token type "Bearer" with token
            // "abc" gives "Bearer abc".
            builder.header("Authorization", Common.token.getToken_type() + ' ' + Common.token.getAccess_token());
        }
        return builder.url(urlBuilder.build()).build();
    }


    private void getDeviceToken() throws IOException {
        // Runs synchronously on the interceptor's thread. A non-success response has a null body,
        // which leaves Common.token null, so addParams then sends no header.
        Common.token = RetrofitFac.getIToken()
                .getTokenForAuthenticator("client_credentials", Common.CLIENT_ID, Common.CLIENT_SECRET)
                .execute().body();
    }
}
