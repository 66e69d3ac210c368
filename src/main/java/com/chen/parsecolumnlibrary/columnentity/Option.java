/*
 * Holds one choice of a select-type field: display text, a letter-style value, an EnName string,
 * an image path and two int flags. toString renders it with Gson, whose JSON keys are the
 * capitalised field names such as SelectData, so renaming a field changes the JSON.
 */
package com.chen.parsecolumnlibrary.columnentity;

import android.text.TextUtils;

import com.google.gson.Gson;

public class Option {
    /*** 下拉匹配选择框内容字段*/
    private String id;//id
    private String SelectData;//选择框中文名称
    private String SelectValue;//字母类型的值
    private String EnName;
    private int IsOther;//是否是其它输入
    private int IsNull;//是否预留
    private String SelectImg;//选项图片地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsNull() {
        return IsNull;
    }

    public void setIsNull(int isNull) {
        IsNull = isNull;
    }

    public int getIsOther() {
        return IsOther;
    }

    public void setIsOther(int isOther) {
        IsOther = isOther;
    }

    public String getEnName() {
        return EnName;
    }

    public void setEnName(String enName) {
        EnName = enName;
    }

    /**
     * The only getter here with a default: null or empty SelectData becomes "" and is stored back,
     * while the other string getters may return null.
     */
    public String getSelectData() {
        if (TextUtils.isEmpty(SelectData)) {
            SelectData = "";
        }
        return SelectData;
    }

    public void setSelectData(String selectData) {
        SelectData = selectData;
    }

    public String getSelectValue() {
        return SelectValue;
    }

    public void setSelectValue(String selectValue) {
        SelectValue = selectValue;
    }


    public String getSelectImg() {
        return SelectImg;
    }

    public void setSelectImg(String selectImg) {
        SelectImg = selectImg;
    }

    @Override
    public String toString() {
        return new Gson ( ).toJson (this);
    }
}
