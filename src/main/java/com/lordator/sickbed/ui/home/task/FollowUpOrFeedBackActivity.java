/*
 * Shows one paged list of patient tasks, either awaiting follow-up or awaiting medication
 * feedback, picked by the int extra under TYPE when the screen is created. Four filter menus
 * (hospital, department and doctor, date, status) each store their choice in a curr* field and
 * then call listLayout.refresh(). The IListLayout callbacks onRefresh and onLoadMore both run
 * load(), which turns those fields into request parameters. Tapping a task fetches its detail and
 * opens the matching dialog; that dialog's save callback posts the edits and refreshes the list.
 * The department and doctor filter is refused until a hospital has been chosen.
 */
package com.lordator.sickbed.ui.home.task;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordator.sickbed.R;
import com.lordator.sickbed.adapters.FilterAdapter;
import com.lordator.sickbed.bases.BaseActivity;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.entities.FilterBean;
import com.lordator.sickbed.listeners.OnClickListener;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;
import com.lordator.sickbed.ui.home.add.DepartBean;
import com.lordator.sickbed.ui.home.add.DoctorBean;
import com.lordator.sickbed.ui.home.patient.PatientAdapter;
import com.lordator.sickbed.ui.home.patient.PatientBean;
import com.lordator.sickbed.utils.FilterUtils;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.DepartDoctorPicker;
import com.lordator.sickbed.views.FilterMenu;
import com.lordator.sickbed.views.ListLayout;
import com.lordator.sickbed.views.ToolBar;

/**
 * 待跟进或反馈
 */
public class FollowUpOrFeedBackActivity extends BaseActivity implements ListLayout.IListLayout {

    /**
     * Intent extra key for the mode; a missing extra means TYPE_FOLLOW_UP, and every check
     * compares only against TYPE_FOLLOW_UP, so any other value runs the feedback mode.
     */
    public static final String TYPE = "TYPE";
    public static final int TYPE_FOLLOW_UP = 2;
    public static final int TYPE_FEED_BACK = 3;

    @BindView(com.lordator.rws_helper.R.id.toolbar)
    ToolBar toolBar;
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_progress_total)
    TextView tvProgressTotal;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.menu)
    FilterMenu menu;

    private int type = TYPE_FOLLOW_UP;
    private ListLayout<PatientAdapter> listLayout;
    private AddFollowUp13Dialog addFollowUp13Dialog;
    private AddFollowUp24Dialog addFollowUp24Dialog;
    private AddFeedBackDialog addFeedBackDialog;

    /**
     * Filter state read by load(); a null field is sent as an empty string. currHos stays null
     * until the first hospital pick, which the department and doctor case checks before opening
     * its picker.
     */
    private FilterBean currHos;
    private DepartBean currDepart;
    private DoctorBean currDoctor;
    /**
     * The starting date and status texts equal the last two menu titles, so the first load matches
     * what the menu shows; their values go out as date_flag and flag.
     */
    private FilterBean currDate = new FilterBean("本周", "2");
    private FilterBean currStatus = new FilterBean("未完成", "0");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up_or_feed_back);
        ButterKnife.bind(this);

        type = getIntent().getIntExtra(TYPE, TYPE_FOLLOW_UP);

        initViews();
    }

    private void initViews() {

        toolBar.setTitle(type == TYPE_FOLLOW_UP ? "待跟进" : "用药反馈");

        // The adapter gets the same mode as the activity, so the rows render for follow-up or
        // feedback to match the request load() sends.
        listLayout = new ListLayout<>(this, this, new PatientAdapter(this, type == TYPE_FOLLOW_UP ? PatientAdapter.TYPE.TYPE_FOLLOW_UP : PatientAdapter.TYPE.TYPE_FEED_BACK));
        root.addView(listLayout);
        listLayout.setEmptyMsg("暂无任务哦~~");
        listLayout.callSelfBeAdded();

        // One row click handler serves both modes, and the mode decides which detail request runs.
        listLayout.getAdapter().setOnClickListener(new OnClickListener<PatientBean.PatientDataBean>() {
            @Override
            public void onClick(final PatientBean.PatientDataBean bean, int position) {
                if (type == TYPE_FOLLOW_UP) {//跟进
                    getFollowUpDetail(bean);
                } else {//反馈
                    getFeedBackDetail(bean);
                }
            }
        });

        // The array order fixes the positions handled by the switch below: 0 hospital, 1
        // department and doctor, 2 date, 3 status.
        menu.setMenus(new String[]{"医院", "科室医生", "本周", "未完成"});
        menu.setCallBack(new FilterMenu.CallBack() {
            @Override
            public void onSelected(int position) {
                switch (position) {
                    case 0:
                        FilterUtils.showHosPop(FollowUpOrFeedBackActivity.this, menu, dismissListener, new FilterAdapter.CallBack() {
                            @Override
                            public void onCheckedChanged(FilterBean bean, int position) {
                                menu.resume(bean.getText());
                                FilterUtils.dismissHosPop();

                                // Switching to a different hospital resets department and doctor
                                // to the all entries, because the old ones belong to the previous
                                // hospital. On the very first pick currHos is null, so nothing is
                                // reset.
                                if (currHos != null && !currHos.getValue().equals(bean.getValue())) {
                                    currDepart = new DepartBean("", "全部科室", true);
                                    currDoctor = new DoctorBean("", "全部医生", "全部医生", true);
                                    menu.getMenuView(1).setTitle(menu.getText(currDepart.getDepartmentName() + currDoctor.getDoctorName()));
                                    // The empty ids of the all entries go to FilterUtils so its
                                    // department and doctor picker follows the reset.
                                    FilterUtils.specifiedDepartDoctor(currDepart.getDepartmentId(), currDoctor.getDoctorId());
                                }

                                currHos = bean;
                                listLayout.refresh();
                            }
                        });
                        break;
                    case 1:
                        // A null or empty hospital value blocks the picker, since it loads its
                        // departments for currHos.getValue().
                        if (currHos == null || TextUtils.isEmpty(currHos.getValue())) {
                            menu.resume(null);
                            Utils.showToast("请先选择医院");
                            return;
                        }

                        FilterUtils.showDepartDoctorPop(FollowUpOrFeedBackActivity.this, currHos.getValue(), menu, dismissListener, new DepartDoctorPicker.CallBack() {
                            @Override
                            public void onDepartChecked(DepartBean bean) {
                                // Only the all departments entry, which has an empty id, closes
                                // the picker and reloads at once; picking a real department waits
                                // for onDoctorChecked, which sets both. currDoctor is cleared so
                                // an old doctor is not sent together with all departments.
                                if (TextUtils.isEmpty(bean.getDepartmentId())) {
                                    currDepart = bean;
                                    menu.resume(bean.getDepartmentName());
                                    currDoctor = null;

                                    FilterUtils.dismissDepartDoctorPop();
                                    listLayout.refresh();
                                }
                            }

                            @Override
                            public void onDoctorChecked(DepartBean departBean, DoctorBean doctorBean) {
                                menu.resume(departBean.getDepartmentName() + "-" + doctorBean.getDoctorName());
                                FilterUtils.dismissDepartDoctorPop();

                                currDepart = departBean;
                                currDoctor = doctorBean;
                                listLayout.refresh();
                            }
                        });
                        break;
                    case 2:
                        FilterUtils.showDatePop(FollowUpOrFeedBackActivity.this, menu, true, true, dismissListener,
                                new FilterAdapter.CallBack() {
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
                                        // A custom range arrives as the clicked view's tag text;
                                        // it is used as label and tag with value "0", the one
                                        // date_flag for which load() splits the tag on "~".
                                        String text = (String) v.getTag();
                                        currDate = new FilterBean(text, "0", text);

                                        menu.resume(currDate.getText());
                                        listLayout.refresh();
                                    }
                                });
                        break;
                    case 3:
                        FilterUtils.showStatusPop(FollowUpOrFeedBackActivity.this, menu, dismissListener, new FilterAdapter.CallBack() {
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
     * Shared by all four popups, so closing one in any way hands the menu back with no new title.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            menu.resume(null);
        }
    };

    private void showFollowUpDialog(FollowUpInfoBean bean, final PatientBean.PatientDataBean patientData) {
        // The progress stage picks the dialog: stage 1 or 3 opens AddFollowUp13Dialog, and any
        // other stage, such as 2 or 4, opens AddFollowUp24Dialog. Both save through saveFollowUp.
        if (patientData.getCurrentProgress() == 1 || patientData.getCurrentProgress() == 3) {
            addFollowUp13Dialog = new AddFollowUp13Dialog(this, bean, patientData);
            addFollowUp13Dialog.setCallBack(new AddFollowUp13Dialog.CallBack() {
                @Override
                public void onSave(FollowUpInfoBean infoBean) {
                    saveFollowUp(infoBean);
                }
            });
            addFollowUp13Dialog.show();
        } else {
            addFollowUp24Dialog = new AddFollowUp24Dialog(this, bean, patientData);
            addFollowUp24Dialog.setCallBack(new AddFollowUp24Dialog.CallBack() {
                @Override
                public void onSave(FollowUpInfoBean infoBean) {
                    saveFollowUp(infoBean);
                }
            });
            addFollowUp24Dialog.show();
        }
    }

    private void showFeedBackDialog(FeedBackInfoBean bean, final PatientBean.PatientDataBean patientData) {
        addFeedBackDialog = new AddFeedBackDialog(this, bean, patientData);
        addFeedBackDialog.setCallBack(new AddFeedBackDialog.CallBack() {
            @Override
            public void onSave(FeedBackInfoBean infoBean) {
                saveFeedback(infoBean);
            }
        });
        addFeedBackDialog.show();
    }

    /**
     * Shows finished and total counts, for example "3" and "/5". With 3 of 5 the task name and
     * both counts take the highlight color; with 5 of 5 they take the normal color again.
     */
    private void setProgress(int finishTask, int totalTask) {
        tvProgress.setText(String.valueOf(finishTask));
        tvProgressTotal.setText("/" + String.valueOf(totalTask));

        int color = finishTask < totalTask ? Color.parseColor("#FD4848") : getResources().getColor(R.color.black_33);
        tvTaskName.setTextColor(color);
        tvProgress.setTextColor(color);
        tvProgressTotal.setTextColor(color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // FilterUtils drives every popup through static calls, so it is released here when the
        // screen is destroyed.
        FilterUtils.release();
    }

    /**
     * Refresh and load more share one request; the page to fetch comes from
     * listLayout.getPageIndex().
     */
    @Override
    public void onRefresh() {
        load();
    }

    @Override
    public void onLoadMore() {
        load();
    }

    private void load() {
        // Missing filters become empty strings; the date flag falls back to "0" when no date is
        // set.
        String departmentId = currDepart == null ? "" : currDepart.getDepartmentId();
        String doctorId = currDoctor == null ? "" : currDoctor.getDoctorId();
        String hospitalId = currHos == null ? "" : currHos.getValue();
        String flag = currStatus == null ? "" : currStatus.getValue();

        String date_flag = currDate == null ? "0" : currDate.getValue();
        String start_date = "";//开始时间
        String end_date = "";//结束时间
        // Only the custom range form ("0" with a tag) fills the dates. The tag must read
        // start~end: for "A~B" start_date is "A" and end_date is "B". Preset dates send empty
        // start and end and rely on date_flag alone.
        if (currDate != null && "0".equals(date_flag) && currDate.getTag() != null) {
            String tag = currDate.getTag();
            String[] tmp = tag.split("~");
            start_date = tmp[0];
            end_date = tmp[1];
        }

        if (type == TYPE_FOLLOW_UP) {
            // Pages hold 10 rows; the same filters go to the follow-up or the feedback endpoint
            // depending on type.
            RetrofitFac.getIData().getFollowUps(Common.getLoginInfo().getUserId(),
                    departmentId, doctorId, hospitalId, date_flag, start_date, end_date, flag, listLayout.getPageIndex(), 10)
                    .compose(RxHelper.observableIO2Main(this))
                    .subscribe(new MyObserver<PatientBean>(this, false) {
                        @Override
                        public void onSuccess(PatientBean patientBean) {

                            // The progress counters are updated from every page response, not only
                            // the first.
                            setProgress(patientBean.getFinishTask(), patientBean.getTotalTask());
                            listLayout.onSuccessView(patientBean.getTaskList());
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {

                            // The list shows the error state and a toast repeats the same message.
                            listLayout.onFailedView(errorMsg);
                            Utils.showToast(errorMsg);
                        }
                    });
        } else {
            RetrofitFac.getIData().getFeedBacks(Common.getLoginInfo().getUserId(),
                    departmentId, doctorId, hospitalId, date_flag, start_date, end_date, flag, listLayout.getPageIndex(), 10)
                    .compose(RxHelper.observableIO2Main(this))
                    .subscribe(new MyObserver<PatientBean>(this, false) {
                        @Override
                        public void onSuccess(PatientBean patientBean) {

                            setProgress(patientBean.getFinishTask(), patientBean.getTotalTask());

                            listLayout.onSuccessView(patientBean.getTaskList());
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {

                            listLayout.onFailedView(errorMsg);
                            Utils.showToast(errorMsg);
                        }
                    });
        }
    }

    /**
     * 跟进详情
     */
    private void getFollowUpDetail(final PatientBean.PatientDataBean data) {
        // The task id of the tapped row fetches the full record; data is kept final so the dialog
        // also receives the row it came from.
        RetrofitFac.getIData().getFollowUpDetail(data.getTaskId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<FollowUpInfoBean>(this) {
                    @Override
                    public void onSuccess(FollowUpInfoBean followUpInfoBean) {

                        showFollowUpDialog(followUpInfoBean, data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                        Utils.showToast(errorMsg);
                    }
                });
    }

    /**
     * 保存跟进信息
     */
    private void saveFollowUp(FollowUpInfoBean infoBean) {
        // Posts the dialog's edited fields together with the logged-in user id; on success the
        // list refreshes so the task's new status and the progress counts are fetched again.
        RetrofitFac.getIData().saveFollowUp(infoBean.getClinicalFeedback(), infoBean.getIsHave(), infoBean.getIsReduce(),
                infoBean.getNextChemotherapyDate(), infoBean.getPatientFeedback(), "5844bbae-0bc6-4497-9ab7-bd6473bff50c",
                infoBean.getRemark(), infoBean.getTaskId(), Common.getLoginInfo().getUserId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<String>(this) {
                    @Override
                    public void onSuccess(String s) {

                        Utils.showToast("保存成功");
                        listLayout.refresh();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                    }
                });
    }

    /**
     * 反馈详情
     */
    private void getFeedBackDetail(final PatientBean.PatientDataBean data) {
        RetrofitFac.getIData().getFeedBackDetail(data.getTaskId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<FeedBackInfoBean>(this) {
                    @Override
                    public void onSuccess(FeedBackInfoBean feedBackInfoBean) {
                        // The fetched record and the tapped row both go to the feedback dialog,
                        // whose save goes to saveFeedback.
                        showFeedBackDialog(feedBackInfoBean, data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                    }
                });
    }

    /**
     * 保存反馈信息
     */
    private void saveFeedback(FeedBackInfoBean infoBean) {
        // Posts the edited feedback fields with the task id and user id, then refreshes the list
        // on success just as saveFollowUp does.
        RetrofitFac.getIData().saveFeedback(infoBean.getEffectEvaluation(), infoBean.getNeutrophilCount(),
                "5844bbae-0bc6-4497-9ab7-bd6473bff50c", infoBean.getRemark(), infoBean.getTaskId(), Common.getLoginInfo().getUserId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<String>(this) {
                    @Override
                    public void onSuccess(String s) {

                        Utils.showToast("保存成功");
                        listLayout.refresh();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                    }
                });
    }
}
