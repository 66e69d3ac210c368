/*
 * Declares two Retrofit calls to the user service, each returning an RxJava Observable of the
 * parsed BaseResponse: a form POST that sends login values and yields a String payload, and a GET
 * that yields a LoginInfoBean. Both carry the same fixed header.
 */
package com.lordator.sickbed.apis;

import com.lordator.sickbed.bases.BaseResponse;
import com.lordator.sickbed.ui.login.beans.LoginInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IUser {
    @FormUrlEncoded
    @POST("Login/Go")
    @Headers("HEADER: HEADER_USER")
    Observable<BaseResponse<String>> login(@Field("loginName") String userName, @Field("code") String verifyCode, @Field("usingpwd") String password, @Field("sysId") String sysId);

    @GET("User/GetUserInfo")
    @Headers("HEADER: HEADER_USER")
    Observable<BaseResponse<LoginInfoBean>> getLoginInfo(@Query("userTokenId") String userTokenId, @Query("source") int source, @Query("projectId") String projectId,
                                                         @Query("IsGetHos") int isGetHos, @Query("sysId") String sysId);
}
