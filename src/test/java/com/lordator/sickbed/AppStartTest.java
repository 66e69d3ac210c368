package com.lordator.sickbed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.ui.home.MainActivity;
import com.lordator.sickbed.ui.home.patient.PatientFlowFragment;
import com.lordator.sickbed.ui.home.task.TaskFragment;
import com.lordator.sickbed.ui.home.user.ModifyInfoItem;
import com.lordator.sickbed.ui.home.user.UserFragment;
import com.lordator.sickbed.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app as a user starts it: the launcher screen logs in, the main screen opens, and tabs load
 * when they are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Returns the first fragment of the manager that is an instance of type. If there is none, it
     * fails with the type's name.
     */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getName());
    }

    /** The count of tile i, bound from the adapter: a hidden tab lays out no rows. */
    @SuppressWarnings("unchecked")
    private static String tile(RecyclerView tiles, int i) {
        RecyclerView.Adapter adapter = tiles.getAdapter();
        // The holder is created for row i's own view type, so adapters with several row layouts
        // bind the right one.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(tiles, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return ((TextView) holder.itemView.findViewById(R.id.tv_value)).getText().toString();
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void loginOpensTheMainScreenWhoseTabsLoadWhenShown() {
        AppTestSupport.server();
        // A login left in the static field by an earlier test of the same run is cleared.
        Common.loginInfo = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ModifyInfoItem phone = login.findViewById(R.id.mi_phone), code = login.findViewById(R.id.mi_code);
        phone.setValue(AppTestSupport.MOBILE);
        code.getTvOption().performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.server().lastCode(AppTestSupport.MOBILE) != null);
        code.setValue(AppTestSupport.server().lastCode(AppTestSupport.MOBILE));
        // The code request's answer is handled before the login tap, so it cannot arrive after the
        // login answer.
        AppTestSupport.settle();
        login.findViewById(R.id.tv_login).performClick();
        // A successful login finishes the login screen. The activity it started is then taken from
        // its shadow.
        AppTestSupport.waitFor(login::isFinishing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView tiles = page(main, TaskFragment.class).getView().findViewById(R.id.rv);
        AppTestSupport.settle();
        // Before the task tab is clicked, tile 2 still shows "0", because the tab's data has not
        // been loaded yet.
        assertEquals("0", tile(tiles, 2));
        main.findViewById(R.id.rb_task).performClick();
        // Clicking the tab starts the load, and the test waits until the tile shows a different
        // count.
        AppTestSupport.waitFor(() -> !"0".equals(tile(tiles, 2)));

        main.findViewById(R.id.rb_patient).performClick();
        RecyclerView patients = page(main, PatientFlowFragment.class).getView().findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> patients.getAdapter().getItemCount() > 0);

        main.findViewById(R.id.rb_user).performClick();
        View user = page(main, UserFragment.class).getView();
        // The user page fills in its name field only after its own request answers.
        AppTestSupport.waitFor(() -> "张伟".equals(((TextView) user.findViewById(R.id.tv_name)).getText().toString()));
        assertTrue(page(main, UserFragment.class).isVisible());
    }
}
