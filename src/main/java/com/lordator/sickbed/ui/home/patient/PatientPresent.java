package com.lordator.sickbed.ui.home.patient;

import com.lordator.sickbed.bases.BasePresenter;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;

public class PatientPresent extends BasePresenter implements IFlow.IPresenter {
    private IFlow.IView view;

    public PatientPresent(IFlow.IView view) {
        this.view = view;
    }

    @Override
    public void getPatients(String userId, String departmentId, String doctorId, String hospitalId, String flag, String startDate, String endDate, int page, int pageSize) {
        RetrofitFac.getIData()
                .getPatients(userId, departmentId, doctorId, hospitalId, flag, startDate, endDate, page, pageSize)
                .compose(RxHelper.<PatientBean>observableIO2Main(getContext(view)))
                .subscribe(new MyObserver<PatientBean>(getContext(view), false) {
                    @Override
                    public void onSuccess(PatientBean data) {
                        // Only the patient list is handed on; other fields of PatientBean are
                        // dropped here.
                        PatientPresent.this.view.onSuccess(data.getPatientList());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Failures are reported to the view as text, so it can show the error
                        // state.
                        PatientPresent.this.view.onFailed(errorMsg);
                    }
                });
    }
}
