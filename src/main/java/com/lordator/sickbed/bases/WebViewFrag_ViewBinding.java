/*
 * ButterKnife binding for WebViewFrag: the constructor assigns its webView and srl fields from the
 * inflated source view, and unbind clears them again.
 */
package com.lordator.sickbed.bases;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordator.sickbed.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the web view and its pull-to-reload layout in fragment_web.
 */
public class WebViewFrag_ViewBinding implements Unbinder {
  private WebViewFrag target;

  @UiThread
  public WebViewFrag_ViewBinding(WebViewFrag target, View source) {
    this.target = target;

    // Throws if the id is missing or has another type; the quoted text names the field in that
    // error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFrag target = this.target;
    // A second unbind fails here, which is why callers null their Unbinder after using it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call always reaches the check above.
    this.target = null;

    target.webView = null;
    target.srl = null;
  }
}
