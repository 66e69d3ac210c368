/*
 * Shows and edits a follow-up record with two choice inputs and a remark, in a dialog that
 * getLayout inflates, binds and titles through initViews. The constructor hands the bean and
 * patient row to setData. setData fills the inputs, greys out save when the task or role forbids
 * it, and writes the patient header. On save, onClick requires all three inputs to pass their
 * checks, copies them into the bean and hands it to the registered CallBack, leaving the dialog
 * open.
 */
package com.lordator.sickbed.ui.home.task;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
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

public class AddFollowUp24Dialog extends BaseDialog {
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
    @BindView(R.id.v1)
    RadioItem v1;
    @BindView(R.id.v2)
    RadioItem v2;
    @BindView(R.id.v3)
    InputItem v3;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Never null after setData; a caller-supplied bean is the same object that onClick later
     * fills.
     */
    private FollowUpInfoBean followUpInfoBean;

    private CallBack callBack;

    @OnClick({R.id.tv_save, R.id.im_close})
    void onClick(View view) {
        if (view.getId() == R.id.tv_save) {
            if (v1.checkValue() && v2.checkValue() && v3.checkValue()) {
                if (callBack != null) {
                    // Here v1 feeds isReduce and v2 feeds isHave, unlike AddFollowUp13Dialog,
                    // where v1 holds isHave. These must stay in step with setData's loading.
                    followUpInfoBean.setIsReduce(v1.getValue());
                    followUpInfoBean.setIsHave(v2.getValue());
                    followUpInfoBean.setRemark(v3.getValue());
                    callBack.onSave(followUpInfoBean);
                }
            }
        } else if (view.getId() == R.id.im_close) {
            dismiss();
        }

    }

    /**
     * setData touches bound views immediately, so binding must have run before it is called.
     */
    public AddFollowUp24Dialog(@NonNull Context context, FollowUpInfoBean followUpInfoBean, PatientBean.PatientDataBean patientDataBean) {
        super(context);
        setData(followUpInfoBean, patientDataBean);
    }

    @Override
    protected View getLayout() {
        View rootView = getLayoutInflater().inflate(R.layout.layout_add_follow_up_24_dialog, null);
        ButterKnife.bind(this, rootView);
        // Titles are set during inflation, so they appear even without patient data, unlike
        // AddFollowUp13Dialog, where initViews needs a patient row.
        initViews();
        return rootView;
    }


    /**
     * A null bean becomes an empty one, which still takes the patient's header and task id. The
     * titles are set by getLayout.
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
            // role. So any non-sales user gets a grey, non-clickable save button whatever the bean
            // holds. A later setOnClickListener on tvSave would make it clickable again.
            tvSave.setBackgroundColor(Color.parseColor("#C5CED9"));
            tvSave.setClickable(false);
        }
        v1.setValue(this.followUpInfoBean.getIsReduce());
        v2.setValue(this.followUpInfoBean.getIsHave());
        v3.setValue(this.followUpInfoBean.getRemark());

        // Without a patient row, the bean keeps its own task id and the header stays as inflated.
        if (patientDataBean == null) {
            return;
        }
        // With progress 3 of total 5, the header shows the fixed label followed by 3/5.
        tvProgress.setText(String.format("后续跟进 %d/%d", patientDataBean.getCurrentProgress(), patientDataBean.getTotalProgress()));
        tvName.setText(Utils.getDefault(patientDataBean.getPatientNameS()));
        tvCancer.setText(Utils.getDefault(patientDataBean.getCancerSpecies()));
        tvPreLevel2.setText(Utils.getDefault(patientDataBean.getProtectType()));
        tvHospital.setText(Utils.getDefault(patientDataBean.getHospitalName()));
        tvDepartment.setText(Utils.getDefault(patientDataBean.getDepartmentName()));
        tvDoctor.setText(Utils.getDefault(patientDataBean.getDoctorNameS()));

    }


    private void initViews() {
        tvDoctorSelect.setVisibility(View.GONE);
        rlContent.setVisibility(View.VISIBLE);
        tvPreLevel2.setVisibility(View.VISIBLE);
        llDoctor.setVisibility(View.VISIBLE);

        v1.setTitle("是否出现中重度中性粒细胞减少", true);
        v2.setTitle("用药处方", true);
        v3.setTitle("备注");
        // v3's title is set without the true flag that v1 and v2 pass.
        v3.setMultipleLines(1);

    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onSave(FollowUpInfoBean followUpInfoBean);
    }


}
