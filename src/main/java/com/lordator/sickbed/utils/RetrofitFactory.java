/*
 * Builds and caches one Retrofit instance for the base URL of the requested type, with an OkHttp
 * client that passes every call through LoggingInterceptor. Only one instance exists at a time.
 * Asking for a different type drops it and builds a new one, so alternating between types rebuilds
 * the client on every switch.
 */
package com.lordator.sickbed.utils;

import com.lordator.sickbed.common.Common;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    /**
     * @see Common#BASE_USER_URL
     */
    public static final int TYPE_USER = 1;
    /**
     * @see Common#BASE_DATA_URL
     */
    public static final int TYPE_DATA = 2;
    /**
     * @see Common#BASE_TOKEN_URL
     */
    public static final int TYPE_TOKEN = 3;
    /**
     * @see Common#BASE_CONFIG_URL
     */
    public static final int TYPE_CONFIG = 4;

    /**
     * 类型切换时重建实例
     */
    private static int currType;
    private static Retrofit retrofit;

    public static Retrofit getRetrofit(int type) {
        // currType starts at 0, which matches no type constant, so the first call always takes
        // this branch.
        if (currType != type) {
            retrofit = null;
            currType = type;
        }

        return getRetrofit(getBaseUrl(type));
    }

    private static String getBaseUrl(int type) {
        String baseUrl;
        switch (type) {
            case TYPE_USER: {
                baseUrl = Common.BASE_USER_URL;
            }
            break;
            case TYPE_DATA: {
                baseUrl = Common.BASE_DATA_URL;
            }
            break;
            case TYPE_TOKEN: {
                baseUrl = Common.BASE_TOKEN_URL;
            }
            break;
            case TYPE_CONFIG: {
                baseUrl = Common.BASE_CONFIG_URL;
            }
            break;
            default: {
                // An unknown type shows a toast and yields null, which the Retrofit builder
                // rejects with an exception.
                Utils.showToast("RetrofitFactory---error type");
                baseUrl = null;
            }
        }
        return baseUrl;
    }

    private static Retrofit getRetrofit(String baseUrl) {
        // baseUrl is used only while building. Once an instance is cached the argument is ignored,
        // which is why getRetrofit(int) clears the cache whenever the type changes.
        if (retrofit == null) {
            OkHttpClient.Builder okHttp = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new LoggingInterceptor())
                    .retryOnConnectionFailure(true);

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttp.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
