/*
 * Shows the logged-in user's hospitals in a ListLayout. Picking one opens
 * DepartDoctorChooseActivity with that hospital's id. When the picker returns OK, its result
 * intent gets the chosen hospital added and is passed straight back to this activity's caller.
 */
package com.lordator.sickbed.ui.home.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.rws_helper.R;
import com.lordator.sickbed.bases.BaseActivity;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.entities.HospitalListBean;
import com.lordator.sickbed.listeners.OnClickListener;
import com.lordator.sickbed.ui.login.beans.LoginInfoBean;
import com.lordator.sickbed.views.ListLayout;
import com.lordator.sickbed.views.ToolBar;

public class HospitalListActivity extends BaseActivity implements ListLayout.IListLayout {
    /**
     * Request code that ties the picker's result back to this screen.
     */
    private static final int REQUEST_DEPRT_DOCTOR = 1;
    public static final String HOSPITAL = "HOSPITAL";
    public static final String EXTRA_HOSPITAL_ID = "EXTRA_HOSPITAL_ID";
    @BindView(R.id.toolbar)
    ToolBar toolBar;

    private ListLayout<HospitalListAdapter> listLayout;
    /**
     * Kept between the tap and the result, because the picker returns only department and doctor.
     */
    private HospitalListBean currHospital;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lordator.sickbed.R.layout.activity_hospital_list);
        unbinder = ButterKnife.bind(this);
        toolBar.setTitle("请选择医院");
        if (savedInstanceState != null) {
            currHospital = (HospitalListBean) savedInstanceState.getSerializable(HOSPITAL);
        }

        listLayout = new ListLayout<>(this, this, new HospitalListAdapter(this));
        ((ViewGroup) findViewById(com.lordator.sickbed.R.id.root)).addView(listLayout);

        listLayout.getAdapter().setOnClickListener(new OnClickListener<HospitalListBean>() {
            @Override
            public void onClick(HospitalListBean hospital, int position) {
                // Stored before launching so onActivityResult can attach it.
                currHospital = hospital;
                startActivityForResult(new Intent(HospitalListActivity.this,
                        DepartDoctorChooseActivity.class).putExtra(EXTRA_HOSPITAL_ID, hospital.getHospitalId()), REQUEST_DEPRT_DOCTOR);
            }
        });
    }

    @Override
    public void onRefresh() {
        LoginInfoBean bean = Common.getLoginInfo();
        listLayout.onSuccessView(bean.getHospitalList());
    }

    @Override
    public void onLoadMore() {
        // All hospitals come in the first page: a later page is empty and ends the footer.
        listLayout.onSuccessView(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The picker may return to a recreated screen.
        outState.putSerializable(HOSPITAL, currHospital);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_DEPRT_DOCTOR && resultCode == RESULT_OK) {
            DepartBean departBean = (DepartBean) data.getSerializableExtra("DEPART");
            DoctorBean doctorBean = (DoctorBean) data.getSerializableExtra("DOCTOR");
            // Reuses the picker's intent, so the caller gets DEPART, DOCTOR and HOSPITAL together.
            // Cancel or other codes fall through to super without finishing.
            data.putExtra(HOSPITAL, currHospital);
            setResult(RESULT_OK, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
