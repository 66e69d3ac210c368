package com.lordator.sickbed.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.ui.login.beans.LoginInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void loginComesBackAfterReload() {
        LoginInfoBean info = AppTestSupport.login();
        // Clearing the static field leaves getLoginInfo to return the same user and hospital
        // count, so the login is kept somewhere besides that field.
        Common.loginInfo = null;
        assertEquals(info.getUserId(), Common.getLoginInfo().getUserId());
        assertEquals(info.getHospitalList().size(), Common.getLoginInfo().getHospitalList().size());
    }

    @Test
    public void urlsFollowTheServerSetting() {
        String root = AppTestSupport.server().url();
        assertEquals(root + "api/", Common.BASE_DATA_URL);
        // Type 5 gives the daily summary page, with the seeded user's id and role type appended.
        assertEquals(root + "web/summary/daily.html?userId=U1001&roleType=1", withLogin(5));
        assertNull(Common.getUrl(3));
    }

    /**
     * Logs in before reading, because the URL carries login fields.
     */
    private static String withLogin(int type) {
        AppTestSupport.login();
        return Common.getUrl(type);
    }
}
