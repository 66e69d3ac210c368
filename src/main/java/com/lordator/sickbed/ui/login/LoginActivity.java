/*
 * Signs a user in with phone number and verification code. If Common already holds login info,
 * onCreate jumps straight to MainActivity before any layout is set. Otherwise the code row's
 * option button requests a code, and a successful request starts a 60 second countdown that
 * relabels the button and blocks repeat requests through isCountDowning. Login checks the phone
 * and code, saves the returned info in Common and replaces this screen with MainActivity.
 */
package com.lordator.sickbed.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseActivity;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;
import com.lordator.sickbed.ui.home.MainActivity;
import com.lordator.sickbed.ui.home.user.ModifyInfoItem;
import com.lordator.sickbed.ui.login.beans.LoginInfoBean;
import com.lordator.sickbed.utils.Utils;

/**
 * 登录：手机号+验证码，登录信息由{@link Common}保存；已登录时直接进入首页
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.mi_phone)
    ModifyInfoItem miPhone;
    @BindView(R.id.mi_code)
    ModifyInfoItem miCode;

    /**
     * True from the first countdown tick until onFinish; while set, taps on the code button are
     * ignored.
     */
    private boolean isCountDowning = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Common.getLoginInfo() != null) {
            toMain();
            // Returning skips setContentView and binding, so this instance has no views or
            // listeners.
            return;
        }
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);
        miCode.setOptionClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An invalid phone or a running countdown stops the request; an empty phone
                // returns silently, a malformed one gets a toast from checkPhone.
                if (!checkPhone() || isCountDowning) {
                    return;
                }
                Utils.hideKeyBoard(view);
                obtainVerifyCode();
            }
        });
    }

    private void obtainVerifyCode() {
        RetrofitFac.getIData().sendCode(miPhone.getValue(), "")
                .compose(RxHelper.<String>observableIO2Main(this))
                .subscribe(new MyObserver<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        // The countdown starts only after the server accepts the request; a
                        // failure leaves the button usable for another try.
                        timer.start();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                    }
                });
    }

    private boolean checkPhone() {
        // Empty input fails without a message; only a non-empty number that fails
        // validatePhoneNumber gets the toast.
        if (miPhone.isEmpty()) {
            return false;
        }
        if (!Utils.validatePhoneNumber(miPhone.getValue())) {
            Utils.showToast("请填写正确的手机号");
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_login)
    void login() {
        // Both checks run before the network call; an empty code stops silently.
        if (!checkPhone() || miCode.isEmpty()) {
            return;
        }
        RetrofitFac.getIData().login(miPhone.getValue(), miCode.getValue())
                .compose(RxHelper.<LoginInfoBean>observableIO2Main(this))
                .subscribe(new MyObserver<LoginInfoBean>(this) {
                    @Override
                    public void onSuccess(LoginInfoBean info) {
                        // Saved before toMain, matching the check at the top of onCreate.
                        Common.setLoginInfo(info);
                        toMain();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                    }
                });
    }

    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the login screen, so Back from MainActivity does not return to it.
        finish();
    }

    /**
     * Runs 60 s with a tick each second; the label shows whole seconds left, e.g. 42,300 ms left
     * becomes 42s through integer division.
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
            miCode.getTvOption().setText(R.string.get_code);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelled so no tick or finish callback runs against a destroyed screen.
        timer.cancel();
        super.onDestroy();
    }
}
