/*
 * Robolectric tests for PaserKernel: each builds a form from a JSON column list, edits, restores
 * or reads it, and checks the result. The class is itself the kernel's listener, so parseUI hands
 * the built view to onSucessUI, which stores it in form, and onFail turns a parse error into a
 * failed test. Fields are reached by child index of form in column order, saved answers go in
 * through showPostion, and getValue's error callback appends messages to problems. JUnit makes a
 * new instance for each test, so form and problems start empty every time.
 */
package com.chen.parsecolumnlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.activity.PhotoViewActivity;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.interfaces.PaserKernelOnLinsener;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;
import com.chen.parsecolumnlibrary.tools.ShowImageReceiver;
import com.chen.parsecolumnlibrary.widget.ChNSN;
import com.chen.parsecolumnlibrary.widget.ChRadioButton;
import com.lordator.sickbed.ui.home.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaserKernelTest implements PaserKernelOnLinsener {
    /**
     * Four columns: a type-11 entry with no MapName, a required name text field, a sex choice
     * whose options pair a label with a value, and a zip field with ColumnType 5 and bounds of 0.
     */
    private static final String COLUMNS = "[{\"Id\":\"T\",\"ColumnName\":\"基本信息\",\"ColumnInputType\":11},"
            + "{\"Id\":\"A\",\"ColumnName\":\"姓名\",\"MapName\":\"name\",\"ColumnInputType\":0,\"IsRequired\":1},"
            + "{\"Id\":\"B\",\"ColumnName\":\"性别\",\"MapName\":\"sex\",\"ColumnInputType\":1,"
            + "\"Option\":[{\"SelectData\":\"男\",\"SelectValue\":\"1\"},{\"SelectData\":\"女\",\"SelectValue\":\"2\"}]},"
            + "{\"Id\":\"C\",\"ColumnName\":\"邮编\",\"MapName\":\"zip\",\"ColumnType\":5,\"ColumnInputType\":0,\"MinValue\":\"0\",\"MaxValue\":\"0\"}]";
    private View form;
    /**
     * Validation messages in the order getValue reported them, across every read in one test.
     */
    private final List<String> problems = new ArrayList<>();

    private PaserKernel build() {
        return build(COLUMNS);
    }

    private PaserKernel build(String columns) {
        // setup drives the activity through create, start and resume, giving parseUI a live
        // context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaserKernel kernel = new PaserKernel();
        kernel.parseUI(activity, columns, "", this);
        // Relies on parseUI having called onSucessUI before returning, since form is installed
        // right after.
        activity.setContentView(form);
        return kernel;
    }

    private View field(int index) {
        // Assumes the form root is a ViewGroup with one child per column, so index 1 in COLUMNS is
        // the name field.
        return ((ViewGroup) form).getChildAt(index);
    }

    private List<ColumnValue> read(PaserKernel kernel) {
        // getValue returns null when a check fails, after passing the message to this callback.
        return kernel.getValue(error -> problems.add(error));
    }

    @Test
    public void buildsOneWidgetPerFieldAndReadsTheValuesBack() {
        PaserKernel kernel = build();
        // All four columns get a view, the type-11 entry included, yet the values read below start
        // with the name, so that entry adds no value in front.
        assertEquals(4, ((ViewGroup) form).getChildCount());
        ((EditText) field(1).findViewById(R.id.et_content)).setText("张三");
        field(2).findViewById(R.id.tv_radio2).performClick();
        List<ColumnValue> values = read(kernel);
        assertEquals(Arrays.asList("张三", "2", ""), Arrays.asList(values.get(0).getInputValue(), values.get(1).getInputValue(), values.get(2).getInputValue()));
        // The key is the chosen option's label (女) while the value is its SelectValue (2); the
        // untouched zip reads as empty.
        assertEquals("女", values.get(1).getInputKey());
    }

    @Test
    public void keyboardActionKeyInTheNationsOtherBoxIsTaken() {
        // Both columns share the name 民族 and end with an option flagged IsOther, which carries the
        // free-text box et_other_content.
        build("[{\"Id\":\"N\",\"ColumnName\":\"民族\",\"MapName\":\"民族\",\"ColumnInputType\":3,\"Option\":[{\"SelectData\":\"汉族\",\"SelectValue\":\"1\"},"
                + "{\"SelectData\":\"回族\",\"SelectValue\":\"2\"},{\"SelectData\":\"其他\",\"SelectValue\":\"3\",\"IsOther\":1}]},"
                + "{\"Id\":\"M\",\"ColumnName\":\"民族\",\"MapName\":\"民族\",\"ColumnInputType\":43,\"Option\":[{\"SelectData\":\"汉族\",\"SelectValue\":\"1\"}]}]");
        for (int i = 0; i < 2; i++) {
            EditText other = field(i).findViewById(R.id.et_other_content);
            other.setText("壮族");
            // Sending the Done action must keep the typed text rather than clear or replace it.
            other.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals("壮族", other.getText().toString());
        }
    }

    @Test
    public void emptySavedPictureChoiceLeavesTheFieldsAfterItRestored() {
        PaserKernel kernel = build("[{\"Id\":\"P\",\"ColumnName\":\"拍片\",\"MapName\":\"xray\",\"ColumnInputType\":1,"
                + "\"Option\":[{\"SelectData\":\"是\",\"SelectValue\":\"1\"},{\"SelectData\":\"否\",\"SelectValue\":\"2\"}],\"HiddenColumn\":["
                + "{\"Id\":\"S\",\"ColumnName\":\"部位\",\"MapName\":\"part\",\"ColumnInputType\":43,\"ValueForShow\":\"1\","
                + "\"Option\":[{\"SelectData\":\"左\",\"SelectValue\":\"1\"},{\"SelectData\":\"右\",\"SelectValue\":\"2\"}]},"
                + "{\"Id\":\"E\",\"ColumnName\":\"结果\",\"MapName\":\"result\",\"ColumnInputType\":0,\"ValueForShow\":\"1\"}]}]");
        // Chooses 是 for P, the value 1 that both hidden columns list as ValueForShow, gives S an
        // empty value and E the text 正常.
        kernel.showPostion(Arrays.asList(new ColumnValue("P", "xray", "", 1, "1", "是", "", null),
                new ColumnValue("S", "part", "", 43, "", "", "", null), new ColumnValue("E", "result", "", 0, "正常", "", "", null)));
        // The hidden columns sit in the radio field's child layout in order, so index 1 is E; it
        // must be filled although S before it had nothing saved.
        View result = ((ChRadioButton) field(0)).getChildLinearLayout().getChildAt(1);
        assertEquals("正常", ((TextView) result.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void reservedAnswersAreRestoredAsSaved() {
        // The string ends with the brace that closes the column, so the same flags and options
        // serve both columns below.
        String options = "\"Na\":1,\"Nd\":1,\"Uk\":1,\"Option\":[{\"SelectData\":\"轻\",\"SelectValue\":\"1\"},"
                + "{\"SelectData\":\"中\",\"SelectValue\":\"2\"},{\"SelectData\":\"重\",\"SelectValue\":\"3\"}]}";
        PaserKernel kernel = build("[{\"Id\":\"R\",\"ColumnName\":\"程度\",\"MapName\":\"grade\",\"ColumnInputType\":3," + options
                + ",{\"Id\":\"S\",\"ColumnName\":\"部位\",\"MapName\":\"part\",\"ColumnInputType\":43," + options + "]");
        // Both columns are saved with ND instead of an option value, and restoring must keep ND
        // for the type-3 and type-43 column alike.
        kernel.showPostion(Arrays.asList(new ColumnValue("R", "grade", "", 3, "ND", "", "", null), new ColumnValue("S", "part", "", 43, "ND", "", "", null)));
        List<ColumnValue> values = read(kernel);
        assertEquals(Arrays.asList("ND", "ND"), Arrays.asList(values.get(0).getInputValue(), values.get(1).getInputValue()));
    }

    @Test
    public void unselectingEveryChoiceClearsTheCheckBoxValue() {
        PaserKernel kernel = build("[{\"Id\":\"K\",\"ColumnName\":\"症状\",\"MapName\":\"symptom\",\"ColumnInputType\":2,"
                + "\"Option\":[{\"SelectData\":\"发热\",\"SelectValue\":\"1\"},{\"SelectData\":\"咳嗽\",\"SelectValue\":\"2\"}]}]");
        // Ticks the first choice and confirms, then unticks it and confirms again.
        for (int i = 0; i < 2; i++) toggleInPopup(0, 0);
        ColumnValue value = read(kernel).get(0);
        assertEquals(Arrays.asList("", ""), Arrays.asList(value.getInputValue(), value.getInputKey()));
    }

    @Test
    public void emptyRequiredFieldAndBadFormatAreTold() {
        PaserKernel kernel = build();
        // Everything is empty, so the required name fails first and no values are returned.
        assertNull(read(kernel));
        assertEquals("姓名不能为空", problems.get(0));
        ((EditText) field(1).findViewById(R.id.et_content)).setText("张三");
        ((EditText) field(3).findViewById(R.id.et_content)).setText("12ab");
        // With the name filled, 12ab in the ColumnType 5 zip field fails and its message becomes
        // the second entry.
        assertNull(read(kernel));
        assertEquals("邮编填写格式错误，应为邮政编码", problems.get(1));
    }

    @Test
    public void savedValuesArePrefilled() {
        PaserKernel kernel = build();
        ColumnValue name = new ColumnValue("A", "name", "", 0, "李四", "", "", null);
        ColumnValue sex = new ColumnValue("B", "sex", "", 1, "2", "女", "", null);
        // Only two saved values are given; the zip column has no saved entry.
        kernel.showPostion(Arrays.asList(name, sex));
        assertEquals("李四", ((TextView) field(1).findViewById(R.id.et_content)).getText().toString());
        // The sex choice is restored by its value 2, which checks the second radio button.
        assertEquals(R.id.tv_radio2, ((RadioGroup) field(2).findViewById(R.id.ll_radio_content)).getCheckedRadioButtonId());
    }

    @Test
    public void singleImageFieldWithoutUnitsIsReadBack() {
        PaserKernel kernel = build("[{\"Id\":\"S\",\"ColumnName\":\"部位\",\"MapName\":\"part\",\"ColumnInputType\":43,"
                + "\"Option\":[{\"SelectData\":\"左\",\"SelectValue\":\"1\"},{\"SelectData\":\"右\",\"SelectValue\":\"2\"}]}]");
        // A saved pick for a type-43 column with no unit set.
        kernel.showPostion(Arrays.asList(new ColumnValue("S", "part", "", 43, "2", "右", "", null)));
        assertEquals("2", read(kernel).get(0).getInputValue());
    }

    @Test
    public void showImageBroadcastOpensThePhotosFullScreen() {
        Intent broadcast = new Intent(ShowImageReceiver.ACTION)
                .putStringArrayListExtra("data", new ArrayList<>(Arrays.asList("", "/a.jpg", "/b.jpg"))).putExtra("position", 2);
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        // Runs the queued broadcast delivery so the receiver has acted before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), started.getComponent().getClassName());
        PhotoViewActivity photos = Robolectric.buildActivity(PhotoViewActivity.class, started).setup().get();
        // The expected 2/2 counts two pages for three paths, so the empty path is not a page.
        assertEquals("2/2", ((TextView) photos.findViewById(R.id.tv_pager)).getText().toString());
    }

    @Test
    public void decimalWeightGivesTheFormsOwnBmi() {
        // the weight has a lower bound only, which is enough for the range check
        PaserKernel kernel = build("[{\"Id\":\"H\",\"ColumnName\":\"身高\",\"MapName\":\"height\",\"ColumnType\":1,\"ColumnInputType\":6},"
                + "{\"Id\":\"W\",\"ColumnName\":\"体重\",\"MapName\":\"weight\",\"ColumnType\":2,\"ColumnInputType\":6,\"MinValue\":\"20\"},"
                + "{\"Id\":\"M\",\"ColumnName\":\"BMI\",\"MapName\":\"BMI\",\"ColumnType\":7,\"ColumnInputType\":0}]");
        ((ValueUI) field(0)).setContent("170");
        ((ValueUI) field(1)).setContent("65.5");
        // BMI = 65.5 / 1.70² = 65.5 / 2.89 = 22.664..., shown with two decimals as 22.66; a weight
        // rounded to 66 first would give 22.84.
        assertEquals("22.66", read(kernel).get(2).getInputValue());
    }

    @Test
    public void textFieldsAreTextInputs() {
        build("[{\"Id\":\"A\",\"ColumnName\":\"姓名\",\"MapName\":\"name\",\"ColumnInputType\":0},"
                + "{\"Id\":\"R\",\"ColumnName\":\"备注\",\"MapName\":\"remark\",\"ColumnInputType\":5}]");
        for (int i = 0; i < 2; i++) {
            int type = ((EditText) field(i).findViewById(R.id.et_content)).getInputType();
            // Masking with TYPE_MASK_CLASS keeps only the class, so variation flags such as
            // multi-line do not affect the check.
            assertEquals(InputType.TYPE_CLASS_TEXT, type & InputType.TYPE_MASK_CLASS);
        }
    }

    @Test
    public void confirmedNegativeResultIsTheLatestOne() {
        build();
        ValueUI name = (ValueUI) field(1);
        // Two negative results arrive in a row; the confirm click below goes to the most recently
        // shown dialog.
        name.setCalculateColIdsValue("-1");
        name.setCalculateColIdsValue("-2");
        // Clicks the 确定 view that Screens.labelled returns from that dialog's window; the field
        // must then hold the later value.
        Screens.labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("-2", ((EditText) field(1).findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void savedValuesWithAMissingLastPartAreFilled() {
        PaserKernel kernel = build("[{\"Id\":\"X\",\"ColumnName\":\"尺寸\",\"MapName\":\"size\",\"ColumnInputType\":8},"
                + "{\"Id\":\"N\",\"ColumnName\":\"次数\",\"MapName\":\"times\",\"ColumnInputType\":21},"
                + "{\"Id\":\"D\",\"ColumnName\":\"剂量\",\"MapName\":\"dose\",\"ColumnInputType\":24}]");
        // X saved with two parts, N with an empty last part after its comma, D with a trailing
        // space and the unit mg.
        kernel.showPostion(Arrays.asList(new ColumnValue("X", "size", "", 8, "1,2", "", "", null),
                new ColumnValue("N", "times", "", 21, "5,", "", "", null),
                new ColumnValue("D", "dose", "", 24, "12 ", "", "mg", null)));
        List<ColumnValue> values = read(kernel);
        // X reads back with a trailing comma added, N keeps its single comma, D loses the space
        // and keeps its unit.
        assertEquals(Arrays.asList("1,2,", "5,", "12", "mg"), Arrays.asList(values.get(0).getInputValue(),
                values.get(1).getInputValue(), values.get(2).getInputValue(), values.get(2).getCurrentUnit()));
    }

    @Test
    public void yearMonthFieldTakesAStateChip() {
        PaserKernel kernel = build("[{\"Id\":\"N\",\"ColumnName\":\"年月\",\"MapName\":\"ym\",\"ColumnInputType\":21,\"Na\":1}]");
        ((ChNSN) field(0)).setType(ChNSN.TYPE_YEAR_MONTH);
        field(0).findViewById(R.id.iv_pull).performClick();
        RecyclerView chips = field(0).findViewById(R.id.rv_group);
        // A RecyclerView creates child views only during layout, so it is measured and laid out by
        // hand before the first chip is clicked.
        chips.measure(0, 0);
        chips.layout(0, 0, 480, 100);
        chips.getChildAt(0).performClick();
        List<ColumnValue> values = read(kernel);
        assertEquals(new ArrayList<String>(), problems);
        // Picking the first chip for a year-month field yields NA-NA with no validation message.
        assertEquals("NA-NA", values.get(0).getInputValue());
    }

    @Test
    public void pictureFieldsKeepAStateChoiceAndForgetAllUnchecked() {
        String options = ",\"Option\":[{\"SelectData\":\"首页\",\"SelectValue\":\"1\",\"SelectImg\":\"a.png\"},"
                + "{\"SelectData\":\"报告\",\"SelectValue\":\"2\",\"SelectImg\":\"b.png\"}]}";
        PaserKernel kernel = build("[{\"Id\":\"P\",\"ColumnName\":\"照片\",\"MapName\":\"pics\",\"ColumnInputType\":44,\"Na\":1" + options
                + ",{\"Id\":\"Q\",\"ColumnName\":\"报告\",\"MapName\":\"reports\",\"ColumnInputType\":44" + options + "]");
        // what the field saves for its first picture together with NA, and a single picture
        kernel.showPostion(Arrays.asList(new ColumnValue("P", "pics", "", 44, "1,", "首页,NA", "", null),
                new ColumnValue("Q", "reports", "", 44, "2", "报告", "", null)));
        assertEquals("1,", read(kernel).get(0).getInputValue());

        // Unticks Q's second picture, its only saved choice.
        toggleInPopup(1, 1);
        ColumnValue cleared = read(kernel).get(1);
        // With every picture unticked, value and key are both empty.
        assertEquals(Arrays.asList("", ""), Arrays.asList(cleared.getInputValue(), cleared.getInputKey()));
    }

    /** Opens a multi-choice field's popup, taps one choice and confirms. */
    private void toggleInPopup(int field, int item) {
        // Clicking ll_item opens the choice popup that Robolectric records as the latest popup
        // window.
        field(field).findViewById(R.id.ll_item).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = popup.findViewById(R.id.mlv);
        // Asks the adapter for the row directly instead of a laid-out list child, so its ll_check
        // listener runs without a layout pass.
        items.getAdapter().getView(item, null, items).findViewById(R.id.ll_check).performClick();
        popup.findViewById(R.id.btn_confirm).performClick();
    }

    @Override
    public void onSucessUI(View data) {
        // Keeps the built form for build() and field().
        form = data;
    }

    @Override
    public void onFail(String msg) {
        // A parse failure ends the test at once with the kernel's message.
        throw new AssertionError(msg);
    }

    /**
     * Table clicks and loading callbacks are not exercised here, so they do nothing.
     */
    @Override
    public void onTableClick(View table) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }
}
