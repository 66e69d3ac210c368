/*
 * Names the integer codes that pick how a form field is shown and entered; the class is abstract
 * and holds only constants, so it acts as a namespace. The codes are plain ints, so any int stored
 * as an input type is accepted with no check against this list.
 */
package com.chen.parsecolumnlibrary.columnentity;

/**
 * 用于表单的字段列表，字段展示形式
 **/
public abstract class ColumnInputType {
    //普通文本
    public static final int TYPE_TEXT = 0;
    //单选
    public static final int TYPE_RADIO = 1;
    //多选
    public static final int TYPE_CHECK = 2;
    //日期控件
    public static final int TYPE_DATE = 4;
    //多行文本
    public static final int TYPE_MULTI = 5;
    //自然数
    public static final int TYPE_SCIENCE = 6;
    /**
     * Declaration order is not numeric: 3 and 7 are declared after 8, so look a code up by its
     * value.
     */
    public static final int TYPE_NXNXN = 8;
    public static final int TYPE_DROPDOWN = 3;
    public static final int TYPE_NXN = 7;
    public static final int TYPE_EASYTABLE = 26;
    public static final int TYPE_TIME = 10;
    public static final int TYPE_SELECEIMAGES = 13;
    public static final int TYPE_TABLE = 9;
    public static final int TYPE_TITLE = 11;
    public static final int TYPE_BIRTHDAY = 12;
    public static final int TYPE_MEASUREMENT = 24;
    public static final int TYPE_SAMLL_TITLE = 23;
    public static final int TYPE_QUESTION_DIGTIAL = 22;
    public static final int TYPE_NSN = 21;
    public static final int TYPE_MESURE = 27;
    public static final int TYPE_NSN_OK = 25;
    public static final int TYPE_BLSJ = 29;
    public static final int TYPE_XBBBH = 28;
    public static final int TYPE_Hospital = 14;//医院控件
    public static final int TYPE_Drug = 15;//通用药物控件
    public static final int TYPE_Multi_Select = 16;//通用的多选控件
    public static final int TYPE_ProvinceCity = 17;//省市控件
    public static final int TYPE_DATE_TIME = 18;//日期+时间
    /**
     * Codes 19, 20, 30 to 34, 36, 39 and 40 have no constant here, so such a value matches no
     * named type.
     */
    public static final int TYPE_SCIENCE_2 = 37;//正负自然数
    public static final int TYPE_N_line_N = 38;//数字-数字
    public static final int TYPE_MHSS = 35;
    public static final int TYPE_HOSPITAL_DEP = 41;//医院科室
    public static final int TYPE_HOSPITAL_DEP_DOC = 42;//医院科室医生
    public static final int TYPE_SINGLE_IMG = 43; //单图片
    public static final int TYPE_MULTIPLE_IMG = 44; //多图
    public static final int TYPE_YEAR_MONTH = 45;//年-月控件
    //小时-分钟控件
    public static final int TYPE_HOUR_MINUTE = 46;
}
