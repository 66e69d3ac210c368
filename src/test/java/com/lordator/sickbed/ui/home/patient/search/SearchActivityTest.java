/*
 * Tests patient search. The search activity opens with an empty hospital id, a term is typed and
 * an Enter key-up is sent. It checks the single match and that the term becomes the first history
 * chip. It also checks that tapping a result opens the details screen, that no match hides the
 * list, and that clearing history empties both the chips and the History table. A second test
 * seeds twelve History rows and checks which ten show and that a tapped chip moves to the front.
 */
package com.lordator.sickbed.ui.home.patient.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.db.DBHelper;
import com.lordator.sickbed.ui.home.Screens;
import com.lordator.sickbed.ui.home.patient.PatientDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    private static SearchActivity open() {
        // An empty hospital id is passed as the extra, so the search is not tied to one hospital.
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra(SearchActivity.EXTRA_HOS_ID, "")).setup().get();
    }

    private static void search(SearchActivity activity, String text) {
        EditText box = activity.findViewById(R.id.et_search);
        box.setText(text);
        // Only the ACTION_UP Enter event is sent; it alone starts the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static String chip(SearchActivity activity, int i) {
        // The i-th child of the flow layout is read as a TextView chip.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.fbl_history)).getChildAt(i)).getText().toString();
    }

    @Test
    public void findsByNameKeepsHistoryAndShowsEmptyView() {
        AppTestSupport.login();
        SearchActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        search(activity, "李秀英");
        AppTestSupport.waitFor(() -> Screens.count(list) == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ms_list).getVisibility());
        assertEquals("李秀英", chip(activity, 0));
        Screens.tap(list, 0);
        assertEquals(PatientDetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        search(activity, "无此人");
        AppTestSupport.waitFor(() -> Screens.count(list) == 0);
        // With no results, the list itself becomes GONE.
        assertEquals(View.GONE, list.getVisibility());

        Screens.click(activity.findViewById(R.id.im_clear));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fbl_history)).getChildCount());
        // Clearing history deletes the stored History rows as well as the chips.
        assertEquals(0, DBHelper.getDaoSession().getHistoryDao().count());
    }

    @Test
    public void showsTheTenNewestAndMovesATappedOneUp() {
        AppTestSupport.login();
        for (int i = 1; i <= 12; i++) {
            // The third field rises with i, and h12 is expected first, so larger values sort
            // first.
            DBHelper.getDaoSession().getHistoryDao().insert(new History(null, "h" + i, i));
        }
        SearchActivity activity = open();
        ViewGroup history = activity.findViewById(R.id.fbl_history);
        // Of twelve rows only ten chips show, h12 down to h3; h2 and h1 are left out.
        assertEquals(10, history.getChildCount());
        assertEquals("h12", chip(activity, 0));
        assertEquals("h3", chip(activity, 9));

        Screens.click(history.getChildAt(9));
        // A freshly opened activity shows the tapped h3 first, so the move was stored and not only
        // shown.
        assertEquals("h3", chip(open(), 0));
    }
}
