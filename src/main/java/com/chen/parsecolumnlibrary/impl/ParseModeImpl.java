/*
 * Parses a JSON array string into a list of ViewColumn objects with Gson and reports through
 * ParseInterface. It calls onSuccess with the list, or onParseError with the format_error string
 * when anything throws, and always calls onFinish last.
 */
package com.chen.parsecolumnlibrary.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.interfaces.ParseInterface;
import com.chen.parsecolumnlibrary.mode.ParseMode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ParseModeImpl implements ParseMode {
    @Override
    public void parseUi(String content, ParseInterface parseInterface, Context ct) {
         Type type = new TypeToken<List<ViewColumn>>() {
        }.getType();
        try {
            // Empty content is only logged and parsing still runs; Gson then returns null, so
            // onSuccess receives null rather than an error.
            if(TextUtils.isEmpty(content)){
                Log.i("ParseModeImpl","json 为空");
            }
            List<ViewColumn> list = new Gson().fromJson(content, type);
            parseInterface.onSuccess(list);
            String s = ct.getResources().getString(R.string.parse_correctly);
        } catch (Exception e) {
            e.printStackTrace();
            String s = ct.getResources().getString(R.string.format_error);
            Log.i("ParseModeImpl",e.toString());
            parseInterface.onParseError(s);
        }finally {
            parseInterface.onFinish();
        }

    }
}
