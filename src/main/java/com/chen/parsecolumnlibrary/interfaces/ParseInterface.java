/*
 * Receives a parse outcome, either a ViewColumn list or a failure message, and then onFinish;
 * ParseModeImpl calls onFinish after either outcome.
 */
package com.chen.parsecolumnlibrary.interfaces;

import com.chen.parsecolumnlibrary.columnentity.ViewColumn;

import java.util.List;

public interface ParseInterface {
    /**
     * 解析完成
     */
    void onSuccess(List<ViewColumn> list);

    /**
     * 解析出错
     */
    void onParseError(String CauseOfFailure);

    /**
     * 不管解析成功还是失败都会回调该方法
     */
    void onFinish();
}
