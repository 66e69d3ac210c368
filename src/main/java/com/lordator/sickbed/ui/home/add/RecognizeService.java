/*
 * Static helpers that send an image file to the OCR SDK's recognition endpoints through the
 * application-wide OCR instance. Each one sets direction detection and the image file, starts an
 * asynchronous request and reports back through ServiceListener. A success passes the response's
 * raw JSON string to the listener. A failure passes the error message to the same callback, so
 * callers must tell the two apart by content.
 */
package com.lordator.sickbed.ui.home.add;

import android.util.Log;

import com.lordator.sickbed.App;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.sdk.model.WordSimple;
import com.chen.parsecolumnlibrary.tools.FileTools;

import java.io.File;

public class RecognizeService {



    /**
     * High-accuracy variant without word positions and with small granularity, the one OcrActivity
     * uses.
     */
    public static void recAccurateBasic(String filePath, final ServiceListener listener){
        GeneralParams param = new GeneralParams();
        param.setDetectDirection(true);
        param.setVertexesLocation(false);
        param.setRecognizeGranularity("small");
        param.setImageFile(new File(filePath));

        // 调用高精度版API
        OCR.getInstance(App.context).recognizeAccurateBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {

                // 调用成功，返回GeneralResult对象
                StringBuilder sb = new StringBuilder();
                for (WordSimple wordSimple : result.getWordList()) {
                    // wordSimple不包含位置信息
                    sb.append(wordSimple.getWords());
                    sb.append("\n");
                }
                // The listener always gets the full JSON response, which callers parse themselves.
                listener.onResult(result.getJsonRes()); // json格式的返回值
            }
            @Override
            public void onError(OCRError error) {
                // 调用失败，返回错误信息
                listener.onResult(error.getMessage());
            }
        });
    }

    /**
     * General recognition with vertex locations turned on, so the JSON includes word positions.
     */
    public static void recGeneral(String filePath, final ServiceListener listener) {
        Log.i("jsc","文件地址："+filePath);
        GeneralParams param = new GeneralParams();
        param.setDetectDirection(true);
        param.setVertexesLocation(true);

        param.setRecognizeGranularity("small");
        param.setImageFile(new File(filePath));

        OCR.getInstance(App.context).recognizeGeneral(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {

                // 调用成功，返回GeneralResult对象
                StringBuilder sb = new StringBuilder();
                for (WordSimple wordSimple : result.getWordList()) {
                    // The cast assumes this endpoint returns Word entries, which it can with
                    // locations requested. Any other WordSimple type would throw here.
                    Word word = (Word) wordSimple;
                    sb.append(word.getWords());
                    sb.append("\n");
                }
                Log.i("jsc", "onResult: " + result.getJsonRes());
                // Logs the raw JSON before passing it on, in the same format as the other helpers.
                listener.onResult(result.getJsonRes());
            }
            @Override
            public void onError(OCRError error) {
                listener.onResult(error.getMessage());
            }
        });
    }

    /**
     * 通用文字识别API,常规
     */
    public static void recGeneralBasic(String filePath, final ServiceListener listener) {

        Log.i("AddPatientActivity", "recGeneralBasic: " + filePath);
        GeneralBasicParams params = new GeneralBasicParams();
        params.setDetectDirection(true);
        params.setImageFile(new File(filePath));

        OCR.getInstance(App.context).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // 调用成功，返回GeneralResult对象
                StringBuilder sb = new StringBuilder();

                // Before building the reply, hands the whole result, serialized with the app's
                // Gson, to FileTools.writeStringName under the name ocrA.
                FileTools.writeStringName(App.getGson().toJson(result),"ocrA");

                for (WordSimple wordSimple : result.getWordList()) {
                    sb.append(wordSimple.getWords());
                    sb.append("\n");
                }
                Log.i("jsc", "onResult: " + result.getJsonRes());
                listener.onResult(result.getJsonRes());
            }
            @Override
            public void onError(OCRError error) {
                Log.i("jsc", "onResult-error: " + error.getMessage());
                listener.onResult(error.getMessage());
            }
        });
    }

    /**
     * Enhanced general recognition, with the same parameters and callback handling as
     * recGeneralBasic apart from the file write.
     */
    public static void recGeneralEnhanced(String filePath, final ServiceListener listener) {
        GeneralBasicParams params = new GeneralBasicParams();
        params.setDetectDirection(true);
        params.setImageFile(new File(filePath));

        OCR.getInstance(App.context).recognizeGeneralEnhanced(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // 调用成功，返回GeneralResult对象
                StringBuilder sb = new StringBuilder();
                for (WordSimple wordSimple : result.getWordList()) {
                    sb.append(wordSimple.getWords());
                    sb.append("\n");
                }
                listener.onResult(result.getJsonRes());
            }
            @Override
            public void onError(OCRError error) {
                listener.onResult(error.getMessage());
            }
        });
    }

    /**
     * Targets the endpoint for web images, with the same basic parameters and the same callback
     * handling.
     */
    public static void recWebimage(String filePath, final ServiceListener listener) {
        GeneralBasicParams params = new GeneralBasicParams();
        params.setDetectDirection(true);
        params.setImageFile(new File(filePath));

        OCR.getInstance(App.context).recognizeWebimage(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // 调用成功，返回GeneralResult对象
                StringBuilder sb = new StringBuilder();
                for (WordSimple wordSimple : result.getWordList()) {
                    sb.append(wordSimple.getWords());
                    sb.append("\n");
                }
                listener.onResult(result.getJsonRes());
            }
            @Override
            public void onError(OCRError error) {
                listener.onResult(error.getMessage());
            }
        });
    }

    /**
     * The only callback, shared by success (JSON) and failure (message text).
     */
    public interface ServiceListener {
        void onResult(String result);
    }
}
