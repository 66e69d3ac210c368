/*
 * Callback a view implements to receive either the data of type T or a failure message.
 */
package com.lordator.sickbed.bases;

/**
 * 统一UI回调接口
 */
public interface IBaseView<T> {

    void onSuccess(T data);

    void onFailed(String msg);
}
