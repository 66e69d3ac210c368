package com.chen.parsecolumnlibrary.entity;

import com.google.gson.Gson;

/**
 * One field id with its current value, sent to the show/hide and calculation lookups; a list of
 * them prints as a JSON array.
 */
public class LinkField {
    private String FieldId;
    private String FieldValue;

    public LinkField(String fieldId, String fieldValue) {
        FieldId = fieldId;
        FieldValue = fieldValue;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
