/*
 * Contract for a form field view. It exposes its map name, type name, title, and its match, cure
 * and parent ids, and moves values in and out as ColumnValue, ViewColumn or text. It reports a
 * rationality check as a Boolean-to-message map, tracks a required flag, and accepts warn, initial
 * and calculated values plus parent or child coloring.
 */
package com.chen.parsecolumnlibrary.interfaces;

import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;

import java.util.Map;

public interface ValueUI {
    /**
     * Interface fields are implicitly public static final, so ValueUI.EMPTY is one shared
     * empty-string constant for implementers and callers.
     */
    String EMPTY = "";

    /**
     * 获取映射名称
     *
     * @return
     */
    String getMapName();

    /**
     * 获取名称
     * @return
     */
    String getTypeName();

    /**
     * 获取标题
     * @return
     */
    String getTitle();

    /**
     * 获取联动Id
     * @return
     */
    String getMatchId();

    /**
     * 获取条件Id
     * @return
     */
    String getCureId();
    /**
     * 设置标题
     * @param title
     */
    void setTitle(String title);

    /**
     * 获取对象类型
     */
    Boolean isType();

    /**
     * 获取返回的键值对应的名称
     * @return
     */
    ColumnValue getValue();

    /**
     * 獲取合理值标识
     * @return
     */
    Map<Boolean,String> isRational();

    /**
     * 设置内容
     * @param data
     */
    void setContent(String data);

    /**
     *  设置背景颜色
     */
    int imgStatus(int isWhite);

    /**
     * 获取输入的文字
     * @return
     */
    String getText();

    /**
     * 是否需要拉取
     * @return
     */
    Boolean isGetList();

    String getContentText();

    void setValue(ColumnValue value);

    void setOcrTitle(String ocr);

    void setData(ViewColumn data);

    Boolean isNeedFul();

    void setNeedFul(boolean boo);

    /**
     * 获取父级条目ID（唯一标识）
     * @return
     */
    String getParentColumnId();

    void setWarnValue(String warnValue);

    void setInitializeValue(String value);

    void setCalculateColIdsValue(String value);

    void setCalculateColIdsUnit(String value);

    void setRadioCalculateColIdsValue(String value);

    void setChildColor();

    void setParentColor();
}
