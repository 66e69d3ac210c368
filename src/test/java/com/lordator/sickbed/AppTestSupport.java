package com.lordator.sickbed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.ui.login.beans.LoginInfoBean;

import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Shared by the Robolectric tests: the backend stand-in started once in-process, Common pointed at
 * it, a login through the app's own IData calls, and waiting for answers posted to the main looper.
 * Common's static login survives between tests of one run; a test that needs none sets
 * Common.loginInfo to null.
 */
public final class AppTestSupport {
    public static final String MOBILE = "13800000001";
    private static BackendServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in on a free port (once) and points Common at it. */
    public static BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty(Common.SERVER_PROPERTY, server.url());
        }
        Common.init(App.context);
        return server;
    }

    /** Logs the seeded sales user in through IData.sendCode and IData.login and keeps the login. */
    public static LoginInfoBean login() {
        return login(MOBILE);
    }

    /** Logs the seeded user of this mobile in the same way. */
    public static LoginInfoBean login(String mobile) {
        server();
        RetrofitFac.getIData().sendCode(mobile, "").blockingFirst();
        LoginInfoBean info = RetrofitFac.getIData().login(mobile, server.lastCode(mobile)).blockingFirst().getData();
        Common.setLoginInfo(info);
        return info;
    }

    /** Runs the main looper until the condition holds; fails after about ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    /**
     * Runs the main looper until the stand-in has been idle for a moment. Each test that talks to
     * it ends with this: an answer still on its way would land in the next test's main looper. A
     * step whose own answer must come last waits with it too.
     */
    public static void settle() {
        for (int quiet = 0, i = 0; quiet < 20 && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = server != null && server.open() > 0 ? 0 : quiet + 1;
            sleep(10);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
