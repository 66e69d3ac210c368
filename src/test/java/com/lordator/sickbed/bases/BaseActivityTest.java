/*
 * Checks BaseActivity's loading dialog and its reaction to the refresh and finish local
 * broadcasts. A subclass that opts in is compared with a plain instance that keeps the defaults.
 */
package com.lordator.sickbed.bases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Opts into both broadcasts and counts how often refresh runs.
     */
    public static class ListeningActivity extends BaseActivity {
        int refreshes;

        @Override
        protected boolean isShouldRefresh() {
            return true;
        }

        @Override
        protected boolean isShouldFinish() {
            return true;
        }

        @Override
        protected void refresh() {
            refreshes++;
        }
    }

    @Test
    public void loadingDialogAndLocalBroadcasts() {
        ListeningActivity listening = Robolectric.setupActivity(ListeningActivity.class);
        // The plain activity keeps the base defaults, and later it must not finish on the finish
        // broadcast.
        BaseActivity plain = Robolectric.setupActivity(BaseActivity.class);

        listening.showLoading();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        listening.dismiss();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(listening);
        broadcasts.sendBroadcast(new Intent(BaseActivity.ACTION_REFRESH));
        broadcasts.sendBroadcast(new Intent(BaseActivity.ACTION_FINISH));
        // LocalBroadcastManager delivers through a handler on the main looper, so nothing reaches
        // the receivers until the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, listening.refreshes);
        assertTrue(listening.isFinishing());
        assertFalse(plain.isFinishing());
    }
}
