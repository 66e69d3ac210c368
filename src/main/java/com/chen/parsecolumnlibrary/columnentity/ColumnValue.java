/*
 * Carries one filled-in form field: its id and names, the typed value, the chosen key, a unit, an
 * image path and, for table fields, rows whose FieldCollection holds further ColumnValue objects,
 * so values nest as a tree. Several getters replace null or empty fields with "" and store the
 * result, so merely reading an object can change its state and its JSON.
 */
package com.chen.parsecolumnlibrary.columnentity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ColumnValue implements Serializable, Cloneable {
    private String FieldID;//字段id
    private String FieldName;//字段名称
    private String EnName;//字段英文名
    private int FieldInputType;//类型
    private String InputValue;//输入值
    private String InputKey;//按钮选择时的值
    private String CurrentUnit;//当前值中单位  ，选择框名称
    private String InputImg;//拍照上传的图片地址
    private List<InputTableValueBean> InputTableValue;//用来装录入表格的值
    /**
     * Both transient fields are skipped by Java serialization and by Gson, so after a round trip
     * isShow is false and fieldDisplayName is null.
     */
    private transient boolean isShow;
    private transient String fieldDisplayName;//真正值的名称


    public String getFieldDisplayName() {
        return fieldDisplayName;
    }

    public void setFieldDisplayName(String fieldDisplayName) {
        this.fieldDisplayName = fieldDisplayName;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the InputTableValue list and its rows
     * with the original, and edits to a row show in both. The exception cannot occur because the
     * class implements Cloneable.
     */
    @Override
    public ColumnValue clone() {
        ColumnValue cloned = null;
        try {
            cloned = (ColumnValue) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }

        return cloned;
    }


    public ColumnValue(String fieldID, String fieldName, String enName, int fieldInputType, String inputValue, String inputKey, String currentUnit, List<InputTableValueBean> inputTableValue) {
        FieldID = fieldID;
        FieldName = fieldName;
        EnName = enName;
        FieldInputType = fieldInputType;
        InputValue = inputValue;
        InputKey = inputKey;
        CurrentUnit = currentUnit;
        InputTableValue = inputTableValue;
    }

    public ColumnValue() {
    }

    /**
     * Swaps newlines, < and > for the &br&, &xy& and &dy& markers, so a, <, b, newline, c becomes
     * a&xy&b&br&c. None of these characters is special in a regex, so replaceAll matches them
     * literally. InputValue must not be null.
     */
    private void filtratValue() {
        if (InputValue.contains("\n")) {
            InputValue = InputValue.replaceAll("\n", "&br&");
        }
        if (InputValue.contains("<")) {
            InputValue = InputValue.replaceAll("<", "&xy&");
        }
        if (InputValue.contains(">")) {
            InputValue = InputValue.replaceAll(">", "&dy&");
        }
    }

    public String getEnName() {
        return EnName;
    }

    public void setEnName(String enName) {
        EnName = enName;
    }

    /**
     * Uses a plain Gson with no adapters, so InputTableValueBeanDefault is not applied and rows
     * are written as nested objects keyed by the field names.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


    public int getFieldInputType() {
        return FieldInputType;
    }

    public void setFieldInputType(int fieldInputType) {
        FieldInputType = fieldInputType;
    }

    public String getFieldName() {
        return FieldName;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public String getFieldID() {
        return FieldID;
    }

    public void setFieldID(String fieldID) {
        FieldID = fieldID;
    }

    /**
     * Null, empty and the literal text "null" all become "" and are stored back; the emptiness
     * check comes first, so equals is never called on null.
     */
    public String getCurrentUnit() {
        if (TextUtils.isEmpty(CurrentUnit)) {
            CurrentUnit = "";
        }
        if (CurrentUnit.equals("null")) {
            CurrentUnit = "";
        }
        return CurrentUnit;
    }

    public void setCurrentUnit(String currentUnit) {
        CurrentUnit = currentUnit;
    }

    /**
     * Removes every double and single quote, turns null into "", and writes the result back, so a
     * stored He said "ok" is read as He said ok.
     */
    public String getInputValue() {
        if (TextUtils.isEmpty(InputValue)) {
            InputValue = "";
        }
        if (InputValue.contains("\"")) {
            InputValue = InputValue.replaceAll("\"", "");
        }
        if (InputValue.contains("'")) {
            InputValue = InputValue.replaceAll("'", "");
        }
        return InputValue;
    }

    /**
     * Strips quotes like the getter but stores null or "" as given, so the field can stay null
     * until the first getInputValue call.
     */
    public void setInputValue(String inputValue) {
        if (!TextUtils.isEmpty(inputValue)) {
            if (inputValue.contains("\"")) {
                inputValue = inputValue.replaceAll("\"", "");
            }
            if (inputValue.contains("'")) {
                inputValue = inputValue.replaceAll("'", "");
            }
        }
        InputValue = inputValue;
    }

    public String getInputKey() {
        if (TextUtils.isEmpty(InputKey)) {
            InputKey = "";
        }
        return InputKey;
    }

    public void setInputKey(String inputKey) {
        InputKey = inputKey;
    }

    public String getInputImg() {
        if (TextUtils.isEmpty(InputImg)) {
            InputImg = "";
        }
        return InputImg;
    }

    public void setInputImg(String inputImg) {
        InputImg = inputImg;
    }

    /**
     * Creates and stores an empty list on first read, so callers can add rows to the returned
     * list; the setter can still put null back.
     */
    public List<InputTableValueBean> getInputTableValue() {
        if (InputTableValue == null) {
            InputTableValue = new ArrayList<>();
        }
        return InputTableValue;
    }

    public void setInputTableValue(List<InputTableValueBean> inputTableValue) {
        InputTableValue = inputTableValue;
    }

    //如果在json中遇到的属性是 InputTableValueBean类型，就调用这个方法
    //无论json内容如何，都返回一个空的 InputTableValueBean 实例
    public static class InputTableValueBeanDefault implements
            JsonSerializer<InputTableValueBean>,
            JsonDeserializer<InputTableValueBean> {

        /**
         * getAsString throws for a JSON object or array, and the catch prints the trace and
         * returns the same empty bean, so any row content is dropped wherever this adapter is
         * registered.
         */
        @Override
        public InputTableValueBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                if (json.getAsString().equals("") || json.getAsString().equals("")) {
                    return new InputTableValueBean();
                } else {
                    return new InputTableValueBean();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return new InputTableValueBean();
            }
        }

        /**
         * Wraps the bean's own JSON in a string primitive, so the row is written as an escaped
         * string, which deserialize then reads back as an empty bean.
         */
        @Override
        public JsonElement serialize(InputTableValueBean src,
                                     Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.toString());
        }

    }


    /**
     * One table row: an id, an int status that defaults to 0, and the field values of that row,
     * each of which may hold rows of its own.
     */
    public static class InputTableValueBean implements Serializable {
        public int getRowStatus() {
            return RowStatus;
        }

        public void setRowStatus(int rowStatus) {
            RowStatus = rowStatus;
        }

        /**
         * rowid : 表格rowID
         * FieldCollection : [{"FieldID":"","FieldName":"","FieldInputType":9,"InputValue":"","InputKey":"","CurrentUnit":"","InputImg":"","InputTableValue":null}]
         */

        private String rowid;
        private int RowStatus;


        private List<ColumnValue> FieldCollection;

        public String getRowid() {
            return rowid;
        }

        public void setRowid(String rowid) {
            this.rowid = rowid;
        }


        public List<ColumnValue> getFieldCollection() {
            return FieldCollection;
        }

        public void setFieldCollection(List<ColumnValue> fieldCollection) {
            FieldCollection = fieldCollection;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

    }


}
