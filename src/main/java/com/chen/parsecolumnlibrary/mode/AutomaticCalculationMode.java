/*
 * Posts visitId, moduleId and calculatecolids to the given URL and turns the JSON reply into a
 * list of CalculateColIdsValue.DataEntity objects. Results reach the caller only through
 * OnCalculateColIdsValueLinsener: onGetValueSucees with the list, or onGetValueFail with a
 * message. The method itself returns nothing.
 */
package com.chen.parsecolumnlibrary.mode;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.util.Log;

import com.chen.concise.http.HttpManager;
import com.chen.concise.http.callback.JsonCallBack;
import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.entity.CalculateColIdsValue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class AutomaticCalculationMode {
    //通过id获取对应的值和单位
    public void getCalculateColIdsValue(String urlProfile, String visitId, String moduleId, String calculatecolids, final OnCalculateColIdsValueLinsener<CalculateColIdsValue.DataEntity> onCalculateColIdsValueLinsener, final Context context) {
        HttpManager.postFormBuilder()
                .url(urlProfile)
                .addParams("visitId", visitId)
                .addParams("moduleId", moduleId)
                .addParams("calculatecolids", calculatecolids)
                .build()
                .execute(new JsonCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A NetworkErrorException is replaced by the localized error_network text;
                        // any other exception passes on its own message, which may be null.
                        if (e instanceof NetworkErrorException) {
                            onCalculateColIdsValueLinsener.onGetValueFail(context.getString(R.string.error_network));
                        } else {
                            onCalculateColIdsValueLinsener.onGetValueFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Log.e("TAG", "onResponse: --AutomaticCalculationMode" + response.toString());
                        // optInt gives 0 and optString gives an empty string when a key is
                        // missing, so a reply without Result goes to the failure branch.
                        int result = response.optInt("Result");
                        String msg = response.optString("Data");
                        if (result == 1) {
                            Type type = new TypeToken<List<CalculateColIdsValue.DataEntity>>() {
                            }.getType();
                            // Data holds the JSON array as text. For example, Data "[]" yields an
                            // empty list and still counts as success, while an empty Data yields
                            // null from Gson.
                            List<CalculateColIdsValue.DataEntity> es = new Gson().fromJson(msg, type);
                            if (es != null) {
                                onCalculateColIdsValueLinsener.onGetValueSucees(es);
                            } else {
                                // A null list is reported as a failure with a null message.
                                onCalculateColIdsValueLinsener.onGetValueFail(null);
                            }
                        } else {
                            onCalculateColIdsValueLinsener.onGetValueFail(response.optString("ErrorMsg"));
                        }
                    }
                });
        return;
    }

    public interface OnCalculateColIdsValueLinsener<T> {
        void onGetValueSucees(List<CalculateColIdsValue.DataEntity> datas);

        /**
         * 失败回调
         *
         * @param msg 失败信息
         */
        void onGetValueFail(String msg);
    }
}
