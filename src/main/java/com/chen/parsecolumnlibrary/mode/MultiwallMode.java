/*
 * Posts visitId, a module id and linkfields to the given URL and parses the reply's Data into one
 * ShowHideEntity, which it hands to IIMultiwallBack.onSucess. Transport errors, Result 0 and an
 * empty parse result go to onError instead.
 */
package com.chen.parsecolumnlibrary.mode;

import android.content.Context;
import android.util.Log;

import com.chen.concise.http.HttpManager;
import com.chen.concise.http.callback.JsonCallBack;
import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.entity.ShowHideEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * multi wall  mode
 */
public class MultiwallMode {
    /**
     * 墙体拉取子条目显示隐藏
     */
    public void multiShowHide(String url, String visitId, String moduleId, String moduleId2, String linkfields, final IIMultiwallBack iIonBack, final Context context) {
        // The moduleId form field is filled from the moduleId2 argument.
        HttpManager.postFormBuilder()
                .url(url)
                .addParams("visitId", visitId)
                .addParams("moduleId", moduleId2)
                .addParams("linkfields", linkfields)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The localized poor_network text is joined directly to the exception
                        // message with no separator, so a null message shows as the text null.
                        String notice = context.getString(R.string.poor_network);
                        iIonBack.onError(notice + e.getMessage());
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        String data = response.optString("Data");
                        Log.i("SHOW", "onResponse: " + data);
                        String erroryMsg = response.optString("ErrorMsg");
                        int result = response.optInt("Result");
                        // Only Result 0 and 1 are handled; any other value, such as 2, ends
                        // without calling either callback.
                        switch (result) {
                            case 0:
                                iIonBack.onError(erroryMsg);
                                break;
                            case 1:
                                // A missing Data becomes an empty string through optString, and
                                // Gson returns null for it; that case is reported as
                                // data_is_empty.
                                ShowHideEntity showHideEntity = new Gson().fromJson(data,
                                        new TypeToken<ShowHideEntity>() {
                                        }.getType());
                                if (showHideEntity != null) {
                                    iIonBack.onSucess(showHideEntity);
                                } else {
                                    iIonBack.onError(context.getString(R.string.data_is_empty));
                                }
                                break;
                        }
                    }
                });
    }

    public interface IIMultiwallBack {

        void onError(String error);

        void onSucess(ShowHideEntity showHideEntity);

    }

}
