/*
 * Hosts a SummaryFragment in a bare FragmentActivity, waits for its three child pages, and checks
 * that page i loaded Common.getUrl(5 + i).
 */
package com.lordator.sickbed.ui.home.summary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.common.Common;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SummaryFragmentTest {

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void loadsTheThreeSummaryPages() {
        AppTestSupport.login();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        SummaryFragment summary = new SummaryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, summary).commitNow();
        // Pages are found by tag, so the test waits until all three child fragments exist.
        AppTestSupport.waitFor(() -> summary.getChildFragmentManager().getFragments().size() == 3);
        for (int i = 0; i < 3; i++) {
            WebView web = summary.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + i)
                    .getView().findViewById(R.id.webView);
            // The offset maps page 0 to getUrl(5) and page 2 to getUrl(7).
            assertEquals(Common.getUrl(5 + i), shadowOf(web).getLastLoadedUrl());
        }
    }
}
