/*
 * Mutable record of one first-level prevention visit. It holds the hospital, department and
 * doctor, the doctor's answers and counts, a remark, and the project and user it belongs to. Each
 * of the sixteen fields is a String with a plain getter and setter, so nothing is checked or
 * converted here. Unset fields read as null, and counts must be parsed by the caller.
 */
package com.lordator.sickbed.ui.home.task;

/**
 * 一级预防记录详情
 */
public class PreLevel1DetailBean {
    /**
     * 记录ID
     */
    private String id;
    /**
     * 医院ID
     */
    private String hosId;
    /**
     * 医院名称
     */
    private String hosName;
    /**
     * 科室ID
     */
    private String departmentId;
    /**
     * 科室名称
     */
    private String departmentName;
    /**
     * 医生ID
     */
    private String doctorId;
    /**
     * 医生名称
     */
    private String doctorName;
    /**
     * 医生擅长癌种
     */
    private String skilledCancerSpecies;
    /**
     * 是否愿意推荐一级预防，1是0否
     */
    private String isNotRecommend;
    /**
     * 高危方案患者数
     */
    private String highRiskPatientCount;
    /**
     * 中性粒细胞计数<1000患者数
     */
    private String neutrophilCountLess;
    /**
     * 一级预防处方数量
     */
    private String adyjyfcfCount;
    /**
     * 二级预防处方数量
     */
    private String adejyfcfCount;
    /**
     * 拜访情况备注
     */
    private String remark;
    /**
     * 项目ID
     */
    private String projectId;
    /**
     * 用户ID
     */
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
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

    public String getSkilledCancerSpecies() {
        return skilledCancerSpecies;
    }

    public void setSkilledCancerSpecies(String skilledCancerSpecies) {
        this.skilledCancerSpecies = skilledCancerSpecies;
    }

    /**
     * Holds "1" or "0" as text; an unfilled record returns null, so compare strings instead of
     * assuming a value.
     */
    public String getIsNotRecommend() {
        return isNotRecommend;
    }

    public void setIsNotRecommend(String isNotRecommend) {
        this.isNotRecommend = isNotRecommend;
    }

    /**
     * Stored as text; an empty or missing value is not turned into 0.
     */
    public String getHighRiskPatientCount() {
        return highRiskPatientCount;
    }

    public void setHighRiskPatientCount(String highRiskPatientCount) {
        this.highRiskPatientCount = highRiskPatientCount;
    }

    /**
     * A patient count stored as text; nothing here checks it against the threshold.
     */
    public String getNeutrophilCountLess() {
        return neutrophilCountLess;
    }

    public void setNeutrophilCountLess(String neutrophilCountLess) {
        this.neutrophilCountLess = neutrophilCountLess;
    }

    /**
     * Text, unlike the int patientCount of PreLevel1Bean's list records, so it must be parsed
     * before adding or comparing.
     */
    public String getAdyjyfcfCount() {
        return adyjyfcfCount;
    }

    public void setAdyjyfcfCount(String adyjyfcfCount) {
        this.adyjyfcfCount = adyjyfcfCount;
    }

    /**
     * Same name and type as the count in PreLevel1Bean's list records, so the text can be copied
     * across unchanged.
     */
    public String getAdejyfcfCount() {
        return adejyfcfCount;
    }

    public void setAdejyfcfCount(String adejyfcfCount) {
        this.adejyfcfCount = adejyfcfCount;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Free text, with no length or content limit applied here.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * Not filled automatically; whoever builds the record sets the project and user ids.
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
