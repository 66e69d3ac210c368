/*
 * Shows a paged task list in one of two modes chosen by the LEVEL argument. Level 1 lists hospital
 * groups whose pre-rating can be added or opened in an AddPreLevel1Dialog. Level 2 lists patients
 * that open a details screen. The hospital, department-doctor and date filter popups write into
 * the shared curr* fields and then call listLayout.refresh(). That leads through onRefresh or
 * onLoadMore into getData, the one place those fields become request parameters and where the
 * done/target counters are fed through setProgress. Results from other screens come back in
 * onActivityResult, either into the open dialog or as a list refresh.
 */
package com.lordator.sickbed.ui.home.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordator.sickbed.R;
import com.lordator.sickbed.adapters.FilterAdapter;
import com.lordator.sickbed.bases.BaseAdapter;
import com.lordator.sickbed.bases.BaseFragment;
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

/**
 * 任务-预评级页面
 */
public class PreLevelFragment extends BaseFragment implements ListLayout.IListLayout {

    /**
     * Argument key read in initViews. LEVEL_1 and LEVEL_2 are the two modes, and the mode falls
     * back to LEVEL_1 when the key is absent.
     */
    public static final String LEVEL = "LEVEL";
    public static final int LEVEL_1 = 10;
    public static final int LEVEL_2 = 11;
    /**
     * Set from the arguments in initViews, before any load. It decides which adapter, which
     * request and which add action are used.
     */
    private int type = LEVEL_1;
    @BindView(R.id.v_status_bar)
    View statusBar;
    @BindView(com.lordator.rws_helper.R.id.toolbar)
    ToolBar toolBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_progress_total)
    TextView tvProgressTotal;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Built in initViews with an adapter that depends on type, then added into flContent. It
     * drives paging through onRefresh and onLoadMore and supplies the page index that getData
     * sends.
     */
    private ListLayout<BaseAdapter> listLayout;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.menu)
    FilterMenu menu;
    /**
     * Current filter choices. Any that is null is sent as an empty string by getData.
     */
    private DepartBean currDepart;
    private DoctorBean currDoctor;
    private FilterBean currHos, currStatus;
    /**
     * Starts on the preset labelled for this week with value "2". A custom range instead uses
     * value "0" and keeps the range text in the tag.
     */
    private FilterBean currDate = new FilterBean("本周","2");
    @BindView(R.id.im_add)
    ImageView imAdd;

    /**
     * The mode travels in the arguments Bundle so it survives re-creation of the fragment.
     * initViews finishes the host activity if no arguments are present.
     */
    public static PreLevelFragment getInstance(int type) {
        PreLevelFragment fragment = new PreLevelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(LEVEL, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_level;
    }


    /**
     * In level 1 mode this opens an empty dialog. In level 2 mode it opens AddPatientActivity and
     * waits for REQUEST_PATIENT, whose OK result refreshes the list.
     */
    @OnClick(R.id.im_add)
    void onClick(View view) {
        if (type == LEVEL_1)
            showPreLevel1Dialog(null);
        else
            startActivityForResult(new Intent(getContext(), AddPatientActivity.class).putExtra("EXTRA_IS_ADD_NEW_PATIENT", true), REQUEST_PATIENT);
    }

    /**
     * 弹出一级预评级对话框
     *
     * @param bean 传空为新增，否则是详情
     */
    private void showPreLevel1Dialog(PreLevel1DetailBean bean) {
        // Each call builds a new dialog and replaces the field, so results handled in
        // onActivityResult go to the most recently opened one.
        addPreLevel1Dialog = new AddPreLevel1Dialog(getContext(), bean);
        addPreLevel1Dialog.setCallBack(new AddPreLevel1Dialog.CallBack() {
            @Override
            public void onSave(PreLevel1DetailBean detailBean) {
                // Sends every field of the edited bean. On success the whole list reloads so the
                // group shows its saved state; on failure only a toast appears.
                RetrofitFac.getIData().saveLevel1(detailBean.getAdejyfcfCount(), detailBean.getAdyjyfcfCount(), detailBean.getDepartmentId(), detailBean.getDoctorId(), detailBean.getHighRiskPatientCount(), detailBean.getHosId(),
                        detailBean.getId(), detailBean.getIsNotRecommend(), detailBean.getNeutrophilCountLess(), detailBean.getProjectId(), detailBean.getRemark(), detailBean.getUserId())
                        .compose(RxHelper.observableIO2Main(getContext()))
                        .subscribe(new MyObserver<String>(getContext()) {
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
            }
        });
        addPreLevel1Dialog.show();
    }

    /**
     * Last dialog opened, kept so hospital, department and doctor returned under REQUEST_DATA can
     * be pushed into it.
     */
    private AddPreLevel1Dialog addPreLevel1Dialog;

    /**
     * Grows the placeholder view to the status bar height and pushes tvProgressTotal down by the
     * same amount. The margin is added to rather than set: a 10px margin with a 24px bar becomes
     * 34px, and a second call on the same views would add the height again.
     */
    private void setStatusBar() {
        int statusBarHeight = Utils.calculateStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBar.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvProgressTotal.getLayoutParams();
        params.topMargin += statusBarHeight;
        tvProgressTotal.setLayoutParams(params);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setStatusBar();
        // The add button, back icon, counters and task name all start hidden; setProgress later
        // changes their text and colour but not their visibility.
        imAdd.setVisibility(View.GONE);
        toolBar.getLeftIm().setVisibility(View.GONE);
        tvProgress.setVisibility(View.GONE);
        tvProgressTotal.setVisibility(View.GONE);
        tvTaskName.setVisibility(View.GONE);
        // Without arguments the mode is unknown, so the host activity is finished and neither the
        // list nor the menu is set up.
        if (getArguments() == null) {
            Utils.showToast("参数为空！");
            if (getActivity() != null)
                getActivity().finish();
            return;
        }
        type = getArguments().getInt(LEVEL, LEVEL_1);
        if (type == LEVEL_1) {
            toolBar.setTitle("招募拜访");
            // Level 1 list: a click on a group either starts a new entry or loads the stored one
            // by id.
            listLayout = new ListLayout<>(getContext(), PreLevelFragment.this, new PreLevel1Adapter(getContext()));
            ((PreLevel1Adapter) listLayout.getAdapter()).setCallBack(new PreLevel1Adapter.CallBack() {
                @Override
                public void onClick(PreLevel1Bean.PreLevel1DataBean.GroupListBean bean) {
                    if (TextUtils.isEmpty(bean.getId())) {//该项目医院未完成预评级，不能进入详情
                        // No id means no pre-rating exists yet. The dialog therefore opens
                        // prefilled only with the group's hospital, department and doctor, with
                        // the id left unset, and saving sends it that way.
                        PreLevel1DetailBean preLevel1DetailBean = new PreLevel1DetailBean();
                        preLevel1DetailBean.setHosName(bean.getHosName());
                        preLevel1DetailBean.setHosId(bean.getHosId());
                        preLevel1DetailBean.setDepartmentName(bean.getDepartmentName());
                        preLevel1DetailBean.setDepartmentId(bean.getDepartmentId());
                        preLevel1DetailBean.setDoctorName(bean.getDoctorNameS());
                        preLevel1DetailBean.setDoctorId(bean.getDoctorId());
                        showPreLevel1Dialog(preLevel1DetailBean);
                    } else
                        getLevel1Detail(bean.getId());
                }
            });
        } else {
            toolBar.setTitle("新增指标");
            // Level 2 list: a click opens the details screen with the clicked row's bean as the
            // PATIENT extra.
            listLayout = new ListLayout<>(getContext(), PreLevelFragment.this, new PatientAdapter(getContext(), PatientAdapter.TYPE.TYPE_LEVEL_2));
            listLayout.getAdapter().setOnClickListener(new OnClickListener<PatientBean.PatientDataBean>() {
                @Override
                public void onClick(PatientBean.PatientDataBean bean, int position) {
                    startActivity(new Intent(getContext(), PatientDetailsActivity.class).putExtra("PATIENT", bean));
                }
            });
        }
        // listLayout is in place here, before any menu callback below can call refresh on it.
        flContent.addView(listLayout);
        listLayout.setEmptyMsg("暂无任务哦~~");

        // The three titles map to positions 0 to 2 of the callback. On a completed choice, the
        // branches close their popup, set the menu title and refresh the list.
        menu.setMenus(new String[]{"医院", "科室医生", "本周"});
        menu.setCallBack(new FilterMenu.CallBack() {
            @Override
            public void onSelected(int position) {
                switch (position) {
                    case 0:
                        FilterUtils.showHosPop(getContext(), menu, dismissListener, new FilterAdapter.CallBack() {
                            @Override
                            public void onCheckedChanged(FilterBean bean, int position) {
                                menu.resume(bean.getText());
                                FilterUtils.dismissHosPop();
                                // Switching to a different hospital resets department and doctor
                                // to the "all" entries with empty ids, both in the menu title and
                                // in FilterUtils, because they belonged to the old hospital. The
                                // first pick, when currHos is still null, and picking the same
                                // hospital again both leave them as they are.
                                if (currHos != null && !currHos.getValue().equals(bean.getValue())) {
                                    currDepart = new DepartBean("", "全部科室", true);
                                    currDoctor = new DoctorBean("", "全部医生", "全部医生", true);
                                    menu.getMenuView(1).setTitle(menu.getText(currDepart.getDepartmentName() + currDoctor.getDoctorName()));
                                    FilterUtils.specifiedDepartDoctor(currDepart.getDepartmentId(), currDoctor.getDoctorId());
                                }
                                currHos = bean;
                                listLayout.refresh();
                            }
                        });
                        break;
                    case 1:
                        // Departments and doctors are loaded per hospital, so a hospital id is
                        // needed first. Without one, the menu is reset and only a toast is shown.
                        if (currHos == null || TextUtils.isEmpty(currHos.getValue())) {
                            menu.resume(null);
                            Utils.showToast("请先选择医院");
                        } else {
                            FilterUtils.showDepartDoctorPop(getContext(), currHos.getValue(), menu, dismissListener, new DepartDoctorPicker.CallBack() {
                                @Override
                                public void onDepartChecked(DepartBean bean) {
                                    // A department with an empty id means "all departments" and is
                                    // applied at once. For a real department the popup stays open
                                    // until a doctor is picked, and the filter keeps the old pair.
                                    if (TextUtils.isEmpty(bean.getDepartmentId())) {
                                        currDepart = bean;
                                        menu.resume(bean.getDepartmentName());
                                        // With the doctor cleared, getData sends an empty doctor
                                        // id alongside the all-departments selection.
                                        currDoctor = null;
                                        FilterUtils.dismissDepartDoctorPop();
                                        listLayout.refresh();
                                    }

                                }

                                @Override
                                public void onDoctorChecked(DepartBean departBean, DoctorBean bean) {
                                    // Picking a doctor sets department and doctor together, and
                                    // the menu shows them as "department-doctor".
                                    menu.resume(departBean.getDepartmentName() + "-" + bean.getDoctorName());
                                    FilterUtils.dismissDepartDoctorPop();
                                    currDepart = departBean;
                                    currDoctor = bean;
                                    listLayout.refresh();
                                }
                            });
                        }
                        break;
                    case 2:
                        // Date filter. A preset row stores its FilterBean directly, while the
                        // second listener receives a custom range from the clicked view.
                        FilterUtils.showDatePop(getContext(), menu, true, false, dismissListener, new FilterAdapter.CallBack() {
                            @Override
                            public void onCheckedChanged(FilterBean bean, int position) {
                                menu.resume(bean.getText());
                                FilterUtils.dismissDatePop();
                                currDate = bean;
                                listLayout.refresh();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tag holds the range as text and becomes both label and tag
                                // of a bean with value "0". getData splits it on "~", so a tag
                                // "A~B" gives fromTime A and toTime B.
                                String dateStr = (String) v.getTag();
                                currDate = new FilterBean(dateStr, "0", dateStr);
                                menu.resume(currDate.getText());
                                listLayout.refresh();
                            }
                        });
                        break;
                    case 3:
                        FilterUtils.showStatusPop(getContext(), menu, dismissListener, new FilterAdapter.CallBack() {
                            @Override
                            public void onCheckedChanged(FilterBean bean, int position) {
                                menu.resume(bean.getText());
                                FilterUtils.dismissStatusPop();
                                currStatus = bean;
                                listLayout.refresh();
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Every filter popup is shown with this listener, so dismissing one hands the menu back
     * through resume(null), the same call used when the department step is refused.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            menu.resume(null);
        }
    };

    /**
     * Shows done over target: 3 and 5 give "3" and "/5", in red because 3 is below 5.
     */
    private void setProgress(int progress, int total) {
        tvProgress.setText(String.valueOf(progress));
        tvProgressTotal.setText("/" + String.valueOf(total));
        // The counters are red while done is below target, and back to normal once it is reached.
        int color = progress < total ? Color.parseColor("#FD4848") : getResources().getColor(R.color.black_33);
        tvTaskName.setTextColor(color);
        tvProgress.setTextColor(color);
        tvProgressTotal.setTextColor(color);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets FilterUtils drop what it holds once the menu view its popups were anchored to is
        // gone.
        FilterUtils.release();
    }

    /**
     * Refresh and load-more run the same request; the page index taken from ListLayout is what
     * tells them apart.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        String departId = currDepart == null ? "" : currDepart.getDepartmentId();
        String doctorId = currDoctor == null ? "" : currDoctor.getDoctorId();
        String hosId = currHos == null ? "" : currHos.getValue();
        String status = currStatus == null ? "" : currStatus.getValue();

        // With no date chosen, "0" is sent with empty bounds. Only value "0" together with a tag
        // fills the bounds, so presets such as the initial "2" send empty fromTime and toTime.
        String date = currDate == null ? "0" : currDate.getValue();
        String fromTime = "";
        String toTime = "";
        if (currDate != null && "0".equals(date) && currDate.getTag() != null) {
            String[] split = currDate.getTag().split("~");
            fromTime = split[0];
            toTime = split[1];
        }

        if (type == LEVEL_1) {
            // Level 1 asks for up to 999 rows per page, along with a fixed id string and the
            // logged-in user's id and role.
            RetrofitFac.getIData().getLevel1s(date, fromTime, toTime, departId, doctorId, hosId,
                    "5844bbae-0bc6-4497-9ab7-bd6473bff50c", Common.getLoginInfo().getUserId(),
                    Common.getLoginInfo().getRoleType(), listLayout.getPageIndex(), 999)
                    .compose(RxHelper.observableIO2Main(getContext()))
                    .subscribe(new MyObserver<PreLevel1Bean>(getContext(), false) {
                        @Override
                        public void onSuccess(PreLevel1Bean bean) {
                            listLayout.onSuccessView(bean.getPPList());
                            // weekFinishedCount arrives as "done/target" text, so "3/5" gives
                            // setProgress(3, 5). Any other shape, or parts that are not numbers,
                            // leaves the counters unchanged; the parse error is only printed.
                            String weekFinishedCount = bean.getWeekFinishedCount();
                            String[] split = weekFinishedCount.split("/");
                            if (split.length == 2)
                                try {
                                    setProgress(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            listLayout.onFailedView(errorMsg);
                            Utils.showToast(errorMsg);
                        }
                    });
        } else {
            // Level 2 pages by 10, updates the counters before the list, and unlike level 1 shows
            // no toast on failure.
            RetrofitFac.getIData().getPreLevel2s(Common.getLoginInfo().getUserId(), departId, doctorId, hosId, date, fromTime, toTime,
                    listLayout.getPageIndex(), 10)
                    .compose(RxHelper.observableIO2Main(getContext()))
                    .subscribe(new MyObserver<PatientBean>(getContext(), false) {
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
     * Loads a stored level 1 record by id and opens the dialog on it. On failure only a toast is
     * shown and no dialog appears.
     */
    private void getLevel1Detail(String id) {
        RetrofitFac.getIData().getLevel1Detail(id).compose(RxHelper.observableIO2Main(getContext()))
                .subscribe(new MyObserver<PreLevel1DetailBean>(getContext()) {
                    @Override
                    public void onSuccess(PreLevel1DetailBean bean) {
                        showPreLevel1Dialog(bean);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_DATA carries the hospital, department and doctor chosen on another screen into
        // the open dialog, together with the doctor's skilled cancer species. If no dialog was
        // ever opened, the result is ignored.
        if (requestCode == REQUEST_DATA && resultCode == Activity.RESULT_OK) {
            DepartBean departBean = (DepartBean) data.getSerializableExtra("DEPART");
            DoctorBean doctor = (DoctorBean) data.getSerializableExtra("DOCTOR");
            HospitalListBean hospital = (HospitalListBean) data.getSerializableExtra("HOSPITAL");
            if (addPreLevel1Dialog != null) {
                addPreLevel1Dialog.setData(hospital, departBean, doctor, doctor.getSkilledCancerSpecies());
            }
        } else if (requestCode == REQUEST_PATIENT && resultCode == Activity.RESULT_OK) {
            //添加患者成功
            listLayout.refresh();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }
}
