/*
 * A hospital's id, full name and departments; only the name and department list are readable.
 */
package com.lordator.sickbed.ui.login.beans;

import java.util.List;

/**
 * 城市下的医院及其科室
 */
public class HosList {
    private String hosId;
    private String hosFullName;
    private List<DepList> depList;

    public String getHosFullName() {
        return hosFullName;
    }

    public List<DepList> getDepList() {
        return depList;
    }
}
