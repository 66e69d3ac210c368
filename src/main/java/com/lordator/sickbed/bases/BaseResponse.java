/*
 * Generic response wrapper with result, msg and a payload of type T, read through getters only;
 * there are no setters.
 */
package com.lordator.sickbed.bases;

/**
 * 统一的基础实体，result为1时成功，否则msg为错误信息
 */
public class BaseResponse<T> {
    private int result;
    private String msg;
    private T data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
