/*
 * Contract for parsing a content string, given a Context, and reporting results through a
 * ParseInterface.
 */
package com.chen.parsecolumnlibrary.mode;

import android.content.Context;

import com.chen.parsecolumnlibrary.interfaces.ParseInterface;

public interface ParseMode {
    void parseUi(String content, ParseInterface parseInterface, Context ct);
}
