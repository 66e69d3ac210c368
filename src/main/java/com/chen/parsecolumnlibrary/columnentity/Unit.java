/*
 * Holds one unit name, as listed in ViewColumn's Unit list; it may be null.
 */
package com.chen.parsecolumnlibrary.columnentity;

public class Unit {
    private String UnitName;
    public String getUnitName() {
        return UnitName;
    }
    public void setUnitName(String unitName) {
        UnitName = unitName;
    }
}
