/*
 * Fragment holding one WebView for the URL that getInstance puts in its arguments. Loading is
 * driven by the pull-to-refresh layout: initViews triggers an automatic refresh, the first refresh
 * loads the URL and later ones reload the page. Once progress passes 90 the refresh ends and the
 * page title is sent to a hosting WebActivity. JavaScript alerts go to Common.resolveMsg instead
 * of being shown. back steps through the page history, and a RESULT_OK for REQUEST_CODE reloads
 * the page.
 */
package com.lordator.sickbed.bases;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lordator.sickbed.R;
import com.lordator.sickbed.common.Common;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class WebViewFrag extends BaseFragment {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * A result with this request code and RESULT_OK makes onActivityResult reload the page.
     */
    public static final int REQUEST_CODE = 10;
    /**
     * True until the first refresh, which loads the URL; every later refresh reloads instead.
     */
    private boolean isFirstLoading = true;

    /**
     * Sets the url argument that initViews reads through getArguments.
     */
    public static WebViewFrag getInstance(String url) {
        WebViewFrag frag = new WebViewFrag();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void initViews() {
        super.initViews();
        srl.setEnableLoadMore(false);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for pages to send messages through alert.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //不使用缓存，避免加载旧页面
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.d(newProgress);
                // Progress above 90 ends the refresh and updates the title. This can run several
                // times per load, once for each progress step from 91 to 100. The null checks skip
                // it when the fragment is detached or its views are gone.
                if (newProgress > 90) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (srl == null) {
                        return;
                    }
                    setTitle();
                    srl.finishRefresh();
                }
            }
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                //JS通过alert向Android传递消息
                Common.resolveMsg(getActivity(), WebViewFrag.this, message);
                // cancel completes the alert so the page's script continues. Returning true stops
                // the WebView from showing its own dialog.
                result.cancel();
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, so navigation stays in its history and
                // back can return to earlier pages.
                view.loadUrl(url);
                return true;
            }
        });
        // Requires the fragment to come from getInstance, which sets the arguments.
        String url = getArguments().getString("url");
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isFirstLoading) {
                    isFirstLoading = false;
                    webView.loadUrl(url);
                } else {
                    webView.reload();
                }

            }
        });
        // autoRefresh fires onRefresh, which performs the first load.
        srl.autoRefresh();
    }

    private void setTitle() {
        // Titles only go to a WebActivity host; under any other activity they are not shown.
        if (getActivity() instanceof WebActivity) {
            ((WebActivity) getActivity()).setTitle(this, webView.getTitle());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            webView.reload();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns true when the WebView went back a page, so the caller leaves back alone. Returns
     * false when there is no history.
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            setTitle();
            return true;
        }
        return false;
    }

    //定义JS调用缓存实体
    public class WebMsgBean {
        /**
         * 请求的URL，与JS约定
         */
        public String url;
        /**
         * 请求类型也就是POST、GET
         */
        public String type;
        /**
         * 请求的数据体
         */
        public String data;
        public int position;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            //释放WebView
            webView.destroy();
            webView = null;
        }
    }
}
