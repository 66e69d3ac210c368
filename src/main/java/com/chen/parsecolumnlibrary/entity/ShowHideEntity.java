package com.chen.parsecolumnlibrary.entity;

import java.util.List;

/**
 * Answer of the show/hide lookup: the ids of the fields to show and of those to hide.
 */
public class ShowHideEntity {
    private List<String> ShowFields;
    private List<String> HideFields;

    public List<String> getShowFields() {
        return ShowFields;
    }

    public List<String> getHideFields() {
        return HideFields;
    }
}
