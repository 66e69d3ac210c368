package com.chen.parsecolumnlibrary.interfaces;

import android.view.View;

/**
 * Callbacks from building views out of parsed columns, including the loading indicator.
 */
public interface PaserKernelOnLinsener {
    /**
     * 成功后返回生成的视图给调用者
     * @param data 返回给调用者的视图
     */
    void onSucessUI(View data);

    /**
     * 请求发生错误的回调
     * @param msg 错误信息的回调
     */
    void onFail(String msg);

    /**
     * 显示viewPager table点击事件
     * @param table 实际上返回的是LinearLayout
     */
    void onTableClick(View table);

    /**
     * 显示Loading
     */
    void showLoading();

    /**
     * 关闭加载loading
     */
    void dismissLoading();
}
