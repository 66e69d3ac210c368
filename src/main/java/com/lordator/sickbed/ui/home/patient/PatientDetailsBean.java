/*
 * Carries one patient's id, name, hospital, department and doctor names, plus two lists of task
 * entries that share the nested entry type. Nothing here computes or checks values: each accessor
 * reads or writes its field directly. The setters store the given lists by reference, so later
 * changes to such a list show through the bean. The nested entry type is Serializable as well, so
 * the whole object, lists included, can go through Java serialization as long as the list
 * implementations can.
 */
package com.lordator.sickbed.ui.home.patient;

import java.io.Serializable;
import java.util.List;

public class PatientDetailsBean implements Serializable {

    private String patientId;
    private String patientName;
    private String hospitalName;
    private String departmentName;
    private String doctorName;
    /**
     * Null until set. Both lists hold the same entry type, so the two are told apart only by which
     * field holds them.
     */
    private List<FollowUpTaskListBean> followUpTaskList;
    private List<FollowUpTaskListBean> clinicalFeedbackTaskList;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public List<FollowUpTaskListBean> getFollowUpTaskList() {
        return followUpTaskList;
    }

    public void setFollowUpTaskList(List<FollowUpTaskListBean> followUpTaskList) {
        this.followUpTaskList = followUpTaskList;
    }

    public List<FollowUpTaskListBean> getClinicalFeedbackTaskList() {
        return clinicalFeedbackTaskList;
    }

    public void setClinicalFeedbackTaskList(List<FollowUpTaskListBean> clinicalFeedbackTaskList) {
        this.clinicalFeedbackTaskList = clinicalFeedbackTaskList;
    }

    /**
     * Serializable too, so a PatientDetailsBean with non-empty task lists still serializes.
     */
    public static class FollowUpTaskListBean implements Serializable {

        private String taskId;
        /**
         * Dates are kept as plain strings as given; nothing here parses them or checks their
         * format.
         */
        private String estimatedDate;
        private String checkInDate;
        /**
         * This and the other int fields default to 0 when never set, so a 0 cannot be told apart
         * from a value that was never supplied.
         */
        private int isUse;
        private String patientFeedback;
        private String clinicalFeedback;
        private String nextChemotherapyDate;
        private String remark;
        private int taskStep;
        private int neutrophilCount;
        private String effectEvaluation;

        /**
         * Starts false for each new entry; unlike the other fields it has an explicit default.
         */
        private boolean isClinicalFeedBack = false;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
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

        public int getIsUse() {
            return isUse;
        }

        public void setIsUse(int isUse) {
            this.isUse = isUse;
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

        public String getNextChemotherapyDate() {
            return nextChemotherapyDate;
        }

        public void setNextChemotherapyDate(String nextChemotherapyDate) {
            this.nextChemotherapyDate = nextChemotherapyDate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getTaskStep() {
            return taskStep;
        }

        public void setTaskStep(int taskStep) {
            this.taskStep = taskStep;
        }

        public int getNeutrophilCount() {
            return neutrophilCount;
        }

        public void setNeutrophilCount(int neutrophilCount) {
            this.neutrophilCount = neutrophilCount;
        }

        public String getEffectEvaluation() {
            return effectEvaluation;
        }

        public void setEffectEvaluation(String effectEvaluation) {
            this.effectEvaluation = effectEvaluation;
        }

        /**
         * The getter is named isClinicalFeedBack and the setter setClinicalFeedBack, so bean
         * introspection sees a boolean property named clinicalFeedBack.
         */
        public boolean isClinicalFeedBack() {
            return isClinicalFeedBack;
        }

        public void setClinicalFeedBack(boolean clinicalFeedBack) {
            // The parameter name differs from the field, so no this qualifier is needed.
            isClinicalFeedBack = clinicalFeedBack;
        }
    }
}
