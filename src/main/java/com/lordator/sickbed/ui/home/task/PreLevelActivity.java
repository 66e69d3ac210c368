/*
 * Shows one of two task lists, chosen by the LEVEL intent extra: a first-level visit list whose
 * rows open an add/edit dialog, or a second-level patient list whose rows open patient details.
 * Picks from the hospital, department/doctor and date filter menus are stored in fields, and each
 * pick calls listLayout.refresh(). getData turns those fields into request parameters for the
 * ListLayout.IListLayout callbacks onRefresh and onLoadMore. Each response fills the list and a
 * done/total counter that turns red while work is unfinished. Saving in the dialog, or returning
 * OK from patient creation, refreshes the list again.
 */
package com.lordator.sickbed.ui.home.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordator.sickbed.R;
import com.lordator.sickbed.adapters.FilterAdapter;
import com.lordator.sickbed.bases.BaseActivity;
import com.lordator.sickbed.bases.BaseAdapter;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.entities.FilterBean;
import com.lordator.sickbed.entities.HospitalListBean;
import com.lordator.sickbed.listeners.OnClickListener;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;
import com.lordator.sickbed.ui.home.add.AddPatientActivity;
import com.lordator.sickbed.ui.home.add.DepartBean;
import com.lordator.sickbed.ui.home.add.DoctorBean;
import com.lordator.sickbed.ui.home.patient.PatientAdapter;
import com.lordator.sickbed.ui.home.patient.PatientBean;
import com.lordator.sickbed.ui.home.patient.PatientDetailsActivity;
import com.lordator.sickbed.utils.FilterUtils;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.DepartDoctorPicker;
import com.lordator.sickbed.views.FilterMenu;
import com.lordator.sickbed.views.ListLayout;
import com.lordator.sickbed.views.ToolBar;

public class PreLevelActivity extends BaseActivity implements ListLayout.IListLayout {

    @BindView(com.lordator.rws_helper.R.id.toolbar)
    ToolBar toolBar;

    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_progress_total)
    TextView tvProgressTotal;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.menu)
    FilterMenu menu;

    private ListLayout<BaseAdapter> listLayout;

    /**
     * Values for the LEVEL extra; the code only tests type == LEVEL_1, so any other value, not
     * just LEVEL_2, gives the level-2 behaviour.
     */
    public static final int LEVEL_1 = 10;
    public static final int LEVEL_2 = 11;

    public static final String LEVEL = "LEVEL";
    private int type = LEVEL_1;

    /**
     * Current filter choices; null means no filter, and getData sends it as an empty string.
     */
    private FilterBean currHos;
    private DepartBean currDepart;
    private DoctorBean currDoctor;

    private FilterBean currStatus;
    /**
     * The preset date filter with value "2" is active before the user picks one, matching the
     * third menu title set in onCreate.
     */
    private FilterBean currDate = new FilterBean("本周", "2");
    /**
     * Kept so onActivityResult can push a hospital, department and doctor picked on another screen
     * into the open dialog; each showPreLevel1Dialog call replaces it.
     */
    private AddPreLevel1Dialog addPreLevel1Dialog;

    /**
     * Shared by every filter popup: closing one without a pick passes null to menu.resume, the
     * same call case 1 makes when it refuses to open.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            menu.resume(null);
        }
    };

    @OnClick(R.id.im_add)
    void onClick(View v) {
        // Level 1 opens an empty dialog; level 2 starts patient creation with REQUEST_PATIENT, so
        // onActivityResult refreshes the list when it returns RESULT_OK.
        if (type == LEVEL_1) {
            showPreLevel1Dialog(null);
        } else {
            startActivityForResult(new Intent(this, AddPatientActivity.class)
                    .putExtra("EXTRA_IS_ADD_NEW_PATIENT", true), REQUEST_PATIENT);
        }
    }

    /**
     * info is null for a new record, or holds prefilled or fetched data for an existing one; the
     * dialog's callback sends every field to saveLevel1, and only a successful save refreshes the
     * list.
     */
    private void showPreLevel1Dialog(PreLevel1DetailBean info) {
        addPreLevel1Dialog = new AddPreLevel1Dialog(this, info);
        addPreLevel1Dialog.setCallBack((info1) -> {
            RetrofitFac.getIData().saveLevel1(info1.getAdejyfcfCount(), info1.getAdyjyfcfCount(),
                    info1.getDepartmentId(), info1.getDoctorId(), info1.getHighRiskPatientCount(), info1.getHosId(),
                    info1.getId(), info1.getIsNotRecommend(), info1.getNeutrophilCountLess(), info1.getProjectId(),
                    info1.getRemark(), info1.getUserId()).compose(RxHelper.observableIO2Main(this))
                    .subscribe(new MyObserver<String>(this) {
                        @Override
                        public void onSuccess(String s) {
                            listLayout.refresh();
                            Utils.showToast("保存成功");
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            Utils.showToast(errorMsg);
                        }
                    });
        });
        addPreLevel1Dialog.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_level);
        ButterKnife.bind(this);

        // Defaults to LEVEL_1 when the extra is absent.
        type = getIntent().getIntExtra(LEVEL, LEVEL_1);

        if (type == LEVEL_1) {
            toolBar.setTitle("招募拜访");
            listLayout = new ListLayout<>(this, this, new PreLevel1Adapter(this));

            ((PreLevel1Adapter) listLayout.getAdapter()).setCallBack(bean -> {
                // A row with no id has no saved record yet, so the dialog opens prefilled with
                // only the row's hospital, department and doctor; a row with an id first loads its
                // full record through getLevel1Detail.
                if (TextUtils.isEmpty(bean.getId())) {
                    PreLevel1DetailBean info = new PreLevel1DetailBean();
                    info.setHosName(bean.getHosName());
                    info.setHosId(bean.getHosId());
                    info.setDepartmentName(bean.getDepartmentName());
                    info.setDepartmentId(bean.getDepartmentId());
                    info.setDoctorName(bean.getDoctorNameS());
                    info.setDoctorId(bean.getDoctorId());
                    showPreLevel1Dialog(info);
                } else {
                    getLevel1Detail(bean.getId());
                }
            });

        } else {
            toolBar.setTitle("新增指标");
            listLayout = new ListLayout<BaseAdapter>(this, this,
                    new PatientAdapter(this, PatientAdapter.TYPE.TYPE_LEVEL_2));
            listLayout.getAdapter().setOnClickListener(new OnClickListener<PatientBean.PatientDataBean>() {
                @Override
                public void onClick(PatientBean.PatientDataBean bean, int position) {
                    startActivity(new Intent(PreLevelActivity.this, PatientDetailsActivity.class)
                            .putExtra("PATIENT", bean));
                }
            });
        }

        // The list layout is only created after bind, because it goes into the bound flContent.
        flContent.addView(listLayout);
        listLayout.setEmptyMsg("暂无任务哦~~");

        // Menu positions 0, 1 and 2 select cases 0, 1 and 2 below.
        menu.setMenus(new String[]{"医院", "科室医生", "本周"});
        menu.setCallBack(position -> {
            switch (position) {
                case 0:
                    FilterUtils.showHosPop(this, menu, dismissListener, new FilterAdapter.CallBack() {
                        @Override
                        public void onCheckedChanged(FilterBean bean, int pos) {
                            menu.resume(bean.getText());
                            FilterUtils.dismissHosPop();

                            // a different hospital resets the department/doctor filter
                            if (currHos != null && !currHos.getValue().equals(bean.getValue())) {
                                currDepart = new DepartBean("", "全部科室", true);
                                currDoctor = new DoctorBean("", "全部医生", "全部医生", true);
                                menu.getMenuView(1).setTitle(
                                        menu.getText(currDepart.getDepartmentName() + currDoctor.getDoctorName()));
                                FilterUtils.specifiedDepartDoctor(currDepart.getDepartmentId(), currDoctor.getDoctorId());
                            }
                            // Assigned after the comparison above, which needs the previous
                            // hospital; on the first pick currHos is null, so the
                            // department/doctor filter is kept.
                            currHos = bean;
                            listLayout.refresh();
                        }
                    });
                    break;

                case 1:
                    // The department/doctor picker needs a hospital id, so without one the menu is
                    // reset and a toast is shown instead.
                    if (currHos == null || TextUtils.isEmpty(currHos.getValue())) {
                        menu.resume(null);
                        Utils.showToast("请先选择医院");
                        return;
                    }

                    FilterUtils.showDepartDoctorPop(this, currHos.getValue(), menu, dismissListener,
                            new DepartDoctorPicker.CallBack() {
                                @Override
                                public void onDepartChecked(DepartBean departBean) {
                                    // An empty department id is the all-departments choice: it
                                    // clears the doctor and closes the popup at once, while a real
                                    // department keeps the popup open until onDoctorChecked fires
                                    // and the filter keeps the old pair until then.
                                    if (TextUtils.isEmpty(departBean.getDepartmentId())) {
                                        currDepart = departBean;
                                        menu.resume(departBean.getDepartmentName());

                                        currDoctor = null;
                                        FilterUtils.dismissDepartDoctorPop();

                                        listLayout.refresh();
                                    }
                                }

                                @Override
                                public void onDoctorChecked(DepartBean departBean, DoctorBean doctorBean) {
                                    // The title becomes "department-doctor", and the filter takes
                                    // both.
                                    menu.resume(departBean.getDepartmentName() + "-" + doctorBean.getDoctorName());
                                    FilterUtils.dismissDepartDoctorPop();

                                    currDepart = departBean;
                                    currDoctor = doctorBean;
                                    listLayout.refresh();
                                }
                            });
                    break;

                case 2:
                    // The first callback handles preset date choices; the second handles a custom
                    // range button whose view tag carries the range text.
                    FilterUtils.showDatePop(this, menu, true, false, dismissListener,
                            new FilterAdapter.CallBack() {
                                @Override
                                public void onCheckedChanged(FilterBean filterBean, int pos) {
                                    menu.resume(filterBean.getText());
                                    FilterUtils.dismissDatePop();

                                    currDate = filterBean;
                                    listLayout.refresh();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String time = (String) v.getTag();
                                    // Value "0" together with the tag is what getData recognises
                                    // as a custom range; for a tag "a~b" it later sends startDate
                                    // "a" and endDate "b". This path leaves the popup open.
                                    currDate = new FilterBean(time, "0", time);
                                    menu.resume(currDate.getText());

                                    listLayout.refresh();
                                }
                            });
                    break;

                case 3:
                    FilterUtils.showStatusPop(this, menu, dismissListener, new FilterAdapter.CallBack() {
                        @Override
                        public void onCheckedChanged(FilterBean bean, int pos) {
                            menu.resume(bean.getText());
                            FilterUtils.dismissStatusPop();

                            currStatus = bean;
                            listLayout.refresh();
                        }
                    });
                    break;
            }
        });
    }

    /**
     * Both numbers are shown as "progress" and "/total", e.g. 3 and 5 give "3" and "/5"; the
     * counter is red while progress is below total and returns to the normal colour otherwise.
     */
    private void setProgress(int progress, int total) {
        tvProgress.setText(String.valueOf(progress));
        tvProgressTotal.setText("/" + String.valueOf(total));

        int color = progress < total ? Color.parseColor("#FD4848") : getResources().getColor(R.color.black_33);
        tvTaskName.setTextColor(color);
        tvProgress.setTextColor(color);
        tvProgressTotal.setTextColor(color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FilterUtils.release();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Shares getData with onRefresh; the page to fetch comes from listLayout.getPageIndex(), not
     * from anything set here.
     */
    @Override
    public void onLoadMore() {
        getData();
    }

    private void getData() {
        // Each null filter becomes an empty string; a null date becomes "0".
        String departId = currDepart == null ? "" : currDepart.getDepartmentId();
        String doctorId = currDoctor == null ? "" : currDoctor.getDoctorId();
        String hosId = currHos == null ? "" : currHos.getValue();
        String status = currStatus == null ? "" : currStatus.getValue();
        String date = currDate == null ? "0" : currDate.getValue();

        String startDate = "";
        String endDate = "";

        // a custom date range is stored in the tag as "start~end"
        if (currDate != null && "0".equals(date) && currDate.getTag() != null) {
            // Preset date values skip this branch, so startDate and endDate stay empty.
            String[] split = currDate.getTag().split("~");
            startDate = split[0];
            endDate = split[1];
        }

        // Level 1 asks for up to 999 rows per page; level 2 asks for 10.
        if (type == LEVEL_1) {
            RetrofitFac.getIData().getLevel1s(date, startDate, endDate, departId, doctorId, hosId,
                    "5844bbae-0bc6-4497-9ab7-bd6473bff50c", Common.getLoginInfo().getUserId(),
                    Common.getLoginInfo().getRoleType(), listLayout.getPageIndex(), 999)
                    .compose(RxHelper.observableIO2Main(this))
                    .subscribe(new MyObserver<PreLevel1Bean>(this, false) {
                        @Override
                        public void onSuccess(PreLevel1Bean preLevel1Bean) {
                            listLayout.onSuccessView(preLevel1Bean.getPPList());
                            // The weekly count arrives as "done/total" text, e.g. "3/5" gives
                            // setProgress(3, 5); any other number of parts skips the update, and
                            // non-numeric parts are caught and leave the counter unchanged.
                            String msg = preLevel1Bean.getWeekFinishedCount();

                            final String[] split = msg.split("/");
                            if (split.length == 2) {
                                try {
                                    setProgress(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            // Level-1 failures show a toast as well as the list's failure view;
                            // level-2 failures show only the failure view.
                            listLayout.onFailedView(errorMsg);
                            Utils.showToast(errorMsg);
                        }
                    });
        } else {
            RetrofitFac.getIData().getPreLevel2s(Common.getLoginInfo().getUserId(), departId, doctorId, hosId, date,
                    startDate, endDate, listLayout.getPageIndex(), 10)
                    .compose(RxHelper.observableIO2Main(this))
                    .subscribe(new MyObserver<PatientBean>(this, false) {
                        @Override
                        public void onSuccess(PatientBean patientBean) {
                            setProgress(patientBean.getFinishTask(), patientBean.getTotalTask());
                            listLayout.onSuccessView(patientBean.getPatientList());
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            listLayout.onFailedView(errorMsg);
                        }
                    });
        }
    }

    public static final int REQUEST_DATA = 2;
    public static final int REQUEST_PATIENT = 3;

    /**
     * Loads a saved level-1 record and opens the edit dialog with it; on failure only a toast is
     * shown and no dialog opens.
     */
    private void getLevel1Detail(String id) {
        RetrofitFac.getIData().getLevel1Detail(id).compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<PreLevel1DetailBean>(this) {
                    @Override
                    public void onSuccess(PreLevel1DetailBean preLevel1DetailBean) {
                        showPreLevel1Dialog(preLevel1DetailBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_DATA results carry DEPART, DOCTOR and HOSPITAL extras, which go to the open
        // dialog together with the doctor's skilled cancer species; any other request, or a result
        // that isn't OK, goes to super.
        if (requestCode == REQUEST_DATA && resultCode == RESULT_OK) {
            DepartBean departBean = (DepartBean) data.getSerializableExtra("DEPART");
            DoctorBean doctorBean = (DoctorBean) data.getSerializableExtra("DOCTOR");
            HospitalListBean hospitalBean = (HospitalListBean) data.getSerializableExtra("HOSPITAL");

            if (addPreLevel1Dialog != null) {
                addPreLevel1Dialog.setData(hospitalBean, departBean, doctorBean, doctorBean.getSkilledCancerSpecies());
            }
        } else if (requestCode == REQUEST_PATIENT && resultCode == RESULT_OK) {
            listLayout.refresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
