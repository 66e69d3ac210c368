/*
 * Robolectric tests host TaskFragment through Screens.host after logging in, call onStateChanged
 * to start its loads and wait on the asynchronous results. The first test checks that the four
 * tiles fill in, line up on the first row, load the chart page for the logged-in user and open
 * their lists with the right extras. The second swaps in an unknown user to check that a failed
 * request shows the server's error and ends the refresh. Common.loginInfo is static and shared by
 * every test, so the second test restores it.
 */
package com.lordator.sickbed.ui.home.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.sickbed.App;
import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.ui.home.Screens;
import com.lordator.sickbed.ui.login.beans.LoginInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void tilesShowCountsAndOpenTheirLists() {
        AppTestSupport.login();
        TaskFragment fragment = new TaskFragment();
        AppCompatActivity activity = Screens.host(fragment);
        // onStateChanged is called after hosting to start the loads that the waits below depend
        // on.
        fragment.onStateChanged();

        RecyclerView rv = activity.findViewById(R.id.rv);
        // Remind type 3 (unfinished follow-ups) goes to tile 2; the seeded patients have some.
        AppTestSupport.waitFor(() -> rv.getChildCount() == 4
                && !"0".equals(((TextView) rv.getChildAt(2).findViewById(R.id.tv_value)).getText().toString()));
        assertEquals("待跟进", ((TextView) rv.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());
        // the two tiles of the first row line up
        assertEquals(rv.getChildAt(0).getTop(), rv.getChildAt(1).getTop());
        assertEquals(rv.getChildAt(0).getHeight(), rv.getChildAt(1).getHeight());
        assertTrue(shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl()
                .contains("web/task/chartmain.html?userId=U1001&roleType=1"));

        // Tile 0 opens PreLevelActivity at level 2 and tile 3 opens FollowUpOrFeedBackActivity in
        // feedback mode; each started intent is checked before the next click.
        rv.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreLevelActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PreLevelActivity.LEVEL_2, started.getIntExtra(PreLevelActivity.LEVEL, 0));
        rv.getChildAt(3).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FollowUpOrFeedBackActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(FollowUpOrFeedBackActivity.TYPE_FEED_BACK, started.getIntExtra(FollowUpOrFeedBackActivity.TYPE, 0));
    }

    @Test
    public void failedRequestEndsTheRefresh() {
        LoginInfoBean sales = AppTestSupport.login();
        // A user id the seeded server doesn't hold; the finally block puts the logged-in user back
        // so later tests see it.
        Common.loginInfo = App.getGson().fromJson("{userId:'U0000',roleType:1}", LoginInfoBean.class);
        try {
            TaskFragment fragment = new TaskFragment();
            AppCompatActivity activity = Screens.host(fragment);
            fragment.onStateChanged();
            AppTestSupport.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
            // the refresh header of the stand-in follows the content view
            assertEquals(View.GONE, ((ViewGroup) activity.findViewById(R.id.srl)).getChildAt(1).getVisibility());
        } finally {
            Common.loginInfo = sales;
        }
    }
}
