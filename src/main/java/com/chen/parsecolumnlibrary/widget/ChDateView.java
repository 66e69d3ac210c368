/*
 * Shows a date field row built on BaseView; tapping it opens a date picker, and for a birthday
 * column it fills a sibling age field. The constructor inflates date_item into the view itself and
 * assigns the inherited view fields, hiding the warning views. setData stores the column both here
 * and in BaseView, and it builds the NA/ND/UK extra choices handed to PickerTool in MODE_DATE. The
 * displayed text is the value. The localized R.string.select placeholder, in the no_select colour,
 * stands for empty, and getValue, isType and the setters convert between the two. Only setText
 * runs the age lookup in the parent ViewGroup through FindView.
 */
package com.chen.parsecolumnlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ColumnType;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;
import com.chen.parsecolumnlibrary.tools.Constant;
import com.chen.parsecolumnlibrary.tools.DateTool;
import com.chen.parsecolumnlibrary.tools.FindView;
import com.chen.parsecolumnlibrary.tools.PickerTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChDateView extends BaseView implements PickerTool.DialogLinsener,
        PickerTool.TimeLinsener {

    /**
     * Built by setData: "NA", "ND" and "UK" in that order, each only when its column flag is 1;
     * stays null until setData runs.
     */
    private List<String> ucStringList;
    /**
     * 1 means required and 0 means not; set by setTitle from the column or by setNeedFul.
     */
    private int isRequired;
    private RelativeLayout rl_parent;
    public static int tag = 1;
    /**
     * Its own copy of the column, also handed to BaseView in setData.
     */
    ViewColumn viewColumn;
    private Context context;

    public ChDateView(Context context) {
        this(context, null);
    }

    public ChDateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.date_item, this);
        tv_content = mRootView.findViewById(R.id.tv_value);
        tv_title = mRootView.findViewById(R.id.tv_title);
        rl_parent = mRootView.findViewById(R.id.rl_parent);
        ll_item = mRootView.findViewById(R.id.ll_item);
        tv_warnValue = mRootView.findViewById(R.id.tv_warning);
        tv_warnValueFont = mRootView.findViewById(R.id.tv_warn_tv);
        tv_warnValue.setVisibility(GONE);
        tv_warnValueFont.setVisibility(GONE);
        initEvent();
    }

    @Override
    public String getTitle() {
        return tv_title.getText().toString();
    }

    private void initEvent() {
        // Only ll_item opens the picker, unlike ChDateTimeView, which listens on the whole row.
        ll_item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is cast to Activity here, so a non-Activity context throws on tap.
                Constant.closeKeyboar(((Activity) context));
                PickerTool pickerTool = new PickerTool(context, tv_content.getText().toString(),
                        PickerTool.MODE_DATE, ucStringList);
                pickerTool.setChTimeDialogLinsener(ChDateView.this);
                pickerTool.showTimeDialog();
            }
        });
    }

    @Override
    public void setData(ViewColumn viewColumn1) {
        // The field is set before super.setData, so it is ready for the list-building below and
        // for later accessors.
        viewColumn = viewColumn1;
        super.setData(viewColumn1);
        ucStringList = new ArrayList<>();
        if (viewColumn.getNa() == 1) {
            ucStringList.add("NA");
        }
        if (viewColumn.getNd() == 1) {
            ucStringList.add("ND");
        }
        if (viewColumn.getUk() == 1) {
            ucStringList.add("UK");
        }
    }

    @Override
    public ColumnValue getValue() {
        // contentStr is the inherited BaseView field; this method fills it and then builds the
        // ColumnValue itself.
        if (getContext().getString(R.string.select).equals(tv_content.getText().toString())) {
            contentStr = "";
        } else {
            contentStr = tv_content.getText().toString();
        }
        // The unit is the first unit's name when one exists, otherwise ""; the list argument is
        // empty.
        ColumnValue columnValue = new ColumnValue(viewColumn.getId(), viewColumn.getMapName(),
                viewColumn.getEnName(),
                viewColumn.getColumnInputType(),
                contentStr, "",

                (viewColumn.getUnit() != null && viewColumn.getUnit().size() > 0) ? viewColumn.getUnit().get(0).getUnitName().toString() : "",
                new ArrayList<>());
        return columnValue;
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
        Log.i("jsc", "Date-setValue: " + columnValue.getInputValue());
        tv_content.setTextColor(getResources().getColor(R.color.select));
        // The text is set first and then replaced by the placeholder when the input is null or
        // empty, so the row never shows blank.
        tv_content.setText(columnValue.getInputValue());
        if (TextUtils.isEmpty(columnValue.getInputValue())) {
            tv_content.setText(R.string.select);
            tv_content.setTextColor(getResources().getColor(R.color.no_select));
        }
    }

    @Override
    public String getText() {
        return tv_content.getText().toString();
    }

    @Override
    public Boolean isNeedFul() {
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
    public void setText(String value) {
        tv_content.setTextColor(getResources().getColor(R.color.select));
        tv_content.setText(value);
        // An empty value shows the placeholder and skips the age update entirely.
        if (TextUtils.isEmpty(value)) {
            tv_content.setText(R.string.select);
            tv_content.setTextColor(getResources().getColor(R.color.no_select));
        } else {
            // The age update runs only when mapName matches one of the three listed names exactly.
            if (viewColumn.getMapName().equals("birthday") || viewColumn.getMapName().equals("生日") || viewColumn.getMapName().equals("出生年月")) {
                Log.i("UUU", "viewByMapName开始: ");
                // Looks for the age field under "age" first and falls back to "年龄" only when that
                // returns null.
                ValueUI mView = findViewByMapName("age");
                if (mView == null) {
                    Log.i("UUU", "viewByMapName==null: ");
                    mView = findViewByMapName("年龄");
                }
                if (mView != null) {
                    Log.i("UUU", "viewByMapName!=null: ");
                    // A result of 0 or less clears the age field instead of writing "0" or a
                    // negative number.
                    int ageDate = DateTool.getAgeCc(value);
                    // setContent on the sibling only sets its text, so the update does not cascade
                    // into further lookups.
                    mView.setContent(ageDate > 0 ? String.valueOf(ageDate) : "");
                } else {
                    Log.i("UUU", "viewByMapName==null2: ");
                }
            } else {
                Log.i("UUU", "VIEWCONTENT ");
            }
        }

    }

    @Override
    public void setChildColor() {
        rl_parent.setBackgroundColor(getResources().getColor(R.color.child_background));
    }

    @Override
    public void setParentColor() {
        rl_parent.setBackgroundColor(getResources().getColor(R.color.parent_background));
    }

    @Override
    public Boolean isType() {
        String text = tv_content.getText().toString();
        // An empty or placeholder text passes, so an unfilled optional date is never flagged.
        if (TextUtils.isEmpty(text) || text.equals(getContext().getString(R.string.select))) {
            return true;
        }
        // Whatever type the column declares, validation always uses the TYPE_Date rules.
        int columnType = viewColumn.getColumnType();
        if (columnType != ColumnType.TYPE_Date) {
            columnType = ColumnType.TYPE_Date;
        }
        return Constant.identifyColumnType(columnType, tv_content.getText().toString());
    }

    @Override
    public Map<Boolean, String> isRational() {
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
    public void setTitle(String title) {
        // Reads the flag from viewColumn, so setData must run first, and this replaces any value
        // set through setNeedFul.
        isRequired = viewColumn.getIsRequired();
        if (isRequired == 1) {
            // Example: title "Date" becomes "Date*", with only index 4, the asterisk, coloured
            // red.
            SpannableStringBuilder style = new SpannableStringBuilder(title + "*");
            style.setSpan(new ForegroundColorSpan(Color.RED), title.length(), title.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(style);
        } else {
            tv_title.setText(title);
        }

    }

    @Override
    public void setContent(String value) {//输入框赋值
        // Same display rule as setText (placeholder when empty) but without the birthday-to-age
        // step.
        tv_content.setTextColor(getResources().getColor(R.color.select));
        tv_content.setText(value);
        if (TextUtils.isEmpty(value)) {
            tv_content.setText(R.string.select);
            tv_content.setTextColor(getResources().getColor(R.color.no_select));
        }
    }

    // Looks up a sibling field in the parent container by its map name
    private ValueUI findViewByMapName(String name) {
        return FindView.findValueUiByMapName((ViewGroup) getParent(), name);
    }

    @Override
    public String getContentText() {
        return "";
    }

    @Override
    public String getTypeName() {
        return "";
    }
}
