package com.chen.parsecolumnlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.activity.PhotoViewActivity;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.interfaces.PaserKernelOnLinsener;
import com.chen.parsecolumnlibrary.tools.ShowImageReceiver;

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
