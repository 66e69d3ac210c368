/*
 * Provides measurement input with a value field, a unit field and an optional horizontal row of
 * NA/ND/UK/UC choices. setData decides which choices appear from the column's flags and wires
 * their callback. That callback either clears both fields or writes the chosen label into both.
 * getValue reads the two fields back and treats the select prompt text as empty. setValue splits a
 * stored "value unit" string and reselects a matching choice, relying on the list and adapter that
 * setData created.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ColumnType;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.tools.Constant;

import java.util.ArrayList;
import java.util.List;

public class ChMeasure extends BaseView{
    private RecyclerView rv_group;
    private Context mContext;
    private TimePickerView.CheckAdpater checkAdpater;
    private List<String> ucStringList;
    private static final String TAG = "ChMeasure";
    private int isRead = 1;

    public ChMeasure(Context context) {
        this(context,null);
    }

    public ChMeasure(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ChMeasure(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        this.mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_measure,this);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        rv_group = (RecyclerView) mRootView.findViewById(R.id.rv_group);
        ll_item = (LinearLayout) mRootView.findViewById(R.id.ll_parent);
        et_content1 = (EditText) mRootView.findViewById(R.id.et_content1);
        et_content2 = (EditText) mRootView.findViewById(R.id.et_content2);
        // Typing in the value field is limited to ASCII letters, digits and the dot.
        et_content1.setKeyListener(DigitsKeyListener.getInstance("abcdefghijgklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789."));
    }

    @Override
    public void setData(ViewColumn viewColumn) {
        super.setData(viewColumn);
        this.viewColumn = viewColumn;
        // Choices are listed in the fixed order NA, ND, UK, UC, and a flag counts only when it
        // equals 1; with only na and uk set, the list is NA, UK.
        ucStringList = new ArrayList<>();
        if(this.viewColumn.getNa() == 1)
            ucStringList.add("NA");
        if(this.viewColumn.getNd() == 1)
            ucStringList.add("ND");
        if(this.viewColumn.getUk() == 1)
            ucStringList.add("UK");
        if(this.viewColumn.getUc() == 1)
            ucStringList.add("UC");
        if(ucStringList.size()>0) {
            rv_group.setVisibility(VISIBLE);
            checkAdpater = new TimePickerView.CheckAdpater();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_group.setLayoutManager(linearLayoutManager);
            rv_group.setAdapter(checkAdpater);
            checkAdpater.setData(ucStringList, -1);
            checkAdpater.setiStateValue(new TimePickerView.IStateValue() {
                @Override
                public void getState(boolean flag, String value) {
                    // When the adapter reports true, both fields are cleared and isRead becomes 1.
                    // Otherwise both fields receive the reported label, for example ND, and isRead
                    // becomes 0. Each branch passes its flag to Constant.isEditEditText for both
                    // fields.
                    if(flag){
                        isRead=1;
                        Constant.isEditEditText(et_content1,true);
                        Constant.isEditEditText(et_content2,true);
                        et_content1.setText("");
                        et_content2.setText("");
                    }else{
                        isRead=0;
                        Constant.isEditEditText(et_content1,false);
                        Constant.isEditEditText(et_content2,false);
                        et_content1.setText(value);
                        et_content2.setText(value);
                    }
                }
            });
        }else{
            rv_group.setVisibility(GONE);
        }
        // For read-only columns, setCheckFlag(false) is passed to the adapter if one exists; a
        // column with none of the four flags has no adapter to change.
        if(viewColumn.getColumnType()== ColumnType.TYPE_Read_Only){
            if(checkAdpater!=null)
                checkAdpater.setCheckFlag(false);
        }
    }

    @Override
    public ColumnValue getValue() {
        String content = et_content1.getText().toString();
        String content2 = et_content2.getText().toString();
        // An empty value field and one showing the select prompt text both produce an empty value.
        if(TextUtils.isEmpty(content)){
            this.contentStr = "";
        }else{
            this.contentStr =content;
        }
        if(contentStr.equals(getContext().getString(R.string.select))){
            contentStr = "";
        }
        // The unit comes from the second field and goes through the same prompt-text check.
        String unit2 = et_content2.getText().toString();
        if(unit2.equals(getContext().getString(R.string.select))){
            unit2 ="";
        }
        // inputKeyStr is inherited from BaseView and is not assigned anywhere in this class.
        ColumnValue columnValue = new ColumnValue(viewColumn.getId(), viewColumn.getMapName(),viewColumn.getEnName(),
                viewColumn.getColumnInputType(),contentStr,inputKeyStr,unit2, new ArrayList());
        return columnValue;
    }

    @Override
    public void setValue(ColumnValue columnValue) {
        try {
            String Inval = columnValue.getInputValue();
            Log.i(TAG, "setValue:" + Inval);
            // "12 mg" is split on spaces into value "12" and unit "mg"; "12 " gives an empty unit.
            // Parts after the second are dropped. A non-empty currentUnit then overrides the unit.
            if (Inval.contains(" ")) {
                String[] s = Inval.split(" ", -1);
                String valueFir = s[0];
                et_content1.setText(valueFir);
                String valueSec = s[1];
                et_content2.setText(valueSec);
            } else {
                et_content1.setText(Inval);
            }
            if (!TextUtils.isEmpty(columnValue.getCurrentUnit())) {
                et_content2.setText(columnValue.getCurrentUnit());
            }
            // After the text is restored, the choice whose label equals the value field is
            // reselected, and a plain number gives index -1. If setData never ran, ucStringList is
            // null and the resulting exception is printed by the catch below.
            if(ucStringList.size()>0) {
                rv_group.setVisibility(VISIBLE);
                checkAdpater.setData(ucStringList,ucStringList.indexOf(et_content1.getText().toString()));
            }else{
                rv_group.setVisibility(GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setContent(String s) {
        super.setContent(s);
    }
}
