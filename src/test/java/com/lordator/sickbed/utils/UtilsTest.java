/*
 * Robolectric tests for three Utils and FileUtils helpers: the shared date picker, drawable bounds
 * and the saved cut file path.
 */
package com.lordator.sickbed.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lordator.sickbed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void datePickerShowsOnTheCallingScreen() {
        Activity first = Robolectric.setupActivity(Activity.class);
        Utils.showDatePicker(first, "2020-03-05", (view, y, m, d) -> { });
        // The first picker is dismissed before a second activity asks for one; the latest dialog
        // must belong to the second activity.
        Utils.dismissDatePicker();
        Activity second = Robolectric.setupActivity(Activity.class);
        Utils.showDatePicker(second, "2021-12-31", (view, y, m, d) -> { });

        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertSame(second, ((ContextWrapper) dialog.getContext()).getBaseContext());
        // Month index 11 stands for the twelfth month, since picker months count from zero.
        assertEquals(11, dialog.getDatePicker().getMonth());
    }

    @Test
    public void drawableBoundsStartAtTheOrigin() {
        Drawable drawable = Utils.getDrawable(R.mipmap.add_depart_doctor);
        // Bounds must run from 0,0 to the drawable's minimum width and height.
        assertEquals(new Rect(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()), drawable.getBounds());
    }

    @Test
    public void cutFileIsTheSavedCutPath() {
        FileUtils.setCutRandomOld("cut");
        // getCutFileOld(null) must return a file whose path equals the value just saved.
        assertEquals(FileUtils.getCutRandomOld(), FileUtils.getCutFileOld(null).getPath());
    }
}
