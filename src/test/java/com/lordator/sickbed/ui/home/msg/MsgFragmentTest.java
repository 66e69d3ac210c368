/*
 * Logs in as the second seeded user and opens MainActivity's message tab. It reads the one unread
 * reminder and checks that the row's red dot hides and the tab's tip goes out. It then checks the
 * second and third pager pages, which hold zero and one items.
 */
package com.lordator.sickbed.ui.home.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.adapters.MsgAdapter;
import com.lordator.sickbed.ui.home.MainActivity;
import com.lordator.sickbed.views.TipRadioButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    private static RecyclerView page(MsgFragment msg, int position) {
        return msg.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_msg + ":" + position)
                .getView().findViewById(R.id.recycler_view);
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void readingTheUnreadMessageMovesItToReadAndTheDotGoesOut() {
        AppTestSupport.login("13800000002"); // the second seeded user has one unread reminder
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TipRadioButton tab = main.findViewById(R.id.rb_msg);
        // The tab's tip turns on only after the unread count arrives, so the test waits before
        // switching tabs.
        AppTestSupport.waitFor(tab::isTipOn);
        tab.performClick();
        // Idling the main looper runs the tab switch's pending fragment work before the fragment
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast relies on the message fragment being at index 5 of the activity's fragments
        // after the switch.
        MsgFragment msg = (MsgFragment) main.getSupportFragmentManager().getFragments().get(5);
        RecyclerView all = page(msg, 0);
        // Both counts are needed: the adapter may hold the item before the RecyclerView has laid
        // out the child that getChildAt(0) returns.
        AppTestSupport.waitFor(() -> all.getAdapter().getItemCount() == 1 && all.getChildCount() == 1);

        all.getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> !tab.isTipOn());
        // Tapping the row marks its item read in the adapter, so getIsRead() is 1.
        assertEquals(1, ((MsgAdapter) all.getAdapter()).getItem(0).getIsRead());
        assertEquals(View.GONE, all.getChildAt(0).findViewById(R.id.tv_red_dot).getVisibility());

        ViewPager pager = msg.getView().findViewById(R.id.vp_msg);
        pager.setCurrentItem(1);
        // Each page's list is checked through its own adapter after that page is selected, waiting
        // for its count.
        AppTestSupport.waitFor(() -> page(msg, 1).getAdapter().getItemCount() == 0);
        pager.setCurrentItem(2);
        AppTestSupport.waitFor(() -> page(msg, 2).getAdapter().getItemCount() == 1);
        assertFalse(tab.isTipOn());
    }
}
