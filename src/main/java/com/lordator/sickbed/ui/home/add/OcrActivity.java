/*
 * Shows an animated "recognizing" screen while a photo at the given path is sent to text
 * recognition. It returns the outcome to the caller in a RESULT extra and then finishes. A timer
 * ticks every half second to cycle the dots. A 30-second handler closes the page with a toast if
 * no result has arrived. The POTIONTYPE extra picks the reply format: type 1 returns the raw JSON
 * and type 2 returns the recognized words joined together.
 */
package com.lordator.sickbed.ui.home.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.lordator.sickbed.R;
import com.lordator.sickbed.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class OcrActivity extends Activity {

    public static String PHOTODATA = "PHOTODATA";
    public static String PHOTOURL = "PHOTOURL";
    public static final String POTIONTYPE = "POTIONTYPE";

    public static int XCG_RESULT_OK = 0x00010021;

    private String uriPath;
    private static String extension;
    private static byte[] bytes;

    public static final String action = "doc.scan";

    private Handler handler;
    private TextView tvContent;

    /**
     * 0 by default. Only 1 and 2 start recognition.
     */
    private int typeStr = 0;
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr);

        Intent intent = getIntent();

        uriPath = intent.getStringExtra(PHOTOURL);
        typeStr = intent.getIntExtra(POTIONTYPE, 0);

        initView();
        Log.i("OCR", "onCreate: URL:" + uriPath);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recognition and the dot timer start on the first resume only.
        if (started) {
            return;
        }
        started = true;

        try {
            // First tick after 500 ms, then every 500 ms.
            timer.schedule(task, 500, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no path there is no recognition and no timeout, so the page stays open until the
        // user leaves.
        if (!TextUtils.isEmpty(uriPath)) {
            handler = new Handler();
            // 超时后提示并关闭页面
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Guards against finishing an activity that has already been destroyed when
                    // the 30-second delay fires.
                    if (!isDestroyed()) {
                        Utils.showToast("连接超时");
                        finish();
                    }
                }
            }, 30000);
            Log.i("ocr", "onCreate: " + uriPath + "-typeStr:" + typeStr);

            // Both types make the same request and differ only in how onResult builds the reply.
            if (typeStr == 1) {
                xcgOcrExecute();
            } else if (typeStr == 2) {
                xcgOcrExecute();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dot animation so the timer thread stops posting to a dead activity.
        timer.cancel();
    }

    private void xcgOcrExecute() {

        RecognizeService.recAccurateBasic(uriPath,
            new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    Log.i("TAGaaaaa", "onResult: " + result);

                    ///拍照返回数据
                    Intent resultIntent = new Intent();
                    if (typeStr == 1) {
                        resultIntent.putExtra("RESULT", result);
                        Log.e("RecognizeService", "11onResult: "+result );
                    } else if (typeStr == 2) {
                        String strTemp = pareseJsonXCG(result);
                        resultIntent.putExtra("RESULT", strTemp);
                    }
                    // RecognizeService sends failures through the same onResult as their message,
                    // not as JSON: those come back as RESULT_CANCELED with the message.
                    boolean recognised = result != null && result.trim().startsWith("{");
                    OcrActivity.this.setResult(recognised ? RESULT_OK : RESULT_CANCELED,
                            recognised ? resultIntent : new Intent().putExtra("RESULT", result));
                    OcrActivity.this.finish();
                }
            });
    }

    private void initView() {
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    private Timer timer = new Timer();
    private int recLen = 1000;

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {

                    // The dot count is 3 - (recLen % 3): recLen 1000 gives 1, so two dots; 999
                    // gives 0, so three; 998 gives 2, so one. The text cycles as recLen falls.
                    int count = (recLen % 3);
                    StringBuilder st = new StringBuilder("正在识别中");
                    for (int i = count; i < 3; i++) {
                        st.append(".");
                    }
                    tvContent.setText(st.toString());

                    // The check comes before the decrement, so the timer stops on the first tick
                    // that sees a negative recLen. That is about a thousand ticks after the start.
                    if (recLen < 0) {
                        timer.cancel();
                    }
                    recLen--;
                }
            });
        }
    };

    /**
     * For "a/b.jpg" this returns "jpg". With no dot, lastIndexOf gives -1 and the whole path comes
     * back. A null path returns null.
     */
    private String getExtensionByPath(String path) {
        if (path != null) {
            return path.substring(path.lastIndexOf(".") + 1);

        }
        return null;
    }

    /**
     * {"words_result":[{"words":"A"},{"words":"B"}]} yields "AB" with no separator. Non-JSON
     * input, such as an error message, or a missing words_result ends in the catch, which returns
     * whatever was gathered so far, usually "".
     */
    private String pareseJsonXCG(String result) {
        String str = "";
        try {
            JSONObject obj = new JSONObject(result);
            JSONArray arr = obj.optJSONArray("words_result");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject temp = (JSONObject) arr.opt(i);
                str += temp.optString("words");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
