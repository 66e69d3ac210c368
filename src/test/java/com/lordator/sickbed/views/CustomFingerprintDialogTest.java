/*
 * Robolectric test of CustomFingerprintDialog's cancel button: with a click callback set the
 * callback runs and the dialog stays shown, and without one the dialog closes.
 */
package com.lordator.sickbed.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lordator.sickbed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomFingerprintDialogTest {

    @Test
    public void cancelCallsBackOrElseCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A one-element array lets the lambda count calls.
        int[] cancels = {0};
        CustomFingerprintDialog dialog = new CustomFingerprintDialog(activity);
        dialog.setClickCallback(() -> cancels[0]++);
        dialog.show();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(1, cancels[0]);
        // The dialog is still showing after the callback ran, so cancel does not also dismiss it.
        assertTrue(dialog.isShowing());

        CustomFingerprintDialog plain = new CustomFingerprintDialog(activity);
        plain.show();
        plain.findViewById(R.id.tv_cancel).performClick();
        // Without a callback, cancel closes the dialog.
        assertFalse(plain.isShowing());
    }
}
