/*
 * Callback contract that receives parsed view columns on success or a failure message.
 */
package com.chen.parsecolumnlibrary.view;

import com.chen.parsecolumnlibrary.columnentity.ViewColumn;

import java.util.List;

public interface ParseView {
    void onSuccess(List<ViewColumn> mlist);
    void onFail(String msg);
}
