/*
 * Describes one form field definition: ids, names, an input-type code and a storage-type code, a
 * required flag, limits kept as strings, units, options, and nested ViewColumn lists for table
 * columns and hidden columns, so definitions form a tree. Getters for Id, ColumnName, EnName,
 * MapName, the two warning limits and HiddenColumn fill a null or empty field with a default and
 * store it, while the other getters return the field as it is, possibly null.
 */
package com.chen.parsecolumnlibrary.columnentity;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于表单的字段列表，存储字段的相关属性
 **/
public class ViewColumn {
    private String Id;
    private String ProjectId;
    private String ColumnName;
    private String EnName;
    //本地筛选校验字段使用
    private String MapName;
    //用于数据库字段的存储
    private int ColumnType;
    /**
     * The fields ColumnType, ColumnInputType, Unit and Option share names with classes in this
     * package, and in an expression inside this class such a name means the field, so reaching a
     * constant like ColumnType.TYPE_Date here needs the qualified class name.
     */
    private int ColumnInputType;
    private int IsRequired;//布尔值 0 false   1 true
    private int Na;
    private int Nd;
    private int Uk;
    private String MaxValue;
    private String MinValue;
    private String MaxWarnvalue;
    private String MinWarnvalue;
    private int Accuracy;
    /**
     * Typed Object, so Gson turns whatever JSON sits here into its generic forms, such as maps,
     * lists, strings, doubles or booleans.
     */
    private Object Description;
    //下拉框的单位
    private List<Unit> Unit;
    //下拉框提示列表
    private List<Option> Option;
    //table表格字段列表
    private List<ViewColumn> TableColumn;
    //非关联隐藏字段
    private List<ViewColumn> HiddenColumn;
    //关联的父字段id
    private String ParentColumnId;
    //字段长度
    private int ColumnLength;
    private int Uc;
    private String GenrateId;
    private String ValueForShow;
    //需要互相计算的字段id
    private String CalculateColIds;
    private String LinedIds;

    public String getCalculateColIds() {
        return CalculateColIds;
    }

    public void setCalculateColIds(String calculateColIds) {
        CalculateColIds = calculateColIds;
    }

    public String getLinedIds() {
        return LinedIds;
    }

    public void setLinedIds(String linedIds) {
        LinedIds = linedIds;
    }

    /**
     * Gson walks TableColumn and HiddenColumn recursively and writes keys under the field names,
     * so the JSON key for the warning limits is MaxWarnvalue, not the getter's spelling.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public int getColumnLength() {
        return ColumnLength;
    }

    public void setColumnLength(int columnLength) {
        ColumnLength = columnLength;
    }

    public int getUc() {
        return Uc;
    }

    public void setUc(int uc) {
        Uc = uc;
    }

    public String getGenrateId() {
        return GenrateId;
    }

    public void setGenrateId(String genrateId) {
        GenrateId = genrateId;
    }

    public String getParentColumnId() {
        return ParentColumnId;
    }

    public void setParentColumnId(String parentColumnId) {
        ParentColumnId = parentColumnId;
    }

    /**
     * Null or empty Id is replaced by "" through setId, so the first read can change the stored
     * value; getColumnName, getEnName and getMapName follow the same rule.
     */
    public String getId() {
        if (TextUtils.isEmpty(Id)) {
            setId("");
        }
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getColumnName() {
        if (TextUtils.isEmpty(ColumnName)) {
            ColumnName = "";
        }
        return ColumnName;
    }

    public void setColumnName(String columnName) {
        ColumnName = columnName;
    }

    public String getEnName() {
        if (TextUtils.isEmpty(EnName)) {
            setEnName("");
        }
        return EnName;
    }

    public void setEnName(String enName) {
        EnName = enName;
    }

    public String getMapName() {
        if (TextUtils.isEmpty(MapName)) {
            setMapName("");
        }
        return MapName;
    }

    public void setMapName(String mapName) {
        MapName = mapName;
    }

    public int getColumnType() {
        return ColumnType;
    }

    public void setColumnType(int columnType) {
        ColumnType = columnType;
    }

    public int getColumnInputType() {
        return ColumnInputType;
    }

    public void setColumnInputType(int columnInputType) {
        ColumnInputType = columnInputType;
    }

    public int getIsRequired() {
        return IsRequired;
    }

    public void setIsRequired(int isRequired) {
        IsRequired = isRequired;
    }

    public int getNa() {
        return Na;
    }

    public void setNa(int na) {
        Na = na;
    }

    public int getNd() {
        return Nd;
    }

    public void setNd(int nd) {
        Nd = nd;
    }

    public int getUk() {
        return Uk;
    }

    public void setUk(int uk) {
        Uk = uk;
    }

    public String getMaxValue() {
        return MaxValue;
    }

    public void setMaxValue(String maxValue) {
        MaxValue = maxValue;
    }

    public String getMinValue() {
        return MinValue;
    }

    public void setMinValue(String minValue) {
        MinValue = minValue;
    }

    /**
     * Null or empty becomes "0" and is stored, so a missing warning limit reads as zero; MaxValue
     * and MinValue get no such default and may return null.
     */
    public String getMaxWarnValue() {
        if (TextUtils.isEmpty(MaxWarnvalue)) {
            MaxWarnvalue = "0";
        }
        return MaxWarnvalue;
    }

    public void setMaxWarnValue(String maxWarnValue) {
        MaxWarnvalue = maxWarnValue;
    }

    public String getMinWarnValue() {
        if (TextUtils.isEmpty(MinWarnvalue)) {
            MinWarnvalue = "0";
        }
        return MinWarnvalue;
    }

    public void setMinWarnValue(String minWarnValue) {
        MinWarnvalue = minWarnValue;
    }

    public int getAccuracy() {
        return Accuracy;
    }

    public void setAccuracy(int accuracy) {
        Accuracy = accuracy;
    }

    public Object getDescription() {
        return Description;
    }

    public void setDescription(Object description) {
        Description = description;
    }

    public List<Option> getOption() {
        return Option;
    }

    public void setOption(List<Option> option) {
        Option = option;
    }

    /**
     * Creates and stores an empty list on first read, so callers may add hidden columns to the
     * result directly.
     */
    public List<ViewColumn> getHiddenColumn() {
        if (HiddenColumn == null) {
            HiddenColumn = new ArrayList<>();
        }
        return HiddenColumn;
    }

    public void setHiddenColumn(List<ViewColumn> hiddenColumn) {
        HiddenColumn = hiddenColumn;
    }

    /**
     * Unlike getHiddenColumn, returns null when no table columns were set; getOption and getUnit
     * behave the same way.
     */
    public List<ViewColumn> getTableColumn() {
        return TableColumn;
    }

    public void setTableColumn(List<ViewColumn> tableColumn) {
        TableColumn = tableColumn;
    }

    public String getValueForShow() {
        return ValueForShow;
    }

    public void setValueForShow(String valueForShow) {
        ValueForShow = valueForShow;
    }

    /**
     * The qualified type names the same Unit class as the plain Unit in setUnit.
     */
    public List<com.chen.parsecolumnlibrary.columnentity.Unit> getUnit() {
        return Unit;
    }

    public void setUnit(List<Unit> unit) {
        Unit = unit;
    }
}
