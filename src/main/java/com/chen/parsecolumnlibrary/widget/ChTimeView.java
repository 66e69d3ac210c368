/*
 * Date/time form field that shows the picked value, or a "select" placeholder in a different color
 * when empty. A tap opens PickerTool in time mode, seeded with the current text and the NA/ND/UK
 * options that setData enables. setText and setValue display a value. getValue turns the
 * placeholder back into an empty string. setData must run before setTitle, getValue and the id
 * getters, since all of them read viewColumn.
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

/**
 * 日期类型
 */

public class ChTimeView extends LinearLayout implements ValueUI, PickerTool.DialogLinsener, PickerTool.TimeLinsener {
    private View mRootView = null;
    private Context context;
    /**
     * Column definition from setData; it supplies the required flag, ids, unit and special-value
     * flags.
     */
    ViewColumn viewColumn;
    //填入的内容
    private TextView tv_content;
    private TextView tv_warning;
    private TextView tv_warn_tv;
    //标题
    private TextView tv_title;
    private RelativeLayout rl_parent;
    /**
     * Title without the required asterisk, returned by getTitle.
     */
    private String title = "";
    //是否必填
    private int isRequired = 0;
    /**
     * Extra choices offered by the picker, filled only in setData; null until then.
     */
    private List<String> ucStringList;

    public ChTimeView(Context context) {
        this(context, null);
    }

    public ChTimeView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.date_item, this);

        tv_content = (TextView) mRootView.findViewById(R.id.tv_value);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        rl_parent = (RelativeLayout) mRootView.findViewById(R.id.rl_parent);
        tv_warning = (TextView) mRootView.findViewById(R.id.tv_warning);
        tv_warn_tv = (TextView) mRootView.findViewById(R.id.tv_warn_tv);
        // Both warning views start hidden, and nothing in this class shows them.
        tv_warning.setVisibility(GONE);
        tv_warn_tv.setVisibility(GONE);
        initEvent();
    }

    private void initEvent() {
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the context to Activity, so the view must be created with an Activity
                // context.
                Constant.closeKeyboar((Activity) context);
                // The current text is passed to the picker as its start value, and that text may
                // be the placeholder.
                PickerTool pickerTool = new PickerTool(context, tv_content.getText().toString(), PickerTool.MODE_TIME, ucStringList);
                pickerTool.setChTimeDialogLinsener(ChTimeView.this);
                pickerTool.showTimeDialog();
            }
        });
    }

    @Override
    public void onCancle(View view) {

    }

    @Override
    public void onYes(int type) {

    }

    /**
     * Shows s in the selected color, or the placeholder in the no-select color when s is null or
     * empty.
     */
    @Override
    public void setText(String s) {
        tv_content.setTextColor(getResources().getColor(R.color.select));
        tv_content.setText(s);
        if (TextUtils.isEmpty(s)) {
            tv_content.setText(R.string.select);
            tv_content.setTextColor(getResources().getColor(R.color.no_select));
        }
    }

    @Override
    public Boolean isType() {

        return true;
    }

    /**
     * No validation is done: the map always holds the single entry true to "".
     */
    @Override
    public Map<Boolean, String> isRational() {
        HashMap<Boolean, String> booleenStringMap = new HashMap<>();
        booleenStringMap.put(true, "");
        return booleenStringMap;
    }

    @Override
    public String getMapName() {
        return viewColumn.getMapName();
    }

    /**
     * Returns "" rather than the shown date; getText returns the displayed text.
     */
    @Override
    public String getContentText() {
        return "";
    }

    @Override
    public String getTypeName() {
        return "";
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
    public void setCalculateColIdsValue(String id) {

    }

    @Override
    public void setCalculateColIdsUnit(String id) {

    }

    @Override
    public void setWarnValue(String value) {

    }

    @Override
    public void setRadioCalculateColIdsValue(String id) {

    }

    @Override
    public void setContent(String s) {

    }

    //是否必填
    @Override
    public Boolean isNeedFul() {
        // Any value other than 0 counts as required.
        if (isRequired == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The asterisk span covers only the added character; the title "Date" becomes "Date*" with the
     * range 4 to 5 in red. isRequired is reset from the column here, which overrides an earlier
     * setNeedFul.
     */
    @Override
    public void setTitle(String title) {
        this.title = title;
        //是否必填
        isRequired = viewColumn.getIsRequired();
        if (isRequired == 1) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title + "*");
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), title.length(), title.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(spannableStringBuilder);
        } else {
            tv_title.setText(title);
        }
    }

    @Override
    public void setOcrTitle(String title) {

    }

    @Override
    public String getTitle() {
        return title.toString();
    }

    @Override
    public void setNeedFul(boolean needFul) {
        // Maps the boolean onto the 1/0 required flag; a later setTitle overwrites it.
        if (needFul == true) {
            isRequired = 1;
        } else {
            isRequired = 0;
        }
    }

    @Override
    public void setInitializeValue(String comparator) {

    }

    /**
     * Rebuilds the option list on every call in the fixed order NA, ND, UK. Only a flag equal to 1
     * adds its entry, so na=1 and uk=1 give ["NA", "UK"].
     */
    @Override
    public void setData(ViewColumn mapBean) {
        this.viewColumn = mapBean;
        ucStringList = new ArrayList<>();
        if (viewColumn.getNa() == 1) ucStringList.add("NA");
        if (viewColumn.getNd() == 1) ucStringList.add("ND");
        if (viewColumn.getUk() == 1) ucStringList.add("UK");

    }

    @Override
    public ColumnValue getValue() {
        String content = "";
        //显示的时候 是select 返回的时候直接返回 空
        if (getContext().getString(R.string.select).equals(tv_content.getText().toString())) {
            content = "";
        } else {
            content = tv_content.getText().toString();
        }
        // Input key and table rows stay empty.
        ColumnValue columnValue = new ColumnValue(viewColumn.getId(), viewColumn.getMapName(), viewColumn.getEnName(), viewColumn.getColumnInputType(), content, "", viewColumn.getUnit() != null && viewColumn.getUnit().size() > 0 ? viewColumn.getUnit().get(0).getUnitName().toString() : "", null);
        return columnValue;
    }

    @Override
    public Boolean isGetList() {
        return false;
    }

    @Override
    public String getCureId() {
        // Returns the column's value-for-show field as this view's cure id.
        return viewColumn.getValueForShow();
    }

    @Override
    public String getMatchId() {
        return viewColumn.getId();
    }

    @Override
    public String getParentColumnId() {
        return viewColumn.getParentColumnId();
    }

    @Override
    public void setValue(ColumnValue columnValue) {
        // Same display rule as setText: an empty input value shows the placeholder in the
        // no-select color.
        Log.i("jsc", "Date-setValue: " + columnValue.getInputValue());
        tv_content.setTextColor(getResources().getColor(R.color.select));
        tv_content.setText(columnValue.getInputValue());
        if (TextUtils.isEmpty(columnValue.getInputValue())) {
            tv_content.setText(R.string.select);
            tv_content.setTextColor(getResources().getColor(R.color.no_select));
        }
    }

    @Override
    public int imgStatus(int status) {
        // Returns 0 for every status.
        return 0;
    }

    @Override
    public String getText() {
        return tv_content.getText().toString();
    }
}
