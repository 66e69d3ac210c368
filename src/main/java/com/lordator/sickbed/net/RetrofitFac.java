/*
 * Hands out ready-to-use proxies for the four server interfaces. Each getter asks RetrofitFactory
 * for the Retrofit instance that matches its type constant and calls create with the interface
 * class. The base address and client setup therefore come from that type, not from this class.
 * Callers such as MainActivity.loadTips chain a request straight off the returned proxy.
 */
package com.lordator.sickbed.net;

import com.lordator.sickbed.apis.IConfig;
import com.lordator.sickbed.apis.IData;
import com.lordator.sickbed.apis.IToken;
import com.lordator.sickbed.apis.IUser;
import com.lordator.sickbed.utils.RetrofitFactory;

/**
 * 各接口的Retrofit实例，由{@link RetrofitFactory}按类型创建
 */
public class RetrofitFac {

    public static IData getIData() {
        return RetrofitFactory.getRetrofit(RetrofitFactory.TYPE_DATA).create(IData.class);
    }

    public static IUser getIUser() {
        return RetrofitFactory.getRetrofit(RetrofitFactory.TYPE_USER).create(IUser.class);
    }

    public static IToken getIToken() {
        return RetrofitFactory.getRetrofit(RetrofitFactory.TYPE_TOKEN).create(IToken.class);
    }

    public static IConfig getIConfig() {
        return RetrofitFactory.getRetrofit(RetrofitFactory.TYPE_CONFIG).create(IConfig.class);
    }
}
