/*
 * Contract between the add-patient presenter and its view. The presenter loads column config, runs
 * ID-card OCR, fetches the visit's stored JSON and saves the record. The view receives each
 * outcome through a matching callback, and failures arrive as a message string.
 */
package com.lordator.sickbed.ui.home.add;

import com.lordator.sickbed.bases.IBaseView;

import java.util.HashMap;

public interface IAddPatient {

    interface IPresenter {

        void getColumnConfig(int configType, String hospitalId, String visitScheduleId);

        void getOcr(String projectId, String moduleId, String typeKey, String result, String hosId, String depId);

        /**
         * 获取本次数据存储的Json数据
         */
        void getVisitData(String visitId);

        /**
         * 保存数据
         */
        void save(String jObject,String pictureList,String projectId, String userId);
    }

    /**
     * Typed on ConfigChildBean through IBaseView, the column config result type.
     */
    interface IView extends IBaseView<ConfigChildBean> {
        @Override
        void onFailed(String msg);

        /**
         * OCR成功获取的信息
         */
        void onOcrSuccess(HashMap<String, String> map);

        /**
         * 保存成功的回调
         */
        void onSaveSuccess();

        void onVisitDataSuccess(VisitDataBean bean);
    }
}
