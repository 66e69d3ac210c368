package com.lordator.sickbed.apis;

import com.lordator.sickbed.ui.login.beans.DeviceTokenBean;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Token endpoints. The HEADER_TOKEN marker header is meant to be read by the HTTP client so token
 * requests are handled differently from normal calls. The Observable method is async; the Call
 * method can run synchronously inside an OkHttp Authenticator.
 */
public interface IToken {

    /**
     * 获取设备token
     *
     * @param tokenType    类型
     * @param clientID     产品ID
     * @param clientSecret 产品密钥
     * @return 设备token
     */
    @FormUrlEncoded
    @Headers("HEADER: HEADER_TOKEN")
    @POST("token/grant")
    Observable<DeviceTokenBean> getToken(@Field("grant_type") String tokenType,
                                         @Field("client_id") String clientID,
                                         @Field("client_Secret") String clientSecret);


    /**
     * 同步方式
     *
     * @param tokenType    类型
     * @param clientID     产品ID
     * @param clientSecret 产品密钥
     * @return 设备token
     */
    @FormUrlEncoded
    @Headers("HEADER: HEADER_TOKEN")
    @POST("token/grant")
    Call<DeviceTokenBean> getTokenForAuthenticator(@Field("grant_type") String tokenType,
                                                   @Field("client_id") String clientID,
                                                   @Field("client_Secret") String clientSecret);

}
