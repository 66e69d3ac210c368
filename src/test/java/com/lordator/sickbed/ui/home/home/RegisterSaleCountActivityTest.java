/*
 * Tests the sale-count register screen and its three count rows. The seeded rows sum to a shown
 * total, and editing a row changes that total. Saving finishes the activity with RESULT_OK, and a
 * fresh activity shows the saved values. It also checks that holder reuse while scrolling keeps
 * each row's value. The helpers open the screen and wait for all rows, then read the list on the
 * first pager page, the total text, and the row values joined by commas.
 */
package com.lordator.sickbed.ui.home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.views.widgets.InputItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterSaleCountActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void savedCountComesBackWithItsTotal() {
        AppTestSupport.login();
        RegisterSaleCountActivity activity = open();
        RecyclerView list = list(activity);
        // The seeded rows hold 120 and 86 and the third is empty, so the total is 206 and the
        // joined values end in a bare comma.
        assertEquals("206", total(activity));
        assertEquals("120,86,", values(list));
        ((InputItem) list.getChildAt(2)).getValueView().setText("14");
        assertEquals("220", total(activity));
        activity.findViewById(R.id.tv_save).performClick();
        // Saving finishes the activity later, so the result code is read only after isFinishing
        // turns true.
        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        RegisterSaleCountActivity again = open();
        assertEquals("120,86,14", values(list(again)));
        assertEquals("220", total(again));
        // Rows scrolled through a one-row window reuse one another's holders: each keeps its count
        // and the total stays.
        RecyclerView rows = list(again);
        // With no view cache, rows that scroll off go straight to the recycled pool and get bound
        // again to other positions.
        rows.setItemViewCacheSize(0);
        rows.layout(0, 0, 480, rows.getChildAt(0).getHeight());
        rows.scrollBy(0, 1000);
        rows.scrollBy(0, -1000);
        // Restoring the full height lays all three rows out again, so values() reads every row.
        rows.layout(0, 0, 480, 800);
        assertEquals("120,86,14", values(rows));
        assertEquals("220", total(again));
    }

    private static RegisterSaleCountActivity open() {
        RegisterSaleCountActivity activity = Robolectric.setupActivity(RegisterSaleCountActivity.class);
        // values() and getChildAt(2) need all three rows bound, so the helper waits for three
        // children.
        AppTestSupport.waitFor(() -> list(activity).getChildCount() == 3);
        return activity;
    }

    private static RecyclerView list(RegisterSaleCountActivity activity) {
        return (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":0").getView().findViewById(R.id.rv);
    }

    private static String total(Activity activity) {
        return ((TextView) activity.getWindow().getDecorView().findViewById(R.id.tv_count_total)).getText().toString();
    }

    private static String values(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The comma goes before every value except the first, so an empty value leaves an
            // empty segment, as in "120,86,".
            sb.append(i == 0 ? "" : ",").append(((InputItem) list.getChildAt(i)).getValue());
        }
        return sb.toString();
    }
}
