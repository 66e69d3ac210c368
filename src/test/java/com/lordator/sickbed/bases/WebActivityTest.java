/*
 * Opens WebActivity on two pages at position 1 and recreates it. It then gives the second page's
 * WebView a two-entry history and checks that back first steps through that history and only then
 * finishes.
 */
package com.lordator.sickbed.bases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.common.Common;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void backGoesThroughThePageHistoryFirst() {
        AppTestSupport.server();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(Common.BASE_WEB_URL + "home/report.html", Common.BASE_WEB_URL + "home/behavior.html"));
        // the screen is turned (recreated) before the user goes back
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putStringArrayListExtra(WebActivity.URLS, urls).putExtra(WebActivity.POSITION, 1)).setup().recreate().get();
        // Both pages' fragments must exist after recreation before the pager's fragments are
        // looked up.
        AppTestSupport.waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        // Position 1 from the intent still holds after recreation.
        assertEquals(1, activity.viewPager.getCurrentItem());
        // "android:switcher:" + pager id + ":" + position is the tag FragmentPagerAdapter gives
        // its fragments.
        WebView web = ((WebViewFrag) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1")).webView;
        assertEquals(urls.get(1), shadowOf(web).getLastLoadedUrl());

        // The page was opened, then a link in it.
        shadowOf(web).pushEntryToHistory(urls.get(1));
        // With two entries the view can go back once. The first back press becomes one goBack and
        // keeps the activity open, and the second finishes it.
        shadowOf(web).pushEntryToHistory(Common.BASE_WEB_URL + "summary/daily.html");
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
