/*
 * Tests the follow-up and feedback task screen and its dialogs. start() logs in, opens the
 * activity in one of its two modes, chooses the first date option and waits for rows. It fills the
 * activity and list fields that rows() and listed() read, so it must run before those helpers. The
 * tests save a task through each dialog and expect it to leave the list, and check that an empty
 * range gives 0/0 with the counter no longer red. They also reuse the department-and-doctor check
 * and build dialogs directly to check what they show and who may save.
 */
package com.lordator.sickbed.ui.home.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.sickbed.App;
import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.ui.home.Screens;
import com.lordator.sickbed.ui.home.patient.PatientAdapter;
import com.lordator.sickbed.ui.home.patient.PatientBean;
import com.lordator.sickbed.ui.login.beans.LoginInfoBean;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.FilterMenu;
import com.lordator.sickbed.views.widgets.InputItem;
import com.lordator.sickbed.views.widgets.RadioItem;
import com.lordator.sickbed.views.widgets.SelectItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FollowUpOrFeedBackActivityTest {

    @After
    public void tearDown() {
        // runs what the last clicks posted, such as ButterKnife's re-enabling of clicks
        AppTestSupport.settle();
    }

    /**
     * Set by start(); null in a test until start() has run.
     */
    private FollowUpOrFeedBackActivity activity;
    private RecyclerView list;

    /** Opens the screen on all dates (status: unfinished) and waits for its rows. */
    private void start(int type) {
        AppTestSupport.login();
        activity = Robolectric.buildActivity(FollowUpOrFeedBackActivity.class,
                new Intent().putExtra(FollowUpOrFeedBackActivity.TYPE, type)).setup().get();
        ((FilterMenu) activity.findViewById(R.id.menu)).getMenuView(2).performClick();
        Screens.tap(Screens.popupList(), 0);
        list = activity.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> Screens.count(list) > 0);
    }

    private List<PatientBean.PatientDataBean> rows() {
        return ((PatientAdapter) list.getAdapter()).getList();
    }

    private boolean listed(String taskId) {
        // A linear search by task id, used after saving because the saved row's position is not
        // stable.
        for (PatientBean.PatientDataBean row : rows()) if (row.getTaskId().equals(taskId)) return true;
        return false;
    }

    /**
     * The test JSON uses unquoted names and single quotes, which Gson's fromJson reads leniently.
     */
    private static <T> T json(String json, Class<T> type) {
        return App.getGson().fromJson(json, type);
    }

    @Test
    public void followUpSavedCompletesItsTask() {
        start(FollowUpOrFeedBackActivity.TYPE_FOLLOW_UP);
        TextView progress = activity.findViewById(R.id.tv_progress);
        // While unfinished tasks are listed, the progress counter is red.
        assertEquals(Color.parseColor("#FD4848"), progress.getCurrentTextColor());
        int i = 0;
        while (rows().get(i).getCurrentProgress() % 2 == 1) i++;
        String taskId = rows().get(i).getTaskId();

        Screens.tap(list, i);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddFollowUp24Dialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.click(dialog.findViewById(R.id.tv_save));
        // Saving with nothing filled shows a toast naming the first required field and saves
        // nothing.
        assertEquals("是否出现中重度中性粒细胞减少 不可为空", ShadowToast.getTextOfLatestToast());
        Screens.click(dialog.findViewById(R.id.v1).findViewById(R.id.ctv_no));
        Screens.click(dialog.findViewById(R.id.v2).findViewById(R.id.ctv_yes));
        Screens.click(dialog.findViewById(R.id.tv_save));
        // Both are required: the toast confirms the save, and the task's absence confirms the list
        // was reloaded.
        AppTestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && !listed(taskId));

        // a range without tasks gives 0/0, and the counter is no longer red
        Screens.touch(((FilterMenu) activity.findViewById(R.id.menu)).getMenuView(2));
        ((TextView) Screens.popup().findViewById(R.id.tv_start)).setText("2000-01-01");
        ((TextView) Screens.popup().findViewById(R.id.tv_end)).setText("2000-01-02");
        AppTestSupport.settle(); // lets the reload after the save answer first
        Screens.click(Screens.popup().findViewById(R.id.tv_confirm));
        // A range without tasks makes the total read "/0".
        AppTestSupport.waitFor(() -> "/0".equals(((TextView) activity.findViewById(R.id.tv_progress_total)).getText().toString()));
        // With no pending tasks, the counter returns to the plain black_33 color.
        assertEquals(activity.getResources().getColor(R.color.black_33), progress.getCurrentTextColor());
        assertEquals(0, Screens.count(list));
    }

    @Test
    public void departmentLeftWithoutADoctorKeepsTheShownFilter() {
        start(FollowUpOrFeedBackActivity.TYPE_FOLLOW_UP);
        // Runs the shared check from PreLevelActivityTest on this screen's menu, with the row
        // count given as a supplier.
        PreLevelActivityTest.keepsTheShownDepartmentAndDoctor(activity.findViewById(R.id.menu), () -> Screens.count(list));
    }

    @Test
    public void feedbackSavedCompletesItsTask() {
        start(FollowUpOrFeedBackActivity.TYPE_FEED_BACK);
        String taskId = rows().get(0).getTaskId();
        Screens.tap(list, 0);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddFeedBackDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.click(dialog.findViewById(R.id.tv_save));
        // The feedback dialog's first required field is the count, so its toast comes first.
        assertEquals("中性粒细胞计数（单位：10⁶） 不可为空", ShadowToast.getTextOfLatestToast());
        ((InputItem) dialog.findViewById(R.id.v1)).setValue("3");
        ((InputItem) dialog.findViewById(R.id.v2)).setValue("有效");
        Screens.click(dialog.findViewById(R.id.tv_save));
        AppTestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && !listed(taskId));
    }

    @Test
    public void dialogsCheckWhatTheyShowAndWhoMayEdit() {
        AppTestSupport.login();
        AppCompatActivity context = Screens.activity();
        // A row at progress 3 of 4 gives the title "后续跟进 3/4".
        PatientBean.PatientDataBean row = json("{taskId:'T1',currentProgress:3,totalProgress:4}", PatientBean.PatientDataBean.class);
        // 30 days is 2,592,000,000 ms, past int's limit, so 30L keeps the product in long.
        String far = Utils.formatDate(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        // a next date a month away hides the feedback fields, and saving asks only for the date
        AddFollowUp13Dialog dialog13 = new AddFollowUp13Dialog(context,
                json("{isEdit:1,nextChemotherapyDateFormat:'" + far + "'}", FollowUpInfoBean.class), row);
        // A one-element array lets the lambda store the bean passed to the callback.
        FollowUpInfoBean[] saved = new FollowUpInfoBean[1];
        dialog13.setCallBack(bean -> saved[0] = bean);
        dialog13.show();
        // With the next date a month away, the feedback fields in ll_content are hidden.
        assertEquals(View.GONE, dialog13.findViewById(R.id.ll_content).getVisibility());
        Screens.click(dialog13.findViewById(R.id.tv_save));
        // The saved bean takes its task id from the row, T1, and keeps the far date.
        assertEquals("T1", saved[0].getTaskId());
        assertEquals(far, saved[0].getNextChemotherapyDate());

        // a task without a saved follow-up yet still shows its patient, asks for the date
        // through the picker and saves under the row's task
        AddFollowUp13Dialog new13 = new AddFollowUp13Dialog(context, null, row);
        new13.setCallBack(bean -> saved[0] = bean);
        new13.show();
        assertEquals("后续跟进 3/4", ((TextView) new13.findViewById(R.id.tv_progress)).getText().toString());
        ((ViewGroup) new13.findViewById(R.id.v_date)).getChildAt(0).performClick();
        // Tapping the first child of the date item opens a DatePickerDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        ((SelectItem) new13.findViewById(R.id.v_date)).setValue(far);
        Screens.click(new13.findViewById(R.id.tv_save));
        assertEquals("T1", saved[0].getTaskId());
        assertEquals("后续跟进 3/4", ((TextView) new AddFollowUp24Dialog(context, null, row)
                .findViewById(R.id.tv_progress)).getText().toString());

        // a task that may not be edited any more is read-only, whichever task id the detail had
        AddFollowUp24Dialog dialog24 = new AddFollowUp24Dialog(context, json("{isEdit:0}", FollowUpInfoBean.class), row);
        // isEdit 0 makes the save button not clickable, even though the detail carries no task id.
        assertFalse(dialog24.findViewById(R.id.tv_save).isClickable());

        RadioItem optional = new RadioItem(context);
        optional.setTitle("可选");
        // A RadioItem with a title but no value still passes checkValue.
        assertTrue(optional.checkValue());

        // a manager only reads
        LoginInfoBean sales = Common.getLoginInfo();
        // The static login is swapped for roleType 2; the finally block restores the logged-in
        // user so later steps and tests still see them.
        Common.loginInfo = json("{userId:'U2001',roleType:2}", LoginInfoBean.class);
        try {
            // Even with a null detail and a null row, the feedback dialog builds with save
            // disabled for this role.
            assertFalse(new AddFeedBackDialog(context, null, null).findViewById(R.id.tv_save).isClickable());
            assertFalse(new AddFollowUp24Dialog(context, null, row).findViewById(R.id.tv_save).isClickable());
        } finally {
            Common.loginInfo = sales;
        }
    }
}
