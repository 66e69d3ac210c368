/*
 * Holder for a list of SalerDataBean rows, each with saleId, realName, userName and count as
 * strings, all reached through direct getters and setters.
 */
package com.lordator.sickbed.ui.home.home;

import java.util.List;

public class SalerBean {

    /**
     * The list is returned as stored, so it may be null when never set.
     */
    private List<SalerDataBean> saleList;

    public List<SalerDataBean> getSaleList() {
        return saleList;
    }

    public void setSaleList(List<SalerDataBean> saleList) {
        this.saleList = saleList;
    }

    public static class SalerDataBean {

        private String saleId;
        private String realName;
        private String userName;
        /**
         * count is text like the other fields, so any numeric use must parse it; nothing here
         * converts or checks it.
         */
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getSaleId() {
            return saleId;
        }

        public void setSaleId(String saleId) {
            this.saleId = saleId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
