/*
 * Holds one department's id and name, both fixed at construction, plus a selection flag that
 * setChecked changes in place.
 */
package com.lordator.sickbed.ui.home.add;

import java.io.Serializable;

/**
 * 科室，作为DEPART在intent中传递，isChecked为列表中的选中状态
 */
public class DepartBean implements Serializable {
    /**
     * 科室ID
     */
    private String departmentId;
    /**
     * 科室名称
     */
    private String departmentName;
    /**
     * 是否被选择
     */
    private boolean isChecked;

    /**
     * Serializable, and its fields are only Strings and a boolean, so the whole object, flag
     * included, can be put into an Intent extra as it is.
     */
    public DepartBean(String departmentId, String departmentName, boolean isChecked) {
        this.departmentId = departmentId;
        this.departmentName = departmentName;
        this.isChecked = isChecked;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
