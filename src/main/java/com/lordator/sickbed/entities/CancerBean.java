/*
 * Read-only pair with no setters or constructor, so key and value keep the defaults 0 and null
 * unless set reflectively.
 */
package com.lordator.sickbed.entities;

/**
 * 癌种，key为提交的编号，value为显示的名称
 */
public class CancerBean {
    private int key;
    private String value;

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
