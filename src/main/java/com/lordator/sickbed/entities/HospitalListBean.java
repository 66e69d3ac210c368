/*
 * Serializable hospital record, so it can travel in an Intent or Bundle; id, code and name are
 * fixed by the constructor, and id and name have getters.
 */
package com.lordator.sickbed.entities;

import java.io.Serializable;

/**
 * 登录用户负责的医院
 */
public class HospitalListBean implements Serializable {
    /**
     * 医院ID
     */
    private String hospitalId;
    /**
     * 医院编码
     */
    private String hospitalCode;
    /**
     * 医院名称
     */
    private String hospitalName;

    public HospitalListBean(String hospitalId, String hospitalCode, String hospitalName) {
        this.hospitalId = hospitalId;
        this.hospitalCode = hospitalCode;
        this.hospitalName = hospitalName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }
}
