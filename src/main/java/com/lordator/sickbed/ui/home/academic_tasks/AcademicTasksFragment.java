/*
 * Shows a month calendar that marks each day with a check-in, plus three tiles for day, week and
 * month status, all loaded from getHomeRate for the month held in currYear and currMonth. Swiping
 * the calendar or tapping an arrow selects a page, and that posts getData. The answer rebuilds
 * regDate, re-marks every held DayHolder and recolors the tiles. Tapping a day or a tile opens
 * AcademicRegisterActivity with REQUEST_CODE, and a RESULT_OK return fetches the month again.
 * isAutoClickAfterScroll and clickedDate together filter out the item click the calendar fires by
 * itself after a page change.
 */
package com.lordator.sickbed.ui.home.academic_tasks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordator.sickbed.R;
import com.lordator.sickbed.bases.BaseFragment;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.net.MyObserver;
import com.lordator.sickbed.net.RetrofitFac;
import com.lordator.sickbed.net.RxHelper;
import com.lordator.sickbed.utils.Utils;
import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarLayout;
import com.codbking.calendar.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AcademicTasksFragment extends BaseFragment {

  @BindView(R.id.calendar_layout) CalendarLayout calendarLayout;
  @BindView(R.id.calendar_date_view) CalendarDateView dateView;
  @BindView(R.id.v_status_bar) View statusBar;
  @BindView(com.lordator.rws_helper.R.id.tv_date) TextView tvDate;
  @BindView(R.id.tv_day_info) TextView tvDayInfo;
  @BindView(R.id.ll_day_info) LinearLayout llDayInfo;
  @BindView(R.id.tv_week_info) TextView tvWeekInfo;
  @BindView(R.id.ll_week_info) LinearLayout llWeekInfo;
  @BindView(R.id.tv_month_info) TextView tvMonthInfo;
  @BindView(R.id.ll_month_info) LinearLayout llMonthInfo;
  /**
   * Every launch of the register screen uses this one code, so onActivityResult cannot tell a day,
   * week or month return apart and refetches for all of them.
   */
  public static final int REQUEST_CODE = 1;
  private boolean isAutoClickAfterScroll = false; // scrollTo 之后的操作
  /**
   * Check-in dates of the loaded month in Utils.formatDate form; it stays null until the first
   * answer arrives, and getView and dayRefresh skip marking while it is null.
   */
  private List<String> regDate;
  /**
   * Collects each holder the adapter builds, so an answer can re-mark cells that are already on
   * screen.
   */
  private List<DayHolder> dayHolderRefs;
  /**
   * Last day opened, or today at start; onItemClick compares against it to spot a repeated date.
   */
  private String clickedDate;
  /**
   * setDateText overwrites these in initViews before the first getData; the month here is 1-based.
   */
  private int currYear = 2019, currMonth = 3;

  @OnClick({
      R.id.im_pre, R.id.im_next, R.id.ll_day_info, R.id.ll_week_info, R.id.ll_month_info
  }) void onClick(View v) {
    switch (v.getId()) {
      case R.id.im_next:nextMonth();break;
      case R.id.im_pre:preMonth();break;
      // All three tiles open the register screen without a date extra and differ only in
      // EXTRA_TYPE; the day tile uses the same type as a tap on a calendar day.
      case R.id.ll_day_info:
        startActivityForResult(new Intent(getContext(), AcademicRegisterActivity.class).putExtra(AcademicRegisterActivity.EXTRA_TYPE,
                  AcademicRegisterActivity.SALE_COUNT), REQUEST_CODE);break;
      case R.id.ll_week_info:
          startActivityForResult(new Intent(getContext(), AcademicRegisterActivity.class).putExtra(AcademicRegisterActivity.EXTRA_TYPE,
              AcademicRegisterActivity.WEEKLY), REQUEST_CODE);break;
      case R.id.ll_month_info:
          startActivityForResult(new Intent(getContext(), AcademicRegisterActivity.class).putExtra(AcademicRegisterActivity.EXTRA_TYPE,
              AcademicRegisterActivity.MONTH), REQUEST_CODE);break;
    }
  }


  @Override protected int getLayoutId() {
    return R.layout.frag_academic_task;
  }

  @Override protected void initViews() {
    super.initViews();
    setStatusBar();
    calendarLayout.type = 0;

    dayHolderRefs = new ArrayList<>();
    dateView.setAdapter(new CaledarAdapter() {

      @Override public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
        if (convertView == null) {
          convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_calendar, parentView, false);
        }
        // A new holder is made on every call, even when convertView is reused; updateView then
        // hides cells outside the month.
        DayHolder holder = new DayHolder(convertView, bean);
        updateView(holder, false);
        dayHolderRefs.add(holder);
        // a month's answer may land before its cells are built: mark the new cell from it too
        if (regDate != null) {
          markDay(holder);
        }

        return convertView;
      }
    });

    dateView.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        super.onPageSelected(position);

        /* 以 setCurrentItem 方式切换月份时, 先标记, 防止再次调用scrollTo */
        isAutoClickAfterScroll = true;

        // 等待 scrollTo 结束
        dateView.post(new Runnable() {
          @Override public void run() {
            // By this point the automatic click on the new month's first day has run setDateText,
            // so getData reads the new currYear and currMonth.
            getData();
          }
        });
      }
    });

    dateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
      @Override public void onItemClick(View view, int position, CalendarBean date) {
        // This runs before the filter below, so even an intercepted automatic click updates the
        // title and currYear/currMonth.
        setDateText(date.year, date.moth);

        // Day keys are built with moth - 1 here and in markDay alike, so clickedDate and the
        // regDate lookups share one format.
        boolean isFirstDayOfMonth = date.day == 1;
        boolean isTwiceClick
            = Utils.formatDate(date.year, date.moth - 1, date.day).equals(clickedDate);
        // scrollTo 当月的第一天后, isFirstDayOfMonth 为 true,
        // 会自动触发此回调,需拦截
        // 以及其他正常的点击, 另需拦截
        if (isAutoClickAfterScroll && (isFirstDayOfMonth || isTwiceClick)) {
          // Only the first matching click uses up the flag, so a later real tap on day 1 opens the
          // register screen.
          isAutoClickAfterScroll = false;
          return;
        }

        // Stored before launch so that a click on this same date can be recognised after the next
        // page change.
        clickedDate = Utils.formatDate(date.year, date.moth - 1, date.day);
        startActivityForResult(new Intent(getContext(), AcademicRegisterActivity.class)
            .putExtra(AcademicRegisterActivity.EXTRA_CURR_DATE, clickedDate)
            .putExtra(AcademicRegisterActivity.EXTRA_TYPE, AcademicRegisterActivity.SALE_COUNT), REQUEST_CODE);
      }
    });

    // Today seeds both clickedDate and the shown month; the split expects year and month to be the
    // first two dash-separated parts.
    clickedDate = Utils.formatDate(System.currentTimeMillis());
    String[] args = clickedDate.split("-");
    setDateText(args[0], args[1]);

    getData();
  }

  private void getData() {
    // Calendar starts at the current moment; year, month and day are all set before millis are
    // read, so Calendar resolves them together and a current day of 31 cannot roll a 30-day month
    // forward.
    Calendar instance = Calendar.getInstance();
    instance.set(Calendar.YEAR, currYear);
    // currMonth is 1-based and Calendar.MONTH is 0-based: currMonth 2 sets MONTH 1, which is
    // February.
    instance.set(Calendar.MONTH, currMonth - 1);
    instance.set(Calendar.DAY_OF_MONTH, 1);

    String startTime = Utils.formatDate(instance.getTimeInMillis());
    // getActualMaximum gives the month's length, so for February the end day is 28 or 29 depending
    // on the year.
    instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH));
    String endTime = Utils.formatDate(instance.getTimeInMillis());

    // Asks for the check-ins from the first to the last day of the shown month for the logged-in
    // user.
    RetrofitFac.getIData().getHomeRate(
        startTime,
        endTime,
        "5844bbae-0bc6-4497-9ab7-bd6473bff50c",
        Common.getLoginInfo().getUserId()
    )
        .compose(RxHelper.observableIO2Main(getContext()))
        .subscribe(new MyObserver<HomeRateBean>(getContext()) {
          @Override public void onSuccess(HomeRateBean bean) {
            // A new list replaces the old one, so marks from the previous month do not carry over
            // once dayRefresh runs.
            regDate = new ArrayList<>();
            boolean isTodayReg = false;
            for (HomeRateBean.DateRateListBean b : bean.getDateRateList()) {
              // Today counts only when a returned date equals today's formatted date, so while
              // another month is shown the day tile reads undone.
              if (b.getCheckInDate().equals(Utils.formatDate(System.currentTimeMillis()))) {
                isTodayReg = true;
              }
              regDate.add(b.getCheckInDate());
            }
            dayRefresh();

            updateRegInfo(isTodayReg, tvDayInfo, llDayInfo, "#FF4894FD");
            // A status of exactly 1 counts as registered; any other value shows the tile as
            // undone.
            updateRegInfo(bean.getWeekRate().getStatus() == 1, tvWeekInfo, llWeekInfo, "#FF29B2F4");
            updateRegInfo(bean.getMonthRate().getStatus() == 1, tvMonthInfo, llMonthInfo, "#FF6B4DE2");
          }

          // On failure, regDate and the tiles keep their previous state and only a toast appears.
          @Override public void onFailure(Throwable e, String errorMsg) {
            Utils.showToast(errorMsg);
          }
        });
  }

  private void dayRefresh() {
    if (regDate == null) {
      return;
    }

    for (DayHolder holder : dayHolderRefs) {
      markDay(holder);
    }
  }

  /** Shows the holder's mark when its day has a check-in in regDate. */
  private void markDay(DayHolder holder) {
    String currDay = Utils.formatDate(holder.calendarBean.year, holder.calendarBean.moth - 1,
        holder.calendarBean.day);
    // GONE is set rather than the cell being skipped, so a reused cell loses a mark left over from
    // another date.
    holder.imMark.setVisibility(
        regDate.contains(currDay)
                ? View.VISIBLE
                : View.GONE
    );
  }

  /**
   * Switches a tile to the registered look, or back to the undone look when the month shown is not
   * registered.
   */
  private void updateRegInfo(boolean isReg, TextView tv, View container, String color) {
    // The container's background must be a GradientDrawable, or the casts below throw
    // ClassCastException.
    if (!isReg) {
      tv.setText(R.string.academic_undone);
      tv.setCompoundDrawables(null, null, null, null);
      ((GradientDrawable) container.getBackground()).setColor(Color.parseColor("#FFB5BCC7"));
      return;
    }

    // Registered look: empty text with the tick on the left at its intrinsic size, on the tile's
    // own color.
    tv.setText("");
    tv.setCompoundDrawablesWithIntrinsicBounds(
        Utils.getDrawableWithIntrinsicBounds(R.mipmap.tick_big),
        null,
        null,
        null
    );

    ((GradientDrawable) container.getBackground()).setColor(Color.parseColor(color));
  }

  private boolean isToday(int year, int moth, int day) {
    Calendar calendar = Calendar.getInstance();
    return year == calendar.get(Calendar.YEAR)
        && moth == (calendar.get(Calendar.MONTH) + 1)
        && day == calendar.get(Calendar.DAY_OF_MONTH);
  }

  /**
   * Holds one cell's subviews together with the CalendarBean it was built for; markDay reads that
   * bean to form the cell's date key.
   */
  private static class DayHolder {
    private View itemView;
    private TextView textView;
    private ImageView imMark;
    private View vSelect;
    private CalendarBean calendarBean;
    private DayHolder(View itemView,
        CalendarBean calendarBean) {
      this.itemView = itemView;
      textView = (TextView) itemView.findViewById(R.id.tv_text);
      imMark = (ImageView) itemView.findViewById(R.id.im_mark);
      vSelect = itemView.findViewById(R.id.v_select);
      this.calendarBean = calendarBean;
    }
  }

  private void updateView(DayHolder holder, boolean isSelectDay) {
    if (holder == null) {
      return;
    }

    // A mothFlag other than 0 marks a day outside the shown month; such cells are hidden and get
    // no number.
    if (holder.calendarBean.mothFlag != 0) {
      holder.itemView.setVisibility(View.GONE);
      return;
    }

    holder.itemView.setVisibility(View.VISIBLE);
    holder.textView.setText(String.valueOf(holder.calendarBean.day));

  }

  /**
   * Only RESULT_OK refetches, so a cancelled register screen leaves the month as it is; other
   * request codes go to the base class.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK) { getData(); }
    } else super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Both arrows only move the pager; loading happens in onPageSelected.
   */
  private void preMonth() {
    dateView.setCurrentItem(dateView.getCurrentItem() - 1);
  }

  private void nextMonth() {
    dateView.setCurrentItem(dateView.getCurrentItem() + 1, true);
  }

  private void setDateText(int year, int moth) {
    // Pads one-digit months: 3 becomes "03" and 12 stays "12". The string is shown in the title
    // and parsed back to an int.
    String mothText = moth > 9 ? String.valueOf(moth) : "0" + moth;
    setDateText(String.valueOf(year), mothText);
  }

  private void setDateText(String year, String moth) {
    // Keeps currYear/currMonth in step with the title, and getData later requests that month.
    currYear = Integer.parseInt(year);
    currMonth = Integer.parseInt(moth);
    tvDate.setText(String.format("%s年%s月", year, moth));
  }

  private void setStatusBar() {
    ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
    // Sizes the spacer view to the status bar height so the content starts below it.
    layoutParams.height = Utils.calculateStatusBarHeight();
    statusBar.setLayoutParams(layoutParams);
  }


}
