/*
 * Read-only shape for the first-level prevention list: a week progress string plus visit records
 * grouped by hospital. There are no setters, so values arrive only through whatever fills the
 * private fields, such as JSON deserialization. Every getter returns its value as received, and
 * lists are null when never filled.
 */
package com.lordator.sickbed.ui.home.task;

import java.util.List;

/**
 * 一级预防列表
 */
public class PreLevel1Bean {
    /**
     * 按医院分组的记录
     */
    private List<PreLevel1DataBean> pPList;
    /**
     * 本周完成数，格式为"完成数/目标数"
     */
    private String weekFinishedCount;

    /**
     * Callers must handle null before iterating; each entry is one hospital.
     */
    public List<PreLevel1DataBean> getPPList() {
        return pPList;
    }

    /**
     * Returned unparsed; e.g. "3/10" has to be split on '/' by the caller to get 3 done and 10
     * targeted.
     */
    public String getWeekFinishedCount() {
        return weekFinishedCount;
    }

    /**
     * 一家医院及其拜访记录
     */
    public static class PreLevel1DataBean {
        private String hosId;
        private String hosName;
        /**
         * Visits for this hospital; each record repeats the hospital id and name.
         */
        private List<GroupListBean> groupList;

        public String getHosName() {
            return hosName;
        }

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        /**
         * 一条拜访记录
         */
        public static class GroupListBean {
            private String id;
            private String hosId;
            private String hosName;
            private String departmentId;
            private String departmentName;
            private String doctorId;
            private String doctorName;
            private String doctorNameS;
            private String checkInDate;
            private String realName;
            /**
             * 一级预防处方数
             */
            private int patientCount;
            /**
             * 二级预防处方数
             */
            private String adejyfcfCount;

            public String getId() {
                return id;
            }

            public String getHosId() {
                return hosId;
            }

            public String getHosName() {
                return hosName;
            }

            public String getDepartmentId() {
                return departmentId;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getDoctorId() {
                return doctorId;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public String getDoctorNameS() {
                return doctorNameS;
            }

            public String getCheckInDate() {
                return checkInDate;
            }

            public String getRealName() {
                return realName;
            }

            /**
             * Returns 0 when the count was never filled, while String counts such as adejyfcfCount
             * return null.
             */
            public int getPatientCount() {
                return patientCount;
            }

            /**
             * Kept as text, unlike patientCount, so it must be parsed before any arithmetic.
             */
            public String getAdejyfcfCount() {
                return adejyfcfCount;
            }
        }
    }
}
