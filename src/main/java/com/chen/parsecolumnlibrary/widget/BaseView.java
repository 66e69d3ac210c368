/*
 * Base for form field views built from a ViewColumn. setData stores the column, reads the required
 * flag, marks read-only columns and sets up the unit label. After that, setTitle, setContent and
 * setValue fill whichever TextViews and EditTexts the subclass created. getValue packs the shown
 * content, the key and the unit back into a ColumnValue. Calculated values arrive through
 * setCalculateColIdsValue, which asks for confirmation before writing a negative number. Each
 * widget field may be null, so most setters return early when their target is absent.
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
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ColumnType;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.Option;
import com.chen.parsecolumnlibrary.columnentity.Unit;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.interfaces.AfterContentChangedListener;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;
import com.chen.parsecolumnlibrary.tools.CheckTool;
import com.chen.parsecolumnlibrary.tools.ToastUntil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单选初始化中有给控件设置过tag属性 为ViewColumn
 */
public class BaseView extends UnClickableLinearLayout implements ValueUI{
    public String TAG = "BaseView";
    //判断是否需要必填符号（0 不是必填，其他为必填）
    protected int isRequired;
    protected View mRootView = null;
    protected ViewColumn viewColumn;
    protected CallBack callBack;

    protected Context context = null;
    /**
     * 中间内容文字
     */
    protected String contentStr = "";
    /*
    *传到后台的key
    */
    protected String inputKeyStr = "";
    /*
    * 标题
    * */
    private String titleStr = "";


    /**
     * 内容、标题、单位、警告值文本控件
     */
    protected TextView tv_content, tv_title, tv_unit, tv_warnValue;
    public TextView tv_warnValueFont, tv_ocr_title;
    /**
     * 输入框
     */
    protected EditText et_content, et_content1, et_content2,et_content3;
    /**
     * 背景
     */
    protected LinearLayout ll_item;
    /**
     * 判断是否点击颜色发生改变
     */
    public int status;
    AfterContentChangedListener afterContentChangedListener;
    
    /**
     * Created on the first negative calculated value and reused for every later one.
     */
    private NormalDialog dialog;
    /** The negative value the dialog asks about. */
    private String negativeValue;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Builds the submitted value from contentStr, inputKeyStr and the unit. The localized select
     * placeholder counts as empty for both content and unit, and the content check also clears
     * contentStr itself. Needs setData first, since viewColumn is read without a null check.
     */
    @Override
    public ColumnValue getValue() {
        if(contentStr.equals(getContext().getString(R.string.select))){
            contentStr="";
        }
        String unitStr = "";

        if (tv_unit != null) {
            unitStr = tv_unit.getText().toString();

        } else {
            // Without a unit label the column's first unit is used; for example, units [kg, g]
            // give kg.
            if (viewColumn.getUnit() != null && viewColumn.getUnit().size() > 0) {
                unitStr = viewColumn.getUnit().get(0).getUnitName().toString();

            }
        }
        if(unitStr.equals(getContext().getString(R.string.select))){
            unitStr="";
        }
        // A plain field carries no table rows.
        ColumnValue columnValue = new ColumnValue(viewColumn.getId(),viewColumn.getMapName(),viewColumn.getEnName(),viewColumn.getColumnInputType(),contentStr,inputKeyStr, unitStr, new ArrayList<ColumnValue.InputTableValueBean>());
        return columnValue;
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

    /**
     * Only the input value is shown; the key and unit in the ColumnValue are ignored here. An
     * empty input leaves the view unchanged through setContent.
     */
    @Override
    public void setValue(ColumnValue value) {
        String inputValue = value.getInputValue();
        Log.i("BaseView","setValue: "+value.toString());
        setContent(inputValue);

    }
    //将内容显示到控件上
    @Override
    public void setContent(String content){
        if(TextUtils.isEmpty(content)){
            return;
        }
        if(tv_content!=null){
            tv_content.setText(content);
            tv_content.setTextColor(getResources().getColor(R.color.select));
        }else if(et_content1!=null&&et_content2!=null&&et_content3==null){
            //第一个和第二个输入框
            try{
                // Comma-joined values fill the inputs in order: "3,5" gives 3 and 5, "3," gives 3
                // and an empty second input.
                if(content.contains(",")){
                    // The -1 limit keeps trailing empty fields. Without it, "3," would split into
                    // one element and reading index 1 would throw.
                    String[] arrayValue=content.split(",",-1);
                    String one=arrayValue[0];
                    String two=arrayValue[1];
                    et_content1.setText(one);
                    et_content2.setText(two);
                }else {
                    et_content1.setText(content);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if(et_content1!=null&&et_content2!=null&&et_content3!=null){
            //三个输入框
            try{
                // "3,5" leaves the third input empty.
                if(content.contains(",")){
                    // With limit -1, "1,2,3,4" gives four parts and the fourth is ignored.
                    String[] arrayValue=content.split(",",-1);
                    String one=arrayValue[0];
                    String two=arrayValue[1];
                    String three=arrayValue.length>2?arrayValue[2]:"";
                    et_content1.setText(one);
                    et_content2.setText(two);
                    et_content3.setText(three);
                }else {
                    et_content1.setText(content);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    @Override
    public String getTitle() {
        return titleStr;
    }

    @Override
    public String getText() {
        return tv_content.getText().toString();
    }

    @Override
    public Boolean isNeedFul() {
        if (isRequired == 0) {
            return false;
        }else{
            return true;
        }
    }

    @Override
    public void setNeedFul(boolean ful) {
        if(ful){
           isRequired=1;
        }else{
            isRequired=0;
        }
    }

    @Override
    public void setData(final ViewColumn viewColumn) {
        this.viewColumn = viewColumn;
        isRequired = viewColumn.getIsRequired();
        if(viewColumn.getColumnType()==ColumnType.TYPE_Read_Only){
            setItemReadOnly();
        }
        if (tv_unit == null) {
            return;
        }
        if (viewColumn.getUnit() != null && viewColumn.getUnit().size() > 0) {
            if (viewColumn.getUnit().size() > 1) {
                tv_unit.setVisibility(VISIBLE);
                tv_unit.setText(getContext().getString(R.string.select));
                tv_unit.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Options are rebuilt from the unit names on each click in the same order,
                        // so the picked position indexes straight back into the unit list.
                        CheckTool checkTool = new CheckTool(context, converOptionList(viewColumn.getUnit()));
                        checkTool.setCheckMode(CheckTool.SingleMode);
                        checkTool.setOnSingleClick(new CheckTool.OnSingleClick() {
                            @Override
                            public void itemClick(int position) {
                                String unit = viewColumn.getUnit().get(position).getUnitName().toString();
                                tv_unit.setText(unit);
                            }

                            @Override
                            public boolean getShiShow() {
                                return false;
                            }

                            @Override
                            public boolean getYesRadio() {
                                return false;
                            }
                        });
                        checkTool.setTitle(getContext().getString(R.string.select_unit));
                        checkTool.setTitleDate(tv_unit.getText().toString());
                        checkTool.show();

                    }
                });
            } else {
                //1个项目时 显示单位 不可选择
                Unit unit = viewColumn.getUnit().get(0);
                tv_unit.setVisibility(VISIBLE);
                tv_unit.setText(unit.getUnitName());
            }

        } else {
            tv_unit.setVisibility(GONE);
        }
    }

    /**
     * Replaces the row's click listener with a toast naming the column as read-only. Without
     * ll_item nothing changes.
     */
    private void setItemReadOnly() {
        if(ll_item==null){
            return;
        }
        ll_item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUntil.show(context,viewColumn.getColumnName()+getContext().getString(R.string.only_read));
            }
        });
    }

    /**
     * Copies only each unit name into selectData; the options' other fields are left unset.
     */
    private List<Option> converOptionList(List<Unit> list) {
        List<Option> optionList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Option option = new Option();
            option.setSelectData(list.get(i).getUnitName());
            optionList.add(option);
        }
        return optionList;
    }

    @Override
    public void setChildColor() {
        ll_item.setBackgroundColor(getResources().getColor(R.color.child_background));
    }

    @Override
    public void setParentColor() {
        ll_item.setBackgroundColor(getResources().getColor(R.color.parent_background));
    }

    @Override
    public void setTitle(String titleStr) {
        this.titleStr=titleStr;
        if (isRequired ==1) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(titleStr +"*");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            spannableString.setSpan(redSpan, titleStr.length(), titleStr.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(spannableString);
        } else {
            tv_title.setText(titleStr);
        }
    }

    /**
     * 只读设置
     */
    public void setTitleReadOnlyColor(){
        tv_title.setTextColor(getResources().getColor(R.color.read_only));
    }

    @Override
    public String getContentText() {
        return contentStr;
    }

    /*
    *判断数限制
    * */
    @Override
    public Boolean isType() {
        return true;
    }

    @Override
    public String getTypeName() {
        return getContext().getString(R.string.format);
    }

    @Override
    public void setWarnValue(String warnValueStr) {
        if (tv_warnValue == null) {
            return;
        }
        if(tv_warnValueFont==null){
            return;
        }
        if (!TextUtils.isEmpty(warnValueStr)) {
            tv_warnValue.setText(warnValueStr);
            tv_warnValue.setVisibility(VISIBLE);
            tv_warnValueFont.setVisibility(VISIBLE);
        }else{
            tv_warnValue.setVisibility(GONE);
            tv_warnValueFont.setVisibility(GONE);
            tv_warnValue.setText("");
        }


    }

    //初始化值设置
    @Override
    public void setInitializeValue(String initialValue) {
        if (et_content == null) {
            return;
        }
        if (!TextUtils.isEmpty(initialValue)) {
            et_content.setText(initialValue);
        }
    }

    /*
    *计算，并判断正负
    * */
    @Override
    public void setCalculateColIdsValue(String calculateValue) {
        if (et_content == null) {
            return;
        }
        if(isNegative(calculateValue)){
             showDialog(calculateValue);
        }else{
            setValue(calculateValue);
        }
    }
    /**
     * Text that does not parse as a number, such as "" or "abc", counts as not negative. "-0"
     * parses to -0.0, which is not below zero either.
     */
    private boolean isNegative(String calculateValue){
        boolean isNegative=false;
        Double test=null;
        try {
             test=Double.parseDouble(calculateValue);
            isNegative=test<0? true:false;
        } catch (NumberFormatException e) {
            isNegative=false;
        }
        return isNegative;
    }
    /**
     * An empty result leaves the input as it is, but for a ChEditText, calculateCol still runs
     * after every call.
     */
    private void setValue(String calculateValue){
        if (!TextUtils.isEmpty(calculateValue)) {
            et_content.setText(calculateValue);
        }
        if(this instanceof  ChEditText){
            ((ChEditText)this).calculateCol();
        }
    }
    /*
    *计算，单位赋值
    * */
    @Override
    public void setCalculateColIdsUnit(String calculateUnit) {
        if (tv_unit == null) {
            return;
        }
        if (!TextUtils.isEmpty(calculateUnit)) {
            tv_unit.setText(calculateUnit);
        }
    }
    /*
   *单选的计算，计算项设置值
   * */
    @Override
    public void setRadioCalculateColIdsValue(String radioValue) {
        if (tv_content == null) {
            return;
        }
        if(TextUtils.isEmpty(radioValue)){
            return;
        }
        Object tag = getTag();
        if (tag != null && tag instanceof ViewColumn) {
            ViewColumn viewColumn1 = (ViewColumn) tag;
            List<Option> mList = viewColumn1.getOption();
            if (mList != null && mList.size() > 0) {
                for (Option op : mList) {
                    if (radioValue.equals(op.getSelectValue())) {
                        tv_content.setText(op.getSelectData());
                        break;
                    }
                }
            } else {
                return;
            }
        } else {
            tv_content.setText(radioValue);
        }

    }

    /**
     * 设置警告状态图标
     *
     * @param status
     */
    @Override
    public int imgStatus(int status) {
        if (tv_warnValue != null) {
            if (status == 0) {
                //正常图标
                tv_warnValue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.nomal_ls), null, null, null);
            } else if (status == 1) {
                //警告图标
                tv_warnValue.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.warn_ls), null, null, null);
            }
        }
        return status;
    }

    @Override
    public void setOcrTitle(String titleStr) {
        if (tv_ocr_title == null) {
            return;
        }
        if (!TextUtils.isEmpty(titleStr)) {
            tv_ocr_title.setText(titleStr);
        }
    }

    @Override
    public Map<Boolean, String> isRational() {
        Map<Boolean,String> map=new HashMap<Boolean,String>();
        map.put(true,"");
        //是否合理
        return map;
    }

    @Override
    public Boolean isGetList() {
        return null;
    }

    @Override
    public String getMapName() {
        return viewColumn.getMapName();
    }

    private void showDialog(final String calculateValue){
        // The dialog is built only once; confirming applies the latest negative value.
        negativeValue = calculateValue;
        if(dialog==null){
            dialog=new NormalDialog(getContext());
            dialog.style(NormalDialog.STYLE_TWO);
            // The message is fixed from the column name when the dialog is first created.
            dialog.content(viewColumn.getColumnName()+getContext().getString(R.string.can_it_be_negative));
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // Cancelling only closes the dialog and leaves the input untouched.
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    setValue(negativeValue);
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }
    public ViewColumn getViewColumn(){
        return viewColumn;
    }
    public void setAfterContentChangedListener(AfterContentChangedListener afterContentChangedListener){
        this.afterContentChangedListener=afterContentChangedListener;
    }
    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }
    /**
     * Hooks for the host to show and hide a loading state; this class only stores the callback.
     */
    public interface CallBack{
        void showLoading();
        void dismissLoading();
    }
}
