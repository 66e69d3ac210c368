/*
 * Serializable model for a patient or task response: two lists of the same row type plus total and
 * finished task counts. PatientDataBean carries one row's names, places, dates, flags and progress
 * numbers, which PatientAdapter reads through its getters. Neither class does more than get and
 * set fields.
 */
package com.lordator.sickbed.ui.home.patient;

import java.io.Serializable;
import java.util.List;

public class PatientBean implements Serializable {
    /**
     * Both lists hold PatientDataBean, so either one can be given to PatientAdapter.
     */
    private List<PatientDataBean> patientList;
    private List<PatientDataBean> taskList;
    /**
     * Plain ints that are 0 until set. Nothing here ties them to the list sizes or checks that
     * finishTask is at most totalTask.
     */
    private int totalTask;
    private int finishTask;

    public List<PatientDataBean> getPatientList() {
        return patientList;
    }

    public void setPatientList(List<PatientDataBean> patientList) {
        this.patientList = patientList;
    }

    public List<PatientDataBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<PatientDataBean> taskList) {
        this.taskList = taskList;
    }

    public int getTotalTask() {
        return totalTask;
    }

    public void setTotalTask(int totalTask) {
        this.totalTask = totalTask;
    }

    public int getFinishTask() {
        return finishTask;
    }

    public void setFinishTask(int finishTask) {
        this.finishTask = finishTask;
    }

    /**
     * A static nested class, so rows can be created and serialized without an outer PatientBean
     * instance.
     */
    public static class PatientDataBean implements Serializable {
        /**
         * estimatedDate : 07-07  10:27
         * estimatedDateFormat : 2018-07-07 10:27:00
         * isFinish : 0
         * cancerSpecies : 肿瘤种类
         * hospitalName : 医院名称
         * departmentName : 科室名称
         * doctorName : 医生名称
         * protectType : 护理等级
         * currentProgress : 当前进度
         * totalProgress : 总进度
         * isOver : 是否结案
         */

        private String taskId;
        private String patientId;
        private String patientName;
        /**
         * Display text that PatientAdapter puts in the date view.
         */
        private String estimatedDate;
        /**
         * Full timestamp that PatientAdapter hands to Utils.getColorByDate to pick the date color.
         */
        private String estimatedDateFormat;
        /**
         * PatientAdapter treats 1 as finished and any other value, including the default 0, as not
         * finished.
         */
        private int isFinish;
        /**
         * Shown in the salesperson field of the row.
         */
        private String realName;
        private String cancerSpecies;
        private String hospitalName;
        private String departmentName;
        /**
         * Shown with the doctor suffix appended.
         */
        private String doctorName;
        private String protectType;
        /**
         * Together with totalProgress, forms the "current/total" text. Nothing bounds the pair, so
         * current may exceed total and both print as given.
         */
        private int currentProgress;
        private int totalProgress;
        /**
         * Whether the case is closed, as an integer flag.
         */
        private int isOver;
        /**
         * Kept apart from patientName and doctorName; PatientAdapter reads only the unsuffixed
         * names.
         */
        private String patientNameS;
        private String doctorNameS;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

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

        public String getEstimatedDate() {
            return estimatedDate;
        }

        public void setEstimatedDate(String estimatedDate) {
            this.estimatedDate = estimatedDate;
        }

        public String getEstimatedDateFormat() {
            return estimatedDateFormat;
        }

        public void setEstimatedDateFormat(String estimatedDateFormat) {
            this.estimatedDateFormat = estimatedDateFormat;
        }

        /**
         * PatientAdapter compares this with 1 to choose its finished or unfinished branches.
         */
        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getCancerSpecies() {
            return cancerSpecies;
        }

        public void setCancerSpecies(String cancerSpecies) {
            this.cancerSpecies = cancerSpecies;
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

        public String getProtectType() {
            return protectType;
        }

        public void setProtectType(String protectType) {
            this.protectType = protectType;
        }

        public int getCurrentProgress() {
            return currentProgress;
        }

        public void setCurrentProgress(int currentProgress) {
            this.currentProgress = currentProgress;
        }

        public int getTotalProgress() {
            return totalProgress;
        }

        public void setTotalProgress(int totalProgress) {
            this.totalProgress = totalProgress;
        }

        public int getIsOver() {
            return isOver;
        }

        /**
         * Stores any int without a check.
         */
        public void setIsOver(int isOver) {
            this.isOver = isOver;
        }

        public String getPatientNameS() {
            return patientNameS;
        }

        public void setPatientNameS(String patientNameS) {
            this.patientNameS = patientNameS;
        }

        public String getDoctorNameS() {
            return doctorNameS;
        }

        public void setDoctorNameS(String doctorNameS) {
            this.doctorNameS = doctorNameS;
        }
    }
}
