/*
 * Presenter for the add-patient screen. Each method makes one network call through RetrofitFac and
 * reports the outcome to the IAddPatient view. Three calls use RxHelper.observableIO2Main with a
 * MyObserver bound to the view's context, which splits results into onSuccess and onFailure.
 * getVisitData instead subscribes with a raw Observer, checks the response itself and registers
 * its Disposable on the activity. JSON strings from the server are parsed with App's Gson into
 * ConfigChildBean or a string map before they reach the view.
 */
package com.lordator.sickbed.ui.home.add;

import android.text.TextUtils;

import com.lordator.sickbed.App;
import com.lordator.sickbed.bases.BasePresenter;
import com.lordator.sickbed.bases.BaseResponse;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;
import com.lordator.sickbed.utils.Utils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AddPatientPresent extends BasePresenter implements IAddPatient.IPresenter {
    private IAddPatient.IView view;

    AddPatientPresent(IAddPatient.IView view) {
        this.view = view;
    }

    /**
     * 获取填写内容结构表的编码
     */
    @Override
    public void getColumnConfig(int configType, String hospitalId, String visitScheduleId) {
        // The configuration arrives as a ColumnConfigBean whose DataContent is itself a JSON
        // string describing the form.
        RetrofitFac.getIConfig()
                .getColumnConfig(1, configType, hospitalId, visitScheduleId, "5844bbae-0bc6-4497-9ab7-bd6473bff50c")
                .compose(RxHelper.observableIO2Main(getContext(view)))
                .subscribe(new MyObserver<ColumnConfigBean>(getContext(view)) {
                    @Override
                    public void onSuccess(ColumnConfigBean data) {
                        // A null bean or an empty DataContent counts as failure with a no-config
                        // message and is never passed to the view.
                        if (data != null && !TextUtils.isEmpty(data.getDataContent())) {
                            ConfigChildBean bean = App.getGson().fromJson(data.getDataContent(), ConfigChildBean.class);
                            view.onSuccess(bean);
                        } else {
                            onError(new Throwable("暂无配置数据"));
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        view.onFailed(errorMsg);
                    }

                });
    }

    /**
     * OCR获取患者信息
     */
    @Override
    public void getOcr(String projectId, String moduleId,
                       String typeKey, String result, String hosId, String depId) {
        RetrofitFac.getIData()
                .getOcr(projectId, moduleId, typeKey, result, hosId, depId)
                .compose(RxHelper.observableIO2Main(getContext(view)))
                .subscribe(new MyObserver<String>(getContext(view)) {
                    @Override
                    public void onSuccess(String data) {
                        // An empty body goes to onFailure, which only shows a toast; the view gets
                        // no callback in that case.
                        if (TextUtils.isEmpty(data)) {
                            onFailure(new Throwable(""), "返回数据为空");
                        } else {
                            // The OCR body is a flat JSON object, parsed into a map from field key
                            // to recognised text.
                            HashMap<String, String> map = App.getGson().fromJson(data, new TypeToken<HashMap<String, String>>() {
                            }.getType());
                            view.onOcrSuccess(map);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // OCR failures appear only as a toast, while the other calls notify
                        // view.onFailed.
                        Utils.showToast(errorMsg);
                    }
                });
    }

    /**
     * 保存患者信息
     */
    @Override
    public void save(String jObject, String pictureList, String projectId, String userId) {
        RetrofitFac.getIData()
                .savePatient(jObject, pictureList, projectId, userId)
                .compose(RxHelper.observableIO2Main(getContext(view)))
                .subscribe(new MyObserver<String>(getContext(view)) {
                    @Override
                    public void onSuccess(String data) {
                        // The response body is ignored; any success counts as saved.
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        view.onFailed(errorMsg);
                    }

                });
    }

    /**
     * 获取原始的信息
     */
    @Override
    public void getVisitData(String visitId) {
        RetrofitFac.getIData()
                .getVisitData(visitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<VisitDataBean>>() {
                    // Requires the view to be an AddPatientActivity, because the Disposable is
                    // handed to its addDispsOnBase.
                    @Override
                    public void onSubscribe(Disposable d) {
                        ((AddPatientActivity)view).addDispsOnBase(d);
                    }

                    @Override
                    public void onNext(BaseResponse<VisitDataBean> value) {
                        // When isFailed rejects a response, the server message goes to onError, so
                        // the view receives it through onFailed.
                        if (isFailed(value)) {
                            onError(new Throwable(value.getMsg()));
                        } else {
                            view.onVisitDataSuccess(value.getData());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors and rejected responses both end here.
                        view.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
