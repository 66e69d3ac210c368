/*
 * Shows and edits one follow-up record for a patient task in a dialog that getLayout inflates and
 * binds. The constructor hands the bean and patient row to setData. setData fills the inputs,
 * greys out save when the task or role forbids it, writes the patient header and calls initViews
 * to choose between the date prompt and the feedback section. Picking a date re-runs updateByDate,
 * which shows or hides that section. On save, onClick copies the inputs back into the bean and
 * passes it to the registered CallBack without dismissing the dialog.
 */
package com.lordator.sickbed.ui.home.task;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseDialog;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.common.Role;
import com.lordator.sickbed.ui.home.patient.PatientBean;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.widgets.InputItem;
import com.lordator.sickbed.views.widgets.RadioItem;
import com.lordator.sickbed.views.widgets.SelectItem;

public class AddFollowUp13Dialog extends BaseDialog {
    @BindView(R.id.tv_doctor_select)
    TextView tvDoctorSelect;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_pre_level_2)
    TextView tvPreLevel2;
    @BindView(R.id.ll_doctor)
    LinearLayout llDoctor;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cancer)
    TextView tvCancer;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.v_date)
    SelectItem vDate;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.v1)
    RadioItem v1;
    @BindView(R.id.v2)
    InputItem v2;
    @BindView(R.id.v3)
    InputItem v3;
    @BindView(R.id.v4)
    InputItem v4;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Never null after setData, which swaps a null argument for a new bean. When the caller passed
     * a bean, this is that same object, so onClick's setters change it in place.
     */
    private FollowUpInfoBean followUpInfoBean;
    /**
     * While this is null, a save click can pass every check and still write nothing to the bean.
     */
    private CallBack callBack;


    @OnClick({R.id.tv_save, R.id.im_close})
    void onClick(View view) {
        if (view.getId() == R.id.tv_save) {
            // All checks except v4 must pass, so the remark is the only optional field; the
            // feedback fields are checked only while their section is shown. If any check fails,
            // nothing is written to the bean.
            if (vDate.checkValue() && (llContent.getVisibility() != View.VISIBLE
                    || v1.checkValue() && v2.checkValue() && v3.checkValue())) {
                if (callBack != null) {
                    // Every field is copied, including the feedback fields while their section is
                    // hidden, so those keep whatever setData loaded.
                    followUpInfoBean.setNextChemotherapyDate(vDate.getValue());
                    followUpInfoBean.setIsHave(v1.getValue());
                    followUpInfoBean.setPatientFeedback(v2.getValue());
                    followUpInfoBean.setClinicalFeedback(v3.getValue());
                    followUpInfoBean.setRemark(v4.getValue());
                    callBack.onSave(followUpInfoBean);
                }
            }
        } else if (view.getId() == R.id.im_close) {
            dismiss();
        }

    }

    /**
     * setData writes to the bound view fields right after super, so getLayout's binding must
     * already have happened by then.
     */
    public AddFollowUp13Dialog(@NonNull Context context, FollowUpInfoBean followUpInfoBean, PatientBean.PatientDataBean patientDataBean) {
        super(context);
        setData(followUpInfoBean, patientDataBean);
    }


    /**
     * A null bean gets an empty replacement, which still takes the patient's header, task id and
     * titles.
     */
    private void setData(FollowUpInfoBean followUpInfoBean, PatientBean.PatientDataBean patientDataBean) {
        this.followUpInfoBean = followUpInfoBean;
        if (this.followUpInfoBean == null) {
            this.followUpInfoBean = new FollowUpInfoBean();
        }
        // The row's task id replaces the detail's before the check below reads it.
        if (patientDataBean != null) this.followUpInfoBean.setTaskId(patientDataBean.getTaskId());
        // Saving is disabled for existing non-editable tasks and for non-sales roles; a new
        // follow-up (no bean given) stays editable
        if (followUpInfoBean != null && !TextUtils.isEmpty(this.followUpInfoBean.getTaskId()) && followUpInfoBean.getIsEdit() == 0 || !Role.isSaler(Common.getLoginInfo().getRoleType())) {
            // The test above groups as (existing bean with a task id and isEdit 0) || non-sales
            // role, because && binds tighter. So a sales user opening a task with isEdit 1 can
            // still save, and any non-sales user cannot. setOnClickListener makes a view clickable
            // again, so this holds only while no listener is attached to tvSave afterwards.
            tvSave.setBackgroundColor(Color.parseColor("#C5CED9"));
            tvSave.setClickable(false);
        }
        // The date and updateByDate run before initViews. For progress 1, initViews then overrides
        // the visibility chosen here and forces the feedback section on.
        vDate.setValue(this.followUpInfoBean.getNextChemotherapyDateFormat());
        updateByDate(this.followUpInfoBean.getNextChemotherapyDateFormat());
        v1.setValue(this.followUpInfoBean.getIsHave());
        v2.setValue(this.followUpInfoBean.getPatientFeedback());
        v3.setValue(this.followUpInfoBean.getClinicalFeedback());
        v4.setValue(this.followUpInfoBean.getRemark());

        // Without a patient row, the header stays as inflated and initViews never runs, so no
        // titles or date-picker callback get set.
        if (patientDataBean == null) {
            return;
        }

        tvProgress.setText(String.format("后续跟进 %d/%d", patientDataBean.getCurrentProgress(), patientDataBean.getTotalProgress()));
        tvName.setText(Utils.getDefault(patientDataBean.getPatientNameS()));
        tvCancer.setText(Utils.getDefault(patientDataBean.getCancerSpecies()));
        tvPreLevel2.setText(Utils.getDefault(patientDataBean.getProtectType()));
        tvHospital.setText(Utils.getDefault(patientDataBean.getHospitalName()));
        tvDepartment.setText(Utils.getDefault(patientDataBean.getDepartmentName()));
        tvDoctor.setText(Utils.getDefault(patientDataBean.getDoctorNameS()));
        // This is called from setData, so it runs only with patient data.
        initViews(patientDataBean.getCurrentProgress());


    }

    @Override
    protected View getLayout() {
        // The view is inflated with no parent, so the root's XML layout params are not applied.
        // Binding here fills the fields that setData reads.
        View rootView = getLayoutInflater().inflate(R.layout.layout_add_follow_up_13_dialog, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    private void initViews(int currentProgress) {
        tvDoctorSelect.setVisibility(View.GONE);
        rlContent.setVisibility(View.VISIBLE);
        tvPreLevel2.setVisibility(View.VISIBLE);
        llDoctor.setVisibility(View.VISIBLE);

        if (currentProgress == 1) {
            vDate.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        } else {
            vDate.setTitle("请确认下次化疗日期", true);
            vDate.setCallBack(new SelectItem.CallBack() {
                @Override
                public void onSelectClick() {
                    // The picker opens on the current value; the month arrives from DatePicker
                    // zero-based and is passed to formatDate unchanged.
                    Utils.showDatePicker(context, vDate.getValue(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            String date = Utils.formatDate(year, month, dayOfMonth);
                            vDate.setValue(date);
                            // Re-checking on every pick makes the feedback section appear or
                            // vanish as the date crosses the 7-day limit.
                            updateByDate(date);
                        }
                    });
                }
            });
        }


        // v1 to v3 pass true to setTitle and v4 does not, matching the onClick checks, which cover
        // v1 to v3 only.
        v1.setTitle("是否有用药处方", true);

        v2.setTitle("患者反馈", true);
        v3.setTitle("临床反馈", true);
        v4.setTitle("备注");


        v2.setMultipleLines(1);
        v3.setMultipleLines(1);
        v4.setMultipleLines(1);

    }

    // The feedback section is shown only when the next date is at most 7 days away
    private void updateByDate(String day) {
        // TextUtils.isEmpty also catches null, so a record without a date hides the section.
        if (TextUtils.isEmpty(day)) {
            llContent.setVisibility(View.GONE);
        } else {
            // Any n of 7 or less, including negative n, shows the section. For example, n = 3 or n
            // = -2 shows it, and n = 8 hides it.
            int n = Utils.calDateDifference(day, Utils.formatDate(System.currentTimeMillis()));
            llContent.setVisibility(n <= 7 ? View.VISIBLE : View.GONE);
        }
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the dialog's own bean instance, already filled from the inputs.
     */
    public interface CallBack {
        void onSave(FollowUpInfoBean followUpInfoBean);
    }


}
