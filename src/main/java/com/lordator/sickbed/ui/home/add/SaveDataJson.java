/*
 * Request model for saving a filled-in form. It holds a record id, the table, the patient and a
 * list of modules, and each module holds a list of fields. toString turns the tree into JSON, the
 * top level through the app's shared Gson and modules through a plain Gson, whose keys follow the
 * capitalized field names. Field values are escaped as they are set: newlines and angle brackets
 * are replaced with text markers before serialization. Nested table rows are escaped when the
 * table is assigned.
 */
package com.lordator.sickbed.ui.home.add;

import android.util.Log;

import com.lordator.sickbed.App;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SaveDataJson {
    @Override
    public String toString() {

        // Uses the shared App Gson, so any settings on it apply to the top level.
        return App.getGson().toJson(this);
    }

    private String _id;
    private String TableId;
    private String TableName;
    private String PatientId;
    private List<ModuleCollectionBean> ModuleCollection;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTableId() {
        return TableId;
    }

    public void setTableId(String TableId) {
        this.TableId = TableId;
    }

    public String getTableName() {
        return TableName;
    }

    public void setTableName(String TableName) {
        this.TableName = TableName;
    }

    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String PatientId) {
        this.PatientId = PatientId;
    }

    public List<ModuleCollectionBean> getModuleCollection() {
        return ModuleCollection;
    }

    public void setModuleCollection(List<ModuleCollectionBean> ModuleCollection) {
        this.ModuleCollection = ModuleCollection;
    }

    public static class ModuleCollectionBean {

        private String TableName;
        private String TableId;
        /**
         * Typed as Object, so whatever is stored here is serialized as it stands.
         */
        private Object ModuleCollection;
        private List<FieldCollectionBean> FieldCollection;

        @Override
        public String toString() {

            // A fresh default Gson, independent of the App one used by the outer toString.
            return new Gson().toJson(this);
        }

        public String getTableName() {
            return TableName;
        }

        public void setTableName(String TableName) {
            this.TableName = TableName;
        }

        public String getTableId() {
            return TableId;
        }

        public void setTableId(String TableId) {
            this.TableId = TableId;
        }

        public Object getModuleCollection() {
            return ModuleCollection;
        }

        public void setModuleCollection(Object ModuleCollection) {
            this.ModuleCollection = ModuleCollection;
        }

        public List<FieldCollectionBean> getFieldCollection() {
            return FieldCollection;
        }

        public void setFieldCollection(List<FieldCollectionBean> FieldCollection) {
            this.FieldCollection = FieldCollection;
        }

        /**
         * One form field: its identifiers, input type, unit, a single value and key, and, for
         * table inputs, rows of nested column values.
         */
        public static class FieldCollectionBean {

            private String EnName;
            private int FieldInputType;
            private String FieldName;
            private String FieldID;
            private String CurrentUnit;
            private List<ColumnValue.InputTableValueBean> InputTableValue;
            private String InputValue;
            private String InputKey;

            public String getEnName() {
                return EnName;
            }

            public void setEnName(String EnName) {
                this.EnName = EnName;
            }

            public List<ColumnValue.InputTableValueBean> getInputTableValue() {
                return InputTableValue;
            }

            public void setInputTableValue(List<ColumnValue.InputTableValueBean> InputTableValue) {
                // A null table becomes an empty list, so the getter returns an empty list rather
                // than null after this setter runs.
                if (InputTableValue == null) {
                    InputTableValue = new ArrayList<>();
                }
                // Rewrites the rows in place before storing them, so the caller's row objects are
                // changed too.
                filtratValueTable(InputTableValue);
                this.InputTableValue = InputTableValue;
            }

            private void filtratValueTable(List<ColumnValue.InputTableValueBean> tableValue) {
                for (int i = 0; i < tableValue.size(); i++) {
                    // Every row must have a non-null field collection, or the inner loop throws.
                    List<ColumnValue> FieldCollection = tableValue.get(i).getFieldCollection();

                    for (int j = 0; j < FieldCollection.size(); j++) {
                        ColumnValue fieldCollectionBean = FieldCollection.get(j);
                        fieldCollectionBean.setInputValue(filtratValue(fieldCollectionBean.getInputValue()));
                        // Nested keys are escaped here, while the top-level setInputKey stores its
                        // key unescaped.
                        fieldCollectionBean.setInputKey(filtratValue(fieldCollectionBean.getInputKey()));
                    }
                }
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

            public String getFieldID() {
                return FieldID;
            }

            public void setFieldID(String FieldID) {
                this.FieldID = FieldID;
            }

            public String getCurrentUnit() {
                return CurrentUnit;
            }

            public void setCurrentUnit(String CurrentUnit) {
                this.CurrentUnit = CurrentUnit;
            }

            public String getInputValue() {
                return InputValue;
            }

            public void setInputValue(String InputValue) {
                // Escapes on the way in, so getInputValue returns the marked text, not the raw
                // input.
                this.InputValue = filtratValue(InputValue);
            }

            // 将换行和尖括号替换为服务端约定的转义标记
            private String filtratValue(String value) {
                Log.i("JBH", "filtratValue: " + value);
                // Null passes through unchanged.
                if (value == null) {
                    return null;
                }
                if (value.contains("\n")) {
                    // "a<b\nc" becomes "a&xy&b&br&c". The markers contain none of the replaced
                    // characters, so the order of the three steps does not change the output. None
                    // of the three characters is special in a regex, so replaceAll matches them
                    // literally.
                    value = value.replaceAll("\n", "&br&");
                }
                if (value.contains("<")) {
                    value = value.replaceAll("<", "&xy&");
                }
                if (value.contains(">")) {
                    value = value.replaceAll(">", "&dy&");
                }

                Log.i("JBH", "filtratValue2: " + value);
                return value;
            }

            public String getInputKey() {
                return InputKey;
            }

            public void setInputKey(String InputKey) {
                // Stored unescaped, unlike setInputValue.
                this.InputKey = InputKey;
            }


        }
    }
}
