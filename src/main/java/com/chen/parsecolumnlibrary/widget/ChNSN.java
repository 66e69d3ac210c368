/*
 * A form field with two text boxes that reads and writes one stored string, joining or splitting
 * the boxes on a separator set by type: "-" for year-month, ":" for hour-minute and "," otherwise.
 * setData turns the column's NA/ND/UK/UC flags into a horizontal chip row that the pull icon shows
 * and hides. It must run before setValue or isType, because it creates ucStringList. The chip
 * adapter's callback either clears and unlocks both boxes or fills both with the chip's label and
 * locks them, so under year-month a chip "NA" is saved as "NA-NA". isType then checks the two
 * boxes against the range for the current type.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.tools.Constant;

import java.util.ArrayList;
import java.util.List;

public class ChNSN extends BaseView {
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_YEAR_MONTH = 2;
    public static final int TYPE_HOUR_MINUTE = 3;

    /**
     * Picks the separator, the isType check and the type name. TYPE_NORMAL is the default.
     */
    private int type = TYPE_NORMAL;
    /**
     * True while the chip row is hidden. setData starts the row as GONE, which matches this
     * initial value, so the first tap on the pull icon opens it.
     */
    private boolean isPull_flag = true;

    private TextView tv_xg;
    private RecyclerView rv_group;

    private ImageView iv_pull;
    private TimePickerView.CheckAdpater checkAdpater;
    private List<String> ucStringList;
    private int isRead = 1;//1为可输入


    public ChNSN(Context context) {
        this(context,null);
    }

    public ChNSN(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ChNSN(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout to the widget itself. The inherited box and
        // title fields are then looked up inside it.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_nsn,this);

        rv_group = (RecyclerView) mRootView.findViewById(R.id.rv_group);
        iv_pull = (ImageView) mRootView.findViewById(R.id.iv_pull);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        tv_unit = (TextView) mRootView.findViewById(R.id.tv_unit);
        tv_xg = (TextView) mRootView.findViewById(R.id.tv_xg);
        et_content1 = (EditText) mRootView.findViewById(R.id.et_content1);
        et_content2 = (EditText) mRootView.findViewById(R.id.et_content2);
        ll_item = (LinearLayout) mRootView.findViewById(R.id.ll_item);


        // Each tap flips isPull_flag and the chip row's visibility together, so the two stay in
        // step.
        iv_pull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPull_flag){
                    isPull_flag = false;
                    rv_group.setVisibility(VISIBLE);
                }else {
                    isPull_flag = true;
                    rv_group.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Changes the separator used by getValue and setValue as well as the isType check. Call it
     * before values are read or written: a value saved as "2020-5" under year-month is not split
     * under TYPE_NORMAL, which splits on ",".
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setData(ViewColumn viewColumn) {
        super.setData(viewColumn);
        // The list is rebuilt on each call. The fixed order NA, ND, UK, UC sets the chip order.
        ucStringList = new ArrayList<>();
        if(viewColumn.getNa() == 1)ucStringList.add("NA");
        if(viewColumn.getNd() == 1)ucStringList.add("ND");
        if(viewColumn.getUk() == 1)ucStringList.add("UK");
        if(viewColumn.getUc() == 1)ucStringList.add("UC");
        if (ucStringList.size() > 0){
            iv_pull.setVisibility(VISIBLE);
            // With chips present, the pull icon shows and the row stays collapsed until tapped.
            rv_group.setVisibility(GONE);
            checkAdpater = new TimePickerView.CheckAdpater();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_group.setLayoutManager(linearLayoutManager);
            rv_group.setAdapter(checkAdpater);

            // Preselects the chip whose label equals the first box's text. indexOf gives -1 when
            // the text is not a label.
            checkAdpater.setData(ucStringList,ucStringList.indexOf(et_content1.getText().toString()));
            checkAdpater.setiStateValue(new TimePickerView.IStateValue() {
                @Override
                public void getState(boolean flags, String text) {
                    // With flags false, both boxes get the chip text and cannot be edited, and
                    // isRead becomes 0. With flags true, both are emptied and unlocked.
                    if (flags){//选中的时候文本框可以输入
                        isRead = 1;
                        Constant.isEditEditText(et_content1,true);
                        Constant.isEditEditText(et_content2,true);
                        et_content1.setText("");
                        et_content2.setText("");
                    }else {
                        isRead = 0;
                        Constant.isEditEditText(et_content1,false);
                        Constant.isEditEditText(et_content2,false);
                        et_content1.setText(text);
                        et_content2.setText(text);
                    }
                }
            });
        }else {
            iv_pull.setVisibility(GONE);
            rv_group.setVisibility(GONE);
        }
        if (checkAdpater != null){
            checkAdpater.setiStateValue(new TimePickerView.IStateValue() {
                @Override
                public void getState(boolean flags, String text) {
                    if (flags){//选中的时候文本框可以输入
                        isRead = 1;
                        Constant.isEditEditText(et_content1,true);
                        Constant.isEditEditText(et_content2,true);
                        et_content1.setText("");
                        et_content2.setText("");
                    }else {
                        isRead = 0;
                        Constant.isEditEditText(et_content1,false);
                        Constant.isEditEditText(et_content2,false);
                        et_content1.setText(text);
                        et_content2.setText(text);
                    }
                }
            });
        }

    }

    /**
     * 输入类型
     */
    public void setInputType(int a1,int a2){//0为小数点数字，其他为文本
        if (a1 == 0){
            et_content1.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        }else {
            et_content1.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        }
        if (a2 == 0){
            et_content2.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        }else {
            et_content2.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        }
    }

    public void setUnit(String middleText,String unit) {
        tv_xg.setVisibility(VISIBLE);
        tv_unit.setVisibility(VISIBLE);
        tv_xg.setText(middleText);
        tv_unit.setText(unit);
    }

    public void setHint(String s1,String s2) {
            et_content1.setHint(s1);
            et_content2.setHint(s2);
    }

    /**
     * 返回内容
     */
    @Override
    public ColumnValue getValue() {
        String s1ok = et_content1.getText().toString();
        String s2ok = et_content2.getText().toString();
        // Example under year-month: "2020" and "5" give "2020-5". "2020" with an empty second box
        // gives "2020-". Only when both boxes are empty is the result "".
        contentStr = s1ok + getSeparator() + s2ok;
        if (TextUtils.isEmpty(s1ok) && TextUtils.isEmpty(s2ok)) contentStr = "";
            // A value equal to the "select" string resource is saved as empty.
            if (contentStr.equals(getContext().getString(R.string.select))) contentStr = "";
            return new ColumnValue(viewColumn.getId(), viewColumn.getMapName(),viewColumn.getEnName(), viewColumn.getColumnInputType(),contentStr,
                inputKeyStr, "", new ArrayList());
    }

    /**
     * 设置期望值
     */
    @Override
    public void setContent(String contentStr) {
        super.setContent(contentStr);
    }

    /**
     * 设置录入值
     */
    @Override
    public void setValue(ColumnValue columnValue) {
        // A value without the separator leaves both boxes unchanged.
        String text = columnValue.getInputValue();
        String separator = getSeparator();
        // String.split takes a regex, but "-", ":" and "," match themselves. Trailing empty parts
        // are kept, so "2020-" fills the first box and leaves the second empty.
        try {
            if (text.contains(separator)){
                String[] split = text.split(separator, -1);
                String s1 = split[0];
                String s2 = split[1];
                et_content1.setText(s1);
                et_content2.setText(s2);
            }

        } catch (Exception e) {
            Log.i("jsc", "setValue: "+text);
            e.printStackTrace();
        }
        // Reselects the chip matching the restored first box, so the chip row agrees with the
        // loaded value.
        if (ucStringList.size() > 0) {
            checkAdpater.setData(ucStringList, ucStringList.indexOf(et_content1.getText().toString()));
        }else {
            rv_group.setVisibility(GONE);
            iv_pull.setVisibility(GONE);
        }
        // Opens the chip row when the restored value is a chip label. For example "UK-UK" under
        // year-month puts "UK" in the first box.
        if (ucStringList.contains(et_content1.getText().toString()))rv_group.setVisibility(VISIBLE);
    }

    @Override
    public Boolean isType() {
        // Empty input always passes here, so any required-field check has to happen elsewhere.
        // A chosen chip (its label in the boxes) passes too. TYPE_NORMAL accepts any content.
        if (isEmpty() || ucStringList.contains(et_content1.getText().toString())) {
            return true;
        } else {
            switch (type) {
                case TYPE_YEAR_MONTH:
                    return isYearMonth();
                case TYPE_HOUR_MINUTE:
                    return isHourMinute();
                default:
                    return true;
            }
        }
    }

    @Override
    public String getTypeName() {
        // Only the year-month and hour-minute types have their own name; any other type falls back
        // to BaseView.
        switch (type) {
            case TYPE_YEAR_MONTH:
                return getContext().getString(R.string.year_month);
            case TYPE_HOUR_MINUTE:
                return getContext().getString(R.string.hour_min);
            default:
                return super.getTypeName();
        }
    }

    /**
     * 年 月判断
     */
    private boolean isYearMonth() {
        // Both boxes must parse as integers. "2020"/"5" passes, while "1899"/"5", "2020"/"13" and
        // "2020"/"5.0" fail; the last fails because the decimal input type allows a point that
        // Integer.valueOf rejects.
        String year = et_content1.getText().toString();
        String month = et_content2.getText().toString();
        if (TextUtils.isEmpty(year) || TextUtils.isEmpty(month)) {
            return false;
        }
        int y, m;
        try {
            y = Integer.valueOf(year);
            m = Integer.valueOf(month);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        return y >= 1900 && y <= 2050 && m >= 1 && m <= 12;
    }

    /**
     * 小时 分钟判断
     */
    private boolean isHourMinute() {
        // Accepts 0–23 hours and 0–59 minutes: "23"/"59" passes, "24"/"0" fails, and text that is
        // not a number fails.
        String hour = et_content1.getText().toString();
        String min = et_content2.getText().toString();
        if (TextUtils.isEmpty(hour) || TextUtils.isEmpty(min)) {
            return false;
        }
        int h, m;
        try {
            h = Integer.valueOf(hour);
            m = Integer.valueOf(min);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        return h >= 0 && h <= 23 &&
                m >= 0 && m <= 59;
    }

    /**
     * 判断两个文本框是否为空
     */
    private boolean isEmpty() {
        // Boxes that were never bound count as empty, so isType returns true instead of reading a
        // null field.
        if (et_content1 == null || et_content2 == null) {
            return true;
        } else {
            return TextUtils.isEmpty(et_content1.getText().toString())
                    && TextUtils.isEmpty(et_content2.getText().toString());
        }
    }

    /**
     * These are also used as the split pattern in setValue. None is a regex special character, so
     * each matches itself.
     */
    private String getSeparator() {
        switch (type) {
            case TYPE_YEAR_MONTH:
                return "-";
            case TYPE_HOUR_MINUTE:
                return ":";
            default:
                return ",";
        }
    }
}
