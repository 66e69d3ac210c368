package com.lordator.sickbed.ui.home.patient;

import com.lordator.sickbed.bases.IBaseView;

import java.util.List;

/**
 * Contract for the patient flow list, between the screen and whoever loads the data.
 */
public interface IFlow {
    interface IView extends IBaseView<List<PatientBean.PatientDataBean>> {

    }

    interface IPresenter {
        /**
         * All filters are passed through to the query. page and pageSize are integers, not
         * strings.
         */
        void getPatients(String userId, String departmentId, String doctorId, String hospitalId, String flag, String startDate, String endDate, int page, int pageSize);
    }
}
