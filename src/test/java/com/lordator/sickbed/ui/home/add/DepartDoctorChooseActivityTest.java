/*
 * Robolectric tests of choosing a department and doctor: DepartDoctorChooseActivity with its
 * DepartDoctorPicker, the add dialog opened from its tool bar, HospitalListActivity and
 * AddDepartDoctorDialog. Clicks go through Screens helpers, list dialogs are answered with pick,
 * and asynchronous loads are awaited with waitFor. Each test logs in itself.
 */
package com.lordator.sickbed.ui.home.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.entities.HospitalListBean;
import com.lordator.sickbed.ui.home.Screens;
import com.lordator.sickbed.views.DepartDoctorPicker;
import com.lordator.sickbed.views.ToolBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DepartDoctorChooseActivityTest {

    @After
    public void tearDown() {
        // runs what the last clicks posted, such as ButterKnife's re-enabling of clicks
        AppTestSupport.settle();
    }

    /**
     * Linear search by department name; returns -1 when none matches.
     */
    private static int indexOfDepart(List<DepartBean> list, String name) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).getDepartmentName().equals(name)) return i;
        return -1;
    }

    /** Picks the item of the list dialog shown last. */
    private static void pick(String item) {
        // The latest dialog must be an AlertDialog with items; every item whose text equals the
        // argument is clicked, and none is clicked if nothing matches.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) if (items[i].toString().equals(item)) shadowOf(dialog).clickOnItem(i);
    }

    @Test
    public void addedDepartmentAndDoctorCanBeChosen() {
        AppTestSupport.login();
        // nanoTime mod 100000 gives a suffix from 0 to 99999, so a run is unlikely to reuse a name
        // added by an earlier run on the same server.
        String depart = "科" + System.nanoTime() % 100000, doctor = "医" + System.nanoTime() % 100000;
        DepartDoctorChooseActivity activity = Robolectric.buildActivity(DepartDoctorChooseActivity.class,
                new Intent().putExtra(HospitalListActivity.EXTRA_HOSPITAL_ID, "H01")).setup().get();
        DepartDoctorPicker picker = activity.findViewById(R.id.picker);
        RecyclerView doctors = picker.findViewById(R.id.rv_doctor);
        // Hospital H01's departments and the first department's doctors must both have loaded
        // before the lists are used.
        AppTestSupport.waitFor(() -> picker.getDepartList().size() > 0 && Screens.count(doctors) > 0);

        // add a department from the tool bar's tag
        TextView add = ((ToolBar) activity.findViewById(R.id.toolbar)).getTvRight();
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals("添加", add.getText().toString());
        // The tool bar's "添加" tag opens the add dialog in its department form.
        Screens.click(add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.click(dialog.findViewById(R.id.tv_add));
        // An empty name is refused with a toast, and the dialog stays.
        assertEquals("请输入科室名称", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_name)).setText(depart);
        Screens.click(dialog.findViewById(R.id.tv_add));
        // The new department appears in the picker's list once the server has stored it.
        AppTestSupport.waitFor(() -> indexOfDepart(picker.getDepartList(), depart) >= 0);

        // the new department has no doctors, so the list of the previous one is cleared
        Screens.tap(picker.findViewById(R.id.rv_depart), indexOfDepart(picker.getDepartList(), depart));
        // The doctor list becomes empty after the new department is tapped.
        AppTestSupport.waitFor(() -> Screens.count(doctors) == 0);

        // add a doctor to it, with a cancer type from GET Type
        Screens.click(((ToolBar) activity.findViewById(R.id.toolbar)).getTvRight());
        // The tool bar shows the same dialog instance again, not a new one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // ctv_doctor switches the dialog to its doctor form, which shows the cancer field.
        Screens.click(dialog.findViewById(R.id.ctv_doctor));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.siv_cancer).getVisibility());
        ((EditText) dialog.findViewById(R.id.et_name)).setText(doctor);
        Screens.click(dialog.findViewById(R.id.tv_add));
        // A doctor without a department is refused, with a toast naming the field.
        assertEquals("所属科室 不可为空", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) dialog.findViewById(R.id.siv_depart)).getChildAt(0).performClick();
        Screens.idle();
        pick(depart);
        ((ViewGroup) dialog.findViewById(R.id.siv_cancer)).getChildAt(0).performClick();
        Screens.idle();
        pick("肺癌");
        Screens.click(dialog.findViewById(R.id.tv_add));
        // The added doctor is listed under the new department.
        AppTestSupport.waitFor(() -> Screens.count(doctors) == 1);

        // Tapping a doctor finishes the activity with RESULT_OK, and both beans come back as
        // Serializable extras.
        Screens.tap(doctors, 0);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(depart, ((DepartBean) result.getSerializableExtra("DEPART")).getDepartmentName());
        DoctorBean chosen = (DoctorBean) result.getSerializableExtra("DOCTOR");
        assertEquals(doctor, chosen.getDoctorName());
        assertEquals("肺癌", chosen.getSkilledCancerSpecies());
    }

    @Test
    public void hospitalListPassesTheChoiceBackWithItsHospital() {
        AppTestSupport.login();
        ActivityController<HospitalListActivity> controller = Robolectric.buildActivity(HospitalListActivity.class).setup();
        HospitalListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The test server holds three hospitals, and all three arrive in the first page.
        AppTestSupport.waitFor(() -> Screens.count(list) == 3);

        // a pull for more ends at once: all hospitals come in the first page
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoLoadMore();
        assertEquals(3, Screens.count(list));

        // The second row, H02, starts the department choice for result, with the hospital's id as
        // an extra.
        Screens.tap(list, 1);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("H02", next.intent.getStringExtra(HospitalListActivity.EXTRA_HOSPITAL_ID));
        // the screen is recreated (a rotation) while the choice is open
        HospitalListActivity recreated = controller.recreate().get();
        recreated.onActivityResult(next.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("DEPART", new DepartBean("D0201", "血液科", true)));
        assertEquals("上海瑞金医院", ((HospitalListBean) shadowOf(recreated).getResultIntent()
                .getSerializableExtra(HospitalListActivity.HOSPITAL)).getHospitalName());
    }

    @Test
    public void dialogOpensWithTheFormOfItsType() {
        AppTestSupport.login();
        // Built in its doctor form, the dialog shows the department field and a doctor-name hint
        // from the moment it is shown.
        AddDepartDoctorDialog dialog = new AddDepartDoctorDialog(Screens.activity(), AddDepartDoctorDialog.TYPE_DOCTOR);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.siv_depart).getVisibility());
        assertEquals("请输入医生姓名", ((EditText) dialog.findViewById(R.id.et_name)).getHint().toString());
    }
}
