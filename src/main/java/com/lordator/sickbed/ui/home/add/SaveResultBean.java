/*
 * Plain holder for a save result: eight string fields, each with a getter and setter that read or
 * assign it with no checks or conversion, so any field is null until it is set.
 */
package com.lordator.sickbed.ui.home.add;

public class SaveResultBean {

    /**
     * Field names keep their leading capital letters, and the setters assign them directly because
     * the parameter names differ in case.
     */
    private String Icon;
    private String MongoId;
    private String DataId;
    private String PatientId;
    private String PatientName;
    private String PatientNumber;
    private String HosId;
    /**
     * IsRandom is a String, not a boolean, so callers compare its text themselves; no value is
     * parsed or normalised here.
     */
    private String IsRandom;


    public String getDataId() {
        return DataId;
    }

    public void setDataId(String dataId) {
        DataId = dataId;
    }

    public String getMongoId() {
        return MongoId;
    }

    public void setMongoId(String mongoId) {
        MongoId = mongoId;
    }

    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String patientId) {
        PatientId = patientId;
    }

    public String getPatientName() {
        return PatientName;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }

    public String getPatientNumber() {
        return PatientNumber;
    }

    public void setPatientNumber(String patientNumber) {
        PatientNumber = patientNumber;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getHosId() {
        return HosId;
    }

    public void setHosId(String hosId) {
        HosId = hosId;
    }

    public String getIsRandom() {
        return IsRandom;
    }

    public void setIsRandom(String isRandom) {
        IsRandom = isRandom;
    }
}
