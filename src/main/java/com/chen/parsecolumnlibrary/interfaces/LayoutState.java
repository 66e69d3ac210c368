/*
 * Callback telling whether a parent layout was produced or came back null.
 */
package com.chen.parsecolumnlibrary.interfaces;

import android.view.View;

public interface LayoutState {
    //有父条目view创建成功参数为父条件布局接口
    void onUIoK(View generatedLayout);
    //parent返回为null的情况
    void onNo();
}
