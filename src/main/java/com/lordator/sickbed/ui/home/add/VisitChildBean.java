/*
 * Nested data holder: a VisitChildBean carries identifiers for a table, patient, project and
 * hospital, plus a list of ModuleCollection entries. Each entry pairs its own table name and id
 * with a list of strings and a list of ColumnValue fields. All accessors read or assign fields
 * directly, so lists are returned as stored and may be null.
 */
package com.lordator.sickbed.ui.home.add;

import com.chen.parsecolumnlibrary.columnentity.ColumnValue;

import java.util.List;

public class VisitChildBean {

    private String _id;
    private String TableName;
    private String TableId;
    private String PatientId;
    private String ProjectId;
    private String HospitalId;
    /**
     * The field shares its name with the inner class ModuleCollection; the list's element type
     * still resolves to the class.
     */
    private List<ModuleCollection> ModuleCollection;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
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

    public String getPatientId() {
        return PatientId;
    }

    public void setPatientId(String PatientId) {
        this.PatientId = PatientId;
    }

    public List<ModuleCollection> getModuleCollection() {
        return ModuleCollection;
    }

    public void setModuleCollection(List<ModuleCollection> ModuleCollection) {
        this.ModuleCollection = ModuleCollection;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String ProjectId) {
        this.ProjectId = ProjectId;
    }

    public String getHospitalId() {
        return HospitalId;
    }

    public void setHospitalId(String HospitalId) {
        this.HospitalId = HospitalId;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing VisitChildBean instance to be
     * created with plain new; its own ModuleCollection field is a list of strings, not of this
     * class.
     */
    public class ModuleCollection {

        private String TableName;
        private String TableId;
        private List<String> ModuleCollection;
        /**
         * FieldCollection holds ColumnValue items as handed in; the setter stores the list
         * reference and does no copying.
         */
        private List<ColumnValue> FieldCollection;

        public String getTableName() {
            return TableName;
        }

        public void setTableName(String TableName) {
            this.TableName = TableName;
        }

        public List<String> getModuleCollection() {
            return ModuleCollection;
        }

        public void setModuleCollection(List<String> ModuleCollection) {
            this.ModuleCollection = ModuleCollection;
        }

        public List<ColumnValue> getFieldCollection() {
            return FieldCollection;
        }

        public void setFieldCollection(List<ColumnValue> FieldCollection) {
            this.FieldCollection = FieldCollection;
        }

        public String getTableId() {
            return TableId;
        }

        public void setTableId(String TableId) {
            this.TableId = TableId;
        }
    }
}
