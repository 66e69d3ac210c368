/*
 * Robolectric tests of PreLevelActivity and PreLevelFragment run against seeded data. start() logs
 * in, opens the activity at a level and widens its date filter, and each step that triggers a load
 * is followed by waitFor or settle. One test saves a record through the add dialog, checking its
 * refusal toasts and taking hospital, department and doctor from a HospitalListActivity result,
 * then filters the list by hospital. A shared helper checks, on both hosts, that a department left
 * without a doctor does not replace the shown department and doctor. The last test checks that
 * level 2 rows open patient details and that the add button opens the patient form.
 */
package com.lordator.sickbed.ui.home.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.entities.HospitalListBean;
import com.lordator.sickbed.ui.home.Screens;
import com.lordator.sickbed.ui.home.add.AddPatientActivity;
import com.lordator.sickbed.ui.home.add.DepartBean;
import com.lordator.sickbed.ui.home.add.DoctorBean;
import com.lordator.sickbed.ui.home.add.HospitalListActivity;
import com.lordator.sickbed.ui.home.patient.PatientBean;
import com.lordator.sickbed.ui.home.patient.PatientDetailsActivity;
import com.lordator.sickbed.utils.FilterUtils;
import com.lordator.sickbed.views.DepartDoctorPicker;
import com.lordator.sickbed.views.FilterMenu;
import com.lordator.sickbed.views.widgets.InputItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class PreLevelActivityTest {

    @After
    public void tearDown() {
        // runs what the last clicks posted, such as ButterKnife's re-enabling of clicks
        AppTestSupport.settle();
    }

    /**
     * Logs in before setup() creates and resumes the activity with the given LEVEL extra, then
     * opens the third filter menu and taps its first popup entry; callers must still wait for the
     * loads this starts.
     */
    private static PreLevelActivity start(int level) {
        AppTestSupport.login();
        PreLevelActivity activity = Robolectric.buildActivity(PreLevelActivity.class,
                new Intent().putExtra(PreLevelActivity.LEVEL, level)).setup().get();
        // all dates, so the seeded records show whatever the weekday
        ((FilterMenu) activity.findViewById(R.id.menu)).getMenuView(2).performClick();
        Screens.tap(Screens.popupList(), 0);
        return activity;
    }

    /**
     * Counts records rather than rows: the adapter holds one entry per hospital and this adds up
     * each entry's group list, so entries holding 3 and 1 groups give 4.
     */
    private static int records(RecyclerView list) {
        int n = 0;
        List<PreLevel1Bean.PreLevel1DataBean> hospitals = ((PreLevel1Adapter) list.getAdapter()).getList();
        for (PreLevel1Bean.PreLevel1DataBean h : hospitals) n += h.getGroupList().size();
        return n;
    }

    /**
     * Assumes the id names an InputItem inside the dialog; any other view type fails the cast.
     */
    private static void input(Dialog dialog, int id, String value) {
        ((InputItem) dialog.findViewById(id)).setValue(value);
    }

    @Test
    public void recordSavedInTheDialogShowsInTheList() {
        PreLevelActivity activity = start(PreLevelActivity.LEVEL_1);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> Screens.count(list) > 0);
        // the first load (this week) and the all-dates one may answer in either order
        AppTestSupport.settle();
        // The baseline is read only after settle(), so a late answer to either load can't change
        // the list once it has been counted.
        int before = records(list);

        Screens.click(activity.findViewById(R.id.im_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.click(dialog.findViewById(R.id.tv_save));
        // Saving with no doctor chosen is refused with a toast naming the doctor field.
        assertEquals("医生 不可为空", ShadowToast.getTextOfLatestToast());

        // the doctor comes back from the hospital list (and its department and doctor choice)
        Screens.click(dialog.findViewById(R.id.tv_name));
        // Tapping the name row starts HospitalListActivity for a result; receiveResult hands back
        // RESULT_OK with department, doctor and hospital extras as that screen would, and the
        // dialog fills its hospital text from them.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HospitalListActivity.class.getName(), next.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, new Intent()
                .putExtra("DEPART", new DepartBean("D0102", "乳腺外科", true))
                .putExtra("DOCTOR", new DoctorBean("DR03", "陈明", "陈*", true))
                .putExtra("HOSPITAL", new HospitalListBean("H01", "H01", "北京协和医院")));
        assertEquals("北京协和医院", ((TextView) dialog.findViewById(R.id.tv_hospital)).getText().toString());

        // With the v1 check box set and only v2 filled, saving is still refused, this time for an
        // empty count field; once v3 and v5 are filled the save goes through.
        Screens.click(dialog.findViewById(R.id.v1).findViewById(R.id.ctv_yes));
        input(dialog, R.id.v2, "4");
        Screens.click(dialog.findViewById(R.id.tv_save));
        assertEquals("中性粒细胞计数<1000患者数 不可为空", ShadowToast.getTextOfLatestToast());
        input(dialog, R.id.v3, "1");
        input(dialog, R.id.v5, "2");
        Screens.click(dialog.findViewById(R.id.tv_save));
        // Waits until the list holds exactly one record more than the baseline, and only then
        // checks the success toast.
        AppTestSupport.waitFor(() -> records(list) == before + 1);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // the hospital filter narrows the list to that hospital
        ((FilterMenu) activity.findViewById(R.id.menu)).getMenuView(0).performClick();
        // The third hospital entry leaves a single hospital group that is not the hospital the
        // record was saved under, so this checks the filter itself rather than the new record.
        Screens.tap(Screens.popupList(), 2);
        AppTestSupport.waitFor(() -> Screens.count(list) == 1);
        assertEquals("上海瑞金医院", ((PreLevel1Adapter) list.getAdapter()).getList().get(0).getHosName());
    }

    @Test
    public void departmentLeftWithoutADoctorKeepsTheShownFilter() {
        // Runs the same filter checks on the activity and then on a hosted fragment, each with its
        // own FilterMenu and list.
        PreLevelActivity activity = start(PreLevelActivity.LEVEL_1);
        keepsTheShownDepartmentAndDoctor(activity.findViewById(R.id.menu), () -> records(activity.findViewById(R.id.recycler_view)));
        // The fragment's date filter is widened by hand, because start() only does that for the
        // activity.
        PreLevelFragment fragment = PreLevelFragment.getInstance(PreLevelFragment.LEVEL_1);
        AppCompatActivity host = Screens.host(fragment);
        ((FilterMenu) host.findViewById(R.id.menu)).getMenuView(2).performClick();
        Screens.tap(Screens.popupList(), 0);
        keepsTheShownDepartmentAndDoctor(host.findViewById(R.id.menu), () -> records(host.findViewById(R.id.recycler_view)));
    }

    /** 乳腺外科-陈明 is chosen, then 肿瘤内科 is picked and left without a doctor, then the dates change. */
    static void keepsTheShownDepartmentAndDoctor(FilterMenu menu, IntSupplier records) {
        menu.getMenuView(0).performClick();
        Screens.tap(Screens.popupList(), 1); // 北京协和医院
        menu.getMenuView(1).performClick();
        DepartDoctorPicker picker = (DepartDoctorPicker) Screens.popup();
        // Departments load asynchronously; the tap waits until all three are in the picker.
        AppTestSupport.waitFor(() -> picker.getDepartList().size() == 3);
        Screens.tap(picker.findViewById(R.id.rv_depart), 2); // 乳腺外科
        // Picking a department starts a doctor load, so the doctor tap waits for its two rows.
        AppTestSupport.waitFor(() -> Screens.count(picker.findViewById(R.id.rv_doctor)) == 2);
        Screens.tap(picker.findViewById(R.id.rv_doctor), 1); // 陈明
        // settle() lets the reload from the doctor choice finish before counting; chosen must be
        // above zero so the final equality can't pass on two empty lists.
        AppTestSupport.settle();
        int chosen = records.getAsInt();
        assertTrue(chosen > 0);

        // touch reopens the same DepartDoctorPicker, so the earlier picker reference still works;
        // a department is tapped and the popup is then dismissed with no doctor chosen.
        Screens.touch(menu.getMenuView(1));
        Screens.tap(picker.findViewById(R.id.rv_depart), 1); // 肿瘤内科
        FilterUtils.dismissDepartDoctorPop();
        // A date change reloads the list; the title and the count must still match the earlier
        // department and doctor, not the department left without a doctor.
        menu.getMenuView(2).performClick();
        Screens.tap(Screens.popupList(), 0);
        AppTestSupport.settle();
        assertEquals("乳腺外科-陈明", menu.getMenuView(1).getTitle());
        assertEquals(chosen, records.getAsInt());
    }

    @Test
    public void secondLevelListOpensPatientDetails() {
        PreLevelActivity activity = start(PreLevelActivity.LEVEL_2);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> Screens.count(list) > 0);
        // The progress total text must start with a slash, and the first row's level label must be
        // the second-level one.
        assertTrue(((TextView) activity.findViewById(R.id.tv_progress_total)).getText().toString().startsWith("/"));
        {
            TextView level = Screens.row(list, 0).findViewById(R.id.tv_level_of_prevention);
            assertEquals("二级预防", level.getText().toString());
        }
        // Tapping the first row starts PatientDetailsActivity carrying a PatientDataBean in the
        // PATIENT extra.
        Screens.tap(list, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getSerializableExtra("PATIENT") instanceof PatientBean.PatientDataBean);

        // "+" adds a patient through the form
        Screens.click(activity.findViewById(R.id.im_add));
        // The add button starts AddPatientActivity for a result, with the add-new flag set to
        // true.
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddPatientActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra(AddPatientActivity.EXTRA_IS_ADD_NEW_PATIENT, false));
    }
}
