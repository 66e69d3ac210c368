/*
 * Collects static helpers used across the app: toasts, dp and px conversion, soft keyboard
 * control, string and drawable lookup, date picking, date parsing and formatting, and system bar
 * sizes. Several helpers read resources through App.context rather than a context passed in.
 * showDatePicker keeps the dialog it shows in pickerDialog so that dismissDatePicker can close it
 * later. getColorByDate formats the current time with formatDate and passes it with the given date
 * to calDateDifference. getNavigationBarHeight depends on hasNavBar, which combines a framework
 * flag with a system property read by reflection.
 */
package com.lordator.sickbed.utils;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lordator.sickbed.App;
import com.lordator.sickbed.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

@SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored"})
public class Utils{

    // Holds the most recent toast; each showToast call replaces it with a new one.
    private static Toast toast;

    public static void showToast(String msg){
        toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    // Multiplies by screen density and adds 0.5 before the int cast, which rounds non-negative
    // results to the nearest pixel; at density 1.5, 3 dp gives 4.5 + 0.5 = 5 px.
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    // Inverse of dp2px with the same rounding; at density 1.5, 5 px gives 3.33 + 0.5, which is
    // cast to 3 dp.
    public static int px2dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    // A null view is ignored; hiding uses the view's window token, so the view should be attached
    // to a window.
    public static void hideKeyBoard(View view){
        if(view == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            // SHOW_FORCED marks the keyboard as opened by force, so it stays open until it is
            // closed explicitly.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static String getString(@StringRes int strId){
        return App.context.getString(strId);
    }

    // Null, the empty string and the literal text "null" all map to the R.string.empty text; any
    // other string is returned unchanged.
    public static String getDefault(String string){
        if(TextUtils.isEmpty(string)||string.equals("null")){
            return getString(R.string.empty);
        }
        return string;
    }


    // Copies by serializing obj into an in-memory byte array and reading it back, so obj and
    // everything it references must be Serializable. An IOException, such as a member that is not
    // serializable, or a ClassNotFoundException is printed, and the method then returns null.
    public static <T> T deepCopy(T obj){
        T t = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);

            objectOutputStream.writeObject(obj);

            ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
            t = (T) objectInputStream.readObject();

        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }

        return t;
    }

    public static boolean validatePhoneNumber(String phoneStr){
        // The whole string must match: one of the listed prefixes followed by exactly eight
        // digits, with nothing before or after.
        String mobilePattern = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$";
        return Pattern.compile(mobilePattern).matcher(phoneStr).matches();
    }

    public static Drawable getDrawable(@DrawableRes int drawable){
        // A drawable needs bounds before it can be drawn where its own bounds are used, such as
        // TextView.setCompoundDrawables.
        Drawable staffDrawable = getDrawableWithIntrinsicBounds(drawable);
        // bounds from the origin to the minimum size
        staffDrawable.setBounds(0, 0, staffDrawable.getMinimumWidth(),
                staffDrawable.getMinimumHeight());
        return staffDrawable;
    }

    public static Drawable getDrawableWithIntrinsicBounds(@DrawableRes int drawable){
        // Returns the drawable with no bounds set; sizing it is left to the caller.
        return App.context.getResources().getDrawable(drawable);
    }


    // The picker shown last, kept so dismissDatePicker can close it.
    private static DatePickerDialog pickerDialog;


    public static void showDatePicker(Context context, DatePickerDialog.OnDateSetListener onDateSetListener) {
        // Opens the picker on today's date, taken from the default Calendar.
        Calendar calendar = Calendar.getInstance();
        showDatePicker(context, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), onDateSetListener);
    }

    public static void showDatePicker(Context context, String date, DatePickerDialog.OnDateSetListener onDateSetListener) {
        try {
            // Expects year, month and day separated by hyphens, with a 1-based month, so a month
            // part of 3 becomes Calendar month 2. A year below 1900, a missing part or a
            // non-number throws inside the try, and the picker then falls back to today's date.
            String[] splits = date.split("-");
            int y = Integer.valueOf(splits[0]);
            if (y < 1900) {
                throw new RuntimeException("year can not less than 1900");
            }

            int m = Integer.valueOf(splits[1]) - 1;
            int d = Integer.valueOf(splits[2]);
            showDatePicker(context, y, m, d, onDateSetListener);

        } catch (Exception e) {
            e.printStackTrace();
            showDatePicker(context, onDateSetListener);
        }
    }


    // Month m is 0-based, as in Calendar. Every call builds a new dialog on the given context, so
    // it shows on the calling screen.
    public static void showDatePicker(Context context, int y, int m, int d, DatePickerDialog.OnDateSetListener onDateSetListener) {
        // On N and above the constructor without a date is used and the listener is set
        // afterwards; below N the date and listener go through the constructor. updateDate then
        // sets the date in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pickerDialog = new DatePickerDialog(context, android.R.style.Theme_Material_Light_Dialog);
            pickerDialog.setOnDateSetListener(onDateSetListener);
        } else {
            pickerDialog = new DatePickerDialog(context, android.R.style.Theme_Material_Light_Dialog,
                    onDateSetListener, y, m, d);
        }
        pickerDialog.updateDate(y, m, d);
        try {
            pickerDialog.show();
        } catch (Exception e) {
            // If show() fails, the dialog is not kept for dismissDatePicker.
            pickerDialog = null;
            e.printStackTrace();
        }
    }

    public static void dismissDatePicker(){
        // Closes the dialog only while it is showing; the field keeps the dialog after it is
        // dismissed.
        if(pickerDialog != null && pickerDialog.isShowing()){
            pickerDialog.dismiss();
        }
    }
    public static boolean isDate(String date){
        // Treats null, the empty string, the text "null" and one fixed placeholder date string as
        // having no date.
        return !TextUtils.isEmpty(date) && !date.equals("null") && !date.equals("0001-01-01");
    }
    public static String formatDate(long time){
        // Formats epoch milliseconds as year-month-day in the device's time zone.
        CharSequence sb = DateFormat.format("yyyy-MM-dd", new Date(time));
        return sb.toString();
    }

    public static String formatDate(int year, int month, int day){
        // The Date constructor counts years from 1900 and takes a 0-based month, hence year -
        // 1900; the month argument here must be 0-based as well.
        CharSequence sb = DateFormat.format("yyyy-MM-dd", new Date(year - 1900, month, day));
        return sb.toString();
    }

    public static int calDateDifference(String dateStr1,String dateStr2){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        // parsed in UTC, so a daylight-saving change between the dates does not shift the days
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Gives dateStr1 minus dateStr2 in whole days, positive when dateStr1 is later;
            // dividing by the milliseconds in a day truncates toward zero. If parsing throws, the
            // method returns 0, the same result as two equal dates.
            Date d1 = sdf.parse(dateStr1);
            Date d2 = sdf.parse(dateStr2);
            long diff = d1.getTime() - d2.getTime();
            Log.e("calDateDifference", "diff: " + diff);
            long days = diff / (1000 * 60 * 60 * 24);
            Log.e("calDateDifference", "days: " + days);
            return (int)days;
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getColorByDate(String date, boolean isExec) {
        // When isExec is true, the color is the same one used for dates more than seven days
        // ahead.
        if(isExec){
            return Color.parseColor("#9D9D9D");
        }
        // cd counts days from today to date. A date three days ago gives cd = -3 and the first
        // color; today up to seven days ahead gives the second; anything later gives the third.
        int cd = calDateDifference(date, Utils.formatDate(System.currentTimeMillis()));
        if (cd < 0) {
            return Color.parseColor("#F76260");
        }
        else if (cd <= 7) {
            return Color.parseColor("#F5A623");
        }
        else {
            return Color.parseColor("#9D9D9D");
        }
    }

    public static int calculateStatusBarHeight() {
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name; the result is 0 if the
        // platform has no such resource.
        int resourceId = App.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = App.context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //获取虚拟按键的高度
    public static int getNavigationBarHeight(Context context) {
        // Returns 0 unless hasNavBar reports a bar and the framework defines
        // navigation_bar_height.
        int result = 0;
        if (hasNavBar(context)) {
            final Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    //检查是否存在虚拟按键栏
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasNavBar(Context context) {
        // When the framework flag config_showNavigationBar exists, it decides, and the
        // qemu.hw.mainkeys property can override it: "1" forces no bar, "0" forces one, and any
        // other value or null keeps the flag. Without the flag, a device with no permanent menu
        // key is taken to have a navigation bar.
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String navBarOverride = getNavBarOverride();
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    // Reads a system property through reflection on the hidden SystemProperties class. Below API
    // 19, or on any error, it returns null, which hasNavBar treats as no override.
    private static String getNavBarOverride() {
        String isNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                isNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return isNavBarOverride;
    }
}
