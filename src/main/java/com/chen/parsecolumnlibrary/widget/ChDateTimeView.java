/*
 * Shows one form row holding a date-and-time value and opens a picker when the row is tapped. The
 * constructor inflates date_item into the view itself, keeps references to the title and value
 * text views, and hides both warning views. A tap closes the keyboard and builds a PickerTool with
 * the current text and the extra-choice list. setData must run before setTitle, getValue,
 * getMatchId and the other column accessors, because they read viewColumn. The required flag, set
 * by setTitle or setNeedFul, drives both the red asterisk and isNeedFul.
 */
package com.chen.parsecolumnlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;
import com.chen.parsecolumnlibrary.tools.Constant;
import com.chen.parsecolumnlibrary.tools.PickerTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChDateTimeView extends LinearLayout implements ValueUI, PickerTool.DialogLinsener,
        PickerTool.TimeLinsener {

    /**
     * Extra picker choices built by setData: "NA", "ND" and "UK" in that order, each added only
     * when its column flag equals 1.
     */
    private List<String> ucStringList;
    private TextView tv_content;
    private TextView tv_title;
    /**
     * 1 means required and 0 means not; isNeedFul treats any nonzero value as required.
     */
    private int
            isRequired;
    private RelativeLayout rl_parent;
    private TextView tv_warn_tv;
    private TextView tv_warning;
    protected LinearLayout ll_item;
    /**
     * Column description from setData; methods that call into it throw NullPointerException if
     * setData has not run yet.
     */
    ViewColumn viewColumn;
    /**
     * Kept so the click handler can cast it to Activity to close the keyboard, so this view needs
     * an Activity context or the tap throws ClassCastException.
     */
    private Context context;
    private View mRootView = null;

    public ChDateTimeView(Context context) {
        this(context, null);
    }

    public ChDateTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this as the root attaches the layout as children and returns this, so
        // mRootView is the row itself.
        mRootView = LayoutInflater.from(context).inflate(R.layout.date_item, this);
        tv_content = mRootView.findViewById(R.id.tv_value);
        tv_title = mRootView.findViewById(R.id.tv_title);
        rl_parent = mRootView.findViewById(R.id.rl_parent);
        ll_item = mRootView.findViewById(R.id.ll_item);
        tv_warning = mRootView.findViewById(R.id.tv_warning);
        tv_warn_tv = mRootView.findViewById(R.id.tv_warn_tv);
        // Both warning views start hidden.
        tv_warning.setVisibility(GONE);
        tv_warn_tv.setVisibility(GONE);
        initEvent();

    }

    @Override
    public String getTitle() {
        return tv_title.getText().toString();
    }

    private void initEvent() {
        // The listener sits on the whole row, whereas ChDateView listens only on ll_item.
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.closeKeyboar(((Activity) context));
                // The current text is handed to the picker as its starting value, and MODE_DATE_TIME
                // is the picker mode this view passes where ChDateView passes MODE_DATE. ucStringList
                // is null until setData runs.
                PickerTool pickerTool = new PickerTool(context, tv_content.getText().toString(), PickerTool.MODE_DATE_TIME, ucStringList);
                // The picker reports back through this view's PickerTool listener interfaces.
                pickerTool.setChTimeDialogLinsener(ChDateTimeView.this);
                pickerTool.showTimeDialog();
            }
        });
    }

    @Override
    public void setOcrTitle(String title) {

    }

    @Override
    public String getContentText() {
        return "";
    }

    @Override
    public void setTitle(String title) {
        // Reads the flag from viewColumn, so setData must come first, and it overwrites any value
        // set earlier through setNeedFul.
        isRequired = viewColumn.getIsRequired();
        if (isRequired == 1) {
            // Example: title "Date" becomes "Date*", and the span from 4 to 5 colours only the
            // asterisk red.
            SpannableStringBuilder style = new SpannableStringBuilder(title + "*");
            style.setSpan(new ForegroundColorSpan(Color.RED), title.length(), title.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(style);
        } else {
            tv_title.setText(title);
        }

    }

    @Override
    public void setData(ViewColumn viewColumn) {
        this.viewColumn = viewColumn;
        // A new list on each call, so calling setData again does not duplicate entries.
        ucStringList = new ArrayList<>();
        if (this.viewColumn.getNa() == 1) {
            ucStringList.add("NA");
        }
        if (this.viewColumn.getNd() == 1) {
            ucStringList.add("ND");
        }
        if (this.viewColumn.getUk() == 1) {
            ucStringList.add("UK");
        }
    }

    @Override
    public ColumnValue getValue() {
        String content = tv_content.getText().toString();
        // The localized R.string.select placeholder counts as no value and is stored as an empty
        // string.
        if (getContext().getString(R.string.select).equals(content)) {
            content = "";
        } else {
            content = tv_content.getText().toString();
        }
        // The unit is the name of the first unit when the column has any, otherwise ""; the extra
        // text is "" and the list argument is empty.
        ColumnValue columnValue = new ColumnValue(viewColumn.getId(), viewColumn.getMapName(),
                viewColumn.getEnName(),
                viewColumn.getColumnInputType(),
                content, "",

                (viewColumn.getUnit() != null && viewColumn.getUnit().size() > 0) ? viewColumn.getUnit().get(0).getUnitName().toString() : "",
                new ArrayList<>());
        return columnValue;
    }

    @Override
    public void setParentColor() {

    }

    @Override
    public Boolean isGetList() {
        return false;
    }

    @Override
    public String getMatchId() {
        return viewColumn.getId();
    }

    @Override
    public String getCureId() {
        return viewColumn.getValueForShow();
    }

    @Override
    public String getParentColumnId() {
        return viewColumn.getParentColumnId();
    }

    @Override
    public void setValue(ColumnValue columnValue) {
        // Writes the input as-is in the select colour, so an empty value leaves the row blank
        // rather than restoring the placeholder.
        Log.i("jsc", "Date-setValue: " + columnValue.getInputValue());
        tv_content.setTextColor(getResources().getColor(R.color.select));
        tv_content.setText(columnValue.getInputValue());
    }

    @Override
    public String getText() {
        return tv_content.getText().toString();
    }

    @Override
    public Boolean isNeedFul() {
        // Any nonzero flag counts as required.
        if (isRequired == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setNeedFul(boolean isTrue) {
        if (isTrue) {
            isRequired = 1;
        } else {
            isRequired = 0;
        }
    }

    @Override
    public void setContent(String value) {

    }

    @Override
    public void setText(String value) {
        tv_content.setTextColor(getResources().getColor(R.color.select));
        tv_content.setText(value);
    }

    @Override
    public void setChildColor() {
        // Only rl_parent's background changes; setParentColor has an empty body.
        rl_parent.setBackgroundColor(getResources().getColor(R.color.child_background));
    }

    @Override
    public Boolean isType() {
        // Always reports the text as well-formed, so no date-time format check happens here.
        return true;
    }

    @Override
    public Map<Boolean, String> isRational() {
        // Always one entry, true mapped to "", meaning acceptable with no message.
        Map<Boolean, String> map = new HashMap<>();
        map.put(true, "");
        return map;
    }

    @Override
    public String getMapName() {
        return viewColumn.getMapName();
    }

    @Override
    public void onYes(int type) {

    }

    @Override
    public void onCancle(View view) {

    }

    @Override
    public void setCalculateColIdsValue(String calculateColIdsValue) {

    }

    @Override
    public String getTypeName() {
        return "";
    }

    @Override
    public void setRadioCalculateColIdsValue(String ids) {
    }

    @Override
    public void setInitializeValue(String initializeValue) {
    }

    @Override
    public void setCalculateColIdsUnit(String units) {

    }

    @Override
    public int imgStatus(int valueType) {
        return 0;
    }

    @Override
    public void setWarnValue(String warnValue) {

    }
}
