/*
 * Dialog for entering feedback on a patient task. It shows the patient's details read-only above
 * three InputItem fields: neutrophil count, effect evaluation and remark. The constructor fills
 * the fields from an existing FeedBackInfoBean, or starts a new one, and stamps it with the
 * patient's task id. Save validates all three inputs, copies them into that same bean and hands it
 * to the CallBack; close only dismisses. When Role.isSaler is false for the logged-in role, the
 * save button is greyed and made non-clickable.
 */
package com.lordator.sickbed.ui.home.task;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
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

public class AddFeedBackDialog extends BaseDialog {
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
    @BindView(com.lordator.rws_helper.R.id.tv_save)
    TextView tvSave;
    @BindView(com.lordator.rws_helper.R.id.v1)
    InputItem v1;
    @BindView(com.lordator.rws_helper.R.id.v2)
    InputItem v2;
    @BindView(R.id.v3)
    InputItem v3;
    /**
     * A bean passed in is edited in place, so the caller's object sees the saved values.
     */
    private FeedBackInfoBean feedBackInfoBean;
    /**
     * Without a callback, save runs validation and then does nothing.
     */
    private CallBack callBack;

    @OnClick({com.lordator.rws_helper.R.id.tv_save, R.id.im_close})
    void onClick(View view) {
        if (view.getId() == com.lordator.rws_helper.R.id.tv_save) {
            // && stops at the first input whose checkValue is false, so later inputs are not
            // checked and nothing is saved.
            if (v1.checkValue() && v2.checkValue() && v3.checkValue()) {
                if (callBack == null) return;
                if (feedBackInfoBean == null)
                    feedBackInfoBean = new FeedBackInfoBean();
                feedBackInfoBean.setNeutrophilCount(v1.getValue());
                feedBackInfoBean.setEffectEvaluation(v2.getValue());
                feedBackInfoBean.setRemark(v3.getValue());
                callBack.onSave(feedBackInfoBean);
            }
        } else if (view.getId() == R.id.im_close) {
            dismiss();
        }
    }

    /**
     * super(context) runs first; setData writes to bound views, so those views must already be
     * bound when it runs.
     */
    public AddFeedBackDialog(@NonNull Context context, FeedBackInfoBean feedBackInfoBean, PatientBean.PatientDataBean patientDataBean) {
        super(context);
        setData(feedBackInfoBean, patientDataBean);
    }

    private void setData(FeedBackInfoBean feedBackInfoBean, PatientBean.PatientDataBean patientDataBean) {
        if (!Role.isSaler(Common.getLoginInfo().getRoleType())) {
            tvSave.setBackgroundColor(Color.parseColor("#C5CED9"));
            tvSave.setClickable(false);
        }
        this.feedBackInfoBean = feedBackInfoBean;
        // With no existing bean, a fresh one is used and the inputs stay blank; otherwise the
        // inputs are prefilled from the bean.
        if (this.feedBackInfoBean == null) {
            this.feedBackInfoBean = new FeedBackInfoBean();
        } else {
            v1.setValue(this.feedBackInfoBean.getNeutrophilCount());
            v2.setValue(this.feedBackInfoBean.getEffectEvaluation());
            v3.setValue(this.feedBackInfoBean.getRemark());
        }

        // Without a patient, the header stays unfilled and the bean's taskId is left unchanged.
        if (patientDataBean == null) return;
        tvName.setText(Utils.getDefault(patientDataBean.getPatientNameS()));
        tvCancer.setText(Utils.getDefault(patientDataBean.getCancerSpecies()));
        tvPreLevel2.setText(Utils.getDefault(patientDataBean.getProtectType()));
        tvHospital.setText(Utils.getDefault(patientDataBean.getHospitalName()));
        tvDepartment.setText(Utils.getDefault(patientDataBean.getDepartmentName()));
        tvDoctor.setText(Utils.getDefault(patientDataBean.getDoctorNameS()));
        this.feedBackInfoBean.setTaskId(patientDataBean.getTaskId());
    }

    @Override
    protected View getLayout() {
        View v = getLayoutInflater().inflate(R.layout.layout_add_feed_back_dialog, null);
        // Views are bound before initViews because initViews configures them.
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    private void initViews() {
        // Hides the doctor picker and shows the fixed patient header instead.
        tvDoctorSelect.setVisibility(View.GONE);
        rlContent.setVisibility(View.VISIBLE);
        tvPreLevel2.setVisibility(View.VISIBLE);
        llDoctor.setVisibility(View.VISIBLE);

        // Only the count field takes numeric input.
        v1.setTitle("中性粒细胞计数（单位：10⁶）", true, InputItem.TextInputType.NUMBER);
        v2.setTitle("效果评估", true);
        v3.setTitle("备注");
        v2.setMultipleLines(1);
        v3.setMultipleLines(1);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onSave(FeedBackInfoBean feedBackInfoBean);
    }
}
