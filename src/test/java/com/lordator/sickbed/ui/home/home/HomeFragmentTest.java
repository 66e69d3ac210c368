/*
 * Hosts a HomeFragment in a bare FragmentActivity and checks it from end to end. It waits for the
 * fragment's two child pages and checks the URL each WebView loaded, then checks that the month
 * label opens RegisterSaleCountActivity. It then drives the JavaScript alert bridge, which starts
 * WebActivity for a result and reloads the page when that result comes back. The page helper finds
 * a page's WebView through the tag FragmentPagerAdapter gives its fragments.
 */
package com.lordator.sickbed.ui.home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.WebActivity;
import com.lordator.sickbed.common.Common;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void loadsBothPagesAndOpensPageMessagesAndTheRegister() {
        AppTestSupport.login();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The child pages are added after commitNow returns, so page() would find no fragment by
        // tag until both exist.
        AppTestSupport.waitFor(() -> home.getChildFragmentManager().getFragments().size() == 2);
        assertEquals(Common.getUrl(1), shadowOf(page(home, 0)).getLastLoadedUrl());
        assertEquals(Common.getUrl(2), shadowOf(page(home, 1)).getLastLoadedUrl());

        int month = Calendar.getInstance().get(Calendar.MONTH);
        TextView label = home.getView().findViewById(R.id.tv_right);
        // Calendar.MONTH counts from 0, so the expression shows the previous month: in March the
        // value is 2 and the label is "2月", and in January the value 0 becomes "12月".
        assertEquals((month == 0 ? 12 : month) + "月", label.getText().toString());
        label.performClick();
        assertEquals(RegisterSaleCountActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        WebView web = page(home, 0);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        ((SmartRefreshLayout) web.getParent()).autoRefresh();
        // A pull-to-refresh on the page's SmartRefreshLayout reloads the WebView rather than
        // loading a new URL, so the reload counter goes from 0 to 1.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // The alert text is JSON with a comma-separated url list and a position; each part is
        // expected back prefixed with Common.BASE_WEB_URL, with position 1 passed through.
        shadowOf(web).getWebChromeClient().onJsAlert(web, Common.getUrl(1),
                "{\"url\":\"home/behavior.html,home/report.html\",\"position\":1}", new JsResult(result -> { }));
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(WebActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(Arrays.asList(Common.BASE_WEB_URL + "home/behavior.html", Common.BASE_WEB_URL + "home/report.html"),
                opened.intent.getStringArrayListExtra(WebActivity.URLS));
        assertEquals(1, opened.intent.getIntExtra(WebActivity.POSITION, 0));
        // An OK result from WebActivity makes the page reload again, so the counter reaches 2.
        shadowOf(host).receiveResult(opened.intent, Activity.RESULT_OK, null);
        assertEquals(2, shadowOf(web).getReloadInvocations());
    }

    /**
     * The tag has the form "android:switcher:" + pager id + ":" + index, so index 0 is the first
     * page.
     */
    private static WebView page(HomeFragment home, int i) {
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + i)
                .getView().findViewById(R.id.webView);
    }
}
