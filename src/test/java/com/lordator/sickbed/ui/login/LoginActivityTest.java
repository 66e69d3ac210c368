/*
 * Robolectric tests for LoginActivity against the test server. A phone number, the code the server
 * sent and a login click lead to MainActivity, and the kept login skips the screen on the next
 * start, while empty rows and a wrong code are refused with toasts. setUp clears the static login
 * before each build so the screen stays open.
 */
package com.lordator.sickbed.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.ui.home.MainActivity;
import com.lordator.sickbed.ui.home.user.ModifyInfoItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String MOBILE = "13800000001";
    private LoginActivity login;
    private ModifyInfoItem phone, code;

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        // The server is obtained before the activity is built; the first test later reads from it
        // the code sent for the number.
        AppTestSupport.server();
        Common.loginInfo = null;
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phone = login.findViewById(R.id.mi_phone);
        code = login.findViewById(R.id.mi_code);
    }

    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    @Test
    public void loginWithTheSentCodeOpensTheMainScreenAndIsKept() {
        phone.setValue(MOBILE);
        click(code.getTvOption());
        // The option text ends in a seconds countdown once sending has started, so the code is
        // read only after that.
        AppTestSupport.waitFor(() -> code.getTvOption().getText().toString().endsWith("s"));
        code.setValue(AppTestSupport.server().lastCode(MOBILE));
        click(login.findViewById(R.id.tv_login));
        AppTestSupport.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        Common.loginInfo = null; // a restart: only the stored login is left
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With only the stored login, the new screen finishes itself during setup and starts
        // MainActivity.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyRowOrAWrongCodeIsRefused() {
        // Checks run in order: empty phone, then empty code, then a code the server rejects; only
        // the last needs a wait, because it comes from a request.
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setValue(MOBILE);
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        code.setValue("0");
        click(login.findViewById(R.id.tv_login));
        AppTestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal no screen is started and the static login stays null.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Common.getLoginInfo());
    }
}
