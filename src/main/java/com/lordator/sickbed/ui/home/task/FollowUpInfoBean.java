/*
 * Holds one follow-up entry as a mutable bean of strings plus one int, exposed through plain
 * getters and setters with no validation or derived values. Every String field starts null and
 * isEdit starts at 0, and each setter writes only its own field.
 */
package com.lordator.sickbed.ui.home.task;

public class FollowUpInfoBean {

    private String followUpId;
    private String patientFeedback;
    private String clinicalFeedback;
    private String remark;
    /**
     * isHave and isReduce are strings, not booleans, and no allowed values are enforced here.
     */
    private String isHave;
    /**
     * checkInDate and estimatedDate are kept as given, with no parsing or format check.
     */
    private String checkInDate;
    private String estimatedDate;
    /**
     * nextChemotherapyDate and nextChemotherapyDateFormat are separate fields: setting one leaves
     * the other unchanged, so callers must keep the two consistent themselves.
     */
    private String nextChemotherapyDate;
    private String nextChemotherapyDateFormat;
    private String taskId;
    /**
     * The only non-String field, so an entry that never had it set reads as 0 rather than null.
     */
    private int isEdit;
    private String isReduce;



    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getNextChemotherapyDate() {
        return nextChemotherapyDate;
    }

    public void setNextChemotherapyDate(String nextChemotherapyDate) {
        this.nextChemotherapyDate = nextChemotherapyDate;
    }

    public String getNextChemotherapyDateFormat() {
        return nextChemotherapyDateFormat;
    }

    public void setNextChemotherapyDateFormat(String nextChemotherapyDateFormat) {
        this.nextChemotherapyDateFormat = nextChemotherapyDateFormat;
    }

    public String getEstimatedDate() {
        return estimatedDate;
    }

    public void setEstimatedDate(String estimatedDate) {
        this.estimatedDate = estimatedDate;
    }

    public String getPatientFeedback() {
        return patientFeedback;
    }

    public void setPatientFeedback(String patientFeedback) {
        this.patientFeedback = patientFeedback;
    }

    public String getClinicalFeedback() {
        return clinicalFeedback;
    }

    public void setClinicalFeedback(String clinicalFeedback) {
        this.clinicalFeedback = clinicalFeedback;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getIsHave() {
        return isHave;
    }

    public void setIsHave(String isHave) {
        this.isHave = isHave;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsReduce() {
        return isReduce;
    }

    public void setIsReduce(String isReduce) {
        this.isReduce = isReduce;
    }

    public String getFollowUpId() {
        return followUpId;
    }

    public void setFollowUpId(String followUpId) {
        this.followUpId = followUpId;
    }


    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }
}
