/*
 * Shows one patient's summary header and a list of their follow-up and clinical feedback tasks,
 * and lets the user record each task. The patient arrives as a serialized extra. initViews fills
 * the header, attaches a ListLayout whose refresh callback runs getData, and wires row clicks. A
 * click fetches the task's detail and opens the matching dialog, whose save callback posts the
 * data and reloads the list. Every request goes through RxHelper.observableIO2Main and reports
 * failures with a toast.
 */
package com.lordator.sickbed.ui.home.patient;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordator.rws_helper.R;
import com.lordator.sickbed.bases.BaseActivity;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.listeners.OnClickListener;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;
import com.lordator.sickbed.ui.home.add.AddPatientActivity;
import com.lordator.sickbed.ui.home.task.AddFeedBackDialog;
import com.lordator.sickbed.ui.home.task.AddFollowUp13Dialog;
import com.lordator.sickbed.ui.home.task.AddFollowUp24Dialog;
import com.lordator.sickbed.ui.home.task.FeedBackInfoBean;
import com.lordator.sickbed.ui.home.task.FollowUpInfoBean;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.ListLayout;
import com.lordator.sickbed.views.ToolBar;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.List;

public class PatientDetailsActivity extends BaseActivity implements ListLayout.IListLayout {
    /**
     * Intent extra key under which callers pass the PatientBean.PatientDataBean; initViews
     * finishes the activity when it is absent.
     */
    public static final String PATIENT = "PATIENT";
    @BindView(R.id.toolbar)
    ToolBar toolBar;
    @BindView(com.lordator.sickbed.R.id.tv_cancer)
    TextView tvCancer;
    @BindView(com.lordator.sickbed.R.id.tv_level_of_prevention)
    TextView tvLevelOfPrevention;
    @BindView(com.lordator.sickbed.R.id.tv_hospital)
    TextView tvHospital;
    @BindView(com.lordator.sickbed.R.id.tv_department)
    TextView tvDepartment;
    @BindView(com.lordator.sickbed.R.id.tv_doc)
    TextView tvDoc;
    private ListLayout<PatientDetailAdapter> listLayout;
    /**
     * Set once in initViews and only read afterwards; per-task changes are made on copies of it.
     */
    private PatientBean.PatientDataBean patientDataBean;
    /**
     * These fields keep the most recently shown dialog of each kind; each click replaces the
     * previous instance.
     */
    private AddFollowUp13Dialog addFollowUp13Dialog;
    private AddFollowUp24Dialog addFollowUp24Dialog;
    private AddFeedBackDialog addFeedBackDialog;

    /**
     * Both the header view and the detail row open AddPatientActivity for this patient, whichever
     * one was tapped.
     */
    @OnClick({com.lordator.sickbed.R.id.view, com.lordator.sickbed.R.id.rl_detail})
    void onClick(View view) {
        startActivity(new Intent(this, AddPatientActivity.class)
                .putExtra("EXTRA_PATIENT_ID", patientDataBean.getPatientId()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lordator.sickbed.R.layout.activity_patient_details);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // This must run before anything reads patientDataBean. On a missing extra the method
        // returns early, so listLayout, the toolbar tag and the click wiring are never set up.
        patientDataBean = (PatientBean.PatientDataBean) getIntent().getSerializableExtra(PATIENT);
        if (patientDataBean == null) {
            Utils.showToast("参数不可为空");
            finish();
            return;
        }
        // The activity serves as both the context and the IListLayout callback, so the list's
        // refresh and load-more requests arrive at onRefresh and onLoadMore below.
        listLayout = new ListLayout<>(PatientDetailsActivity.this, PatientDetailsActivity.this, new PatientDetailAdapter(this));
        ViewGroup frameLayout = findViewById(com.lordator.sickbed.R.id.root);
        frameLayout.addView(listLayout);
        listLayout.callSelfBeAdded();
        TextView tvRight = toolBar.getTvRight();
        // Finished patients hide the toolbar's right text; otherwise it shows the estimated date
        // as an outlined tag whose text and border share one color.
        if (patientDataBean.getIsFinish() == 1) {
            tvRight.setVisibility(View.GONE);
        } else {
            String estimatedDateFormat = Utils.getDefault(patientDataBean.getEstimatedDate());
            tvRight.setTextSize(12);
            // The second argument is always false here, since this branch only runs when
            // getIsFinish() is not 1.
            int color = Utils.getColorByDate(patientDataBean.getEstimatedDateFormat(), patientDataBean.getIsFinish() == 1);
            tvRight.setTextColor(color);
            int padding = Utils.dp2px(this, 6);
            int radius = Utils.dp2px(this, 2);
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setStrokeColor(color)
                    .setStrokeWidth(Utils.dp2px(this, 0.5f))
                    .build();
            // Vertical padding reuses the 2dp radius value, while horizontal padding is 6dp.
            tvRight.setPadding(padding, radius, padding, radius);
            tvRight.setBackground(drawable);
            tvRight.setText(estimatedDateFormat);
        }

        toolBar.setTitle(Utils.getDefault(patientDataBean.getPatientName()));
        tvCancer.setText(Utils.getDefault(patientDataBean.getCancerSpecies()));
        tvLevelOfPrevention.setText(Utils.getDefault(patientDataBean.getProtectType()));
        tvHospital.setText(Utils.getDefault(patientDataBean.getHospitalName()));
        tvDepartment.setText(Utils.getDefault(patientDataBean.getDepartmentName()));
        tvDoc.setText(Utils.getDefault(patientDataBean.getDoctorName()));
        listLayout.getAdapter().setOnClickListener(new OnClickListener<PatientDetailsBean.FollowUpTaskListBean>() {
            @Override
            public void onClick(PatientDetailsBean.FollowUpTaskListBean data, int position) {
                // The task id and step are written into the object returned by Utils.deepCopy, not
                // into patientDataBean, which later clicks and getData still read. The row's
                // clinical feedback flag then picks which detail request runs.
                PatientBean.PatientDataBean model = Utils.deepCopy(patientDataBean);
                model.setTaskId(data.getTaskId());
                model.setCurrentProgress(data.getTaskStep());
                if (data.isClinicalFeedBack()) {
                    getFeedBackDetail(model);
                } else {
                    getFollowUpDetail(model);
                }
            }
        });
    }


    /**
     * Loads the saved follow-up for data's task id and, on success, passes the same data to
     * showFollowUpDialog to choose the dialog.
     */
    private void getFollowUpDetail(PatientBean.PatientDataBean data) {
        RetrofitFac.getIData().getFollowUpDetail(data.getTaskId())
                .compose(RxHelper.<FollowUpInfoBean>observableIO2Main(this))
                .subscribe(new MyObserver<FollowUpInfoBean>(this) {
                    @Override
                    public void onSuccess(FollowUpInfoBean bean) {
                        showFollowUpDialog(bean, data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                    }
                });
    }

    private void getFeedBackDetail(PatientBean.PatientDataBean patientDataBean) {
        RetrofitFac.getIData().getFeedBackDetail(patientDataBean.getTaskId())
                .compose(RxHelper.<FeedBackInfoBean>observableIO2Main(this))
                .subscribe(new MyObserver<FeedBackInfoBean>(this) {
                    @Override
                    public void onSuccess(FeedBackInfoBean tFeedBackInfoBean) {
                        showFeedBackDialog(tFeedBackInfoBean, patientDataBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                    }
                });
    }


    private void showFollowUpDialog(FollowUpInfoBean bean, PatientBean.PatientDataBean data) {
        // Progress 1 or 3 uses AddFollowUp13Dialog and any other step uses AddFollowUp24Dialog;
        // both save through saveFollowUp.
        if (data.getCurrentProgress() == 1 || data.getCurrentProgress() == 3) {
            addFollowUp13Dialog = new AddFollowUp13Dialog(this, bean, data);
            addFollowUp13Dialog.setCallBack(new AddFollowUp13Dialog.CallBack() {
                @Override
                public void onSave(FollowUpInfoBean bean) {
                    saveFollowUp(bean);
                }
            });
            addFollowUp13Dialog.show();
        } else {
            addFollowUp24Dialog = new AddFollowUp24Dialog(this, bean, data);
            addFollowUp24Dialog.setCallBack(new AddFollowUp24Dialog.CallBack() {
                @Override
                public void onSave(FollowUpInfoBean bean) {
                    saveFollowUp(bean);
                }
            });
            addFollowUp24Dialog.show();
        }
    }

    private void showFeedBackDialog(FeedBackInfoBean bean, PatientBean.PatientDataBean data) {
        addFeedBackDialog = new AddFeedBackDialog(this, bean, data);
        addFeedBackDialog.setCallBack(new AddFeedBackDialog.CallBack() {
            @Override
            public void onSave(FeedBackInfoBean bean) {
                saveFeedback(bean);
            }
        });
        addFeedBackDialog.show();
    }


    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadMore() {
        // Paging is not used: load-more ends at once and marks no more data, so only what getData
        // returns for the current page index is shown.
        listLayout.getRefreshLayout().finishLoadMore();
        listLayout.getRefreshLayout().setNoMoreData(true);
    }

    private void getData() {
        // Requests the page at listLayout's current index with a page size of 10.
        RetrofitFac.getIData().getPatientDetail(patientDataBean.getPatientId(), listLayout.getPageIndex(), 10)
                .compose(RxHelper.<PatientDetailsBean>observableIO2Main(this))
                .subscribe(new MyObserver<PatientDetailsBean>(this, false) {
                    @Override
                    public void onSuccess(PatientDetailsBean bean) {
                        List<PatientDetailsBean.FollowUpTaskListBean> beans = new ArrayList<>();
                        // Either list may be null or empty.
                        if (bean.getFollowUpTaskList() != null) beans.addAll(bean.getFollowUpTaskList());
                        // the first clinical feedback goes right after the follow-up of the same step
                        if (bean.getClinicalFeedbackTaskList() != null && bean.getClinicalFeedbackTaskList().size() > 0) {
                            // Only the first clinical feedback task is used; it is flagged so
                            // PatientDetailAdapter renders it as a feedback card.
                            PatientDetailsBean.FollowUpTaskListBean check = bean.getClinicalFeedbackTaskList().get(0);
                            check.setClinicalFeedBack(true);
                            // For example, follow-ups with steps 1, 2, 3 and a feedback with step
                            // 2 give 1, 2, feedback, 3. With no matching step, the feedback is not
                            // shown at all. The break is needed because adding to beans inside the
                            // for-each would make the next iteration throw
                            // ConcurrentModificationException.
                            for (PatientDetailsBean.FollowUpTaskListBean b : beans) {
                                if (b.getTaskStep() == check.getTaskStep()) {
                                    beans.add(beans.indexOf(b) + 1, check);
                                    break;
                                }
                            }
                        }
                        // Hands the merged list to listLayout for display.
                        listLayout.onSuccessView(beans);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        listLayout.onFailedView(errorMsg);
                        Utils.showToast(errorMsg);
                    }
                });
    }

    /**
     * Posts the edited follow-up with a fixed string argument and the logged-in user's id; on
     * success it calls listLayout.refresh() so the rows show the new check-in data.
     */
    private void saveFollowUp(FollowUpInfoBean tFollowUpInfoBean) {
        RetrofitFac.getIData().saveFollowUp(tFollowUpInfoBean.getClinicalFeedback(), tFollowUpInfoBean.getIsHave(), tFollowUpInfoBean.getIsReduce(),
                tFollowUpInfoBean.getNextChemotherapyDate(), tFollowUpInfoBean.getPatientFeedback(), "5844bbae-0bc6-4497-9ab7-bd6473bff50c", tFollowUpInfoBean.getRemark(), tFollowUpInfoBean.getTaskId(),
                Common.getLoginInfo().getUserId()).compose(RxHelper.<String>observableIO2Main(this))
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
     * Same flow as saveFollowUp, for the evaluation and neutrophil count of a clinical feedback
     * task, with the same fixed string argument.
     */
    private void saveFeedback(FeedBackInfoBean tFeedBackInfoBean) {
        RetrofitFac.getIData().saveFeedback(tFeedBackInfoBean.getEffectEvaluation(), tFeedBackInfoBean.getNeutrophilCount(), "5844bbae-0bc6-4497-9ab7-bd6473bff50c",
                tFeedBackInfoBean.getRemark(), tFeedBackInfoBean.getTaskId(), Common.getLoginInfo().getUserId()).compose(RxHelper.<String>observableIO2Main(this))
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
