/*
 * Renders a multi-choice form field. A click opens a CheckTool dialog in multi-select mode over
 * the column's options. onConfirmOk turns the checked option indices into two comma-joined
 * strings: SelectValue holds the option values and InputKey holds the option labels, and the
 * labels are shown in tv_content. An option flagged as "other" gets a trailing "#" in both strings
 * and reveals an edit box, whose text getOther returns. setData must run before setTitle, onClick,
 * getValue and every other member that reads viewColumn, and the dialog indices refer to the
 * option list as extended by setData; setValue restores a saved ColumnValue into the same fields
 * that getValue packs back up.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.Option;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.interfaces.CheckUI;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;
import com.chen.parsecolumnlibrary.tools.CheckTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ChCheckBox extends LinearLayout implements ValueUI, View.OnClickListener, CheckTool.OnConfirm, CheckUI {

    public static String TAG = "ChCheckBox";

    private View mRootView = null;
    private Context context = null;

    private TextView tv_content;

    private LinearLayout ll_et_content;
    private TextView tv_other_title;
    private EditText et_other_content;

    private TextView tv_title;
    private LinearLayout ll_item;

    private TextView tv_warning;
    private TextView tv_warn_tv;

    /**
     * Label list with the "#" marker stripped, still ending in a comma; written by setValue and
     * onConfirmOk.
     */
    private String inputKeyStrText = "";
    /**
     * inputKeyStrText without its trailing comma; used as the display text when an other option is
     * checked in the dialog.
     */
    private String inputKeyStrText2 = "";

    /**
     * True while a checked option is an other option and the edit box is shown; isOther reports
     * it.
     */
    private boolean isOhter = false;
    CheckTool checkTool;
    /**
     * Comma-joined selectValue of the checked options, in dialog order; an other option's entry
     * ends in "#".
     */
    String SelectValue = "";
    private String title = "";
    private ViewColumn viewColumn;
    /**
     * Comma-joined selectData labels in the same order and marking as SelectValue; getValue may
     * replace it with the displayed text.
     */
    String InputKey = "";
    ColumnValue columnValue  = new ColumnValue();
    /**
     * 1 when required, from setData or setNeedFul; isNeedFul treats any non-zero value as
     * required.
     */
    private int isRequired;
    /**
     * Last option inspected by showIsOtherView, together with its selectValue on the next line.
     */
    private Option option;
    private String optionSelectValue;

    public ChCheckBox(Context context) {
        this(context, null);
    }


    public ChCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // Inflates the shared layout into this view; the edit box and both warning views start
        // hidden below.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_chradiobutton, this);
        tv_content = (TextView) mRootView.findViewById(R.id.tv_content);
        ll_et_content = (LinearLayout) mRootView.findViewById(R.id.ll_et_content);
        tv_other_title = (TextView) mRootView.findViewById(R.id.tv_other_title);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        ll_item = (LinearLayout) mRootView.findViewById(R.id.ll_item);
        et_other_content = (EditText) mRootView.findViewById(R.id.et_other_content);
        tv_warning = (TextView) mRootView.findViewById(R.id.tv_warning);
        tv_warn_tv = (TextView) mRootView.findViewById(R.id.tv_warn_tv);

        tv_warning.setVisibility(View.GONE);
        tv_warn_tv.setVisibility(View.GONE);
        ll_et_content.setVisibility(View.GONE);


        initEvent();
    }

    private void initEvent() {
        ll_item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new CheckTool is built on every click over viewColumn's option list, which includes
        // the pseudo-options appended by setData, so setData must have run first.
        checkTool = new CheckTool(context, viewColumn.getOption());
        // multi-select mode
        checkTool.setCheckMode(CheckTool.MulMode);
        checkTool.setOnConfirm(this);
        String columnName = viewColumn.getColumnName();
        SpannableStringBuilder spanStyle = new SpannableStringBuilder(String.format(getContext().getString(R.string.format_allow_multy), columnName));
        // Greys the five characters that start one past the column name; the formatted prompt must
        // be at least name length + 6 characters long or setSpan throws.
        spanStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#AAAAAA")), columnName.length() + 1, columnName.length() + 1 + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkTool.setTitle(spanStyle);
        checkTool.setTitleDate(tv_content.getText().toString());
        checkTool.show();

    }

    @Override
    public void setData(ViewColumn viewColumn) {
        // viewColumn's own option list is modified: each of na, nd and uk equal to 1 appends an
        // option with that label, an empty value and isNull 1. Nothing is added when the list is
        // null, and calling setData twice on the same ViewColumn appends the options again.
        this.viewColumn = viewColumn;
        isRequired = viewColumn.getIsRequired();
        if (this.viewColumn.getNa() == 1 && viewColumn.getOption() != null) {
            Option optin = new Option();
            optin.setSelectData("NA");
            optin.setSelectValue("");
            optin.setIsNull(1);
            viewColumn.getOption().add(optin);
        }
        if (this.viewColumn.getNd() == 1 && viewColumn.getOption() != null) {
            Option optin = new Option();
            optin.setSelectData("ND");
            optin.setSelectValue("");
            optin.setIsNull(1);
            viewColumn.getOption().add(optin);
        }
        if (this.viewColumn.getUk() == 1 && viewColumn.getOption() != null) {
            Option optin = new Option();
            optin.setSelectData("UK");
            optin.setSelectValue("");
            optin.setIsNull(1);
            viewColumn.getOption().add(optin);
        }
    }

    @Override
    public void setTitle(String title) {
        // setTitle depends on isRequired, which only setData or setNeedFul sets.
        if (this.viewColumn == null) {
            throw new NullPointerException(getContext().getString(R.string.data_is_null));
        }

        Log.i(TAG, "setTitle-isRequired: " + isRequired);
        if (isRequired == 1) {
            // A required title gets a red asterisk, e.g. "Age" becomes "Age*" with the colour span
            // covering index 3 to 4.
            SpannableStringBuilder style = new SpannableStringBuilder(title + "*");
            style.setSpan(new ForegroundColorSpan(Color.RED), title.length(), title.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(style);

        } else {
            tv_title.setText(title);
        }
        this.title = title;
    }

    @Override
    public String getContentText() {
        return tv_content.getText().toString();
    }


    @Override
    public ColumnValue getValue() {

        Log.i(TAG, "CheckBox-getValue-inputtValue: " + SelectValue +  "--InputKey:" + InputKey);

        // A trailing comma is trimmed.
        if (InputKey.endsWith(",")) {
            InputKey = InputKey.substring(0, InputKey.lastIndexOf(","));
        }

        String contentText = tv_content.getText().toString();

        // The placeholder text counts as no selection.
        if (contentText.equals(getContext().getString(R.string.select))) {
            contentText = "";
        }
        boolean isvalue = TextUtils.isEmpty(contentText);

        // With nothing displayed, SelectValue is cleared but InputKey keeps whatever it held.
        // Otherwise InputKey becomes the displayed text, which carries no "#" marker (labels
        // "A,B#" display as "A,B"), so the typed other text has to be fetched through getOther.
        if (isvalue || SelectValue.equals(getContext().getString(R.string.select))){
            SelectValue = "";
        } else {
            InputKey = contentText;
        }

        // Pseudo-options carry an empty value, so their label is used as the value; "UC" is
        // matched too, although setData adds no such option.
        if (contentText.equals("NA")) {
            SelectValue = contentText;
        } else if (contentText.equals("ND")) {
            SelectValue = contentText;
        } else if (contentText.equals("UK")) {
            SelectValue = contentText;
        } else if (contentText.equals("UC")) {
            SelectValue = contentText;
        }

        String unit = "";
        // Only the first unit is used; with no units the unit stays empty.
        if (viewColumn.getUnit()!= null && viewColumn.getUnit().size() > 0) {
            unit = viewColumn.getUnit().get(0).getUnitName().toString();
        }
        ColumnValue value = new ColumnValue(viewColumn.getId(),
                viewColumn.getMapName(),
                viewColumn.getEnName(),
                viewColumn.getColumnInputType(),
                SelectValue,
                InputKey,
                unit,
                new ArrayList<>());

        return value;
    }

    @Override
    public Boolean isGetList() {
        return false;
    }

    @Override
    public String getCureId() {
        return null;
    }

    @Override
    public String getParentColumnId() {
        return null;
    }

    @Override
    public String getMatchId() {
        return viewColumn.getId();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Boolean isNeedFul() {
        // Any non-zero isRequired counts as required.
        if (isRequired == 0) {
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void setNeedFul(boolean isNeedFul) {

        if (isNeedFul) {
            isRequired = 1;
        } else {
            isRequired = 0;
        }
    }

    @Override
    public void setChildColor() {
        ll_item.setBackgroundColor(getResources().getColor(R.color.child_background));
    }

    @Override
    public void setParentColor() {

    }

    @Override
    public Boolean isType() {
        return true;
    }

    @Override
    public Map<Boolean, String> isRational() {
        // Always reports the field as valid with an empty message.
        Map<Boolean, String> map = new HashMap<>();
        map.put(true, "");
        return map;
    }

    @Override
    public String getMapName() {
        return viewColumn.getMapName();
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public String getTypeName() {
        return "";
    }

    @Override
    public void setInitializeValue(String inputValue) {

    }

    @Override
    public void setContent(String text) {

    }

    @Override
    public void setWarnValue(String warnValue) {

    }

    @Override
    public void setRadioCalculateColIdsValue(String calculate) {

    }

    @Override
    public void setCalculateColIdsValue(String value) {

    }

    @Override
    public void setCalculateColIdsUnit(String calculateUnit) {

    }

    @Override
    public int imgStatus(int position) {
        return 0;
    }

    @Override
    public void setOcrTitle(String ocrTitle) {

    }

    // Moves entries containing "#" (the "other" option) to the end of the comma-separated list.
    private static String processingOther(String other) {
        // Each entry containing "#" is swapped with the current last entry, so other entries move
        // as well: "A#x,B,C" becomes "C,B,A#x". Input without "#" comes back unchanged, and null
        // input throws on contains.
        if (other.contains("#")) {
            String[] inputKeyArr = other.split(",");
            for (int i = 0; i < inputKeyArr.length; i++) {
                String str = inputKeyArr[i];
                if (str.contains("#")) {
                    inputKeyArr[i] = inputKeyArr[inputKeyArr.length - 1];
                    inputKeyArr[inputKeyArr.length - 1] = str;
                }
            }
            String orderKey = "";
            for (String key : inputKeyArr) {
                orderKey += key + ",";
            }
            other = orderKey.substring(0, orderKey.lastIndexOf(","));
        }
        return other;
    }


    @Override
    public void setValue(ColumnValue value) {
        // Both the saved labels and the saved values are first reordered so the marked entry is
        // last.
        columnValue = value;
        String inputKey = value.getInputKey();
        String inputValue = value.getInputValue();
        String inputKeyStr2 = "";
        String inputValueStr2 = "";
        String optionDescribe;

        optionDescribe = processingOther(inputKey);
        String optionValue = processingOther(inputValue);

        Log.i(TAG, "columnValue: " + value.toString());
        Log.i(TAG, "Radio-setValue: " + optionDescribe);
        Log.i(TAG, "setValue-getInputValue: " + optionValue);
        // Value prefix through the first "#" becomes SelectValue: "1,3#" stays "1,3#", while
        // "1,3#x" would become "1,3#".
        if (optionValue.contains("#")) {
            inputValueStr2 = optionValue.substring(0, optionValue.indexOf("#") + 1);
        }

        // Trace for saved labels "A,B#typed": the marked entry puts "B" into tv_content and the
        // edit box title, shows the box and fills it with "typed". inputKeyStr4 is "#typed",
        // inputKeyStr2 is "A,B#", and the display becomes "A,B". replace removes every occurrence
        // of inputKeyStr4.
        if (optionDescribe.contains("#")) {
            isOhter = true;
            String[] inputKeyStr = optionDescribe.split(",");
            for (int i = 0; i < inputKeyStr.length; i++) {
                String str = inputKeyStr[i];
                if (str.contains("#")) {
                    setOther(str.substring(0, str.indexOf("#")));
                    showOther(true);
                    et_other_content.setText(str.substring(str.indexOf("#") + 1, str.length()));
                }
            }
            String inputKeyStr3 = optionDescribe + ",";
            String inputKeyStr4 = inputKeyStr3.substring(inputKeyStr3.indexOf("#"), inputKeyStr3.indexOf(",", inputKeyStr3.indexOf("#")));
            inputKeyStr2 = inputKeyStr3.substring(0, inputKeyStr3.indexOf("#") + 1);
            Log.i(TAG, "setValue: " + inputKeyStr4 + "-inputKeyStr2:" + inputKeyStr2);
            inputKeyStrText = inputKeyStr3.replace(inputKeyStr4, "");
            optionDescribe = inputKeyStrText.substring(0, inputKeyStrText.lastIndexOf(","));
            tv_content.setText(optionDescribe);

        } else {
            tv_content.setText(optionDescribe);

        }

        // The selected colour is applied even when the restored text is empty.
        tv_content.setTextColor(getResources().getColor(R.color.select));

        InputKey = optionDescribe;
        SelectValue = value.getInputValue();
        // The "#"-marked forms win, so InputKey and SelectValue take the same shape onConfirmOk
        // produces, e.g. "A,B#".
        if (!TextUtils.isEmpty(inputKeyStr2)) {
            InputKey = inputKeyStr2;
        }
        if (!TextUtils.isEmpty(inputValueStr2)) {
            SelectValue = inputValueStr2;
        }
        Log.i(TAG, "end-InputKey: " + inputKeyStr2 + "-inputValueStr2:" + inputValueStr2);
    }

    @Override
    public void onConfirmOk(LinkedHashMap<Integer, Boolean> selectMap) {
        Log.i(TAG, "onConfirmOk: ");
        // Reset so that the first checked entry is inspected by showIsOtherView.
        isOhter = false;
        String inputValue = "";
        String inputKey = "";
        Set<Map.Entry<Integer, Boolean>> set = selectMap.entrySet();
        for (Iterator<Map.Entry<Integer, Boolean>> it = set.iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Boolean> entry = it.next();
            int key = entry.getKey();
            boolean value = entry.getValue();
            if (value) {
                // The index points into the same list passed to CheckTool, pseudo-options
                // included.
                Option option = viewColumn.getOption().get(key);

                if (option.getIsOther() == 1) {
                    // An other option gets "#" right before its comma: labels A and other B with
                    // values 1 and 2 give inputKey "A,B#," and inputValue "1,2#,".
                    inputValue += option.getSelectValue() + "#" + ",";
                    inputKey += option.getSelectData() + "#" + ",";
                } else {
                    inputValue += option.getSelectValue() + ",";
                    inputKey += option.getSelectData() + ",";
                }
                // Checked entries are inspected only up to the first other option; once that sets
                // isOhter, later entries can no longer hide the edit box.
                if (!isOhter) {
                    showIsOtherView(key);
                }
            }
        }
        // No other option was checked, so the edit box is hidden; its text is kept.
        if (!isOhter) {
            isOhter = false;
            showOther(isOhter);
        }
        Log.e(TAG, "onConfirmOk-selectValue: " + inputValue + "--selectData:" + inputKey);

        if (!TextUtils.isEmpty(inputValue)) {
            boolean isContains = false;
            if (inputKey.contains("#")) {
                isContains = true;
                // Because "#" is always followed directly by a comma, this segment is just "#",
                // and replace strips every "#": "A,B#," becomes "A,B," and then "A,B".
                String  inputKeyStr = inputKey.substring(inputKey.indexOf("#"), inputKey.indexOf(",", inputKey.indexOf("#")));
                inputKeyStrText = inputKey.replace(inputKeyStr, "");

                inputKeyStrText2 = inputKeyStrText.substring(0, inputKeyStrText.lastIndexOf(","));
            }
            // Both lists lose their trailing comma, e.g. SelectValue "1,2#" and InputKey "A,B#".
            SelectValue = inputValue.substring(0, inputValue.lastIndexOf(","));
            InputKey = inputKey.substring(0, inputKey.lastIndexOf(","));

            // Overwrites the label setOther placed in tv_content; with an other option checked,
            // the marker-free text is shown instead.
            tv_content.setText(InputKey);
            if (isContains) {
                tv_content.setText(inputKeyStrText2);
            }
            tv_content.setTextColor(getResources().getColor(R.color.select));
        } else {
            // Nothing checked: both lists are cleared and the placeholder is shown in the
            // no_select colour.
            SelectValue = "";
            InputKey = "";
            tv_content.setText(R.string.select);
            tv_content.setTextColor(getResources().getColor(R.color.no_select));
        }
        Log.i(TAG, "onConfirmOk-SelectValue: " + SelectValue + "--InputKey:" + InputKey);
        // Dismisses the CheckTool created by the click that opened this dialog.
        checkTool.Checkdismiss();
    }

    private void showIsOtherView(int key) {
        option = viewColumn.getOption().get(key);
        optionSelectValue = option.getSelectValue();

        // For an other option, the hint is the select text followed by the option label, and the
        // label is also written to the box title and to tv_content.
        if (option.getIsOther() == 1) {
            isOhter = true;
            et_other_content.setHint(getContext().getString(R.string.select) + (option.getSelectData()));
            setOther(option.getSelectData());
            showOther(true);
        } else {
            isOhter = false;
            showOther(false);
        }
    }

    @Override
    public void showOther(boolean otherState) {
        if (otherState) {
            ll_et_content.setVisibility(View.VISIBLE);
        } else {
            ll_et_content.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean isOther() {
        return isOhter;
    }

    @Override
    public String getOther() {
        Log.i(TAG, "getOther: " + et_other_content.getText().toString());
        // Returns the edit box text whether or not the box is shown; onConfirmOk hides the box
        // without clearing it.
        return et_other_content.getText().toString();
    }

    @Override
    public void setOther(String other) {

        // Callers overwrite tv_content afterwards with the full label list; the box title keeps
        // the single other label.
        tv_content.setText(other);

        tv_other_title.setText(other);
    }
}
