/*
 * Serializable doctor record that travels in intent extras, for example the DOCTOR extra read back
 * in HospitalListActivity. It holds the id, full and short names, a specialty string and an
 * isChecked selection flag that a list can toggle.
 */
package com.lordator.sickbed.ui.home.add;

import java.io.Serializable;

public class DoctorBean implements Serializable{
    /**
     * 医生ID
     */
    private String doctorId;
    /**
     * 医生名称
     */
    private String doctorName;
    /**
     * 医生简称
     */
    private String doctorNameS;
    /**
     * 擅长肿瘤科别
     */
    private String skilledCancerSpecies;
    /**
     * 是否被选择
     */
    private boolean isChecked;


    public DoctorBean() {
    }

    /**
     * Leaves skilledCancerSpecies null; only its setter fills it.
     */
    public DoctorBean(String doctorId, String doctorName, String doctorNameS, boolean isChecked) {
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.doctorNameS = doctorNameS;
        this.isChecked = isChecked;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorNameS() {
        return doctorNameS;
    }

    public void setDoctorNameS(String doctorNameS) {
        this.doctorNameS = doctorNameS;
    }

    public String getSkilledCancerSpecies() {
        return skilledCancerSpecies;
    }

    public void setSkilledCancerSpecies(String skilledCancerSpecies) {
        this.skilledCancerSpecies = skilledCancerSpecies;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The flag stays in the object, so a checked doctor remains checked after the bean is
     * serialized and restored.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
