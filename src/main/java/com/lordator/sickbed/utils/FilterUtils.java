/*
 * Shows four drop-down filter popups for hospital, status, date and department/doctor. Each is
 * built once, cached in a static field and reshown on later calls. A cached popup is rebuilt only
 * when it is null or was made with a different Context. On a later call with the same Context, the
 * new dismiss listener and callbacks are ignored and the first ones stay wired. The date popup
 * adds a bottom bar for a custom start and end date, whose confirm button hands "start~end" to the
 * caller through the clicked view's tag. All popups are placed using one screen measurement shared
 * across calls, and release drops the cached popups so the next screen builds fresh ones.
 */
package com.lordator.sickbed.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordator.sickbed.R;
import com.lordator.sickbed.adapters.FilterAdapter;
import com.lordator.sickbed.bases.BasePopupWindow;
import com.lordator.sickbed.common.Common;
import com.lordator.sickbed.entities.FilterBean;
import com.lordator.sickbed.entities.HospitalListBean;
import com.lordator.sickbed.views.DepartDoctorPicker;
import com.lordator.sickbed.views.FilterPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class FilterUtils {

    /**
     * Cached popups; each show method compares a popup's Context with the caller's to decide
     * whether to reuse it.
     */
    private static FilterPopupWindow hosPop;
    private static FilterPopupWindow statusPop;
    private static FilterPopupWindow datePop;
    private static BasePopupWindow departDoctorPop;
    /**
     * Date fields of the current date popup; the click listeners read and write them through these
     * static fields.
     */
    private static TextView tvStart;
    private static TextView tvEnd;
    private static DepartDoctorPicker picker;
    /**
     * Measured once from the first Context, then reused by every popup, even after release.
     */
    private static DisplayMetrics metrics;

    public static void showHosPop(Context context, View view, PopupWindow.OnDismissListener dismissListener, FilterAdapter.CallBack callBack) {
        // Comparing Context identity gives a new Activity its own popup, while the same Activity
        // reuses the list along with its checked state.
        if (hosPop == null || context != hosPop.getContext()) {
            hosPop = new FilterPopupWindow(context);
            hosPop.setOnDismissListener(dismissListener);
            FilterAdapter adapter = new FilterAdapter(context);
            adapter.setCallBack(callBack);
            List<FilterBean> beans = new ArrayList<>();

            // getLoginInfo() must return non-null here; a null hospital list leaves only the
            // leading entry.
            List<HospitalListBean> hospitalList = Common.getLoginInfo().getHospitalList();
            // Leading entry with an empty id, added before the hospitals so it sits at the top of
            // the list.
            beans.add(new FilterBean("全部医院", ""));
            if (hospitalList != null) {
                for (HospitalListBean bean : hospitalList) {
                    beans.add(new FilterBean(bean.getHospitalName(), bean.getHospitalId()));
                }
            }
            adapter.refresh(beans);
            hosPop.setAdapter(adapter);
        }
        hosPop.showAsDropDown(view, getDisplaySize(context));
    }

    public static void dismissHosPop() {
        if (hosPop != null && hosPop.isShowing()) {
            hosPop.dismiss();
        }
    }


    public static void showStatusPop(Context context, View view, PopupWindow.OnDismissListener dismissListener, FilterAdapter.CallBack callBack) {
        if (statusPop == null || context != statusPop.getContext()) {
            statusPop = new FilterPopupWindow(context);
            statusPop.setOnDismissListener(dismissListener);
            FilterAdapter adapter = new FilterAdapter(context);
            adapter.setCallBack(callBack);
            List<FilterBean> beans = new ArrayList<>();
            beans.add(new FilterBean("全部状态", ""));
            beans.add(new FilterBean("已完成", "1"));
            beans.add(new FilterBean("未完成", "0"));
            // Index 2 is the entry with value "0", so that entry starts checked when the popup is
            // first built.
            beans.get(2).setChecked(true);
            adapter.refresh(beans);
            statusPop.setAdapter(adapter);
        }
        statusPop.showAsDropDown(view, getDisplaySize(context));
    }

    public static void dismissStatusPop() {
        if (statusPop != null && statusPop.isShowing()) {
            statusPop.dismiss();
        }
    }


    public static void showDatePop(Context context, View view, PopupWindow.OnDismissListener dismissListener, FilterAdapter.CallBack callBack, View.OnClickListener confirmListener) {
        showDatePop(context, view, false, false, dismissListener, callBack, confirmListener);
    }

    public static void showDatePop(Context context, View view, boolean needSelectedCurrentWeek, boolean needNextWeek, PopupWindow.OnDismissListener dismissListener, FilterAdapter.CallBack callBack, View.OnClickListener confirmListener) {
        if (datePop == null || context != datePop.getContext()) {
            datePop = new FilterPopupWindow(context);
            datePop.setOnDismissListener(dismissListener);
            datePop.setHeight(0.5f);
            FilterAdapter adapter = new FilterAdapter(context);
            adapter.setCallBack(callBack);
            List<FilterBean> beans = new ArrayList<>();
            beans.add(new FilterBean("全部日期", "0"));
            beans.add(new FilterBean("上周", "1"));
            beans.add(new FilterBean("本周", "2"));
            beans.add(new FilterBean("下周", "3"));
            // Index 2 is the entry with value "2"; the check is set before the removal below and
            // still lands on that entry.
            if (needSelectedCurrentWeek) {
                beans.get(2).setChecked(true);
            }
            if (!needNextWeek) {
                // Index 3 is the last entry, with value "3", so removing it leaves the other
                // indexes unchanged.
                beans.remove(3);
            }
            adapter.refresh(beans);
            datePop.setAdapter(adapter);

            View bottomContent = LayoutInflater.from(context).inflate(R.layout.layout_filter_date_bottom, null);
            // An empty listener makes the bar clickable, so taps on its blank area are consumed by
            // it and not passed on.
            bottomContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            tvStart = bottomContent.findViewById(R.id.tv_start);
            tvEnd = bottomContent.findViewById(R.id.tv_end);
            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is seeded with the field's current text, so a date already chosen
                    // becomes its starting value.
                    Utils.showDatePicker(context, tvStart.getText().toString(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            tvStart.setText(Utils.formatDate(year, month, dayOfMonth));
                        }
                    });
                }
            });
            tvEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showDatePicker(context, tvEnd.getText().toString(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            tvEnd.setText(Utils.formatDate(year, month, dayOfMonth));
                        }
                    });
                }
            });
            bottomContent.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset only clears the two fields; the preset entries in the list keep their
                    // checked state.
                    tvStart.setText("");
                    tvEnd.setText("");
                }
            });
            bottomContent.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] result = new String[2];
                    result[0] = tvStart.getText().toString();
                    result[1] = tvEnd.getText().toString();
                    // Both dates are required; a missing one shows a toast and leaves the popup
                    // open.
                    if (TextUtils.isEmpty(result[0])) {
                        Utils.showToast("请选择开始日期");
                        return;
                    }
                    if (TextUtils.isEmpty(result[1])) {
                        Utils.showToast("请选择结束日期");
                        return;
                    }
                    // A custom range replaces any preset, so every entry is unchecked before the
                    // list refreshes.
                    for (FilterBean bean : beans) {
                        if (bean.isChecked()) {
                            bean.setChecked(false);
                        }
                    }
                    adapter.refresh(beans);
                    // Set before the listener runs so that it can read the range from v.getTag();
                    // start S and end E give "S~E".
                    v.setTag(result[0] + "~" + result[1]);
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                    // Dismissing after the listener means the dismiss listener fires only once the
                    // range has been delivered.
                    dismissDatePop();
                }
            });
            // The bar is added only when the popup is built; a reused popup keeps whatever dates
            // its fields hold.
            datePop.addView(bottomContent);
        }
        datePop.showAsDropDown(view, getDisplaySize(context));
    }

    public static void dismissDatePop() {
        if (datePop != null && datePop.isShowing()) {
            datePop.dismiss();
        }
    }


    public static void showDepartDoctorPop(Context context, String hosId, View view, PopupWindow.OnDismissListener dismissListener, DepartDoctorPicker.CallBack callBack) {
        // Same reuse rule as the other popups; the picker field is replaced together with the
        // popup.
        if (departDoctorPop == null || context != departDoctorPop.getContext()) {
            departDoctorPop = new BasePopupWindow(context);
            departDoctorPop.setOnDismissListener(dismissListener);
            picker = new DepartDoctorPicker(context);
            picker.setCallBack(callBack);
            picker.setNeedDesensitization(true);
            departDoctorPop.setContentView(picker);
        }
        // hosId must be non-null. The picker reloads only when the hospital changes, so reopening
        // for the same hospital keeps its current state.
        if (!hosId.equals(picker.getHospitalId())) {
            picker.setHospitalId(hosId, true);
        }
        departDoctorPop.showAsDropDown(view, getDisplaySize(context));
    }

    public static void specifiedDepartDoctor(String departId, String doctorId) {
        // Before the first showDepartDoctorPop, or after release, there is no picker, so the call
        // does nothing.
        if (picker == null) {
            return;
        }
        picker.specifiedDepartDoctor(departId, doctorId);
    }

    public static void dismissDepartDoctorPop() {
        if (departDoctorPop != null && departDoctorPop.isShowing()) {
            departDoctorPop.dismiss();
        }
    }

    /**
     * Fills the metrics on the first call and returns the same object afterwards, so later
     * Contexts do not change it.
     */
    private static DisplayMetrics getDisplaySize(Context context) {
        if (metrics == null) {
            metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            // The navigation bar height is added to the measured height; a height of 1920 with a
            // 126-pixel bar gives 2046.
            metrics.heightPixels += Utils.getNavigationBarHeight(context);
        }
        return metrics;
    }

    /**
     * Clears every cached popup, the date popup and its text views too, so the next screen builds
     * its own with its own listeners.
     */
    public static void release() {
        // metrics is not cleared here, so the first measurement stays in use after release.
        hosPop = null;
        statusPop = null;
        departDoctorPop = null;
        picker = null;
        datePop = null;
        tvStart = null;
        tvEnd = null;
    }
}
