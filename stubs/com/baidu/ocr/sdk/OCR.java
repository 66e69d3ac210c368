// Stand-in for the Baidu OCR SDK (not served here): recognises an image X by reading the text file X + ".txt" beside it (one line per recognised line) and answers on the main thread, or an OCRError when there is no such text or no access token was initialised.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OCR {
    private static OCR instance;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private AccessToken token;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Issues the app's access token (the real SDK reads its license); recognition needs it. */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        // The token is a random UUID made on the device; the real SDK obtains its token from the
        // OCR service.
        token = new AccessToken(UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(token);
            }
        });
    }

    /**
     * All five recognize methods share one path here, so the accurate, general, enhanced and
     * web-image variants give the same answer for the same image, whereas the real SDK sends each
     * to its own recognition service.
     */
    public void recognizeAccurateBasic(GeneralParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, listener);
    }

    public void recognizeGeneral(GeneralParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, listener);
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, listener);
    }

    public void recognizeGeneralEnhanced(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, listener);
    }

    public void recognizeWebimage(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, listener);
    }

    private void recognize(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final File text = new File(params.getImageFile().getPath() + ".txt");
                if (token == null) {
                    final OCRError error = new OCRError("access token not initialised", null);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                    return;
                }
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(text), "UTF-8"))) {
                    List<String> lines = new ArrayList<>();
                    for (String line; (line = reader.readLine()) != null; ) {
                        if (!line.trim().isEmpty()) {
                            lines.add(line.trim());
                        }
                    }
                    final GeneralResult result = new GeneralResult(lines, params);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(result);
                        }
                    });
                } catch (IOException | org.json.JSONException e) {
                    final OCRError error = new OCRError("no text recognised in " + params.getImageFile(), e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }
            }
        });
    }
}
