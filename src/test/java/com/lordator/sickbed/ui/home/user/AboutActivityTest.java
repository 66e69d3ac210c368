package com.lordator.sickbed.ui.home.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lordator.sickbed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionAndCopyright() {
        // setup() runs the activity through create, start and resume, so both labels are filled in
        // before they are read.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("v1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        // Only the prefix is checked, so whatever follows the dash may change without failing the
        // test.
        assertTrue(((TextView) activity.findViewById(R.id.tv_right)).getText().toString().startsWith("Copyright 2014-"));
    }
}
