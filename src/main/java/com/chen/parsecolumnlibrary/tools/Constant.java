/*
 * Shared string constants plus static UI and validation helpers. They hide and show the soft
 * keyboard, lock an EditText against edits, limit decimal places while the user types, check input
 * against a column data type, and map type and state codes to labels and icons. The helpers do not
 * call each other, except that Accuracy relies on isOnlyPointNumber and NA_Array, and
 * identifyColumnType hands each format check to InputUtils. Every member is static.
 */
package com.chen.parsecolumnlibrary.tools;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ColumnType;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Constant {
    public static final String ERRMSG = "ErrorMsg";
    public static final String Ocr = "ocr";
    public static final String PHOTODATA = "data";
    public static final String DATA = "Data";
    public static final String IDCARD = "id card";
    public static final String RESULT = "Result";
    /**
     * Separator for several values joined into one string; CheckTool splits preselected
     * multi-choice values on it.
     */
    public static final String DH = ",";
    public static final String NA = "NA";
    public static final String ND = "ND";
    public static final String UK = "UK";
    public static final String UC = "UC";
    public static final String NON = "无";
    /**
     * Placeholder answers that Accuracy lets through unchecked even though they are not numbers.
     */
    public static final String[] NA_Array = {NA,ND,UK,UC};
    public static final String POSITION = "position";
    public static void closeKeyboar(Activity activity) {
        try {
            // If no view has focus, getCurrentFocus returns null and the chained call throws. The
            // catch then only prints the stack trace, and the keyboard stays as it is.
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The keyboard is shown 200 ms later on a Timer thread to give the focus request time to take
     * effect; the timer then ends its thread.
     */
    public static void openInputMethod(final EditText ev){
        Log.i("jsc", "openInputMethod: ");
        ev.setFocusable(true);
        ev.setFocusableInTouchMode(true);
        ev.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) ev.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ev, 0);
                timer.cancel();
            }
        }, 200);
    }

    /**
     * A null field is ignored. The four flags are set together, so when isCanEdit is false the
     * field can take neither clicks nor focus and shows no cursor.
     */
    public static void isEditEditText(EditText view_editext, boolean isCanEdit) {
        if (view_editext == null)
            return;
        view_editext.setClickable(isCanEdit);
        view_editext.setFocusable(isCanEdit);
        view_editext.setFocusableInTouchMode(isCanEdit);
        view_editext.setCursorVisible(isCanEdit);

    }

    public static void isEdit(EditText et, boolean isEdit) {
        if (isEdit) {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            // setFilters replaces every filter on the field, including any length limit set
            // earlier. Returning null from filter accepts the change as typed.
            et.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    return null;
                }
            }});
        } else {
            et.setFocusable(false);
            et.setFocusableInTouchMode(false);
            // When locked, a deletion arrives with an empty source, and returning the replaced
            // slice of dest puts the deleted text back. Any insertion is replaced by an empty
            // string. Typing and deleting therefore both leave the text unchanged.
            et.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.length() < 1) {
                        return dest.subSequence(dstart, dend);
                    }
                    return "";
                }
            }});
        }
    }

    /**
     * 限制输入某一控件允许小数的精度
     *
     * @param accuracy 输入精度
     * @param edit     输入框
     */
    public static void Accuracy(final Context context, final String title, final EditText edit, final int accuracy) {
        // flag records that an invalid value has been seen, and isFirst turns true when a deletion
        // follows it, which the watcher's own s.delete causes. As a result, the first rejected
        // keystroke is trimmed silently, and only later rejections show the toast naming title and
        // accuracy.
        edit.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            boolean flag = false;
            boolean isFirst = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (flag&&after==0)
                isFirst = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Exact matches of the NA_Array placeholders skip validation, so typing "NA"
                    // is allowed even though it is not numeric.
                    if (Arrays.asList(NA_Array).contains(s.toString())) {
                        return;
                    }
                    int selectionStart = edit.getSelectionStart();
                    int selectionEnd = edit.getSelectionEnd();
                    // With accuracy 2, typing 5 after "3.14" gives "3.145", which fails the
                    // pattern. The character before the cursor (index 4) is removed, leaving
                    // "3.14", and the cursor moves to the end. A rejected edit with the cursor at
                    // 0 is left in place.
                    if (!isOnlyPointNumber(edit.getText().toString(), accuracy)) {
                        flag = true;
                     if (isFirst&&flag) {
                            ToastUntil.show(context,title+context.getString(R.string.decimal_point)+accuracy+context.getString(R.string.location));
                        }
                        if (selectionStart > 0) {
                            s.delete(selectionStart - 1, selectionEnd);
                            // setText fires the watcher again with the trimmed value, which then
                            // passes the check.
                            edit.setText(s);
                            edit.setSelection(edit.getText().length());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Accepts one or more digits, an optional dot, then up to precision digits. With precision 2,
     * "12", "12." and "12.34" match, while ".5" and "12.345" do not. Null or empty text counts as
     * valid, so a cleared field is never trimmed.
     */
    private static boolean isOnlyPointNumber(String number, int precision) {
        if (!TextUtils.isEmpty(number)) {
            Pattern p = Pattern.compile("^\\d+\\.?\\d{0,"+precision+"}$");
            Matcher m = p.matcher(number);

            return m.matches();
        }
        return true;
    }
    /**
     * 该方法中的判断都只是验证基本数据类型，不能验证范围。
     */
    public static boolean identifyColumnType(int dataType, String str) {
        boolean res = true;
        switch (dataType) {
            case ColumnType.TYPE_Character:
                // 字符型
                break;
            case ColumnType.TYPE_Integer:
                // 整数型
                res = InputUtils.validaInteger(str);
                break;
            case ColumnType.TYPE_Decimal:
                // 小数型
                res = InputUtils.validaIntegerAnd(str);
                break;
            case ColumnType.TYPE_Date:
                // 日期型
                res = InputUtils.validateDate(str);
                break;
            case ColumnType.TYPE_Mobile:
                // 电话
                res = InputUtils.validatePhone(str);
                break;
            case ColumnType.TYPE_Zip_Code:
                // 邮政编码
                res = InputUtils.validaZipCode(str);
                break;
            case ColumnType.TYPE_Id_Card:
                // id card
                res = InputUtils.validateCard(str);
                break;
            case ColumnType.TYPE_Year_Month:
                // yyyy-MM
                res = InputUtils.validateYearMonth(str);
                break;
            case ColumnType.TYPE_Digit_Symbol:
                // 数字_符号
                res = InputUtils.validaDightSymbol(str);
                break;
            case ColumnType.TYPE_Year:
                // yyyy
                res = InputUtils.validateYear(str);
                break;
            case 11:
                // email
                break;
            case ColumnType.TYPE_Year_Month_Day:
                // 完整日期
                res = InputUtils.validateDate(str);
                break;
            case ColumnType.TYPE_RANDOW_YMD:
                // 随机年月
                res = InputUtils.validateRandowYearMonth(str);
                break;
            case ColumnType.TYPE_Hour_Minute_Second:
                // 时分秒
                break;
            default:
                res = true;
                break;
        }

        return res;
    }

    /**
     * Labels follow the checks of identifyColumnType; types 7, 11 and unknown types give "".
     */
    public static String getTypeTitle(int dataType, Context context) {
        String title = "";
        switch (dataType) {
            case ColumnType.TYPE_Character:
                title = context.getString(R.string.character);
                break;
            case ColumnType.TYPE_Integer:
                title = context.getString(R.string.integer);
                break;
            case ColumnType.TYPE_Decimal:
                title = context.getString(R.string.decimals);
                break;
            case ColumnType.TYPE_Date:
                title = context.getString(R.string.date);
                break;
            case ColumnType.TYPE_Mobile:
                title = context.getString(R.string.phone_number);
                break;
            case ColumnType.TYPE_Zip_Code:
                title = context.getString(R.string.zip_code);
                break;
            case ColumnType.TYPE_Id_Card:
                title = context.getString(R.string.idcard);
                break;
            case ColumnType.TYPE_Year_Month:
                title = context.getString(R.string.year_month);
                break;
            case ColumnType.TYPE_Digit_Symbol:
                title = context.getString(R.string.number_symbol);
                break;
            case ColumnType.TYPE_Year:
                title = context.getString(R.string.year);
                break;
            case 11:
                break;
            case ColumnType.TYPE_Year_Month_Day:
                title = context.getString(R.string.year_month_day);
                break;
            case ColumnType.TYPE_RANDOW_YMD:
                title = context.getString(R.string.random_year);
                break;
            case ColumnType.TYPE_Hour_Minute_Second:
                title = context.getString(R.string.hour_minute_second);
                break;
            default:
                break;
        }
        return title;
    }

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
     * values to the nearest pixel; 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        Log.i("Marshmallow", "dip2px: "+scale);
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 图标集合
     */
    public static int getColumnDrawable(int state) {
        // The -1 start is always overwritten: states 0 to 7 and 99 have their own icon, and every
        // other state falls back to the state 0 icon.
        int columnDrawable = -1;
        switch (state) {
            case 0:
                columnDrawable = R.mipmap.q_wtj;
                break;
            case 1:
                columnDrawable = R.mipmap.q_wqdjc;
                break;
            case 2:
                columnDrawable = R.mipmap.q_crayzy;
                break;
            case 3:
                columnDrawable = R.mipmap.q_crayhf;
                break;
            case 4:
                columnDrawable = R.mipmap.q_craywc;
                break;
            case 5:
                columnDrawable = R.mipmap.q_bjc;
                break;
            case 6:
                columnDrawable = R.mipmap.q_dmyzy;
                break;
            case 7:
                columnDrawable = R.mipmap.q_dmjcz;
                break;
            case 99:
                columnDrawable = R.mipmap.q_sf;
                break;
            default:
                columnDrawable = R.mipmap.q_wtj;
                break;
        }
        return columnDrawable;
    }

    /**
     * Covers states 0 to 8. Any other state, including 99, which has an icon in getColumnDrawable,
     * gives an empty string.
     */
    public static String getColumnName(int state) {
        String title = "";
        switch (state) {
            case 0:
                title = "未提交";
                break;
            case 1:
                title = "未监察";
                break;
            case 2:
                title = "CRA有质疑";
                break;
            case 3:
                title = "CRA待审核";
                break;
            case 4:
                title = "已完成";
                break;
            case 5:
                title = "不监察";
                break;
            case 6:
                title = "DM有质疑";
                break;
            case 7:
                title = "DM待审核";
                break;
            case 8:
                title = " 全部 = 99";
                break;

            default:
                break;
        }
        return title;
    }
}
