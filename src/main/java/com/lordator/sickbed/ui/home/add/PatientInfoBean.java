package com.lordator.sickbed.ui.home.add;

/**
 * 患者基本信息
 */
public class PatientInfoBean {
}
