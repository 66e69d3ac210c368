/*
 * Extends ColumnValue with a list of child ColumnValue entries; both constructors and toString
 * defer to the parent, and since Gson reads the runtime class, the JSON also carries
 * columnValueList.
 */
package com.chen.parsecolumnlibrary.columnentity;

import java.util.List;

public class BasicColumnValue extends ColumnValue {


    public BasicColumnValue(String fieldID, String fieldName, String enName, int fieldInputType, String inputValue, String inputKey, String currentUnit, List<InputTableValueBean> inputTableValue) {
        super(fieldID, fieldName, enName, fieldInputType, inputValue, inputKey, currentUnit, inputTableValue);
    }

    public BasicColumnValue() {
        super();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Neither constructor sets it, so it stays null until setColumnValueList is called.
     */
    List<ColumnValue> columnValueList;

    public List<ColumnValue> getColumnValueList() {
        return columnValueList;
    }

    public void setColumnValueList(List<ColumnValue> columnValueList) {
        this.columnValueList = columnValueList;
    }
}
