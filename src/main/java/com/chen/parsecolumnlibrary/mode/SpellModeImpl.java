/*
 * Sends a GET request with projectId and name to the given URL and hands the reply's Data, parsed
 * as a string, to the caller through the nested IIMultiwallBack. This interface is separate from
 * the one in MultiwallMode and carries a String.
 */
package com.chen.parsecolumnlibrary.mode;

import android.content.Context;
import android.util.Log;

import com.chen.concise.http.HttpManager;
import com.chen.concise.http.callback.JsonCallBack;
import com.chen.parsecolumnlibrary.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.Call;

import org.json.JSONObject;

public class SpellModeImpl {

    
    public static void getNameShort( String urlProfile,
                                    String pojectId, String name, final IIMultiwallBack iIonBack, final Context context) {

        HttpManager.get()
                .url(urlProfile)
                .addParams("projectId", pojectId)
                .addParams("name", name)
                .build()
                .execute( new JsonCallBack() {
                    @Override
                    public void onError (Call call, Exception e, int id){
                        // The poor_network text is prefixed to the exception message without a
                        // separator.
                        String notice = context.getString(R.string.poor_network);
                        iIonBack.onError(notice + e.getMessage());
                    }

                    @Override
                    public void onResponse (JSONObject response,int id){
                        String data = response.optString("Data");
                        Log.i("SHOW", "onResponse: " + data);
                        String erroryMsg = response.optString("ErrorMsg");
                        int result = response.optInt("Result");
                        // Result 0 calls onError with ErrorMsg and Result 1 calls onSucess; any
                        // other value calls neither callback.
                        switch (result) {
                            case 0:
                                iIonBack.onError(erroryMsg);
                                break;
                            case 1:
                                // A missing Data becomes an empty string, which Gson turns into
                                // null, so onSucess can receive null.
                                String note = new Gson().fromJson(data, new TypeToken<String>() {
                                }.getType());
                                iIonBack.onSucess(note);
                                break;
                        }
                    }
                });
    }

    public interface IIMultiwallBack {
        void onSucess(String note);

        void onError(String s);
    }
}
