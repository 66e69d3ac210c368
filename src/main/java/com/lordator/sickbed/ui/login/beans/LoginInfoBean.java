/*
 * Login result: the user id, an integer role code and the hospitals assigned to the user, all
 * read-only here; UserFragment uses the user id to fetch user info.
 */
package com.lordator.sickbed.ui.login.beans;

import com.lordator.sickbed.entities.HospitalListBean;

import java.util.List;

/**
 * 登录信息，由{@link com.lordator.sickbed.common.Common}保存
 */
public class LoginInfoBean {
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 角色类型 {@link com.lordator.sickbed.common.Role}
     */
    private int roleType;
    /**
     * 负责的医院
     */
    private List<HospitalListBean> hospitalList;

    public String getUserId() {
        return userId;
    }

    public int getRoleType() {
        return roleType;
    }

    public List<HospitalListBean> getHospitalList() {
        return hospitalList;
    }
}
