/*
 * Builds a drag activity with one tab and a two-key filter menu. It opens one key's popup, taps
 * its second row and checks that the callback and the menu title both follow the pick.
 */
package com.lordator.sickbed.bases;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lordator.sickbed.entities.FilterBean;
import com.lordator.sickbed.views.MenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDragActivityTest {

    /**
     * The smallest concrete subclass: one tab title paired with one empty fragment.
     */
    public static class DragActivity extends BaseDragActivity {
        @NonNull
        @Override
        protected String[] getTabs() {
            return new String[]{"全部"};
        }

        @NonNull
        @Override
        protected Fragment[] getFrags() {
            return new Fragment[]{new Fragment()};
        }
    }

    @Test
    public void menuPickReachesTheCallback() {
        DragActivity activity = Robolectric.setupActivity(DragActivity.class);
        // HashMap order is unspecified, but the menu's order follows the keys array. The first
        // menu title is therefore "时间" whatever the map does.
        HashMap<String, List<FilterBean>> filters = new HashMap<>();
        filters.put("状态", Arrays.asList(new FilterBean("全部", "0"), new FilterBean("未完成", "1")));
        filters.put("时间", Arrays.asList(new FilterBean("本周", "2"), new FilterBean("本月", "3")));
        String[] picked = new String[1];
        // The callback records the key plus the picked index, so the second row of "状态" gives
        // "状态1".
        activity.setMenu(new String[]{"时间", "状态"}, filters, (key, i) -> picked[0] = key + i);

        assertEquals("时间", ((MenuView) activity.downMenu.getChildAt(0)).getTitle());
        MenuView state = (MenuView) activity.downMenu.getChildAt(1);
        state.performClick();
        // The click's work is posted to the main looper, so the popup exists only after idle().
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = (RecyclerView) content.getChildAt(0);
        // Measuring and laying out the list makes it create row views. Without this, getChildAt(1)
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 400);
        list.getChildAt(1).performClick();

        assertEquals("状态1", picked[0]);
        // The menu's title changes to the picked row's name.
        assertEquals("未完成", state.getTitle());
    }
}
