/*
 * Shows one option of a multi-level checkbox as a row that can be toggled, with nested input views
 * that are visible only while the row is checked. setOptions must run first. It stores the Option,
 * keeps the ViewColumns whose getValueForShow equals the option's select value, has UIModeImpl
 * build views for them into ll_et_content, and hides them all. Checking the box, either directly
 * or by tapping the row, shows the container and every child, and unchecking hides them again.
 * getValueColum reads the children back into a flat ColumnValue list, and setValue pushes saved
 * values down into them, recursing into nested items.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.BasicColumnValue;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.Option;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.impl.UIModeImpl;
import com.chen.parsecolumnlibrary.interfaces.CheckUI;
import com.chen.parsecolumnlibrary.interfaces.RadioUI;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;
import com.chen.parsecolumnlibrary.mode.UIMode;

import java.util.ArrayList;
import java.util.List;

public class ChHierarchicalCheckBoxItem extends LinearLayout implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private LinearLayout ll_et_content;
    private View mRootView = null;
    private CheckBox mcheck;
    private Context context = null;
    private LinearLayout ll_item;
    /**
     * Holds the child columns kept by fileter; each call replaces the list, and createLayout reads
     * it to build the child views.
     */
    private List<ViewColumn> hilldViewColumns;
    public static String TAG = ChHierarchicalCheckBoxItem.class.getName();
    /**
     * Set by setOptions; getInputValue, getInputKey, getValueForShow and fileter all dereference
     * it, so they fail if called before setOptions.
     */
    private Option option;
    /**
     * Replaced with a new instance every time createLayout runs.
     */
    private UIModeImpl uiMode;
    /**
     * Passed to createView as the empty string; nothing in this class assigns it again.
     */
    private String activeNmae = "";

    public ChHierarchicalCheckBoxItem(Context context) {
        this(context, null);
    }

    public ChHierarchicalCheckBoxItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChHierarchicalCheckBoxItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as the root attaches the layout's views directly to this
        // LinearLayout, so the lookups below search this view's own subtree.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_ch_hierarchical_checkbox_item, this);
        ll_et_content = (LinearLayout) mRootView.findViewById(R.id.ll_et_content);
        mcheck = (CheckBox) mRootView.findViewById(R.id.cb_title);
        ll_item = (LinearLayout) mRootView.findViewById(R.id.ll_item);
        // The listeners are wired once here, so later setChecked calls from setCheck or onClick
        // also go through onCheckedChanged.
        initEvent();
    }

    private void initEvent() {
        mcheck.setOnCheckedChangeListener(this);
        ll_item.setOnClickListener(this);
    }

    /**
     * Returns the option's select value only while the box is checked; an unchecked item yields
     * the empty string.
     */
    public String getInputValue(){
        if(mcheck.isChecked()){
            return option.getSelectValue();
        }
        return "";
    }
    /**
     * Follows the same rule as getInputValue but returns the option's display data, which is the
     * same text setOptions puts on the checkbox label.
     */
    public String getInputKey(){
        Log.i(TAG, "get: "+mcheck.isChecked());
        if(mcheck.isChecked()){
            return option.getSelectData();
        }
        return "";
    }

    public void setChildColor(){
        ll_item.setBackgroundColor(getResources().getColor(R.color.child_background));
    }

    /**
     * 对其他选项进行处理
     */
    private static String processingOther(String str){
        if(str.contains("#")){
            String[] strs = str.split(",");
            for (int i=0;i<strs.length;i++){
                String sub = strs[i];
                if(sub.contains("#")){
                    strs[i] = strs[strs.length-1];
                    strs[strs.length-1] = sub;
                }
            }
            String newStr = "";
            for(String s : strs){
                newStr+=s+",";
            }
            return newStr.substring(0,newStr.lastIndexOf(","));
        }else{
            return str;
        }
    }

    /**
     * 设置选项并创建子布局(默认隐藏)
     *
     * @param option
     */
    public void setOptions(Option option, List<ViewColumn> viewColumns) {
        // Order matters here: fileter reads this.option, and createLayout reads the filtered list
        // that fileter leaves behind.
        this.option = option;
        fileter(viewColumns);
        createLayout();
        mcheck.setText(this.option.getSelectData());
        // New items start collapsed: the container and every child are hidden until the box is
        // checked.
        ll_et_content.setVisibility(GONE);
        for (int i = 0; i < ll_et_content.getChildCount(); i++) {
            ll_et_content.getChildAt(i).setVisibility(GONE);
        }
    }


    /**
     * 创建布局
     */
    private void createLayout() {
        uiMode = new UIModeImpl();
        // Builds the child views for hilldViewColumns directly into ll_et_content, which every
        // other method here then walks by child index.
        uiMode.createView(context, hilldViewColumns, ll_et_content, true, activeNmae);
    }


    /**
     * 获取存储的值集(ColumnValue:)
     * 获取多选中选中的子数据(多层中)
     */
    public List<ColumnValue> getValueColum(UIMode.OnNullListener listener) {
        // Children are read in layout order and their entries are appended in that order; children
        // that are not ValueUI are skipped.
        List<ColumnValue> columnValueList = new ArrayList<>();
        Log.i(TAG, "get（多层：子层）-getItemColumuValueSize(): " + ll_et_content.getChildCount());
        for (int j = 0; j < ll_et_content.getChildCount(); j++) {
            try {
                View view = ll_et_content.getChildAt(j);
                if (view instanceof ValueUI) {
                    ValueUI valueUI = (ValueUI) view;
                    ColumnValue columnValue = valueUI.getValue();
                    Log.i("jsc", "get （多层：子层）名称: " + valueUI.getTitle());
                    // A composite value is flattened: a copy of its own fields is added, then a
                    // copy of each nested ColumnValue, so a child holding two nested values adds
                    // three entries. No required or format checks run on this branch.
                    if (columnValue instanceof BasicColumnValue) {
                        BasicColumnValue rightColumnValue = (BasicColumnValue) columnValue;
                        ColumnValue resultColumnValue = new ColumnValue();
                        resultColumnValue.setCurrentUnit(columnValue.getCurrentUnit());
                        resultColumnValue.setEnName(columnValue.getEnName());
                        resultColumnValue.setFieldID(columnValue.getFieldID());
                        resultColumnValue.setFieldName(columnValue.getFieldName());
                        resultColumnValue.setFieldInputType(columnValue.getFieldInputType());
                        resultColumnValue.setInputTableValue(columnValue.getInputTableValue());
                        resultColumnValue.setInputKey(columnValue.getInputKey());
                        resultColumnValue.setInputValue(columnValue.getInputValue());
                        columnValueList.add(resultColumnValue);
                        List<ColumnValue> columnValues = rightColumnValue.getColumnValueList();
                        for (int i = 0; i < columnValues.size(); i++) {
                            ColumnValue columnValue1 = columnValues.get(i);
                            ColumnValue resultColumnValue1 = new ColumnValue();
                            resultColumnValue1.setCurrentUnit(columnValue1.getCurrentUnit());
                            resultColumnValue1.setEnName(columnValue1.getEnName());
                            resultColumnValue1.setFieldID(columnValue1.getFieldID());
                            resultColumnValue1.setFieldName(columnValue1.getFieldName());
                            resultColumnValue1.setFieldInputType(columnValue1.getFieldInputType());
                            resultColumnValue1.setInputTableValue(columnValue1.getInputTableValue());
                            resultColumnValue1.setInputKey(columnValue1.getInputKey());
                            resultColumnValue1.setInputValue(columnValue1.getInputValue());
                            columnValueList.add(resultColumnValue1);
                        }
                    } else {
                        //必填项为空
                        if (valueUI.isNeedFul() && view.getVisibility() == View.VISIBLE && TextUtils.isEmpty(columnValue.getInputValue().toString())) {
                            listener.setOnNull(valueUI.getTitle() + getContext().getString(R.string.can_not_null));
                        }
                        //填值限制
                        if (!valueUI.isType()) {
                            listener.setOnNull(valueUI.getTitle() + getContext().getString(R.string.fill_format_error) + valueUI.getTypeName());
                        }
                        if (valueUI != null) {
                            Log.i("jsc", "getLayoutValueName: " + valueUI.getTitle());
                            // A radio with an other entry is stored as a copy whose key is title +
                            // "#" + other text and whose value is original key + "#" + other text.
                            // For example, title Colour, key 3 and other teal give key Colour#teal
                            // and value 3#teal.
                            if (view instanceof RadioUI && ((RadioUI) view).isOther()) {
                                RadioUI radioUI = (RadioUI) view;
                                radioUI.getOther();
                                ColumnValue columnValue4 = new ColumnValue();
                                columnValue4.setEnName(columnValue.getEnName());
                                columnValue4.setFieldName(columnValue.getFieldName());
                                columnValue4.setInputKey(valueUI.getTitle() + "#" + radioUI.getOther());
                                columnValue4.setInputValue(columnValue.getInputKey() + "#" + radioUI.getOther());
                                columnValue4.setFieldID(columnValue.getFieldID());
                                columnValue4.setCurrentUnit(columnValue.getCurrentUnit());
                                columnValue4.setFieldInputType(columnValue.getFieldInputType());
                                columnValue4.setInputTableValue(columnValue.getInputTableValue());
                                columnValueList.add(columnValue4);
                            } else if (view instanceof CheckUI && ((CheckUI) view).isOther()) {
                                CheckUI checkUI = (CheckUI) view;
                                ColumnValue columnValue4 = new ColumnValue();
                                columnValue4.setEnName(columnValue.getEnName());
                                columnValue4.setFieldName(columnValue.getFieldName());
                                columnValue4.setInputKey(columnValue.getInputKey() + checkUI.getOther());
                                columnValue4.setInputValue(columnValue.getInputValue() + checkUI.getOther());
                                columnValue4.setFieldID(columnValue.getFieldID());
                                columnValue4.setCurrentUnit(columnValue.getCurrentUnit());
                                columnValue4.setFieldInputType(columnValue.getFieldInputType());
                                columnValue4.setInputTableValue(columnValue.getInputTableValue());
                                columnValueList.add(columnValue4);
                            } else {
                                // Every other value is added as the same object the child
                                // returned, not as a copy.
                                columnValueList.add(columnValue);
                            }

                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return columnValueList;
    }


    /**
     * 根据选择的节点筛选列表
     *
     * @param viewColumns
     */
    public void fileter(List<ViewColumn> viewColumns) {
        // Keeps, in input order, every column whose getValueForShow equals the option's select
        // value. For example, columns tagged 2, 1, 2 with select value 2 keep the first and third.
        // Each column's getValueForShow must be non-null.
        List<ViewColumn> viewColumns1 = new ArrayList<>();
        for (int i = 0; i < viewColumns.size(); i++) {
            ViewColumn viewColumn = viewColumns.get(i);
            if (viewColumn.getValueForShow().equals(option.getSelectValue())) {
                viewColumns1.add(viewColumn);
            }
        }
        this.hilldViewColumns = viewColumns1;
        Log.i(TAG, "fileter-hilldViewColumns.size(): " + hilldViewColumns.size());
    }

    /**
     * Returns the same select value that fileter uses as its filter key.
     */
    public String getValueForShow() {
        return option.getSelectValue();
    }

    /**
     * CompoundButton calls the listener only when the state actually changes, so this shows or
     * hides the children just like a user tap.
     */
    public void setCheck(boolean check) {
        mcheck.setChecked(check);
    }

    /**
     * Sets the container and every child to the same visibility, so the visibility test in the
     * required check of getValueColum follows this box's state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ll_et_content.setVisibility(VISIBLE);
            for (int j = 0; j < ll_et_content.getChildCount(); j++) {
                View view = ll_et_content.getChildAt(j);
                if (view instanceof RadioUI) {
                    view.setVisibility(VISIBLE);
                } else {
                    view.setVisibility(VISIBLE);
                }
            }
        } else {
            ll_et_content.setVisibility(GONE);
            for (int j = 0; j < ll_et_content.getChildCount(); j++) {
                View view = ll_et_content.getChildAt(j);
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * A tap anywhere on the row flips the checkbox, which in turn runs onCheckedChanged.
     */
    @Override
    public void onClick(View v) {
        mcheck.setChecked(!mcheck.isChecked());
    }


    /**
     * 编辑（多层中-子控件）
     *
     * @param columnValues
     */
    public void setValue(List<ColumnValue> columnValues) {
        Log.i("jsc", "编辑-多层中子的控件数: " + columnValues.size());
        // Each ValueUI child is matched by getMatchId against the FieldID of the passed values and
        // receives its match. Hierarchical checkbox and radio children also receive the whole
        // list, as do nested items that are not ValueUI, so every level below can fill itself.
        for (int j = 0; j < ll_et_content.getChildCount(); j++) {
            View view = ll_et_content.getChildAt(j);
            if (view instanceof ValueUI) {
                ValueUI valueUI = (ValueUI) view;
                // A child with no matching FieldID keeps its current content and is not recursed
                // into.
                ColumnValue columnValue = searchshowChild(columnValues, valueUI.getMatchId());
                if (columnValue != null) {
                    Log.i(TAG, "Edit-setValue: " + columnValue.getEnName());
                    valueUI.setValue(columnValue);
                    if (view instanceof ChHierarchicalCheckBox) {
                        ChHierarchicalCheckBox checkBox = (ChHierarchicalCheckBox) view;
                        checkBox.setChildValue(columnValues);
                    } else if (view instanceof RadioUI) {
                        ((ChRadioButton) view).setChildValue(columnValues);
                    }
                }
            } else {
                if (view != null && view instanceof ChHierarchicalCheckBox) {
                    Log.i("LXL2", "编辑-多层中CheckBox的控件2 ");
                    ChHierarchicalCheckBox checkBox = (ChHierarchicalCheckBox) view;
                    checkBox.setChildValue(columnValues);
                } else if (view != null && view instanceof ChHierarchicalCheckBoxItem) {
                    Log.i("LXL2", "编辑-多层中CheckBox的控件3");
                    ChHierarchicalCheckBoxItem childCheckBox = (ChHierarchicalCheckBoxItem) view;
                    childCheckBox.setValue(columnValues);
                }
            }
        }
    }

    /**
     * Linear search that returns the first value whose FieldID equals the given id, or null if
     * none does; later duplicates are never reached. Every FieldID in the list must be non-null.
     */
    private ColumnValue searchshowChild(List<ColumnValue> columnValues, String FieldID) {
        for (int i = 0; i < columnValues.size(); i++) {
            ColumnValue columnValue = columnValues.get(i);
            if (columnValue.getFieldID().equals(FieldID)) {
                return columnValue;
            }
        }
        return null;
    }
}
