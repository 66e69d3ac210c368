/*
 * Loads the seeded patients through the API client, picks the patient named 刘洋 and opens
 * PatientDetailsActivity with that patient as an extra. It checks the header hospital and that the
 * five task rows load with the feedback task right after its step's follow-up. It also checks that
 * a rebound card returns to white and that the detail bean with its tasks serializes. Then it
 * saves a follow-up through AddFollowUp24Dialog, waits for that task to show a check-in date with
 * isUse 1, and checks that the header opens AddPatientActivity for the same patient id.
 */
package com.lordator.sickbed.ui.home.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.ui.home.Screens;
import com.lordator.sickbed.ui.home.add.AddPatientActivity;
import com.lordator.sickbed.ui.home.task.AddFollowUp24Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatientDetailsActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Test
    public void showsTheTasksAndASavedFollowUp() throws Exception {
        AppTestSupport.login();
        PatientBean.PatientDataBean patient = null;
        // blockingFirst waits for the first page, ten rows, of the logged-in user's patients, with
        // the string filters left empty.
        for (PatientBean.PatientDataBean row : RetrofitFac.getIData().getPatients(Common.getLoginInfo().getUserId(),
                "", "", "", "0", "", "", 1, 10).blockingFirst().getData().getPatientList()) {
            // If no row has that name, patient stays null; if several do, the last one wins.
            if (row.getPatientName().equals("刘洋")) patient = row;
        }
        PatientDetailsActivity activity = Robolectric.buildActivity(PatientDetailsActivity.class,
                new Intent().putExtra(PatientDetailsActivity.PATIENT, patient)).setup().get();
        assertEquals("广州中山医院", ((TextView) activity.findViewById(R.id.tv_hospital)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the rows show below the header
        AppTestSupport.waitFor(() -> Screens.count(list) == 5 && list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
        List<PatientDetailsBean.FollowUpTaskListBean> tasks = ((PatientDetailAdapter) list.getAdapter()).getList();
        // the feedback task follows the follow-up of its step
        assertTrue(tasks.get(2).isClinicalFeedBack());
        assertEquals(tasks.get(1).getTaskStep(), tasks.get(2).getTaskStep());
        // a card that showed the feedback row is white again for an ordinary row
        PatientDetailAdapter adapter = (PatientDetailAdapter) list.getAdapter();
        // Building one holder and binding it to row 2, the feedback row, then to row 1 acts out a
        // holder recycled from a feedback row into an ordinary one.
        PatientDetailAdapter.Holder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 2);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(Color.WHITE, ((GradientDrawable) holder.itemView.getBackground()).getColor().getDefaultColor());
        // the record with its tasks can travel in an Intent
        PatientDetailsBean details = new PatientDetailsBean();
        details.setFollowUpTaskList(tasks);
        // writeObject throws NotSerializableException if the bean or any task in it is not
        // Serializable, which fails the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(details);

        int i = 0;
        // This picks the first task that is not feedback, has an even step and has no check-in
        // date, the kind whose tap opens AddFollowUp24Dialog; for example, step 2 with no date.
        // With no such task, get() throws IndexOutOfBoundsException.
        while (tasks.get(i).isClinicalFeedBack() || tasks.get(i).getTaskStep() % 2 == 1
                || !TextUtils.isEmpty(tasks.get(i).getCheckInDate())) i++;
        // The id is kept because the list is reloaded after saving and the row's position may
        // change.
        String taskId = tasks.get(i).getTaskId();
        Screens.tap(list, i);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddFollowUp24Dialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Answering v1 with no and v2 with yes fills the dialog's two required questions before
        // saving.
        Screens.click(dialog.findViewById(R.id.v1).findViewById(R.id.ctv_no));
        Screens.click(dialog.findViewById(R.id.v2).findViewById(R.id.ctv_yes));
        Screens.click(dialog.findViewById(R.id.tv_save));
        // Each poll reads the adapter's current list again, since the saved task is only found in
        // the list loaded after the save.
        AppTestSupport.waitFor(() -> {
            for (PatientDetailsBean.FollowUpTaskListBean t : ((PatientDetailAdapter) list.getAdapter()).getList()) {
                if (t.getTaskId().equals(taskId)) return !TextUtils.isEmpty(t.getCheckInDate()) && t.getIsUse() == 1;
            }
            return false;
        });

        // the header opens the patient's form
        Screens.click(activity.findViewById(R.id.rl_detail));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddPatientActivity.class.getName(), edit.getComponent().getClassName());
        // The form receives the patient's id as its extra, not the whole patient bean.
        assertEquals(patient.getPatientId(), edit.getStringExtra(AddPatientActivity.EXTRA_PATIENT_ID));
    }
}
