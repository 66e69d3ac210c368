/*
 * Hosts PatientFlowFragment in a test activity and drives its FilterMenu through several steps. It
 * checks paging and the hospital filter first. Then it checks the department and doctor picker,
 * including leaving another department without a doctor, and a date range that shows the empty
 * view. Finally it checks that the search button passes the hospital id on. Each filter step waits
 * on the row count because results arrive later.
 */
package com.lordator.sickbed.ui.home.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.ui.home.Screens;
import com.lordator.sickbed.ui.home.patient.search.SearchActivity;
import com.lordator.sickbed.utils.FilterUtils;
import com.lordator.sickbed.views.DepartDoctorPicker;
import com.lordator.sickbed.views.FilterMenu;
import com.lordator.sickbed.views.ListLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatientFlowFragmentTest {

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void filtersNarrowThePatientList() {
        AppTestSupport.login();
        PatientFlowFragment fragment = new PatientFlowFragment();
        AppCompatActivity activity = Screens.host(fragment);
        fragment.onStateChanged();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        FilterMenu menu = activity.findViewById(R.id.menu);
        // ten to a page; loading more adds the next page
        AppTestSupport.waitFor(() -> Screens.count(list) == ListLayout.PAGE_SIZE);
        // The first page size is kept as the upper bound that the hospital filter must shrink
        // below.
        int all = Screens.count(list);
        // each row's date outline is its own, not shared with the other rows
        assertNotSame(Screens.row(list, 0).findViewById(R.id.tv_date_of_follow_up).getBackground().getConstantState(),
                Screens.row(list, 1).findViewById(R.id.tv_date_of_follow_up).getBackground().getConstantState());
        // Pending work from the first load is run before load-more, so the two answers don't
        // overlap.
        AppTestSupport.settle();
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoLoadMore();
        AppTestSupport.waitFor(() -> Screens.count(list) > all);

        menu.getMenuView(0).performClick();
        Screens.tap(Screens.popupList(), 1); // 北京协和医院
        // The filter must leave some rows but fewer than the first page, and every row shown must
        // name the chosen hospital.
        AppTestSupport.waitFor(() -> Screens.count(list) > 0 && Screens.count(list) < all);
        for (int i = 0; i < Screens.count(list); i++) {
            TextView hospital = Screens.row(list, i).findViewById(R.id.tv_hospital);
            assertEquals("北京协和医院", hospital.getText().toString());
        }

        // department 乳腺外科, doctor 陈明
        menu.getMenuView(1).performClick();
        RecyclerView departs = Screens.popup().findViewById(R.id.rv_depart);
        RecyclerView doctors = Screens.popup().findViewById(R.id.rv_doctor);
        // The popup is the picker itself; its department and doctor lists are the two
        // RecyclerViews looked up above.
        DepartDoctorPicker picker = (DepartDoctorPicker) Screens.popup();
        // At least three departments are needed so the other index picked below, 1 or 2, exists.
        AppTestSupport.waitFor(() -> Screens.count(departs) >= 3);
        int breast = 0;
        while (!picker.getDepartList().get(breast).getDepartmentName().equals("乳腺外科")) breast++;
        Screens.tap(departs, breast);
        AppTestSupport.waitFor(() -> Screens.count(doctors) == 2);
        Screens.tap(doctors, 1);
        AppTestSupport.waitFor(() -> Screens.count(list) == 1);
        // The menu title joins department and doctor with "-".
        assertEquals("乳腺外科-陈明", menu.getMenuView(1).getTitle());
        assertEquals("陈明医生", ((TextView) Screens.row(list, 0).findViewById(R.id.tv_doc)).getText().toString());
        // another department left without a doctor keeps the shown pair
        Screens.touch(menu.getMenuView(1));
        // The other department is 2 when breast is 1 and 1 otherwise, so it never equals breast:
        // with breast 0 it is 1, with breast 2 it is 1.
        Screens.tap(departs, breast == 1 ? 2 : 1);
        // Closing the picker without choosing a doctor must keep the applied filter, so the
        // refresh below still gives one row.
        FilterUtils.dismissDepartDoctorPop();
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoRefresh();
        AppTestSupport.settle();
        assertEquals(1, Screens.count(list));

        // a date range without patients shows the empty view
        menu.getMenuView(2).performClick();
        ((TextView) Screens.popup().findViewById(R.id.tv_start)).setText("2000-01-01");
        ((TextView) Screens.popup().findViewById(R.id.tv_end)).setText("2000-01-02");
        AppTestSupport.settle(); // the refresh's answer comes before the range's
        Screens.popup().findViewById(R.id.tv_confirm).performClick();
        // The empty view is found by id only once it has been added, so its presence shows the
        // empty state is on screen.
        AppTestSupport.waitFor(() -> Screens.count(list) == 0 && activity.findViewById(R.id.empty_view_tv) != null);

        Screens.click(activity.findViewById(R.id.tv_search));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Search opens with the filters above still applied, and it carries the hospital id H01 as
        // its extra.
        assertEquals("H01", search.getStringExtra(SearchActivity.EXTRA_HOS_ID));
    }
}
