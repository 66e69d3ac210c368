/*
 * Response for the sales-count screen: a total text plus the list of rows, each with saleId,
 * realName and an editable saleCount.
 */
package com.lordator.sickbed.ui.home.home;

import java.util.List;

public class SaleCountBean {
    /**
     * Kept as text and put straight into the total view; calculateTotal later replaces the shown
     * text with a locally computed sum.
     */
    private String totalSaleCount;
    private List<SaleCountDataBean> saleList;


    public String getTotalSaleCount() {
        return totalSaleCount;
    }

    public void setTotalSaleCount(String totalSaleCount) {
        this.totalSaleCount = totalSaleCount;
    }

    public List<SaleCountDataBean> getSaleList() {
        return saleList;
    }

    public void setSaleList(List<SaleCountDataBean> saleList) {
        this.saleList = saleList;
    }

    public static class SaleCountDataBean {
        private String saleId;
        private String realName;
        /**
         * A String because it holds whatever was typed; parsing to a number happens only when
         * totalling.
         */
        private String saleCount;

        public String getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(String saleCount) {
            this.saleCount = saleCount;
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
    }
}
