/*
 * Robolectric tests drive AcademicTasksFragment inside a bare FragmentActivity, and drive the
 * AcademicRegisterActivity that it starts for result. Each register is built from the Intent the
 * fragment started, and its outcome is fed back with receiveResult so the fragment reloads its
 * month. Each test logs in before it runs and settles pending work after it. The helpers read the
 * fragment's own views: text reads a tile by id, and findCell walks the calendar pager's pages for
 * a day cell. rowItem lays out the register's list at a fixed size so its rows exist before it
 * searches them by title. Loads are asynchronous, so every check on loaded data goes through
 * waitFor.
 */
package com.lordator.sickbed.ui.home.academic_tasks;

import static com.lordator.sickbed.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.sickbed.AppTestSupport;
import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseAdapter;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.utils.Utils;
import com.lordator.sickbed.views.widgets.InputItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AcademicTasksFragmentTest {
    /**
     * Project id passed to saveDayRate together with the logged-in user's id when the test seeds a
     * check-in.
     */
    private static final String PROJECT = "5844bbae-0bc6-4497-9ab7-bd6473bff50c";
    /**
     * Set by startFragment, or by the first test directly; the text and findCell helpers read the
     * fragment's view, so one of these must run first.
     */
    private FragmentActivity host;
    private AcademicTasksFragment fragment;

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        AppTestSupport.login();
    }

    private void startFragment() {
        // setup() takes the host through create, start and resume, and commitNow attaches the
        // fragment synchronously, so getView is non-null as soon as this returns.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new AcademicTasksFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void calendarMarksCheckInsAndTilesFollowTheMonthShown() {
        String today = Utils.formatDate(System.currentTimeMillis());
        // blockingFirst waits for the server's answer, so today's check-in exists before the
        // fragment asks for the month.
        RetrofitFac.getIData().saveDayRate(today, "[{\"OrgId\":\"G021\",\"SaleCount\":\"4\"}]", "R02", "华东销售部",
                PROJECT, Common.getLoginInfo().getUserId()).blockingFirst();
        // as on the main screen, the tab is added hidden: the month's answer lands before any cell is built
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new AcademicTasksFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).hide(fragment).commitNow();
        // The day tile's text turning empty is the sign that the month's data has arrived while
        // the fragment is still hidden.
        waitFor(() -> text(R.id.tv_day_info).isEmpty());
        // The fragment is shown only after the data has arrived, so this checks that cells built
        // later still carry the mark.
        host.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        waitFor(() -> isMarked(day));
        // Assumes formatDate puts the four-digit year at characters 0 to 3 and the month at 5 to
        // 6, and rebuilds the title from them in the form year 年 month 月.
        assertEquals(today.substring(0, 4) + "年" + today.substring(5, 7) + "月", text(R.id.tv_date));

        // im_next moves one month forward; the tiles of that month read "未完成", the cell with
        // today's number is no longer marked, and the title drops the current month.
        fragment.getView().findViewById(R.id.im_next).performClick();
        waitFor(() -> text(R.id.tv_day_info).equals("未完成"));
        assertFalse(isMarked(day));
        assertFalse(text(R.id.tv_date).endsWith(today.substring(5, 7) + "月"));
    }

    @Test
    public void dayRegisterSavedComesBackAndMarksTheDay() {
        startFragment();
        // Maps today to a day from 1 to 28, which exists in every month and is never today: 5
        // gives 6, 28 gives 1, 31 gives 4.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 28 + 1;
        currentMonthCell(day).performClick();
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        // A day cell asks for TYPE 0, the same value the recycled-row test passes to open the day
        // register directly.
        assertEquals(0, request.getIntExtra("TYPE", -1));
        // a save tapped before the day's rows have come does nothing
        AcademicRegisterActivity early = Robolectric.buildActivity(AcademicRegisterActivity.class,
                new Intent(request).setClass(host, AcademicRegisterActivity.class)).create().get();
        // The early register was only created, never resumed, so its rows are not loaded and the
        // save leaves it open.
        early.findViewById(R.id.tv_save).performClick();
        assertFalse(early.isFinishing());
        AcademicRegisterActivity register = startRegister(request);
        InputItem row = rowItem(register, "北京二组");
        row.getValueView().setText("7");
        register.findViewById(R.id.tv_save).performClick();
        waitFor(register::isFinishing);
        // RESULT_OK is what the fragment is later told, through receiveResult, before it marks the
        // day.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        shadowOf(host).receiveResult(request, Activity.RESULT_OK, null);
        waitFor(() -> isMarked(day));
        // A fresh register opened with the same request reads the saved value back from the
        // server.
        assertEquals("7", rowItem(startRegister(request), "北京二组").getValue());
    }

    @Test
    public void weekRegisterRefusesAnEmptyValueThenTicksTheTile() {
        startFragment();
        // The week tile opens the same register activity; only the request's extras differ.
        fragment.getView().findViewById(R.id.ll_week_info).performClick();
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        AcademicRegisterActivity register = startRegister(request);
        rowItem(register, "北京一组").performClick();
        RegisterWeeklyDialog dialog = register.getWeeklyDialog();
        // The region text filling in shows that the weekly dialog has received its data; checking
        // isShowing alone would race the load.
        waitFor(() -> dialog.isShowing() && ((TextView) dialog.findViewById(R.id.tv_region)).getText().length() > 0);
        assertEquals(register.getCurrDate(), ((TextView) dialog.findViewById(R.id.tv_date)).getText().toString());
        // The weekly inputs are the siblings of v11 in one parent; the first is left empty and the
        // others get their index (1, 2, …), so only the first should be refused.
        ViewGroup fields = (ViewGroup) dialog.findViewById(R.id.v11).getParent();
        for (int i = 0; i < fields.getChildCount(); i++) {
            ((InputItem) fields.getChildAt(i)).getValueView().setText(i == 0 ? "" : String.valueOf(i));
        }
        dialog.findViewById(R.id.tv_save).performClick();
        AppTestSupport.settle();
        // The refusal toast names the empty field, and the dialog stays open so the value can be
        // entered.
        assertEquals("本周跟进患者数 不可为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((InputItem) fields.getChildAt(0)).getValueView().setText("5");
        dialog.findViewById(R.id.tv_save).performClick();
        // After a good save the dialog closes and the row's own input is cleared.
        waitFor(() -> !dialog.isShowing() && rowItem(register, "北京一组").getValueView().getText().length() == 0);
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, null);
        // An empty week tile after the result is how this test sees the tick.
        waitFor(() -> text(R.id.tv_week_info).isEmpty());
    }

    @Test
    public void monthRegisterSavedTicksTheTileAndComesBack() {
        startFragment();
        fragment.getView().findViewById(R.id.ll_month_info).performClick();
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        AcademicRegisterActivity register = startRegister(request);
        rowItem(register, "上海一组").performClick();
        RegisterMonthDialog dialog = register.getMonthDialog();
        waitFor(() -> dialog.isShowing() && ((TextView) dialog.findViewById(R.id.tv_region)).getText().length() > 0);
        ((InputItem) dialog.findViewById(R.id.v1)).getValueView().setText("3");
        ((InputItem) dialog.findViewById(R.id.v2)).getValueView().setText("2");
        dialog.findViewById(R.id.tv_save).performClick();
        // As in the weekly test, a good save closes the dialog and clears the row's input.
        waitFor(() -> !dialog.isShowing() && rowItem(register, "上海一组").getValueView().getText().length() == 0);
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, null);
        waitFor(() -> text(R.id.tv_month_info).isEmpty());

        // Reopening the same row must show the stored values, so v1 comes back as "3".
        rowItem(register, "上海一组").performClick();
        RegisterMonthDialog reopened = register.getMonthDialog();
        waitFor(() -> reopened.isShowing() && ((InputItem) reopened.findViewById(R.id.v1)).getValue().equals("3"));
    }

    /** A recycled day row takes its new value only after its callback points at its new bean. */
    @Test
    public void recycledDayRowKeepsThePreviousRowsValue() {
        startFragment();
        // Opens the day register straight from a TYPE 0 intent; startFragment is still needed
        // because startRegister uses host as the Intent's context.
        AcademicRegisterActivity register = startRegister(new Intent().putExtra("TYPE", 0));
        BaseAdapter<RecyclerView.ViewHolder, Object> adapter = register.getAdapter();
        // The beans at positions 1 and 2 are given distinct counts, 5 and 9, so a leak from one to
        // the other shows.
        RateBean.DetailsBean first = (RateBean.DetailsBean) adapter.getItem(1);
        ((RateBean.DetailsBean) adapter.getItem(2)).setSaleCount("9");
        first.setSaleCount("5");
        // One holder is bound to position 1 and then rebound to position 2; if its input still
        // wrote into the first bean while showing "9", the first bean's count would turn to "9".
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder((ViewGroup) register.findViewById(R.id.rv), 0);
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 2);
        assertEquals("5", first.getSaleCount());
    }

    private AcademicRegisterActivity startRegister(Intent request) {
        AcademicRegisterActivity register = Robolectric.buildActivity(AcademicRegisterActivity.class,
                request.setClass(host, AcademicRegisterActivity.class)).setup().get();
        // The adapter's having items is the sign that the day's rows have loaded.
        waitFor(() -> register.getAdapter().getItemCount() > 0);
        return register;
    }

    /** The row input of the named group, as the register's list shows it. */
    private InputItem rowItem(AcademicRegisterActivity register, String orgName) {
        RecyclerView rv = register.findViewById(R.id.rv);
        // A RecyclerView creates its child rows only during layout, so it is measured exactly at
        // 480 by 2000 and laid out before its children are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            InputItem item = rv.getChildAt(i).findViewById(R.id.item);
            // Rows whose InputItem is hidden or has no value view are skipped; among the rest, the
            // first whose title equals orgName is returned.
            if (item.getVisibility() == View.VISIBLE && item.getValueView() != null
                    && orgName.equals(((TextView) item.findViewById(R.id.tv_title)).getText().toString())) {
                return item;
            }
        }
        // An AssertionError here makes a missing row fail the test instead of returning null.
        throw new AssertionError("no row " + orgName);
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Only the shown month's check-ins are marked, so a marked cell with this number is of that month. */
    private boolean isMarked(int day) {
        // The search covers every page of the pager, which is valid only because marks appear on
        // the shown month alone.
        View cell = findCell(day, true);
        return cell != null;
    }

    private View currentMonthCell(int day) {
        // Waits until the cell exists on the page in view, then looks it up again to return it.
        waitFor(() -> findCell(day, false) != null);
        return findCell(day, false);
    }

    private View findCell(int day, boolean marked) {
        ViewGroup pager = fragment.getView().findViewById(R.id.calendar_date_view);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            // For an unmarked search, only the page whose left edge equals the pager's scroll
            // offset, the one on screen, is searched, so a neighbouring month's cell with the same
            // number is never returned.
            if (!marked && page.getLeft() != pager.getScrollX()) continue;
            for (int j = 0; j < page.getChildCount(); j++) {
                View cell = page.getChildAt(j);
                // A cell matches when it is visible, its text equals the day number, and, for a
                // marked search, its im_mark is visible.
                if (cell.getVisibility() == View.VISIBLE
                        && ((TextView) cell.findViewById(R.id.tv_text)).getText().toString().equals(String.valueOf(day))
                        && (!marked || cell.findViewById(R.id.im_mark).getVisibility() == View.VISIBLE)) {
                    return cell;
                }
            }
        }
        return null;
    }
}
