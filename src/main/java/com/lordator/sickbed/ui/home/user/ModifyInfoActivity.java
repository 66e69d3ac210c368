/*
 * Edits one profile field of the logged-in user, chosen by the MODE extra. initView inflates a
 * name form or a phone form into the content frame. A save click checks that form and sends the
 * change through modifyUserInfo. On success, a callback for that mode updates the shared
 * UserFragment.userInfoBean, and then the screen returns RESULT_OK and closes. In phone mode, the
 * code option first requests a verification code, then starts a 60-second timer whose ticks set
 * isCountDowning to block repeat requests.
 */
package com.lordator.sickbed.ui.home.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseActivity;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.ToolBar;

public class ModifyInfoActivity extends BaseActivity {

    /**
     * The MODE value picks the form. Any other value, including the -1 default when the extra is
     * missing, leaves the content frame empty.
     */
    public static final String MODE = "MODE";
    public static final int MODE_MODIFY_PASSWORD = 1;
    public static final int MODE_MODIFY_NAME = 2;
    public static final int MODE_MODIFY_PHONE = 3;

    @BindView(com.lordator.rws_helper.R.id.toolbar)
    ToolBar toolBar;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private TextView tvModifyPassword, tvModifyPhone;
    private ModifyInfoItem miOld, miNew, miSecond;/*修改手机号*/
    private ModifyInfoItem miPhone, miCode;
    private ModifyInfoItem miName;


    private int mode;
    /**
     * True from the first timer tick until onFinish. While it is true, the code option ignores
     * clicks.
     */
    private boolean isCountDowning = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setBackView(toolBar.getLeftIm());
        mode = getIntent().getIntExtra(MODE, -1);
        switch (mode) {
            case MODE_MODIFY_NAME:
                initNameView(setView(R.layout.layout_modify_name));
                break;
            case MODE_MODIFY_PHONE:
                initPhoneView(setView(R.layout.layout_modify_phone));
                break;
            default:
                break;
        }
    }

    /**
     * Inflating with flContent as root attaches the layout to the frame and returns the frame
     * itself. The init methods therefore find their items through the container.
     */
    private View setView(@LayoutRes int layoutRes) {
        return LayoutInflater.from(this).inflate(layoutRes, flContent);
    }


    private void initPasswordView(View view) {

    }

    private boolean checkPassword() {
        if (miOld.isEmpty()) {
            return false;
        }
        if (miNew.isEmpty()) {
            return false;
        }
        if (miSecond.isEmpty()) {
            return false;
        }
        if (!miNew.getValue().equals(miSecond.getValue())) {
            Utils.showToast("两次密码输入不一致");
            return false;
        }
        return true;
    }

    private void initNameView(View view) {
        miName = view.findViewById(R.id.mi_name);
    }

    /**
     * Sends the changed fields to modifyUserInfo with an empty first argument and the logged-in
     * user's id. Callers pass empty strings for fields they don't change. The callback runs before
     * modifySuccessAndFinish, so the shared bean already holds the new value when the opener
     * receives RESULT_OK. A failure only shows the server message and leaves the screen open.
     */
    private void modify(String mobile, String code, String name, final CallBack callBack) {
        RetrofitFac.getIData().modifyUserInfo("", mobile, code, name, Common.getLoginInfo().getUserId())
                .compose(RxHelper.observableIO2Main(ModifyInfoActivity.this))
                .subscribe(new MyObserver<String>(ModifyInfoActivity.this) {
                    @Override
                    public void onSuccess(String s) {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                        modifySuccessAndFinish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                    }
                });

    }

    /**
     * isEmpty already toasts the field's hint, so a blank name gets feedback without a message
     * here.
     */
    private boolean checkName() {
        return !miName.isEmpty();
    }

    private void initPhoneView(View view) {
        miPhone = view.findViewById(R.id.mi_phone);
        miCode = view.findViewById(R.id.mi_code);
        tvModifyPhone = view.findViewById(com.lordator.rws_helper.R.id.tv_save);
        // The phone number is checked before any request is sent, and clicks are ignored while a
        // countdown runs. The keyboard is hidden before the request goes out.
        miCode.setOptionClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkPhone()) {
                    return;
                }
                if (isCountDowning) {
                    return;
                }
                Utils.hideKeyBoard(view);
                obtainVerifyCode();
            }
        });
    }

    /**
     * The countdown starts only after the server accepts the request, so after a failure the
     * option can be clicked again at once.
     */
    private void obtainVerifyCode() {
        RetrofitFac.getIData().sendCode(miPhone.getValue(), Common.getLoginInfo().getUserId())
                .compose(RxHelper.observableIO2Main(ModifyInfoActivity.this))
                .subscribe(new MyObserver<String>(ModifyInfoActivity.this) {
                    @Override
                    public void onSuccess(String s) {
                        timer.start();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                    }
                });

    }

    /**
     * The empty check runs first and toasts the hint, so a blank field never reaches the format
     * check or its toast.
     */
    private boolean checkPhone() {
        if (miPhone.isEmpty()) {
            return false;
        }
        if (!Utils.validatePhoneNumber(miPhone.getValue())) {
            Utils.showToast("请填写正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * The phone number is checked before the code, so a bad number blocks submission even when the
     * code is filled in.
     */
    private boolean checkPhoneAndCode() {
        if (!checkPhone()) {
            return false;
        }
        if (miCode.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Runs 60000 ms in 1000 ms ticks, and the label shows whole seconds left: for example, 45500
     * ms left gives 45500 / 1000 = 45, shown as "45s". onFinish restores the theme color and the
     * prompt text.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            isCountDowning = true;
            miCode.getTvOption().setTextColor(Color.parseColor("#9D9D9D"));
            miCode.getTvOption().setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            isCountDowning = false;
            miCode.getTvOption().setTextColor(getResources().getColor(R.color.theme));
            miCode.getTvOption().setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * setResult must run before finish so the opener receives RESULT_OK.
     */
    private void modifySuccessAndFinish() {
        Utils.showToast("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Branches on the mode fixed in initView. Each branch returns early when its check fails,
     * leaving the screen open for correction.
     */
    @OnClick(com.lordator.rws_helper.R.id.tv_save)
    void onClick(View view) {
        switch (mode) {
            case MODE_MODIFY_PASSWORD:
                break;
            case MODE_MODIFY_NAME:
                if (!checkName()) {
                    return;
                }
                modify("", "", miName.getValue(), new CallBack() {
                    @Override
                    public void onSuccess() {
                        // The server change has already succeeded here. A null shared bean only
                        // skips the local update.
                        if (UserFragment.userInfoBean == null) return;
                        UserFragment.userInfoBean.setRealName(miName.getValue());
                    }
                });
                break;
            case MODE_MODIFY_PHONE:
                if (!checkPhoneAndCode()) {
                    return;
                }
                modify(miPhone.getValue(), miCode.getValue(), "", new CallBack() {
                    @Override
                    public void onSuccess() {
                        if (UserFragment.userInfoBean == null) return;
                        UserFragment.userInfoBean.setMobile(miPhone.getValue());
                    }
                });
                break;
            default:
                break;
        }
    }

    private interface CallBack {
        void onSuccess();
    }
}
