/*
 * Collects the field names that validation compares against, often with several spellings for one
 * meaning, such as AGE and AGE2 or the three birthday names. All of them are constants except
 * TBYYMNAMEDRUG3, a public mutable static that is read through its getter.
 */
package com.chen.parsecolumnlibrary.columnentity;

import android.text.TextUtils;

/**
 * 用于字段校验
 **/
public class ColumnMapName {
    public static final String NAME = "name";//姓名
    public static final String TBYYMNAMEDRUG = "药品名称_中成药";
    public static final String TBYYMNAMEDRUG2 = "药品名称";

    /**
     * Restores the same text as TBYYMNAMEDRUG whenever the field is null or empty, so assigning ""
     * or null is undone on the next read, while any other assigned text is returned unchanged.
     */
    public static String getTBYYMNAMEDRUG3() {
        if (TextUtils.isEmpty(TBYYMNAMEDRUG3)) {
            TBYYMNAMEDRUG3 = "药品名称_中成药";
        }
        return TBYYMNAMEDRUG3;
    }

    public static String TBYYMNAMEDRUG3 = "";

    public static final String AGE = "年龄";//年龄
    public static final String AGE2 = "age";//年龄
    public static final String HEIGHT = "height";//身高
    public static final String WEIGHT = "weight";//体重
    public static final String IDCARD = "id card";//身份证号
    public static final String BMI = "BMI";//bmi
    public static final String NameAbbreviations = "name short";//姓名缩写
    public static final String CENTERNAME = "research center";
    public static final String CENTERNO2 = "中心编号";
    public static final String CENTERNAME2 = "研究中心";
    public static final String CENTERNO = "center No";
    //医院、科室、医生的英文映射名
    public static final String MAP_HOS_EN = "Hospital_Id";
    public static final String MAP_DEP_EN = "Department_Id";
    public static final String MAP_DOC_EN = "Doctor_Id";

    public static final String HOSPITAL_DEP2 = "医院科室";//医院科室
    public static final String HOSPITAL_DEP = "HosDept";//医院科室
    public static final String HOSPITAL_DEP_DOC2 = "医院科室医生";//医院科室医生
    public static final String HOSPITAL_DEP_DOC = "HosDeptDoctor";//医院科室医生

    public static final String OCRTITLE = "标题";//标题
    public static final String SEX = "sex";//性别
    /**
     * Same value as NAME, so a match on either constant hits the same key.
     */
    public static final String PatientName = "name";//患者姓名
    //出生年月
    public static final String BIRTHDAY2 = "生日";
    public static final String BIRTHDAY3 = "出生年月";
    public static final String BIRTHDAY = "birthday";


    public static final String TBYYMName = "药物通用名";//药物通用名
}
