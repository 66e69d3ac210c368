/*
 * Robolectric tests of AddPatientActivity, whose form is built from column definitions. Each
 * widget carries its ViewColumn as its tag, and field finds a widget by column id through a
 * depth-first walk of the window's views. Tests fill fields through ValueUI.setContent or by
 * clicking their inner views, save with the tool bar's tv_save, and then query getPatients to see
 * what the server stored. Each screen the form starts is built from the started Intent, and its
 * result is handed back with receiveResult: TableActivity, YaoActivity, OcrActivity and
 * OcrResultActivity. photo and recognise prepare an image file and run the whole OCR round trip on
 * it.
 */
package com.lordator.sickbed.ui.home.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.activity.HeadView;
import com.chen.parsecolumnlibrary.activity.OcrResultActivity;
import com.chen.parsecolumnlibrary.activity.PhotoViewActivity;
import com.chen.parsecolumnlibrary.activity.YaoActivity;
import com.chen.parsecolumnlibrary.activity.TableActivity;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;
import com.lordator.sickbed.App;
import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.ui.home.Screens;
import com.lordator.sickbed.views.ToolBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AddPatientActivityTest {
    private String userId;
    /**
     * Kept so the table test can pause and stop the form while TableActivity is open, then restart
     * and resume it.
     */
    private ActivityController<AddPatientActivity> controller;

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        userId = AppTestSupport.login().getUserId();
    }

    private AddPatientActivity open(Intent intent) {
        controller = Robolectric.buildActivity(AddPatientActivity.class, intent).setup();
        final AddPatientActivity activity = controller.get();
        // The form's widgets appear only after the columns have loaded; F_NAME existing is the
        // sign used here.
        AppTestSupport.waitFor(() -> field(activity, "F_NAME") != null);
        return activity;
    }

    private static Intent newPatient() {
        // A new patient is opened with this flag; an existing one is opened with EXTRA_PATIENT_ID
        // instead.
        return new Intent(App.context, AddPatientActivity.class).putExtra(AddPatientActivity.EXTRA_IS_ADD_NEW_PATIENT, true);
    }

    /** The widget built for the column with this id. */
    static View field(Activity activity, String id) {
        // Static so the same lookup also works on TableActivity, whose rows are built from columns
        // too.
        return find((ViewGroup) activity.getWindow().getDecorView(), id);
    }

    private static View find(ViewGroup group, String id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The first match in depth-first order wins, and the search returns null when no
            // widget carries that id.
            if (child.getTag() instanceof ViewColumn && ((ViewColumn) child.getTag()).getId().equals(id)) {
                return child;
            }
            View found = child instanceof ViewGroup ? find((ViewGroup) child, id) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, String id, int viewId) {
        return ((TextView) field(activity, id).findViewById(viewId)).getText().toString();
    }

    /** Picks the first option of a drop-down field. */
    private static void pickFirst(Activity activity, String id) {
        // Sets the select data of the column's option 0; a column with no options would throw
        // here.
        View view = field(activity, id);
        ((ValueUI) view).setContent(((ViewColumn) view.getTag()).getOption().get(0).getSelectData());
    }

    @Test
    public void newPatientIsSavedAndFoundBySearch() {
        AddPatientActivity activity = open(newPatient());
        ((EditText) field(activity, "F_NAME").findViewById(R.id.et_content)).setText("赵六");
        field(activity, "F_SEX").findViewById(R.id.tv_radio1).performClick();
        for (String id : new String[]{"F_HOS", "F_DEP", "F_DOC", "F_CANCER"}) {
            pickFirst(activity, id);
        }
        field(activity, "F_LEVEL").findViewById(R.id.tv_radio2).performClick();
        // F_CHEMO opens a date picker; pressing its confirm button stores a value in the form
        // yyyy-MM-dd.
        field(activity, "F_CHEMO").findViewById(R.id.ll_item).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Screens.labelled(picker.getWindow().getDecorView(), App.context.getString(R.string.confirm)).performClick();
        assertTrue(text(activity, "F_CHEMO", R.id.tv_value).matches("\\d{4}-\\d{2}-\\d{2}"));

        // The save button's id comes from the rws_helper library's resources, not the app's.
        activity.findViewById(com.lordator.rws_helper.R.id.tv_save).performClick();
        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Searching by the entered name must find exactly one patient, so the save reached the
        // server.
        assertEquals(1, RetrofitFac.getIData()
                .getPatients("", 1, "", AddPatientActivity.PROJECT_ID, "赵六", userId).blockingFirst().getData().size());
    }

    @Test
    public void emptyRequiredFieldStopsTheSave() {
        AddPatientActivity activity = open(newPatient());
        // With nothing filled in, the save stops at the name field with a toast and the activity
        // stays open.
        activity.findViewById(com.lordator.rws_helper.R.id.tv_save).performClick();
        AppTestSupport.settle();
        assertEquals("患者姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());

        // the tool bar names the screen and its arrow goes back
        ToolBar bar = activity.findViewById(R.id.toolbar);
        assertEquals("添加患者", bar.getBigTitle().getText().toString());
        // The left image of the tool bar finishes the activity.
        bar.getLeftIm().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void existingPatientShowsItsValuesAndSavesAChange() {
        final AddPatientActivity activity = open(new Intent(App.context, AddPatientActivity.class)
                .putExtra(AddPatientActivity.EXTRA_PATIENT_ID, "P002"));
        // Patient P002's values load after the form is built, so the test waits for its name to
        // appear.
        AppTestSupport.waitFor(() -> "王强".equals(text(activity, "F_NAME", R.id.et_content)));
        // The stored level shows as the first radio button being checked.
        assertEquals(R.id.tv_radio1, ((android.widget.RadioGroup) field(activity, "F_LEVEL").findViewById(R.id.ll_radio_content)).getCheckedRadioButtonId());
        ((EditText) field(activity, "F_NAME").findViewById(R.id.et_content)).setText("王强强");
        activity.findViewById(com.lordator.rws_helper.R.id.tv_save).performClick();
        AppTestSupport.waitFor(activity::isFinishing);
        // Only the changed name is searched, so one hit shows the edit was saved to the existing
        // patient.
        assertEquals(1, RetrofitFac.getIData()
                .getPatients("", 1, "", AddPatientActivity.PROJECT_ID, "王强强", userId).blockingFirst().getData().size());
    }

    @Test
    public void heightAndWeightGiveTheServersBmiAndNoAllergyHidesTheDrug() {
        final AddPatientActivity activity = open(newPatient());
        ((ValueUI) field(activity, "F_HEIGHT")).setContent("170");
        ((ValueUI) field(activity, "F_WEIGHT")).setContent("65");
        // The server's BMI is 65 / (1.70 × 1.70 = 2.89) ≈ 22.49, written into F_BMI to two
        // decimals.
        AppTestSupport.waitFor(() -> "22.49".equals(text(activity, "F_BMI", R.id.et_content)));

        View no = field(activity, "F_ALLERGY").findViewById(R.id.tv_radio2);
        // A touch-down is sent before the click, so the radio receives a click that follows a
        // touch, as a finger would produce.
        no.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        no.performClick();
        // Answering no to allergy hides the allergy drug field entirely (GONE).
        AppTestSupport.waitFor(() -> field(activity, "F_ALLERGY_DRUG").getVisibility() == View.GONE);
    }

    @Test
    public void tableRowEnteredInTableActivityIsListedAndTheFormStillCalculates() {
        final AddPatientActivity activity = open(newPatient());
        // rl_add starts TableActivity; pausing and stopping the form imitates leaving it while the
        // table screen is on top.
        field(activity, "F_CHEMO_TABLE").findViewById(R.id.rl_add).performClick();
        controller.pause().stop();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TableActivity.class.getName(), started.getComponent().getClassName());
        TableActivity table = Robolectric.buildActivity(TableActivity.class, started).setup().get();
        ((EditText) field(table, "T_DRUG").findViewById(R.id.et_content)).setText("紫杉醇");
        ((HeadView) table.findViewById(R.id.mHeadView)).findViewById(R.id.tv_right).performClick();
        assertTrue(table.isFinishing());
        // The form gets TableActivity's own result Intent, and is then restarted and resumed as if
        // it came back to the front.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(table).getResultIntent());
        controller.restart().resume();
        RecyclerView rows = field(activity, "F_CHEMO_TABLE").findViewById(R.id.rc_table);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The row travels as a string extra under INTENT_TABLE that holds the entered drug.
        assertTrue(shadowOf(table).getResultIntent().getStringExtra(TableActivity.INTENT_TABLE).contains("紫杉醇"));

        // the server's calculation still reads this form (the form's own BMI takes the height in whole
        // centimetres and gives 22.14, so 22.24 is the server's alone)
        ((ValueUI) field(activity, "F_HEIGHT")).setContent("171.6");
        ((ValueUI) field(activity, "F_WEIGHT")).setContent("65.5");
        // 65.5 / (1.716 × 1.716 ≈ 2.9447) ≈ 22.24, which the field must show.
        AppTestSupport.waitFor(() -> "22.24".equals(text(activity, "F_BMI", R.id.et_content)));
    }

    @Test
    public void checkBoxRowTakesTwoItemsAndPictureRowShowsItsPictureFullScreen() {
        AddPatientActivity activity = open(newPatient());
        // F_SYMPTOM opens a multi-choice popup titled with the column name.
        field(activity, "F_SYMPTOM").findViewById(R.id.ll_item).performClick();
        View popup = Screens.popup();
        assertEquals("既往症状 （可多选）", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        ListView items = popup.findViewById(R.id.mlv);
        // getView with a null convertView builds a fresh row for each position; items 0 and 2 are
        // checked.
        items.getAdapter().getView(0, null, items).findViewById(R.id.ll_check).performClick();
        items.getAdapter().getView(2, null, items).findViewById(R.id.ll_check).performClick();
        popup.findViewById(R.id.btn_confirm).performClick();
        // The chosen items join into the input key with a comma, in list order.
        assertEquals("发热,恶心", ((ValueUI) field(activity, "F_SYMPTOM")).getValue().getInputKey());

        field(activity, "F_IMG").findViewById(R.id.ll_item).performClick();
        ListView pictures = Screens.popup().findViewById(R.id.mlv);
        assertEquals(2, pictures.getAdapter().getCount());
        // The second picture's image is clicked; Screens.idle then runs the posted start.
        pictures.getAdapter().getView(1, null, pictures).findViewById(R.id.img).performClick();
        Screens.idle();
        // The viewer is started on the application rather than on the activity, so the started
        // Intent is read from the application's shadow.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), shown.getComponent().getClassName());
        // The first path in the "data" list points at record_report.png under files.
        assertTrue(shown.getStringArrayListExtra("data").get(0).endsWith("files/record_report.png"));
    }

    private static File photo(String name, String words) throws Exception {
        // The image file is created empty in the cache directory; its content is never read by
        // these tests.
        File image = new File(App.context.getCacheDir(), name);
        new FileOutputStream(image).close();
        if (words != null) {
            // The expected text goes into a sibling file named after the image plus ".txt", in
            // UTF-8; with null words no such file exists.
            FileOutputStream out = new FileOutputStream(image.getPath() + ".txt");
            out.write(words.getBytes("UTF-8"));
            out.close();
        }
        return image;
    }

    /** Picks the photo from the OCR item and runs OcrActivity on it; answers OcrActivity's result. */
    private static ActivityController<OcrActivity> recognise(AddPatientActivity activity, File image) {
        // tv_result_ocr first starts an image picker; answering it with the file's Uri makes the
        // form start OcrActivity.
        field(activity, "F_OCR").findViewById(R.id.tv_result_ocr).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent ocr = shadowOf(activity).getNextStartedActivity();
        assertEquals(OcrActivity.class.getName(), ocr.getComponent().getClassName());
        final ActivityController<OcrActivity> controller = Robolectric.buildActivity(OcrActivity.class, ocr).setup();
        // OcrActivity finishes on its own once recognition ends, with success or failure.
        AppTestSupport.waitFor(() -> controller.get().isFinishing());
        // Its result code and Intent are passed back whatever they are, so the failure test sees
        // RESULT_CANCELED reach the form.
        shadowOf(activity).receiveResult(ocr, shadowOf(controller.get()).getResultCode(), shadowOf(controller.get()).getResultIntent());
        return controller;
    }

    @Test
    public void ocrPhotoFillsTheFieldsItNames() throws Exception {
        final AddPatientActivity activity = open(newPatient());
        // Each line of the text is read as a label, a full-width colon and a value; the name and
        // height labels fill F_NAME and F_HEIGHT.
        recognise(activity, photo("card.jpg", "姓名：张三\n身高：172\n无关：x"));
        AppTestSupport.waitFor(() -> "张三".equals(text(activity, "F_NAME", R.id.et_content)));
        assertEquals("172", text(activity, "F_HEIGHT", R.id.et_content));
    }

    @Test
    public void drugNameIsPickedFromTheServersList() {
        AddPatientActivity activity = open(newPatient());
        // et_content1 of the allergy drug field starts YaoActivity for result.
        field(activity, "F_ALLERGY_DRUG").findViewById(R.id.et_content1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        final YaoActivity yao = Robolectric.buildActivity(YaoActivity.class, started).setup().get();
        EditText search = yao.findViewById(R.id.et_express);
        final RecyclerView list = yao.findViewById(R.id.recycler_view);
        // Typing and then clearing must leave the list empty, so an answer for the earlier text
        // does not fill it after the search is cleared.
        search.setText("紫杉");
        search.setText("");
        AppTestSupport.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("紫杉");
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Zero specs are UNSPECIFIED; the list is then laid out at 480 by 800 so its first row
        // exists and can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(yao).getResultIntent());
        // The chosen item's full name is written into the drug field from YaoActivity's result.
        assertEquals("紫杉醇注射液", text(activity, "F_ALLERGY_DRUG", R.id.et_content1));
    }

    @Test
    public void ocrResultIsCorrectedInItsScreen() throws Exception {
        final AddPatientActivity activity = open(newPatient());
        recognise(activity, photo("card2.jpg", "姓名：李雷"));
        AppTestSupport.waitFor(() -> "李雷".equals(text(activity, "F_NAME", R.id.et_content)));
        // ll_ocr_content opens OcrResultActivity on the recognised text, where it can be edited.
        field(activity, "F_OCR").findViewById(R.id.ll_ocr_content).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        OcrResultActivity result = Robolectric.buildActivity(OcrResultActivity.class, started).setup().get();
        EditText words = result.findViewById(R.id.et_content);
        assertEquals("姓名：李雷", words.getText().toString());
        words.setText("姓名：李蕾");
        // tv_right confirms the edit, and the result replaces the OCR field's input value.
        result.findViewById(R.id.tv_right).performClick();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(result).getResultIntent());
        assertEquals("姓名：李蕾", ((ValueUI) field(activity, "F_OCR")).getValue().getInputValue());
    }

    @Test
    public void photoWithoutTextShowsTheOcrError() throws Exception {
        AddPatientActivity activity = open(newPatient());
        ActivityController<OcrActivity> ocr = recognise(activity, photo("blank.jpg", null));
        // With no text file the OCR screen finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ocr.get()).getResultCode());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The error toast begins with "no text recognised", and no field is filled.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("no text recognised"));
        assertEquals("", text(activity, "F_NAME", R.id.et_content));
    }
}
