package com.lordator.sickbed.apis;

import com.lordator.sickbed.bases.BaseResponse;
import com.lordator.sickbed.ui.home.add.ColumnConfigBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Loads the field layout for a screen. The HEADER_CONFIG marker header is meant to be read by the
 * HTTP client so the request can be handled differently from normal data calls.
 */
public interface IConfig {

    /**
     * 获取字段配置
     *
     * @param contentCode 功能码
     * @param contentRange 范围码
     * @param id id
     * @param projectId 项目ID
     * @param roleId 角色ID
     * @return Observable
     */
    @GET("Visit/ColumnConfig")
    @Headers("HEADER: HEADER_CONFIG")
    Observable<BaseResponse<ColumnConfigBean>> getColumnConfig(
            @Query("contentCode") int contentCode, @Query("contentRange") int contentRange,
            @Query("id") String id, @Query("projectId") String projectId,
            @Query("roleId") String roleId);
}
