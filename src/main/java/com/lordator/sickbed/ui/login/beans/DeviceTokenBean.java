/*
 * Holds a token's access value, type and lifetime; only the access value and type have getters.
 */
package com.lordator.sickbed.ui.login.beans;

/**
 * 设备token，请求头Authorization为 token_type + ' ' + access_token
 */
public class DeviceTokenBean {
    private String access_token;
    private String token_type;
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }
}
