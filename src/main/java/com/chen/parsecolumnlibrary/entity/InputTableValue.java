/*
 * Models a table of input rows: the top-level list holds rows, and each row holds a row id plus a
 * list of per-field entries with the field's id, name, input type, entered value and optional unit
 * data. All classes here are plain holders whose setters store the given references without
 * copying or checking them.
 */
package com.chen.parsecolumnlibrary.entity;

import java.util.List;

public class InputTableValue {
    /**
     * Named like its class; stays null until setInputTableValue is called.
     */
    private List<InputTableValueBean> InputTableValue;

    public List<InputTableValueBean> getInputTableValue() {
        return InputTableValue;
    }

    public void setInputTableValue(List<InputTableValueBean> InputTableValue) {
        this.InputTableValue = InputTableValue;
    }

    /**
     * Static nested, so rows can be created without an outer InputTableValue; rowid is kept as
     * text although the sample shows the bare number 0.
     */
    public static class InputTableValueBean {
        /**
         * rowid : 0
         * FieldCollection : [{"CurrentUnit":null,"FieldID":"物料名称","FieldInputType":0,"FieldName":"eewwe234","InputTableValue":null,"InputValue":"111","InputKey":null},{"CurrentUnit":null,"FieldID":"规格","FieldInputType":0,"FieldName":"eewwe234","InputTableValue":null,"InputValue":"111","InputKey":null},{"CurrentUnit":"瓶","FieldID":"数量\r\n\r\n","FieldInputType":2,"FieldName":"eewwe234","InputTableValue":null,"InputValue":"111","InputKey":"瓶"}]
         */

        private String rowid;
        private List<FieldCollectionBean> FieldCollection;

        public String getRowid() {
            return rowid;
        }

        public void setRowid(String rowid) {
            this.rowid = rowid;
        }

        public List<FieldCollectionBean> getFieldCollection() {
            return FieldCollection;
        }

        public void setFieldCollection(List<FieldCollectionBean> FieldCollection) {
            this.FieldCollection = FieldCollection;
        }

        /**
         * CurrentUnit, InputTableValue and InputKey are typed Object, so a caller must check the
         * runtime type before treating one as text.
         */
        public static class FieldCollectionBean {
            /**
             * CurrentUnit : null
             * FieldID : 物料名称
             * FieldInputType : 0
             * FieldName : eewwe234
             * InputTableValue : null
             * InputValue : 111
             * InputKey : null
             */

            private Object CurrentUnit;
            /**
             * The sample shows a FieldID ending in line breaks; nothing here trims it, so an exact
             * comparison against the bare name would not match that entry.
             */
            private String FieldID;
            /**
             * In the sample, the type 2 entry is the one with a unit in CurrentUnit and InputKey,
             * while type 0 entries leave both null.
             */
            private int FieldInputType;
            private String FieldName;
            private Object InputTableValue;
            private String InputValue;
            private Object InputKey;

            public Object getCurrentUnit() {
                return CurrentUnit;
            }

            public void setCurrentUnit(Object CurrentUnit) {
                this.CurrentUnit = CurrentUnit;
            }

            public String getFieldID() {
                return FieldID;
            }

            public void setFieldID(String FieldID) {
                this.FieldID = FieldID;
            }

            public int getFieldInputType() {
                return FieldInputType;
            }

            public void setFieldInputType(int FieldInputType) {
                this.FieldInputType = FieldInputType;
            }

            public String getFieldName() {
                return FieldName;
            }

            public void setFieldName(String FieldName) {
                this.FieldName = FieldName;
            }

            public Object getInputTableValue() {
                return InputTableValue;
            }

            public void setInputTableValue(Object InputTableValue) {
                this.InputTableValue = InputTableValue;
            }

            public String getInputValue() {
                return InputValue;
            }

            public void setInputValue(String InputValue) {
                this.InputValue = InputValue;
            }

            public Object getInputKey() {
                return InputKey;
            }

            public void setInputKey(Object InputKey) {
                this.InputKey = InputKey;
            }
        }
    }

}
