/*
 * A form field with two text boxes stored as one comma-joined string, plus a chip row of
 * NA/ND/UK/UC options built from the column's flags. Unlike the collapsible variant, the row is
 * shown whenever it has chips. The chip adapter's callback either clears and unlocks both boxes or
 * fills both with the chip's label and locks them. setData must run before setValue, because it
 * creates ucStringList and the adapter that setValue reselects.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.tools.Constant;

import java.util.ArrayList;
import java.util.List;

public class ChNxN extends BaseView {

    /**
     * Used to build the chip row's layout manager in setData.
     */
    private Context mContext;

    public ChNxN(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public ChNxN(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChNxN(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_nxn, this);

        rv_group = (RecyclerView) mRootView.findViewById(R.id.rv_group);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        tv_unit = (TextView) mRootView.findViewById(R.id.tv_unit);
        et_content1 = (EditText) mRootView.findViewById(R.id.et_content1);
        et_content2 = (EditText) mRootView.findViewById(R.id.et_content2);
        ll_item = (LinearLayout) mRootView.findViewById(R.id.ll_content);

    }

    private RecyclerView rv_group;
    private TimePickerView.CheckAdpater checkAdpater;
    private List<String> ucStringList;
    @Override
    public void setData(ViewColumn viewColumn) {
        super.setData(viewColumn);
        ucStringList = new ArrayList<>();
        if(viewColumn.getNa() == 1)ucStringList.add("NA");
        if(viewColumn.getNd() == 1)ucStringList.add("ND");
        if(viewColumn.getUk() == 1)ucStringList.add("UK");
        if(viewColumn.getUc() == 1)ucStringList.add("UC");
        // The flag list is still built when the row view is missing, so setValue can read it.
        if (rv_group == null){
            return;
        }
        if (ucStringList.size() > 0){
            rv_group.setVisibility(VISIBLE);//这是是全部显示
            checkAdpater = new TimePickerView.CheckAdpater();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_group.setLayoutManager(linearLayoutManager);
            rv_group.setAdapter(checkAdpater);

            // Preselects the chip whose label matches the first box, or passes -1 when none does.
            checkAdpater.setData(ucStringList,ucStringList.indexOf(et_content1.getText().toString()));
            checkAdpater.setiStateValue(new TimePickerView.IStateValue() {
                @Override
                public void getState(boolean flags, String text) {
                    // With flags false, both boxes show the chip label and are locked. With flags
                    // true, they are cleared and unlocked.
                    if (flags){//选中的时候文本框可以输入
                        Constant.isEditEditText(et_content1,true);
                        Constant.isEditEditText(et_content2,true);
                        et_content1.setText("");
                        et_content2.setText("");
                    }else {
                        Constant.isEditEditText(et_content1,false);
                        Constant.isEditEditText(et_content2,false);
                        et_content1.setText(text);
                        et_content2.setText(text);
                    }
                }
            });


        }else {
            rv_group.setVisibility(GONE);
        }

    }

    @Override
    public ColumnValue getValue() {
        String s1 = et_content1.getText().toString();
        String s2 = et_content2.getText().toString();
        // Example: "3" and "" give "3,". Both empty give "". The result goes into the inherited
        // contentStr before BaseView builds the value.
        contentStr = s1 + "," + s2;
        if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) contentStr = "";
        return super.getValue();
    }

    @Override
    public void setContent(String contentStr) {
        super.setContent(contentStr);
    }

    @Override
    public void setValue(ColumnValue columnValue) {
        String text = columnValue.getInputValue();
        // Text without a comma leaves the boxes as they are. For "a,b,c" only "a" and "b" are
        // used.
        if (text.contains(",")){
            // keep trailing empty parts so a saved "x," still has two fields
            String[] split = text.split(",", -1);
            String s1 = split[0];
            String s2 = split[1];
            et_content1.setText(s1);
            et_content2.setText(s2);
        }
        // checkAdpater exists only when setData found at least one flag, which is exactly when
        // this branch runs.
        if (ucStringList.size() > 0){
            checkAdpater.setData(ucStringList,ucStringList.indexOf(et_content1.getText().toString()));
        }else {
            rv_group.setVisibility(GONE);
        }
    }
}
