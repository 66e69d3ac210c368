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

        void getColumnConfig(int sessionType, String pactId, String patientId);

        void getOcr(String sessionToken, String imageFrontBase64, String idCard, String patientName, String sex, String nation);

        /**
         * 获取本次数据存储的Json数据
         */
        void getVisitData(String pactId);

        /**
         * 保存数据
         */
        void save(String patientId,String patTmpId,String tableId, String tableName);
    }

    /**
     * Typed on ConfigChildBean through IBaseView, the column config result type.
     */
    interface IView extends IBaseView<ConfigChildBean> {
        @Override
        void onFailed(String str);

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
