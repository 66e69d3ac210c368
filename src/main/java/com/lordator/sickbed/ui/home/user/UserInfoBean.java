/*
 * Holds the avatar URL, real name and mobile number that UserFragment shows; any of them can be
 * null, and UserFragment passes the name and mobile through Utils.getDefault and the URL to Glide
 * with a default avatar.
 */
package com.lordator.sickbed.ui.home.user;

/**
 * 我的信息
 */
public class UserInfoBean {
    /**
     * 头像地址
     */
    private String headPictureUrl;
    /**
     * 姓名
     */
    private String realName;
    /**
     * 手机号
     */
    private String mobile;

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
