package com.chen.parsecolumnlibrary.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Linked-id sets collected while a radio shows its child rows; each entry is one comma-separated
 * set that becomes one show/hide request.
 */
public class FindViewRadio {
    public static List<String> multiWallList = new ArrayList<>();

    public static List<String> getMultiWallList() {
        return multiWallList;
    }

    public static void setMultiWallList(String linedIds) {
        multiWallList.add(linedIds);
    }
}
