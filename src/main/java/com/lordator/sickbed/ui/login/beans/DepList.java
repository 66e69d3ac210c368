/*
 * A department's id and name; only the name is readable.
 */
package com.lordator.sickbed.ui.login.beans;

/**
 * 医院下的科室
 */
public class DepList {
    private String depId;
    private String depName;

    public String getDepName() {
        return depName;
    }
}
