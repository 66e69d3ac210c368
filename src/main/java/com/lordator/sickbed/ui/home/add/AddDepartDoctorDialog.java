/*
 * Lets the user create either a department or a doctor in one dialog, switching between the two
 * modes with a pair of checked text views. The type field holds the current mode. updateByType
 * resets the inputs and shows or hides the doctor-only rows, and getHeightPercent sizes the dialog
 * from the same field. The select rows ask the owner through CallBack to open pick lists, and the
 * owner passes the chosen beans back through setCancer and setDepart, which store them as view
 * tags. The add button only validates and forwards values to CallBack; it never dismisses the
 * dialog.
 */
package com.lordator.sickbed.ui.home.add;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseDialog;
import com.lordator.sickbed.entities.CancerBean;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.widgets.SelectItem;

/**
 * 添加科室和医生的弹出框
 */

public class AddDepartDoctorDialog extends BaseDialog {
    //科室
    public static final int TYPE_DEPART = 1;
    //医生
    public static final int TYPE_DOCTOR = 2;
    @BindView(R.id.ctv_depart)
    CheckedTextView ctvDepart;
    @BindView(R.id.ctv_doctor)
    CheckedTextView ctvDoctor;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.siv_cancer)
    SelectItem sivCancer;
    @BindView(R.id.siv_depart)
    SelectItem sivDepart;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    /**
     * Current mode, TYPE_DEPART or TYPE_DOCTOR. The add button and getHeightPercent both read it.
     */
    private int type = TYPE_DEPART;
    private CallBack callBack;

    public AddDepartDoctorDialog(@NonNull Context context, int type) {
        super(context);
        // getLayout has shown the department form; switching through the toggle's handler shows
        // the form of the given type.
        onClick(type == TYPE_DOCTOR ? ctvDoctor : ctvDepart);
    }

    /**
     * Shared handler for the two mode toggles, the add button and the close icon. The keyboard is
     * hidden first on every click.
     */
    @OnClick({R.id.ctv_depart, R.id.ctv_doctor, R.id.tv_add, R.id.im_close})
    void onClick(View view) {
        Utils.hideKeyBoard(view);
        switch (view.getId()) {
            case R.id.ctv_depart:
                ctvDepart.setChecked(true);
                ctvDoctor.setChecked(false);
                type = TYPE_DEPART;
                updateByType();
                break;
            case R.id.ctv_doctor:
                ctvDoctor.setChecked(true);
                ctvDepart.setChecked(false);
                type = TYPE_DOCTOR;
                updateByType();
                break;
            case R.id.im_close:
                dismiss();
                break;
            case R.id.tv_add:
                // Department mode needs only a non-blank name. Doctor mode also needs both select
                // rows to pass checkValue. Nothing is sent when no callback has been set.
                if (type == TYPE_DEPART) {
                    if (checkName()) {
                        if (callBack != null) {
                            callBack.addDepart(etName.getText().toString());
                        }
                    }
                } else {
                    if (checkName() && sivDepart.checkValue() && sivCancer.checkValue()) {
                        if (callBack != null) {
                            // These casts rely on the tags placed by setDepart and setCancer. The
                            // doctor request carries the department id, the cancer key and the
                            // typed name.
                            callBack.addDoctor(((DepartBean) sivDepart.getTag()).getDepartmentId(),
                                    ((CancerBean) sivCancer.getTag()).getKey(),
                                    etName.getText().toString());
                        }
                    }
                }
                break;
        }
    }

    //检测名称是否为空
    private boolean checkName() {
        // Trimming rejects names made only of spaces. The toast reuses the hint, which
        // updateByType sets to match the current mode.
        if (etName.getText().toString().trim().length() == 0) {
            Utils.showToast(etName.getHint().toString());
            return false;
        }
        return true;
    }

    //初始化界面
    @Override
    protected View getLayout() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_add_depart_doctor_dialog, null);
        ButterKnife.bind(this, view);
        // Fires the department toggle through onClick, so each inflated layout starts in
        // department mode with cleared fields; the constructor then switches to its type.
        ctvDepart.callOnClick();
        sivCancer.setCallBack(new SelectItem.CallBack() {
            @Override
            public void onSelectClick() {
                if (callBack != null) {
                    callBack.openCancerDialog();
                }
            }
        });
        sivDepart.setCallBack(new SelectItem.CallBack() {
            @Override
            public void onSelectClick() {
                if (callBack != null) {
                    callBack.openDepartDialog();
                }
            }
        });
        return view;
    }

    @Override
    protected float getHeightPercent() {
        // Doctor mode gets a larger share, 0.5 against 0.34, because it also shows the two select
        // rows and their divider lines.
        if (type == TYPE_DEPART) {
            return 0.34f;
        } else {
            return 0.5f;
        }
    }

    //根据类型更新布局
    private void updateByType() {
        // Every mode switch clears the typed name and the shown values of both select rows.
        etName.setText("");
        sivCancer.setValue("");
        sivDepart.setValue("");
        if (type == TYPE_DEPART) {
            etName.setHint("请输入科室名称");
            sivCancer.setVisibility(View.GONE);
            sivDepart.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        } else {
            etName.setHint("请输入医生姓名");
            sivCancer.setVisibility(View.VISIBLE);
            sivDepart.setVisibility(View.VISIBLE);
            sivCancer.setTitle("擅长的癌种", true);
            sivDepart.setTitle("所属科室", true);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        }
       // updateHeight runs after the rows for the new mode have been shown or hidden.
       updateHeight();
    }

    /**
     * 设置癌种
     */
    public void setCancer(CancerBean bean) {
        // The bean kept in the tag is where onClick later reads the cancer key from.
        sivCancer.setValue(bean.getValue());
        sivCancer.setTag(bean);
    }

    /**
     * 设置科室
     */
    public void setDepart(DepartBean bean) {
        // The bean is kept in the tag so that onClick can send its department id.
        sivDepart.setValue(bean.getDepartmentName());
        sivDepart.setTag(bean);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 点击的回调
     */
    public interface CallBack {
        //弹出科室选择对话框
        void openDepartDialog();

        //弹出癌种选择对话框
        void openCancerDialog();

        //添加科室
        void addDepart(String departName);

        //添加医生
        void addDoctor(String departmentId, int cancerKey, String doctorName);
    }
}
