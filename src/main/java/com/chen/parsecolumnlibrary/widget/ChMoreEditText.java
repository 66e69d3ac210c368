/*
 * Implements ValueUI as a multi-line free-text field that shows a title, an optional unit taken
 * from the column's first Unit, and an edit box, and returns the text as a ColumnValue. setData
 * must be called before setTitle, getValue, getMatchId or the other getters that read viewColumn.
 * The required state is loaded from the column in setTitle and can be overridden through
 * setNeedFul. The warning views are hidden when the view is built.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.Unit;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 输入框控件:多行
 */

public class ChMoreEditText extends LinearLayout implements ValueUI {
    private View mRootView = null;
    private EditText et_content;
    private TextView tv_title;
    private TextView tv_unit;//单位
    private TextView tv_warning;//提示
    private TextView tv_warn_tv;//提示标志
    private String title = "";
    ViewColumn viewColumn;
    //是否必填(1代表必填)
    private int isRequired;

    private RelativeLayout rl_parent;


    public ChMoreEditText(Context context) {
        this(context, null);
    }

    public ChMoreEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChMoreEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_chedittext, this);
        et_content = (EditText) mRootView.findViewById(R.id.et_content);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        tv_unit = (TextView) mRootView.findViewById(R.id.tv_unit);
        rl_parent = (RelativeLayout) mRootView.findViewById(R.id.rl_parent);
        tv_warning = (TextView) mRootView.findViewById(R.id.tv_warning);
        tv_warn_tv = (TextView) mRootView.findViewById(R.id.tv_warn_tv);
        //默认隐藏
        tv_warning.setVisibility(GONE);
        tv_warn_tv.setVisibility(GONE);
        // Multi-line text, together with the single-line and horizontal scrolling settings below.
        et_content.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
        et_content.setSingleLine(false);
        et_content.setHorizontallyScrolling(false);

    }

    /**
     * 设置数据
     *
     * @param viewColumn
     */
    @Override
    public void setData(ViewColumn viewColumn) {
        // Only stores the column; the title, unit and required marker are applied later by
        // setTitle.
        this.viewColumn = viewColumn;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public ChMoreEditText setContentText(String content) {
        et_content.setText(content);
        return this;
    }

    /**
     * 返回 输入的内容
     *
     * @return
     */
    @Override
    public String getContentText() {
        return et_content.getText().toString();
    }


    @Override
    public void setTitle(String title) {
        if (null == viewColumn) {
            new NullPointerException(getContext().getString(R.string.data_is_null));
        }
        this.title = title;
        // 值为1时为必填项，标题后显示红色的*
        isRequired = viewColumn.getIsRequired();
        // Only the first Unit is used, and a null or empty list hides the unit label.
        if (null != viewColumn.getUnit() && viewColumn.getUnit().size() > 0) {
            Unit u = viewColumn.getUnit().get(0);
            tv_unit.setVisibility(VISIBLE);
            tv_unit.setText(u.getUnitName());
        } else {
            tv_unit.setVisibility(GONE);
        }
        if (isRequired == 1) {
            // Only the appended star is coloured red: for the title Weight (6 characters), the
            // span covers index 6 up to 7.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title + "*");
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), title.length(), title.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(spannableStringBuilder);
        } else {
            tv_title.setText(title);
        }
    }

    @Override
    public void setContent(String content) {
        et_content.setText(content);
    }

    @Override
    public void setWarnValue(String warnValue) {

    }

    @Override
    public void setCalculateColIdsValue(String calculateColIdsValue) {

    }

    @Override
    public void setCalculateColIdsUnit(String calculateColIdsUnit) {

    }

    @Override
    public void setRadioCalculateColIdsValue(String radioCalculateColIdsValue) {

    }

    @Override
    public void setInitializeValue(String radioCalculateColIdsValue) {

    }

    /**
     * 返回 标题名称
     *
     * @return
     */
    @Override
    public String getTitle() {
        // Stays empty until setTitle runs.
        return title.toString();
    }

    /***
     * 返回ColumnValue
     * @return
     */
    @Override
    public ColumnValue getValue() {
        // The key is always empty, and the unit is the first Unit's name or empty, matching what
        // setTitle displays.
        ColumnValue columnValue = new ColumnValue(viewColumn.getId(), viewColumn.getMapName(), viewColumn.getEnName(), viewColumn.getColumnInputType(),
                et_content.getText().toString(), "", (null != viewColumn.getUnit() && viewColumn.getUnit().size() > 0) ? viewColumn.getUnit().get(0).getUnitName().toString(): "", new ArrayList());
        return columnValue;
    }

    @Override
    public Boolean isGetList() {
        return false;
    }

    /**
     * 返回ViewColumnId
     *
     * @return
     */
    @Override
    public String getMatchId() {
        // ChHierarchicalCheckBoxItem.setValue compares this column id against the FieldID of each
        // stored value.
        return viewColumn.getId();
    }

    /**
     * 获取级联Id
     *
     * @return
     */
    @Override
    public String getCureId() {
        // Returns the same getValueForShow value that ChHierarchicalCheckBoxItem.fileter compares
        // with an option's select value.
        return viewColumn.getValueForShow();
    }

    /**
     * 获取父Id
     *
     * @return
     */
    @Override
    public String getParentColumnId() {
        return viewColumn.getParentColumnId();
    }

    @Override
    public void setOcrTitle(String title) {

    }

    @Override
    public void setValue(ColumnValue columnValue) {
        // Only the input value is restored; the displayed unit always comes from the column, not
        // from the stored value.
        Log.i("jsc", "ChMoreEditText-Edit-setValue: " + columnValue.getInputValue());
        et_content.setText(columnValue.getInputValue());
    }

    @Override
    public String getText() {
        return et_content.getText().toString();
    }

    /**
     * Only 0 counts as optional, so an isRequired of 2 still reads as required.
     */
    @Override
    public Boolean isNeedFul() {
        if(this.isRequired == 0){
            return false;
        }
        return true;
    }

    @Override
    public void setNeedFul(boolean isNeedFul) {
        if(isNeedFul){
            this.isRequired = 1;
        }else{
            this.isRequired = 0;
        }
    }

    /**
     * Always reports the input as acceptable, with an empty message.
     */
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

    /**
     * Both colour setters paint the root RelativeLayout, switching between the child and parent
     * colour resources.
     */
    @Override
    public void setChildColor(){
        rl_parent.setBackgroundColor(getResources().getColor(R.color.child_background));
    }

    @Override
    public void setParentColor(){
        rl_parent.setBackgroundColor(getResources().getColor(R.color.parent_background));
    }

    /**
     * Always true, so ChHierarchicalCheckBoxItem.getValueColum never raises its format message for
     * this view, and the empty getTypeName is never shown.
     */
    @Override
    public Boolean isType() {
        return true;
    }

    @Override
    public String getTypeName() {
        String typeName = "";
        return typeName;
    }

    @Override
    public int imgStatus(int status) {
        return 0;
    }
}
