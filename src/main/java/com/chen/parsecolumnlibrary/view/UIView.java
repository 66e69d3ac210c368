/*
 * Callback contract that hands back a finished view or signals an error.
 */
package com.chen.parsecolumnlibrary.view;

import android.view.View;

public interface UIView {
    //返回UI显示
    void onOkUI(View ui);
    //未知错误
    void error();
}
