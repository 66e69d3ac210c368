/*
 * Collects a first-level prevention visit record in a dialog: a doctor chosen through the hospital
 * picker, plus six answer widgets. When save is tapped, it hands a filled PreLevel1DetailBean to a
 * CallBack. A bean passed to the constructor prefills the widgets and the doctor header through
 * the private setData, which forwards to the public setData overload. That overload also accepts a
 * later selection and replaces the current ids. The ids live in currHosId, currDepartId and
 * currDoctorId until save copies them into the same bean instance the dialog was given.
 */
package com.lordator.sickbed.ui.home.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseActivity;
import com.lordator.sickbed.bases.BaseDialog;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.common.Role;
import com.lordator.sickbed.entities.HospitalListBean;
import com.lordator.sickbed.ui.home.add.DepartBean;
import com.lordator.sickbed.ui.home.add.DoctorBean;
import com.lordator.sickbed.ui.home.add.HospitalListActivity;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.widgets.InputItem;
import com.lordator.sickbed.views.widgets.RadioItem;

public class AddPreLevel1Dialog extends BaseDialog {

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_doctor_select)
    TextView tvDoctorSelect;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cancer)
    TextView tvCancer;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_department)
    TextView tvDepartment;

    @BindView(R.id.v1)
    RadioItem v1;
    @BindView(R.id.v2)
    InputItem v2;
    @BindView(R.id.v3)
    InputItem v3;
    @BindView(R.id.v4)
    InputItem v4;
    @BindView(R.id.v5)
    InputItem v5;
    @BindView(R.id.v6)
    InputItem v6;

    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Hold the current selection between picks and save; all three start null for a new record,
     * and only currDoctorId is checked before saving.
     */
    private String currHosId;
    private String currDepartId;
    private String currDoctorId;
    /**
     * Never null after construction, because setData swaps in a fresh bean when given null. Save
     * writes into this same instance rather than a copy.
     */
    private PreLevel1DetailBean detailBean;
    private CallBack callBack;


    /**
     * Tapping either the doctor label or the doctor name opens the hospital picker. Request code
     * REQUEST_DATA must match whatever handles the result in the hosting activity.
     */
    @OnClick({R.id.im_close, R.id.tv_doctor_select, R.id.tv_name, R.id.tv_save})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_close:
                dismiss();
                break;
            case R.id.tv_name:
            case R.id.tv_doctor_select:
                ((BaseActivity) getSelfContext()).startActivityForResult(new Intent(getSelfContext(), HospitalListActivity.class), PreLevelActivity.REQUEST_DATA);
                break;

            case R.id.tv_save:

                // && short-circuits, so only the first failing check gives its feedback. For
                // example, with a doctor picked but v3 invalid, v4 to v6 are never checked.
                if (checkHead() && v1.checkValue() && v2.checkValue() && v3.checkValue() &&
                        v4.checkValue() && v5.checkValue() && v6.checkValue()) {
                    // Without a callback the click does nothing and the bean stays unchanged; the
                    // dialog is not dismissed here in either case.
                    if (callBack != null) {
                        detailBean.setIsNotRecommend(v1.getValue());
                        detailBean.setHighRiskPatientCount(v2.getValue());
                        detailBean.setNeutrophilCountLess(v3.getValue());
                        detailBean.setAdyjyfcfCount(v4.getValue());
                        detailBean.setAdejyfcfCount(v5.getValue());
                        detailBean.setRemark(v6.getValue());

                        detailBean.setHosId(currHosId);
                        detailBean.setDepartmentId(currDepartId);
                        detailBean.setDoctorId(currDoctorId);
                        // The project id is a fixed constant rather than anything chosen in the
                        // dialog, and the user id comes from the current login info.
                        detailBean.setProjectId("5844bbae-0bc6-4497-9ab7-bd6473bff50c");
                        detailBean.setUserId(Common.getLoginInfo().getUserId());
                        callBack.onSave(detailBean);
                    }
                }

                break;

        }
    }

    /**
     * Rejects save only when no doctor is selected; hospital and department ids are not checked,
     * so a saved bean can carry a doctor id with a null hospital or department id.
     */
    private boolean checkHead() {
        if (TextUtils.isEmpty(currDoctorId)) {
            Utils.showToast("医生 不可为空");
            return false;
        } else return true;
    }

    public AddPreLevel1Dialog(@NonNull Context context, PreLevel1DetailBean detailBean) {
        super(context);
        // setData dereferences the bound views, so binding through getLayout must have happened by
        // the time the constructor reaches this call.
        setData(detailBean);
    }

    @Override
    protected View getLayout() {
        View view = getLayoutInflater().inflate(R.layout.layout_add_pre_level_1_dialog, null);
        // Binding against the inflated view makes lookups search this layout; initViews has to
        // come after binding because it calls into v1 to v6.
        ButterKnife.bind(this, view);

        initViews();
        return view;
    }

    private void initViews() {

        // Placeholder shown until a doctor is set; the public setData replaces it.
        tvName.setText("请选择医生");
        v1.setTitle("是否愿意推荐一级预防", false);
        v2.setTitle("高危方案患者数", false, InputItem.TextInputType.NUMBER);
        v4.setTitle("一级预防处方数量", false, InputItem.TextInputType.NUMBER);

        v3.setTitle("中性粒细胞计数<1000患者数",
                true, InputItem.TextInputType.NUMBER);
        v5.setTitle("二级预防处方数量",
                true, InputItem.TextInputType.NUMBER);
        v6.setTitle("拜访情况备注");
        v6.setMultipleLines(1);
    }

    private void setData(PreLevel1DetailBean bean) {
        detailBean = bean;
        // A null bean means a new record: the widgets keep their defaults and the ids stay null
        // until a doctor is picked.
        if (detailBean == null) {
            detailBean = new PreLevel1DetailBean();
        } else {
            v1.setValue(this.detailBean.getIsNotRecommend());
            v2.setValue(this.detailBean.getHighRiskPatientCount());
            v3.setValue(this.detailBean.getNeutrophilCountLess());
            v4.setValue(detailBean.getAdyjyfcfCount());
            v5.setValue(detailBean.getAdejyfcfCount());
            v6.setValue(detailBean.getRemark());
            currDoctorId = detailBean.getDoctorId();
            currDepartId = detailBean.getDepartmentId();
            currHosId = detailBean.getHosId();

            // Only a non-saler viewing an existing record gets a greyed, unclickable save; new
            // records keep save enabled for every role.
            if (!Role.isSaler(Common.getLoginInfo().getRoleType())) {
                tvSave.setBackgroundColor(Color.parseColor("#C5CED9"));
                tvSave.setClickable(false);
            }

            // Rebuilds the selection beans from the stored ids and names so the header shows the
            // saved doctor. This call also reassigns the three ids, to the same values read just
            // above.
            setData(new HospitalListBean(this.detailBean.getHosId(), "", this.detailBean.getHosName()),
                    new DepartBean(this.detailBean.getDepartmentId(), this.detailBean.getDepartmentName(), false),
                    new DoctorBean(this.detailBean.getDoctorId(), this.detailBean.getDoctorName(), this.detailBean.getDoctorName(), false),
                    this.detailBean.getSkilledCancerSpecies());
        }
    }

    /**
     * Makes the header visible, fills it, and takes the given ids as the current selection,
     * replacing any earlier one. good_cancer goes through Utils.getDefault before being appended
     * to the label.
     */
    public void setData(HospitalListBean hospitalBean, DepartBean departBean, DoctorBean doctorBean, String good_cancer) {
        rlContent.setVisibility(View.VISIBLE);
        tvHospital.setText(hospitalBean.getHospitalName());
        tvDepartment.setText(departBean.getDepartmentName());
        tvName.setText(doctorBean.getDoctorNameS());
        tvDoctorSelect.setText("医生");
        tvCancer.setText("擅长癌种：" + Utils.getDefault(good_cancer));
        currHosId = hospitalBean.getHospitalId();
        currDepartId = departBean.getDepartmentId();
        currDoctorId = doctorBean.getDoctorId();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the dialog's bean already filled with widget values, the three ids, the project id
     * and the user id.
     */
    public interface CallBack {
        void onSave(PreLevel1DetailBean detailBeans);
    }
}
