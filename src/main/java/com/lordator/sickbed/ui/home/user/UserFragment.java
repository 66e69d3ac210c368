/*
 * Shows the signed-in user's avatar, name and phone, and opens the profile and about screens.
 * Loading fetches user info for the id in Common's login info and stores the result in the static
 * userInfoBean before drawing it, so any screen reading that field sees the latest fetch.
 * Returning from the profile screen with RESULT_OK triggers a fresh load.
 */
package com.lordator.sickbed.ui.home.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseFragment;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;
import com.lordator.sickbed.utils.Utils;

/**
 * 我的：头像、姓名、手机号，进入个人资料与关于
 */
public class UserFragment extends BaseFragment {
    /**
     * Request code for the profile screen; onActivityResult matches it to decide whether to
     * reload.
     */
    private static final int PROFILE_REQUEST = 1;

    /**
     * 我的信息，个人资料和修改页面读写同一个对象
     */
    public static UserInfoBean userInfoBean;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_user;
    }

    @Override
    protected void initViews() {
        load();
    }

    /**
     * Each call issues a new request; a failure only shows the error text and leaves the previous
     * userInfoBean and views as they were.
     */
    private void load() {
        RetrofitFac.getIData().getUserInfo(Common.getLoginInfo().getUserId())
                .compose(RxHelper.<UserInfoBean>observableIO2Main(getContext()))
                .subscribe(new MyObserver<UserInfoBean>(getContext(), false) {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        // Stored before show() because show() reads the static field, not the
                        // callback argument.
                        userInfoBean = bean;
                        show();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                    }
                });
    }

    private void show() {
        // tvName is null once the binding's unbind has run, so a response arriving after that
        // returns here instead of touching released views.
        if (tvName == null) {
            return;
        }
        // Placeholder and error both use shape_avatar, so a missing or failing picture URL still
        // shows the default shape, cropped to a circle like real avatars.
        Glide.with(this)
                .load(userInfoBean.getHeadPictureUrl())
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.shape_avatar).error(R.drawable.shape_avatar))
                .into(ivAvatar);
        tvName.setText(Utils.getDefault(userInfoBean.getRealName()));
        tvPhone.setText(Utils.getDefault(userInfoBean.getMobile()));
    }

    @OnClick({R.id.ll_profile, R.id.tv_about})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_profile:
                startActivityForResult(new Intent(getContext(), ProfileActivity.class), PROFILE_REQUEST);
                break;
            case R.id.tv_about:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PROFILE_REQUEST && resultCode == Activity.RESULT_OK) {
            load();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
