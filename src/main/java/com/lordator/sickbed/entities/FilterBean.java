/*
 * Filter option with fixed text, value and optional tag, plus a checked flag that starts false and
 * changes only through setChecked.
 */
package com.lordator.sickbed.entities;

/**
 * 筛选项：text为显示文字，value为提交的值，tag为附加信息（如日期范围）
 */
public class FilterBean {
    private String text;
    private String value;
    private String tag;
    private boolean isChecked;

    public FilterBean(String text, String value) {
        this.text = text;
        this.value = value;
    }

    /**
     * The two-argument form leaves tag null.
     */
    public FilterBean(String text, String value, String tag) {
        this(text, value);
        this.tag = tag;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getTag() {
        return tag;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
