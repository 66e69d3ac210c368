/*
 * Fetches patient lists from RetrofitFac's data interface and reports each outcome to the IView
 * given at construction, rows through onSuccess and error text through onFailed. Both requests are
 * composed with RxHelper.observableIO2Main using the view's context before subscribing with
 * MyObserver. getPatients serves the filtered, paged flow list and unwraps it from a PatientBean
 * response. searchPatients receives the row list directly.
 */
package com.lordator.sickbed.ui.home.patient;

import com.lordator.sickbed.bases.BasePresenter;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;

import java.util.List;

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
                        // Only the patient list inside the response is passed on; other parts of
                        // PatientBean are not used here.
                        PatientPresent.this.view.onSuccess(data.getPatientList());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PatientPresent.this.view.onFailed(errorMsg);
                    }
                });
    }

    /**
     * Patients of one hospital (all with an empty hosId) whose name or id matches searchText, ten
     * to a page.
     */
    public void searchPatients(String hosId, int page, String searchText) {
        RetrofitFac.getIData()
                .getPatients(hosId, page, "", "5844bbae-0bc6-4497-9ab7-bd6473bff50c", searchText,
                        Common.getLoginInfo().getUserId())
                .compose(RxHelper.<List<PatientBean.PatientDataBean>>observableIO2Main(getContext(view)))
                .subscribe(new MyObserver<List<PatientBean.PatientDataBean>>(getContext(view), false) {
                    @Override
                    public void onSuccess(List<PatientBean.PatientDataBean> data) {
                        view.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        view.onFailed(errorMsg);
                    }
                });
    }
}
