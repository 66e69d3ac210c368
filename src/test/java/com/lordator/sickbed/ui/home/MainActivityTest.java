/*
 * Logs in, builds MainActivity and waits for the message tab's dot. It then clicks every tab
 * button and checks that only the page at the same index is shown.
 */
package com.lordator.sickbed.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseFragment;
import com.lordator.sickbed.ui.home.user.UserFragment;
import com.lordator.sickbed.views.TipRadioButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void eachTabShowsItsPageAndTheMessageTabHasTheUnreadDot() {
        AppTestSupport.login(); // the first seeded user: no test reads its reminders
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(((TipRadioButton) main.findViewById(R.id.rb_msg))::isTipOn);
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        // Only BaseFragment pages are collected, so that they line up one to one, by index, with
        // the tab buttons.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) pages.add(f);
        }
        assertEquals(tabs.getChildCount(), pages.size());
        // The seventh page, index 6, is the user page.
        assertTrue(pages.get(6) instanceof UserFragment);
        // The tabs are clicked from last to first. After each click, the page at the clicked index
        // must be the only one not hidden.
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < pages.size(); j++) {
                assertEquals(i == j, !pages.get(j).isHidden());
            }
        }
    }
}
