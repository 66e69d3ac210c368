/*
 * Robolectric test of the request path when the access token has expired. After logging in, the
 * static Common.token is replaced with an expired one and a single API call is made. The call must
 * still return its result, and afterwards there must be a new token and exactly one grant request
 * and one 401 response in the log tags checked.
 */
package com.lordator.sickbed.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.lordator.sickbed.App;
import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.ui.login.beans.DeviceTokenBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggingInterceptorTest {

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void expiredTokenIsGrantedAgainAndRetriedOnce() {
        String userId = AppTestSupport.login().getUserId();
        Common.token = App.getGson().fromJson("{\"access_token\":\"expired\",\"token_type\":\"Bearer\"}", DeviceTokenBean.class);
        // Logs are cleared after login so the counts below only see the retried call.
        ShadowLog.clear();

        assertEquals(1, RetrofitFac.getIData().getSaleCount("1", "1", userId, "2020").blockingFirst().getResult());
        assertNotEquals("expired", Common.token.getAccess_token());
        // One grant request and one 401 answer show that the call was retried once, not looped.
        assertEquals(1, ShadowLog.getLogsForTag("concise-interceptor").stream()
                .filter(log -> log.msg.contains("/token/grant?")).count());
        assertEquals(1, ShadowLog.getLogsForTag("concise-response").stream()
                .filter(log -> log.msg.endsWith("code:401")).count());
    }
}
