package com.chen.parsecolumnlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import com.chen.parsecolumnlibrary.tools.ShowImageReceiver;
import com.chen.parsecolumnlibrary.widget.ChRadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaserKernelTest implements PaserKernelOnLinsener {
    private static final String COLUMNS = "[{\"Id\":\"T\",\"ColumnName\":\"基本信息\",\"ColumnInputType\":11},"
            + "{\"Id\":\"A\",\"ColumnName\":\"姓名\",\"MapName\":\"name\",\"ColumnInputType\":0,\"IsRequired\":1},"
            + "{\"Id\":\"B\",\"ColumnName\":\"性别\",\"MapName\":\"sex\",\"ColumnInputType\":1,"
            + "\"Option\":[{\"SelectData\":\"男\",\"SelectValue\":\"1\"},{\"SelectData\":\"女\",\"SelectValue\":\"2\"}]},"
            + "{\"Id\":\"C\",\"ColumnName\":\"邮编\",\"MapName\":\"zip\",\"ColumnType\":5,\"ColumnInputType\":0,\"MinValue\":\"0\",\"MaxValue\":\"0\"}]";
    private View form;
    private final List<String> problems = new ArrayList<>();

    private PaserKernel build() {
        return build(COLUMNS);
    }

    private PaserKernel build(String columns) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaserKernel kernel = new PaserKernel();
        kernel.parseUI(activity, columns, "", this);
        activity.setContentView(form);
        return kernel;
    }

    private View field(int index) {
        return ((ViewGroup) form).getChildAt(index);
    }

    private List<ColumnValue> read(PaserKernel kernel) {
        return kernel.getValue(error -> problems.add(error));
    }

    @Test
    public void buildsOneWidgetPerFieldAndReadsTheValuesBack() {
        PaserKernel kernel = build();
        assertEquals(4, ((ViewGroup) form).getChildCount());
        ((EditText) field(1).findViewById(R.id.et_content)).setText("张三");
        field(2).findViewById(R.id.tv_radio2).performClick();
        List<ColumnValue> values = read(kernel);
        assertEquals(Arrays.asList("张三", "2", ""), Arrays.asList(values.get(0).getInputValue(), values.get(1).getInputValue(), values.get(2).getInputValue()));
        assertEquals("女", values.get(1).getInputKey());
    }

    @Test
    public void keyboardActionKeyInTheNationsOtherBoxIsTaken() {
        build("[{\"Id\":\"N\",\"ColumnName\":\"民族\",\"MapName\":\"民族\",\"ColumnInputType\":3,\"Option\":[{\"SelectData\":\"汉族\",\"SelectValue\":\"1\"},"
                + "{\"SelectData\":\"回族\",\"SelectValue\":\"2\"},{\"SelectData\":\"其他\",\"SelectValue\":\"3\",\"IsOther\":1}]},"
                + "{\"Id\":\"M\",\"ColumnName\":\"民族\",\"MapName\":\"民族\",\"ColumnInputType\":43,\"Option\":[{\"SelectData\":\"汉族\",\"SelectValue\":\"1\"}]}]");
        for (int i = 0; i < 2; i++) {
            EditText other = field(i).findViewById(R.id.et_other_content);
            other.setText("壮族");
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
        kernel.showPostion(Arrays.asList(new ColumnValue("P", "xray", "", 1, "1", "是", "", null),
                new ColumnValue("S", "part", "", 43, "", "", "", null), new ColumnValue("E", "result", "", 0, "正常", "", "", null)));
        View result = ((ChRadioButton) field(0)).getChildLinearLayout().getChildAt(1);
        assertEquals("正常", ((TextView) result.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void reservedAnswersAreRestoredAsSaved() {
        String options = "\"Na\":1,\"Nd\":1,\"Uk\":1,\"Option\":[{\"SelectData\":\"轻\",\"SelectValue\":\"1\"},"
                + "{\"SelectData\":\"中\",\"SelectValue\":\"2\"},{\"SelectData\":\"重\",\"SelectValue\":\"3\"}]}";
        PaserKernel kernel = build("[{\"Id\":\"R\",\"ColumnName\":\"程度\",\"MapName\":\"grade\",\"ColumnInputType\":3," + options
                + ",{\"Id\":\"S\",\"ColumnName\":\"部位\",\"MapName\":\"part\",\"ColumnInputType\":43," + options + "]");
        kernel.showPostion(Arrays.asList(new ColumnValue("R", "grade", "", 3, "ND", "", "", null), new ColumnValue("S", "part", "", 43, "ND", "", "", null)));
        List<ColumnValue> values = read(kernel);
        assertEquals(Arrays.asList("ND", "ND"), Arrays.asList(values.get(0).getInputValue(), values.get(1).getInputValue()));
    }

    @Test
    public void unselectingEveryChoiceClearsTheCheckBoxValue() {
        PaserKernel kernel = build("[{\"Id\":\"K\",\"ColumnName\":\"症状\",\"MapName\":\"symptom\",\"ColumnInputType\":2,"
                + "\"Option\":[{\"SelectData\":\"发热\",\"SelectValue\":\"1\"},{\"SelectData\":\"咳嗽\",\"SelectValue\":\"2\"}]}]");
        for (int i = 0; i < 2; i++) {
            field(0).findViewById(R.id.ll_item).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ListView items = popup.findViewById(R.id.mlv);
            items.getAdapter().getView(0, null, items).findViewById(R.id.ll_check).performClick();
            popup.findViewById(R.id.btn_confirm).performClick();
        }
        ColumnValue value = read(kernel).get(0);
        assertEquals(Arrays.asList("", ""), Arrays.asList(value.getInputValue(), value.getInputKey()));
    }

    @Test
    public void emptyRequiredFieldAndBadFormatAreTold() {
        PaserKernel kernel = build();
        assertNull(read(kernel));
        assertEquals("姓名不能为空", problems.get(0));
        ((EditText) field(1).findViewById(R.id.et_content)).setText("张三");
        ((EditText) field(3).findViewById(R.id.et_content)).setText("12ab");
        assertNull(read(kernel));
        assertEquals("邮编填写格式错误，应为邮政编码", problems.get(1));
    }

    @Test
    public void savedValuesArePrefilled() {
        PaserKernel kernel = build();
        ColumnValue name = new ColumnValue("A", "name", "", 0, "李四", "", "", null);
        ColumnValue sex = new ColumnValue("B", "sex", "", 1, "2", "女", "", null);
        kernel.showPostion(Arrays.asList(name, sex));
        assertEquals("李四", ((TextView) field(1).findViewById(R.id.et_content)).getText().toString());
        assertEquals(R.id.tv_radio2, ((RadioGroup) field(2).findViewById(R.id.ll_radio_content)).getCheckedRadioButtonId());
    }

    @Test
    public void singleImageFieldWithoutUnitsIsReadBack() {
        PaserKernel kernel = build("[{\"Id\":\"S\",\"ColumnName\":\"部位\",\"MapName\":\"part\",\"ColumnInputType\":43,"
                + "\"Option\":[{\"SelectData\":\"左\",\"SelectValue\":\"1\"},{\"SelectData\":\"右\",\"SelectValue\":\"2\"}]}]");
        kernel.showPostion(Arrays.asList(new ColumnValue("S", "part", "", 43, "2", "右", "", null)));
        assertEquals("2", read(kernel).get(0).getInputValue());
    }

    @Test
    public void showImageBroadcastOpensThePhotosFullScreen() {
        Intent broadcast = new Intent(ShowImageReceiver.ACTION)
                .putStringArrayListExtra("data", new ArrayList<>(Arrays.asList("", "/a.jpg", "/b.jpg"))).putExtra("position", 2);
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), started.getComponent().getClassName());
        PhotoViewActivity photos = Robolectric.buildActivity(PhotoViewActivity.class, started).setup().get();
        assertEquals("2/2", ((TextView) photos.findViewById(R.id.tv_pager)).getText().toString());
    }

    @Override
    public void onSucessUI(View data) {
        form = data;
    }

    @Override
    public void onFail(String msg) {
        throw new AssertionError(msg);
    }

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
