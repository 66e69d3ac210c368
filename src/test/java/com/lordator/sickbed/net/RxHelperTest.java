/*
 * Parses a response JSON with Gson, passes it through RxHelper.observableIO2Main and records which
 * MyObserver callback ran. The two tests cover result 1 and any other result.
 */
package com.lordator.sickbed.net;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.bases.BaseResponse;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {
    /**
     * JUnit makes a new instance for each test, so seen holds only the current test's callbacks.
     */
    private final List<String> seen = new ArrayList<>();

    private void run(String json) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson can parse into
        // BaseResponse<String>.
        BaseResponse<String> response = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<BaseResponse<String>>() { }.getType());
        Observable.just(response)
                .compose(RxHelper.<String>observableIO2Main(RuntimeEnvironment.getApplication()))
                .subscribe(new MyObserver<String>(RuntimeEnvironment.getApplication(), false) {
                    @Override
                    public void onSuccess(String s) {
                        seen.add("ok:" + s);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        seen.add("fail:" + errorMsg);
                    }
                });
        // Delivery is switched to the main thread, so the main looper is run until a callback has
        // been recorded.
        AppTestSupport.waitFor(() -> !seen.isEmpty());
    }

    @Test
    public void resultOneHandsOnTheData() {
        run("{\"result\":1,\"msg\":\"\",\"data\":\"abc\"}");
        assertEquals("ok:abc", seen.get(0));
    }

    @Test
    public void otherResultFailsWithTheServersMessage() {
        run("{\"result\":0,\"msg\":\"验证码错误\",\"data\":null}");
        assertEquals("fail:验证码错误", seen.get(0));
    }
}
