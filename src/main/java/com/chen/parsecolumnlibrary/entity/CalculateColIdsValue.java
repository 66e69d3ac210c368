/*
 * Wraps a list of DataEntity records, each holding three strings (a field id, a value and a unit,
 * per the sample in the comment below); the class only stores and returns that list and does no
 * lookup or conversion.
 */
package com.chen.parsecolumnlibrary.entity;

import java.util.List;

public class CalculateColIdsValue {

    /**
     * FieldUnit :
     * FieldId : MC_QRCode_BarCode
     * FieldValue :
     */

    private List<DataEntity> Data;

    public void setData(List<DataEntity> data) {
        Data = data;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    /**
     * DataEntity is an inner, non-static class, so creating one directly in Java code needs an
     * existing CalculateColIdsValue instance, as in outer.new DataEntity().
     */
    public class DataEntity {
        private String FieldUnit;
        private String FieldId;
        private String FieldValue;

        public void setFieldUnit(String FieldUnit) {
            this.FieldUnit = FieldUnit;
        }

        public void setFieldId(String FieldId) {
            this.FieldId = FieldId;
        }

        public void setFieldValue(String FieldValue) {
            this.FieldValue = FieldValue;
        }

        public String getFieldUnit() {
            return FieldUnit;
        }

        public String getFieldId() {
            return FieldId;
        }

        public String getFieldValue() {
            return FieldValue;
        }
    }
}
