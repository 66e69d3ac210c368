/*
 * Shows the user's avatar, name and phone from the shared UserFragment.userInfoBean and starts the
 * edits for them. Tapping the avatar opens a one-image picker. The chosen file goes to the upload
 * presenter, and its success callback sends the new URL through modifyUserInfo. Name and phone
 * open ModifyInfoActivity for a result, after which the screen reloads from the shared bean. Any
 * successful change sets isModifySuccess, which finish turns into RESULT_OK.
 */
package com.lordator.sickbed.ui.home.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import com.lordator.sickbed.ui.other.IUpload;
import com.lordator.sickbed.ui.other.UploadPresenter;
import com.lordator.sickbed.utils.Glide4Engine;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.ToolBar;
import com.orhanobut.logger.Logger;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

public class ProfileActivity extends BaseActivity implements IUpload.IView {

    /**
     * These two request codes tell the picker's result apart from the edit screen's result in
     * onActivityResult.
     */
    private static final int REQUEST_IMG = 0x02;
    private static final int MODIFY_REQUEST = 10;
    @BindView(com.lordator.rws_helper.R.id.toolbar)
    ToolBar toolBar;
    @BindView(R.id.pi_avatar)
    ProfileItem piAvatar;
    @BindView(R.id.pi_name)
    ProfileItem piName;
    @BindView(R.id.pi_phone)
    ProfileItem piPhone;
    @BindView(R.id.pi_passwod)
    ProfileItem piPassword;
    @BindView(R.id.pi_email)
    ProfileItem piEmail;

    private IUpload.IPresenter iPresenter;

    /**
     * Never reset once set, so a later failed edit in the same visit still ends in RESULT_OK.
     */
    private boolean isModifySuccess = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        unbinder = ButterKnife.bind(this);
        iPresenter = new UploadPresenter(this);
        setBackView(toolBar.getLeftIm());
        update();
    }

    /**
     * When the shared bean is null, it returns without touching the rows, which keep the values
     * from their layout.
     */
    private void update() {
        UserInfoBean userInfoBean = UserFragment.userInfoBean;
        if (userInfoBean == null) return;
        piAvatar.setImage(userInfoBean.getHeadPictureUrl());
        piName.setValue(userInfoBean.getRealName());
        piPhone.setValue(userInfoBean.getMobile());
    }

    @Override
    public void finish() {
        if (isModifySuccess) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @OnClick({R.id.pi_avatar, R.id.pi_name, R.id.pi_phone, R.id.pi_passwod, R.id.pi_email})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.pi_avatar:
                // Allows one image or a camera capture, with captured files shared through the
                // named file provider authority. The result comes back under REQUEST_IMG.
                Matisse.from(ProfileActivity.this)
                        .choose(MimeType.ofImage())
                        .theme(R.style.MatisseCustom)
                        .maxSelectable(1)
                        .gridExpectedSize(Utils.dp2px(this, 106))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.lordator.sickbed.fileprovider"))
                        .imageEngine(new Glide4Engine())
                        .forResult(REQUEST_IMG);
                break;
            case R.id.pi_name:
                startActivityForResult(new Intent(this, ModifyInfoActivity.class)
                        .putExtra(ModifyInfoActivity.MODE, ModifyInfoActivity.MODE_MODIFY_NAME), MODIFY_REQUEST);
                break;
            case R.id.pi_phone:
                startActivityForResult(new Intent(this, ModifyInfoActivity.class)
                        .putExtra(ModifyInfoActivity.MODE, ModifyInfoActivity.MODE_MODIFY_PHONE), MODIFY_REQUEST);
                break;
            case R.id.pi_passwod:
                break;
            case R.id.pi_email:
                break;
        }
    }

    /**
     * Sends only the avatar URL, with empty strings for the other fields. The uploaded URL becomes
     * the shown image and the stored value.
     */
    private void modifyAvatar(String avatarUrl) {
        RetrofitFac.getIData().modifyUserInfo(avatarUrl, "", "", "", Common.getLoginInfo().getUserId())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        isModifySuccess = true;
                        piAvatar.setImage(avatarUrl);
                        if (UserFragment.userInfoBean != null) UserFragment.userInfoBean.setHeadPictureUrl(avatarUrl);
                        Utils.showToast("头像修改成功");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Utils.showToast(errorMsg);
                    }
                });
    }

    @Override
    public void onUploadSuccess(String imgUrl) {
        modifyAvatar(imgUrl);
    }

    @Override
    public void onUploadFailed(String errorMsg) {
        Utils.showToast(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Because maxSelectable is 1, the first picked path is the only one, and it is uploaded as
        // a File.
        if (requestCode == REQUEST_IMG && resultCode == RESULT_OK) {
            List<String> strings = Matisse.obtainPathResult(data);
            String path = strings.get(0);
            Logger.d(path);
            iPresenter.upload(new File(path));
        } else if (requestCode == MODIFY_REQUEST && resultCode == RESULT_OK) {
            isModifySuccess = true;
            update();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
