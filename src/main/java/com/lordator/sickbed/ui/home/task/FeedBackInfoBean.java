/*
 * Holds one clinical feedback entry as plain strings, with a getter and setter per field. Nothing
 * is validated or parsed, so dates and the neutrophil count keep whatever string form they are
 * given, and every field starts null.
 */
package com.lordator.sickbed.ui.home.task;

public class FeedBackInfoBean {

    private String clinicalFeedbackId;
    private String remark;
    private String effectEvaluation;
    private String neutrophilCount;

    /**
     * Set independently of estimatedDate; neither date is derived from the other.
     */
    private String checkInDate;//录入时间

    private String estimatedDate;//拜访时间

    private String taskId;

    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public FeedBackInfoBean() {
    }



    public String getNeutrophilCount() {
        return neutrophilCount;
    }

    public void setNeutrophilCount(String neutrophilCount) {
        this.neutrophilCount = neutrophilCount;
    }

    public String getEffectEvaluation() {
        return effectEvaluation;
    }

    public void setEffectEvaluation(String effectEvaluation) {
        this.effectEvaluation = effectEvaluation;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEstimatedDate() {
        return estimatedDate;
    }

    public void setEstimatedDate(String estimatedDate) {
        this.estimatedDate = estimatedDate;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getClinicalFeedbackId() {
        return clinicalFeedbackId;
    }

    public void setClinicalFeedbackId(String clinicalFeedbackId) {
        this.clinicalFeedbackId = clinicalFeedbackId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
