/*
 * A form widget that shows a title and stacks one ChHierarchicalCheckBoxItem per option of a
 * ViewColumn inside ll_et_content. setData must run first: setTitle throws without it, and
 * getValue, getMatchId and onClick read viewColumn. getValue walks the child items to rebuild
 * comma-joined key and value strings and gathers their nested ColumnValue lists into one
 * BasicColumnValue. setValue goes the other way, ticking the children whose shown value appears in
 * a stored comma-joined value. onClick opens a multi-select CheckTool dialog whose onConfirmOk
 * callback rebuilds InputKey and SelectValue and shows or hides the child container.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.BasicColumnValue;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.Option;
import com.chen.parsecolumnlibrary.columnentity.Unit;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.interfaces.CheckUI;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;
import com.chen.parsecolumnlibrary.mode.UIMode;
import com.chen.parsecolumnlibrary.tools.CheckTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChHierarchicalCheckBox extends LinearLayout implements ValueUI, View.OnClickListener,CheckTool.OnConfirm,CheckUI   {
    public static String TAG = "ChHierarchicalCheckBox";
    private View mRootView = null;
    private TextView tv_title;
    private ViewColumn viewColumn;
    private LinearLayout ll_et_content,ll_item;
    private Context context = null;
    /**
     * 1 marks the field as required; setTitle, isNeedFul and setNeedFul all read or write this
     * flag.
     */
    private int isRequired;
    private List<String>  ucStringList;
    private String inputKeyStrText = "";
    private String inputKeyStrText2 = "";
    /**
     * Set during onConfirmOk when a checked option has isOther == 1; once true, later checked
     * options in the same pass no longer change the container's visibility.
     */
    private boolean isOhter = false;
    /**
     * Comma-joined selected values, shared by getKeyAndValue, setValue and onConfirmOk; whichever
     * of them ran last decides what getValue reports.
     */
    String SelectValue = "";
    private String title = "";
    CheckTool  checkTool;
    private String optionSelectValue;
    private Option option;
    /**
     * Comma-joined keys matching SelectValue position by position, written by the same three
     * methods.
     */
    String InputKey = "";
    /**
     * Starts as an empty instance and is replaced by whatever setValue receives.
     */
    ColumnValue columnValue = new ColumnValue();

    public ChHierarchicalCheckBox(Context context) {
        this(context, null);
    }


    public ChHierarchicalCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChHierarchicalCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_ch_hierarchical_checkbox, this);
        ll_et_content = mRootView.findViewById(R.id.ll_et_content);
        tv_title = mRootView.findViewById(R.id.tv_title);
        ll_item = mRootView.findViewById(R.id.ll_item);
        initEvent();
    }

    private void initEvent() {

    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click from the current option list, and onConfirmOk later
        // dismisses it through this field, so a confirm callback needs a prior click.
        checkTool=new CheckTool(context,viewColumn.getOption());
        checkTool.setCheckMode(CheckTool.MulMode);
        checkTool.setOnConfirm(this);
        String columnName=viewColumn.getColumnName();
        SpannableStringBuilder builder=new SpannableStringBuilder(String.format(getContext().getString(R.string.format_allow_multy),columnName));
        // The offsets count from the start of the formatted text, so the grey span matches the end
        // of the column name only if the format puts the name first; for a 4-character name,
        // characters 5 to 9 turn grey. setSpan needs the whole range to fit inside the text.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#AAAAAA")),columnName.length()+1,columnName.length()+6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkTool.setTitle(builder);
        checkTool.show();

    }


    @Override
    public void setData(ViewColumn viewColumn) {
        // Stored before the null check so getMatchId and getMapName work even when the column has
        // no options.
        this.viewColumn = viewColumn;
        this.isRequired = viewColumn.getIsRequired();

        List<Option> option = this.viewColumn.getOption();
        if (option == null) {
            return;
        }
        // The list is filled in NA, ND, UK, UC order, one entry per flag equal to 1.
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
        if (viewColumn.getUc() == 1) {
            ucStringList.add("UC");
        }
        // Children are appended without removing existing ones, so a second call adds another full
        // set of option items.
        for (int i = 0; i < option.size(); i++) {
            ChHierarchicalCheckBoxItem editTextView = new ChHierarchicalCheckBoxItem(context);
            editTextView.setOptions(option.get(i), viewColumn.getHiddenColumn());
            ll_et_content.addView(editTextView);
        }
    }

    //设置多层中各子项的值
    public void setChildValue(List<ColumnValue> columnValueInfoList) {
        Log.i("jsc", "编辑-多层中的控件数: " + columnValueInfoList.size());
            // The whole list is handed to every child, and each child picks what it needs; nested
            // ChHierarchicalCheckBox children recurse with the same list.
            for (int i = 0; i < ll_et_content.getChildCount(); i++) {
                // Errors are caught per child, so one failing child does not stop the rest from
                // being filled.
                try {
                    View view = ll_et_content.getChildAt(i);
                    if (view != null && view instanceof ChHierarchicalCheckBoxItem) {
                        ((ChHierarchicalCheckBoxItem) view).setValue(columnValueInfoList);
                    } else if (view != null && view instanceof ChHierarchicalCheckBox) {
                        Log.i("LXL2", "编辑-多层中CheckBox的控件 ");
                        ((ChHierarchicalCheckBox) view).setChildValue(columnValueInfoList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

         }
    }

    @Override
    public void setTitle(String titleStr) {
        if (viewColumn == null) {
            throw new NullPointerException(getContext().getString(R.string.data_is_null));
        }
        Log.i(TAG, "setTitle-isRequired: "+isRequired);
        // For a required title "Age" the text becomes "Age*", with only the asterisk at index 3 to
        // 4 coloured red.
        if (isRequired == 1) {
            SpannableStringBuilder requiredBuilder = new SpannableStringBuilder(titleStr + "*");
            requiredBuilder.setSpan(new ForegroundColorSpan(Color.RED), titleStr.length(), titleStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(requiredBuilder);
        } else {
            tv_title.setText(titleStr);
        }
        this.title = titleStr;
    }


    @Override
    public ColumnValue getValue() {
        // Must run first so SelectValue and InputKey reflect the children's current state before
        // they are packed.
        getKeyAndValue();
        List<ColumnValue> itemColumuValue = getItemColumuValue();
        Log.i(TAG, "CheckBox-getValue-inputtValue: " + SelectValue+"--InputKey:"+InputKey);
        // The unit is the first unit's name, or an empty string when the unit list is null or
        // empty; the table-value list is always a fresh empty list.
        BasicColumnValue basicColumnValue = new BasicColumnValue
                (viewColumn.getId(), viewColumn.getMapName(), viewColumn.getEnName(), viewColumn.getColumnInputType(),
                        SelectValue, InputKey,(viewColumn.getUnit() == null || viewColumn.getUnit().size() <= 0) ? "" : viewColumn.getUnit().get(0).getUnitName().toString(),new ArrayList<ColumnValue.InputTableValueBean>());
        basicColumnValue.setColumnValueList(itemColumuValue);
        return basicColumnValue;
    }

    private List<ColumnValue> getItemColumuValue() {
        List<ColumnValue> itemColumuValue = new ArrayList<>();
        Log.i(TAG, "（多层）-getItemColumuValueSize(): " + ll_et_content.getChildCount());
        for (int i = 0; i < ll_et_content.getChildCount(); i++) {
            try {
            View view = ll_et_content.getChildAt(i);
            if (view != null && view instanceof ChHierarchicalCheckBoxItem) {
                // This listener answers false for every map name and is passed to each child's
                // getValueColum.
                UIMode.OnNullListener onNullListener = new UIMode.OnNullListener() {
                    @Override
                    public boolean setOnNull(String mapName) {
                        return false;
                    }
                };
                itemColumuValue.addAll(((ChHierarchicalCheckBoxItem) view).getValueColum(onNullListener));
            } else if (view != null && view instanceof ChHierarchicalCheckBox) {
                Log.i("LXL", "getItemColumuValue: ");
            }
        }catch (Exception e){
             e.printStackTrace();
            }
        }
        return itemColumuValue;
    }


    private void getKeyAndValue() {
        StringBuilder keyBuilder = new StringBuilder();
        StringBuilder valueBuilder = new StringBuilder();
        Log.i(TAG, "getKeyAndValueSize(): " + ll_et_content.getChildCount());
        for(int i=0;i<ll_et_content.getChildCount();i++){
            try {
                View view = ll_et_content.getChildAt(i);
                 if (view != null && view instanceof ChHierarchicalCheckBoxItem) {
                    String inputKeyStr = ((ChHierarchicalCheckBoxItem) view).getInputKey();
                    String inputValue = ((ChHierarchicalCheckBoxItem) view).getInputValue();
                    // Each item adds a leading comma even when its key is empty, so keys "", "b"
                    // give ",,b", which is trimmed to ",b"; a null key is appended as the text
                    // "null" by string concatenation.
                    keyBuilder.append("," + inputKeyStr);
                    valueBuilder.append("," + inputValue);
                }
            } catch (Exception e) {
                Log.i(TAG, "getKeyAndValue: "+e.getMessage());
                e.printStackTrace();
            }
        }
        // Only the first leading comma is dropped, so ",a,b" becomes "a,b"; with no item children
        // both fields keep their previous values.
        if (keyBuilder.length() > 0) {
            InputKey = keyBuilder.substring(1, keyBuilder.length());
        }
        if (valueBuilder.toString().length() > 0) {
            SelectValue = valueBuilder.substring(1, valueBuilder.length());
        }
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
    public String getTitle() {
        return title;
    }


    @Override
    public Boolean isNeedFul() {
        // Any value other than 0 counts as required, not just 1.
        if (isRequired == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String getContentText() {
        return "";
    }


    @Override
    public void setNeedFul(boolean needFu) {
        // Only the flag changes; the red asterisk appears or disappears on the next setTitle call.
        if (needFu) {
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
    public Boolean isType() {
        return true;
    }

    @Override
    public Map<Boolean, String> isRational() {
        // Validation always passes with an empty message.
        HashMap<Boolean, String> hashMap = new HashMap<>();
        hashMap.put(true, "");

        return hashMap;
    }

    @Override
    public String getText() {
        return null;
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
    public void setOther(String other) {

    }

    @Override
    public String getOther() {
        return null;
    }

    @Override
    public String getMapName() {
        return viewColumn.getMapName();
    }




    @Override
    public String getTypeName() {
        return "";
    }

    @Override
    public void setWarnValue(String value) {

    }

    @Override
    public int imgStatus(int i) {
        return 0;
    }

    @Override
    public void setContent(String content) {

    }

    @Override
    public void setOcrTitle(String titleStr) {

    }

    @Override
    public void setCalculateColIdsUnit(String unit) {

    }

    @Override
    public void setCalculateColIdsValue(String value) {

    }

    @Override
    public void setRadioCalculateColIdsValue(String value) {

    }

    @Override
    public void setInitializeValue(String property) {

    }

    @Override
    public void setParentColor() {

    }

    private static String processingOther(String value) {
        // Each segment containing "#" is swapped into the last slot. For "a#,b,c" the array goes
        // ["a#","b","c"] to ["c","b","a#"], giving "c,b,a#"; the swap also reorders the other
        // segments. String.split drops trailing empty segments, so a trailing comma is lost.
        if (value.contains("#")) {
            String[] splits = value.split(",");
            for (int i = 0; i < splits.length; i++) {
                String str = splits[i];
                if (str.contains("#")) {
                    splits[i] = splits[splits.length - 1];
                    splits[splits.length - 1] = str;
                }
            }
            String content = "";
            for (String str : splits) {

                content = content + str + ",";
            }
            content = content.substring(0, content.lastIndexOf(","));
            return content;
        } else {
            return value;
        }
    }

    public void checkItem(String[] values) {
        ChHierarchicalCheckBoxItem  chHierarchicalCheckBoxItem;
        int childCount = ll_et_content.getChildCount();
        // Matching items are only ever set checked; items not in values keep whatever state they
        // already had.
        for (int i = 0; i < childCount; i++) {
            View childView = ll_et_content.getChildAt(i);
            if (childView instanceof ChHierarchicalCheckBoxItem) {
                chHierarchicalCheckBoxItem = (ChHierarchicalCheckBoxItem) childView;
                for (int j = 0; j < values.length; j++) {
                    // Comparison is exact and case-sensitive against each item's getValueForShow
                    // text.
                    if (chHierarchicalCheckBoxItem.getValueForShow().equals(values[j])) {
                        chHierarchicalCheckBoxItem.setCheck(true);
                    }
                }
            }
        }
    }

    @Override
    public void setValue(ColumnValue value) {
        this.columnValue = value;
        String inputValue = columnValue.getInputValue();
        Log.i(TAG, "setValue-getInputValue: " + inputValue);
        // Everything from the first "#" on is dropped before matching, so "a,b#,c" yields
        // ["a","b"] and "c" is never ticked.
        if (inputValue.contains("#")) {
            inputValue = inputValue.substring(0, inputValue.indexOf("#"));
            Log.i(TAG, "setValue-getInputValue2: " + inputValue);
        }
        String[] values = inputValue.split(",");
        checkItem(values);
        // Unlike the match list, the fields keep the stored strings whole, "#" markers included.
        InputKey = columnValue.getInputKey();
        SelectValue = columnValue.getInputValue();
    }


    @Override
    public void onConfirmOk(LinkedHashMap<Integer, Boolean> values) {
        Log.i(TAG, "onConfirmOk: ");
        isOhter = false;
        String selectValue = "";
        String selectData = "";
        // Keys are positions into viewColumn.getOption(), and the LinkedHashMap keeps its
        // insertion order, so that order decides the order of the joined strings.
        Iterator<Map.Entry<Integer, Boolean>> it = values.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Boolean> entry = it.next();
            int position = entry.getKey();
            boolean isChecked = entry.getValue();
            if (isChecked) {
                Option option = viewColumn.getOption().get(position);
                if (option.getIsOther() == 1) {
                    // An "other" option gets "#," instead of ",", so option values "1" then other
                    // "2" build "1,2#,".
                    selectValue = selectValue + option.getSelectValue() + "#,";
                    selectData = selectData + option.getSelectData() + "#,";
                } else {
                    selectValue = selectValue + option.getSelectValue() + ",";
                    selectData = selectData + option.getSelectData() + ",";
                }
                // Each checked option switches the visibility until an "other" option sets
                // isOhter, after which the container stays visible for this confirm.
                if (!isOhter) {
                    showIsOtherView(position);
                }

            }
        }
        // When no checked option was an "other" one, the container is hidden.
        if (!isOhter) {
            isOhter = false;
            showOther(false);
        }
        Log.e(TAG, "onConfirmOk-selectValue: " + selectValue + "--selectData:" + selectData);
        if (!TextUtils.isEmpty(selectValue)) {
            // The substring from the first "#" to the next comma is just "#" for data ending in
            // "#,", and replace removes every "#"; for "x,y#," this gives "x,y," and then "x,y".
            if (selectData.contains("#")) {
                inputKeyStrText = selectData.replace(selectData.substring(selectData.indexOf("#"), selectData.indexOf(",", selectData.indexOf("#"))), "");
                inputKeyStrText2 = inputKeyStrText.substring(0, inputKeyStrText.lastIndexOf(","));
            }
            // The trailing comma is removed, so "1,2#," becomes "1,2#". If nothing was checked,
            // both fields keep their previous values.
            SelectValue = selectValue.substring(0, selectValue.lastIndexOf(","));
            InputKey = selectData.substring(0, selectData.lastIndexOf(","));
        }
        Log.i(TAG, "onConfirmOk-SelectValue: " + SelectValue + "--InputKey:" + InputKey);
        checkTool.Checkdismiss();

    }

    private void showIsOtherView(int position) {
        // The chosen option and its select value are kept in fields. setOther has an empty body in
        // this class, so only the visibility change has an effect.
        option = viewColumn.getOption().get(position);
        optionSelectValue = option.getSelectValue();
        if (option.getIsOther() == 1) {
            isOhter = true;
            setOther(option.getSelectData());
            showOther(true);
        } else {
            isOhter = false;
            showOther(false);
        }
    }

    @Override
    public void showOther(boolean isOther) {
        // ll_et_content is the same container that holds the option items, so hiding it hides
        // every item with it.
        if (isOther) {
            ll_et_content.setVisibility(VISIBLE);
        } else {
            ll_et_content.setVisibility(GONE);
        }
    }

    @Override
    public boolean isOther() {
        return isOhter;
    }

}
