/*
 * Lets the user pick a department and then a doctor within one hospital, and returns both to the
 * caller as result extras. The hospital id comes from the intent and is required;
 * DepartDoctorPicker loads and shows the lists for it. A toolbar button opens
 * AddDepartDoctorDialog, whose callbacks are handled here. The activity builds the cancer and
 * department pick lists, feeds the choices back to the dialog, runs the add requests and refreshes
 * the picker afterwards.
 */
package com.lordator.sickbed.ui.home.add;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseActivity;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.entities.CancerBean;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.DepartDoctorPicker;
import com.lordator.sickbed.views.ToolBar;

import java.util.List;

/**
 * 科室和医生选择
 */

public class DepartDoctorChooseActivity extends BaseActivity {
    //科室
    public static final String DEPART = "DEPART";
    //医生
    public static final String DOCTOR = "DOCTOR";
    @BindView(com.lordator.rws_helper.R.id.toolbar)
    ToolBar toolBar;
    @BindView(R.id.picker)
    DepartDoctorPicker picker;
    //医院Id
    private String hospitalId;

    private AlertDialog cancerItemDialog;
    private AlertDialog departItemDialog;
    private AddDepartDoctorDialog addDialog;
    //当前科室
    private DepartBean currDepart;
    //当前医生
    private DoctorBean currDoctor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depart_doctor_choose);
        unbinder = ButterKnife.bind(this);

        // Nothing can be loaded without a hospital id, so the screen closes at once. The return
        // keeps the rest of setup from running.
        hospitalId = getIntent().getStringExtra("EXTRA_HOSPITAL_ID");
        if (TextUtils.isEmpty(hospitalId)) {
            Utils.showToast("没有医院id");
            finish();
            return;
        }
        TextView tvRight = toolBar.getTvRight();
        // The toolbar's right text becomes an add button with an icon and label, and tapping it
        // opens the add dialog.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(Utils.getDrawable(R.mipmap.add_depart_doctor), null, null, null);
        tvRight.setText("添加");
        tvRight.setTextColor(getResources().getColor(R.color.theme));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
        picker.setHospitalId(hospitalId);
        // The cancer types offered by the add-doctor form are loaded once, on the first visit.
        if (Common.getCancers() == null) {
            RetrofitFac.getIData().getCancers().compose(RxHelper.observableIO2Main(this))
                    .subscribe(new MyObserver<List<CancerBean>>(this, false) {
                        @Override
                        public void onSuccess(List<CancerBean> cancers) {
                            Common.setCancers(cancers);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            Utils.showToast(errorMsg);
                        }
                    });
        }
        picker.setCallBack(new DepartDoctorPicker.CallBack() {
            @Override
            public void onDepartChecked(DepartBean depart) {
                // Checking a department only records it; the screen stays open.
                currDepart = depart;
            }

            @Override
            public void onDoctorChecked(DepartBean depart, DoctorBean doctor) {
                currDepart = depart;
                currDoctor = doctor;
                // Choosing a doctor ends the screen with RESULT_OK, carrying the department and
                // the doctor under the DEPART and DOCTOR keys.
                Intent i = new Intent();
                i.putExtra(DEPART, currDepart);
                i.putExtra(DOCTOR, currDoctor);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    /**
     * 添加科室和医生的弹出框
     */
    private void showAddDialog() {
        // The dialog and its callback are created once and reused on later taps.
        if (addDialog == null) {
            addDialog = new AddDepartDoctorDialog(this, AddDepartDoctorDialog.TYPE_DEPART);
            addDialog.setCallBack(new AddDepartDoctorDialog.CallBack() {
                @Override
                public void openDepartDialog() {
                    showDepartItemDialog();
                }

                @Override
                public void openCancerDialog() {
                    showCancerItemDialog();
                }

                @Override
                public void addDepart(String departName) {
                    addDeparts(departName);
                }

                @Override
                public void addDoctor(String departId, int cancerKey, String doctorName) {
                    addDoctors(departId, cancerKey, doctorName);
                }
            });
        }
        addDialog.show();
    }

    /**
     * 关闭添加科室和医生的弹出框
     */
    private void dismissAddDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (addDialog != null) {
            if (addDialog.isShowing()) {
                addDialog.dismiss();
            }
        }
    }

    /**
     * 显示癌种选择对话框
     */
    private void showCancerItemDialog() {
        final List<CancerBean> list = Common.getCancers();
        // When Common holds no cancer types, a toast is shown and no list opens.
        if (list == null || list.size() == 0) {
            Utils.showToast("暂无癌种");
            return;
        }
        // Labels are built in list order, so the clicked index which maps straight back to the
        // bean at the same position.
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getValue();
        }
        // Each call builds a new dialog, replacing the one previously held in this field.
        cancerItemDialog =
                new AlertDialog
                        .Builder(this)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The picked bean goes back to the add dialog, which shows its
                                // value and keeps it for the add request.
                                addDialog.setCancer(list.get(which));
                            }
                        }).create();
        cancerItemDialog.show();
    }

    /**
     * 显示科室选择对话框
     */
    private void showDepartItemDialog() {
        // Departments come from those the picker has already loaded, so only this hospital's
        // current list is offered.
        final List<DepartBean> list = picker.getDepartList();
        if (list == null || list.size() == 0) {
            Utils.showToast("暂无科室");
            return;
        }
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i).getDepartmentName();
        }
        departItemDialog =
                new AlertDialog
                        .Builder(this)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                addDialog.setDepart(list.get(which));
                            }
                        }).create();
        departItemDialog.show();
    }

    /**
     * 添加部门
     */
    private void addDeparts(String departName) {
        // Creates the department under this hospital, recording the logged-in user's id.
        RetrofitFac.getIData()
                .addDepart(hospitalId, departName, Common.loginInfo.getUserId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        // On success the dialog closes and the picker reloads its departments, so
                        // the new one appears.
                        Utils.showToast("添加成功");
                        dismissAddDialog();
                        picker.refreshDepart();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                        // Failure also closes the dialog, after showing the server message as a
                        // toast.
                        dismissAddDialog();
                    }
                });
    }

    /**
     * 添加医生
     */
    private void addDoctors(final String departmentId, int cancerKey, String doctorName) {
        // The cancer key is sent as a string.
        RetrofitFac.getIData()
                .addDoctor(departmentId, doctorName, String.valueOf(cancerKey), Common.loginInfo.getUserId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        Utils.showToast("添加成功");
                        dismissAddDialog();
                        // The doctor list is reloaded only when the department that received the
                        // doctor is the one currently checked in the picker. Otherwise nothing is
                        // refreshed.
                        List<DepartBean> list = picker.getDepartList();
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        for (DepartBean item : list) {
                            if (item.isChecked() && item.getDepartmentId().equals(departmentId)) {
                                picker.refreshDoctor(departmentId);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                        dismissAddDialog();
                    }
                });
    }

}
