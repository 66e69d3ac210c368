/*
 * Groups the upload contract: the view receives the resulting file URL or an error message, the
 * presenter takes a File, and the API posts it.
 */
package com.lordator.sickbed.ui.other;

import com.lordator.sickbed.bases.BaseResponse;

import java.io.File;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 上传文件：服务器保存后返回文件地址
 */
public interface IUpload {

    interface IView {
        void onUploadSuccess(String imgUrl);

        void onUploadFailed(String errorMsg);
    }

    interface IPresenter {
        void upload(File file);
    }

    /**
     * 服务器根地址下的upload，文件放在"file"中
     */
    interface IApi {
        /**
         * A multipart POST whose single part is built by the caller.
         */
        @Multipart
        @POST("upload")
        Observable<BaseResponse<String>> upload(@Part MultipartBody.Part file);
    }
}
