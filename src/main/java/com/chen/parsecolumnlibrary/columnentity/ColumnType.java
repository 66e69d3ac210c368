/*
 * Integer codes for how a field's value is stored; the class holds only static constants, and no
 * constant uses 11.
 */
package com.chen.parsecolumnlibrary.columnentity;

/**
 * 用于数据库的字段列表，字段存储类型
 **/
public class ColumnType {
    public static final int TYPE_Character = 0; //字符串
    public static final int TYPE_Integer = 1;//整数
    public static final int TYPE_Decimal = 2;//小数
    public static final int TYPE_Date = 3;//日期
    public static final int TYPE_Mobile = 4;//手机号
    public static final int TYPE_Zip_Code = 5;//邮政编码
    public static final int TYPE_Id_Card = 6;//身份证号码
    public static final int TYPE_Read_Only = 7;//只读
    public static final int TYPE_Year_Month = 8;//年月
    public static final int TYPE_Digit_Symbol = 9;//数字带符号
    public static final int TYPE_Year = 10;//年
    /**
     * Declared before 12 although its code is 13, so order here does not follow value.
     */
    public static final int TYPE_RANDOW_YMD = 13;
    public static final int TYPE_Year_Month_Day = 12;//年月日
    public static final int TYPE_Hour_Minute_Second = 14;//时分秒
}
