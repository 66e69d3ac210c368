/*
 * Holds process-wide state: the endpoint bases computed once by init, the logged-in user and
 * device token, and the cancer list. getLoginInfo lazily restores the user from MySharedPreference
 * as JSON and setLoginInfo writes it back, keeping memory and storage in step. getUrl and
 * resolveMsg build page addresses on BASE_WEB_URL, so init must run first, which App.onCreate
 * does.
 */
package com.lordator.sickbed.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.lordator.sickbed.App;
import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.WebActivity;
import com.lordator.sickbed.bases.WebViewFrag;
import com.lordator.sickbed.entities.CancerBean;
import com.lordator.sickbed.ui.login.beans.DeviceTokenBean;
import com.lordator.sickbed.ui.login.beans.LoginInfoBean;
import com.lordator.sickbed.utils.MySharedPreference;
import com.lordator.sickbed.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全局配置与登录状态
 */
public class Common {
    /**
     * 服务器地址的设置：系统属性sickbed.server，否则为资源server_url
     */
    public static final String SERVER_PROPERTY = "sickbed.server";
    public static final String CLIENT_ID = "sickbed-android";
    public static final String CLIENT_SECRET = "sickbed-secret";
    /**
     * Preference key for the login info JSON, shared by getLoginInfo and setLoginInfo.
     */
    private static final String KEY_LOGIN_INFO = "LOGIN_INFO";

    /**
     * All null until init runs; each then ends with a slash so paths can be appended directly.
     */
    public static String BASE_USER_URL;
    public static String BASE_DATA_URL;
    public static String BASE_TOKEN_URL;
    public static String BASE_CONFIG_URL;
    public static String BASE_WEB_URL;

    public static LoginInfoBean loginInfo;
    public static DeviceTokenBean token;
    /**
     * Kept in memory only, null until setCancers is called.
     */
    private static List<CancerBean> cancers;

    /**
     * 由{@link App}启动时调用，根据设置的服务器地址生成各接口地址
     */
    public static void init(Context context) {
        // A JVM system property set at runtime overrides the packaged resource value.
        String root = System.getProperty(SERVER_PROPERTY, context.getString(R.string.server_url));
        // Guarantees one separator: a root without a trailing slash gets one, giving root/api/
        // rather than rootapi/.
        if (!root.endsWith("/")) {
            root += "/";
        }
        BASE_USER_URL = root + "user/";
        BASE_DATA_URL = root + "api/";
        BASE_TOKEN_URL = root;
        BASE_CONFIG_URL = root + "config/";
        BASE_WEB_URL = root + "web/";
    }

    /**
     * 登录信息，内存中没有时从本地恢复
     */
    public static LoginInfoBean getLoginInfo() {
        // Only the first call after startup reads storage; an empty stored string leaves the
        // result null, meaning no user is logged in.
        if (loginInfo == null) {
            String json = (String) MySharedPreference.get(KEY_LOGIN_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                loginInfo = App.getGson().fromJson(json, LoginInfoBean.class);
            }
        }
        return loginInfo;
    }

    /**
     * 保存登录信息，重启后仍然有效
     */
    public static void setLoginInfo(LoginInfoBean info) {
        loginInfo = info;
        // Stored as JSON through the shared Gson so getLoginInfo can restore it after a restart.
        MySharedPreference.put(KEY_LOGIN_INFO, App.getGson().toJson(info));
    }

    public static List<CancerBean> getCancers() {
        return cancers;
    }

    public static void setCancers(List<CancerBean> list) {
        cancers = list;
    }

    /**
     * 报表页面地址：1数字化报告，2行为管理，5每日销量，6周报，7月报
     */
    public static String getUrl(int type) {
        String page;
        switch (type) {
            case 1:
                page = "home/report.html";
                break;
            case 2:
                page = "home/behavior.html";
                break;
            case 5:
                page = "summary/daily.html";
                break;
            case 6:
                page = "summary/weekly.html";
                break;
            case 7:
                page = "summary/monthly.html";
                break;
            default:
                // Types 3, 4 and any other value have no page.
                return null;
        }
        LoginInfoBean info = getLoginInfo();
        // Type 5 for user u1 with role 1 gives BASE_WEB_URL +
        // summary/daily.html?userId=u1&roleType=1; with no login the query is userId=&roleType=0.
        return String.format("%s%s?userId=%s&roleType=%d", BASE_WEB_URL, page,
                info == null ? "" : info.getUserId(), info == null ? 0 : info.getRoleType());
    }

    /**
     * 处理页面通过alert传来的消息{@link WebViewFrag.WebMsgBean}：在{@link WebActivity}中打开其中的地址（多个以逗号分隔），
     * 返回RESULT_OK时页面刷新
     */
    public static void resolveMsg(Activity activity, Fragment fragment, String msg) {
        if (activity == null || TextUtils.isEmpty(msg)) {
            return;
        }
        WebViewFrag.WebMsgBean bean;
        try {
            bean = App.getGson().fromJson(msg, WebViewFrag.WebMsgBean.class);
        } catch (JsonSyntaxException e) {
            bean = null;
        }
        // Text that is not a message carrying a url is simply shown as a toast.
        if (bean == null || TextUtils.isEmpty(bean.url)) {
            Utils.showToast(msg);
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        for (String url : Arrays.asList(bean.url.split(","))) {
            url = url.trim();
            // Entries starting with http, which also covers https, are kept; others are relative
            // to BASE_WEB_URL, so "a.html, b.html" yields two full addresses after trimming.
            urls.add(url.startsWith("http") ? url : BASE_WEB_URL + url);
        }
        Intent intent = new Intent(activity, WebActivity.class)
                .putStringArrayListExtra(WebActivity.URLS, urls)
                .putExtra(WebActivity.POSITION, bean.position);
        // Starting through the fragment delivers the result to the fragment's onActivityResult
        // instead of the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, WebViewFrag.REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, WebViewFrag.REQUEST_CODE);
        }
    }
}
