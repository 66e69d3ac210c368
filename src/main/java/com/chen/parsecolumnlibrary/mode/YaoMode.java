/*
 * Fetches category names for the given categoryname by a GET request and returns them through
 * IIonBack as a plain list of strings. The reply's Data array is read element by element, and only
 * each element's CategoryName is kept.
 */
package com.chen.parsecolumnlibrary.mode;

import android.content.Context;

import com.chen.concise.http.HttpManager;
import com.chen.concise.http.callback.JsonCallBack;
import com.chen.parsecolumnlibrary.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * yong yao  mode
 */
public class YaoMode {
    /**
     * 根据药名获取剂型
     */
    public void getYaoName(String categoryname, String urlProfile, String pojectId, String moduleId, final IIonBack iIonBack, final Context context) {

        // The request asks for page 1 with a page size of 10; no further pages are fetched.
        HttpManager.get()
                .url(urlProfile)
                .addParams("drugcategoryname", categoryname)
                .addParams("projectId", pojectId)
                .addParams("pagesize", "10")
                .addParams("pageindex", "1")
                .build()
                .execute( new JsonCallBack() {
                    @Override
                    public void onError (Call call, Exception e, int id){
                        // The poor_network text is prefixed directly to the exception message.
                        String notice = context.getString(R.string.poor_network);
                        iIonBack.onError(notice + e.getMessage());
                    }

                    @Override
                    public void onResponse (JSONObject response,int id){
                        JSONArray data = response.optJSONArray("Data");
                        String erroryMsg = response.optString("ErrorMsg");
                        int result = response.optInt("Result");
                        // Every Result other than 1, including 0 from a missing key, goes to
                        // onError with ErrorMsg, which is an empty string when absent.
                        switch (result) {
                            default:
                                iIonBack.onError(erroryMsg);
                                break;
                            case 1:
                                List<String> names = new ArrayList<>();
                                // When Data is missing, an empty list is called back.
                                if (data != null) {
                                    for (int i = 0; i < data.length(); i++) {
                                        // Each Data element is cast to JSONObject, so the array
                                        // must hold objects, and an object without CategoryName
                                        // contributes an empty string. For example, two elements
                                        // with CategoryName A and B give the list [A, B].
                                        JSONObject object = (JSONObject) data.opt(i);
                                        names.add(object.optString("CategoryName"));
                                    }
                                }
                                iIonBack.onSucess(names);
                                break;
                        }
                    }
                });
    }

    public interface IIonBack {

        void onError(String error);

        void onSucess(List<String> names);

    }
}
