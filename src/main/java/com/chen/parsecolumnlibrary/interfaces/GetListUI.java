/*
 * Contract for a view that yields its values as a list of ColumnValue entries.
 */
package com.chen.parsecolumnlibrary.interfaces;

import com.chen.parsecolumnlibrary.columnentity.ColumnValue;

import java.util.List;

public interface GetListUI {
    List<ColumnValue> getValue();
}
