package com.lordator.sickbed.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContextWrapper;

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
        Utils.dismissDatePicker();
        Activity second = Robolectric.setupActivity(Activity.class);
        Utils.showDatePicker(second, "2021-12-31", (view, y, m, d) -> { });

        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertSame(second, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals(11, dialog.getDatePicker().getMonth());
    }
}
