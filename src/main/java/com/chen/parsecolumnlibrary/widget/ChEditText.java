/*
 * An Android form field that combines a title, a multi-line text box, a unit label, high/low
 * warning labels and an optional horizontal list of NA/ND/UK/UC status choices. setData configures
 * everything from a ViewColumn: the status list, input types and key filters, a length limit, and
 * a text watcher. The watcher either fills linked sibling fields (birthday, sex and age from an ID
 * card number, BMI from height and weight, a short name from a remote service), inserts date
 * separators, or shows range warnings. When the box loses focus or content is set, calculateCol
 * posts the values of configured fields to a remote calculation service and writes the returned
 * values into matching fields under FindView.fzRootView, and a static per-id-set counter drops
 * answers that are out of date. setData must run before the click, focus, title and value methods,
 * because they read viewColumn and ucStringList.
 */
package com.chen.parsecolumnlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.activity.YaoActivity;
import com.chen.parsecolumnlibrary.columnentity.ColumnInputType;
import com.chen.parsecolumnlibrary.columnentity.ColumnType;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.Option;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.entity.CalculateColIdsValue;
import com.chen.parsecolumnlibrary.entity.LinkField;
import com.chen.parsecolumnlibrary.interfaces.RadioUI;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;
import com.chen.parsecolumnlibrary.mode.AutomaticCalculationMode;
import com.chen.parsecolumnlibrary.mode.SpellModeImpl;
import com.chen.parsecolumnlibrary.tools.BGSharedPreferenceParse;
import com.chen.parsecolumnlibrary.tools.CheckTool;
import com.chen.parsecolumnlibrary.tools.Constant;
import com.chen.parsecolumnlibrary.tools.FindView;
import com.chen.parsecolumnlibrary.tools.IDCardUntil;
import com.chen.parsecolumnlibrary.tools.InputUtils;
import com.chen.parsecolumnlibrary.tools.ToastUntil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Uses et_content, tv_title, tv_unit, context, callBack, contentStr, inputKeyStr and TAG without
 * declaring them, so these come from BaseView; exposes the box through ValueUI so the form and
 * sibling fields can read, set and validate it by id or by map name.
 */
public class ChEditText extends BaseView implements ValueUI {
    /** The last calculation request sent for each set of input fields, shared by the fields of a form. */
    private static final Map<String, Integer> CALCULATIONS = new HashMap<>();
    /**
     * Own copy of the choices passed to setOption, read by onOptionClick when a row is picked.
     */
    private List<Option> option ;
    Map<Boolean,String> booleanStringMapTemp;
    /**
     * Field configuration, null until setData runs; almost every other method dereferences it.
     */
    ViewColumn viewColumn;
    private  Activity activity ;
    /**
     * Plain title stored by setTitle, used as the prefix of warning, validation and toast
     * messages.
     */
    private String Title="" ;
    /**
     * Created only when at least one status flag is set, so it stays null otherwise; setValue
     * touches it only when ucStringList is non-empty, which keeps those two in step.
     */
    private TimePickerView.CheckAdpater checkAdpater;
    /**
     * 1 while the user may type; the status callback sets it to 0 when a status label fills the
     * box, and onLlContentClick only opens the keyboard when it is 1.
     */
    private int isRead = 1;
    private  String selectData;
    /**
     * Status labels in the fixed order NA, ND, UK, UC, rebuilt on each setData call and null
     * before the first one.
     */
    private List<String>ucStringList;
    private View mRootView = null;
    private RecyclerView rv_group;
    private ImageView iv_pull;
    /**
     * True while the status list is hidden; each tap on iv_pull flips it together with the list's
     * visibility.
     */
    private boolean isPull_flag = true;
    private Context mContext;
    private RelativeLayout rl_parent;
    private TextView tv_warning,tv_warn_tv;


    public ChEditText(Context context){
        this(context,null);
    }

    public ChEditText(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Every constructor ends here: it inflates the layout, binds the child views, makes the box
     * multi-line and wires the click, toggle and focus listeners.
     */
    public ChEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        //布局填充器
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_chedittext_text, this);
       //NA/ND/UK/UC 状态选项列表
        rv_group = (RecyclerView) mRootView.findViewById(R.id.rv_group);
        //下拉按钮
        iv_pull = (ImageView) mRootView.findViewById(R.id.iv_pull);
        //edittext的EditText
        et_content = (EditText) mRootView.findViewById(R.id.et_content);
        //edittext的TextView
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);

        tv_warning = (TextView)mRootView.findViewById(R.id.tv_warning);
        tv_warn_tv = (TextView)mRootView.findViewById(R.id.tv_warn_tv);
        // Both warning labels stay hidden until the text watcher finds a value outside the warning
        // bounds.
        tv_warning.setVisibility(GONE);
        tv_warn_tv.setVisibility(GONE);

        tv_unit = (TextView) mRootView.findViewById(R.id.tv_unit);
        rl_parent= (RelativeLayout) mRootView.findViewById(R.id.rl_parent);
        //设置EditeText为多行
        et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
       //允许多行
        et_content.setSingleLine(false);
        // Turning off horizontal scrolling lets long text wrap onto new lines instead of running
        // off the side.
        et_content.setHorizontallyScrolling(false);
      //编辑框点击
        rl_parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLlContentClick();
            }
        });

        et_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLlContentClick();
            }
        });

        /**展开/收起状态选项列表*/
        iv_pull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPull_flag){
                    isPull_flag = false;
                    rv_group.setVisibility(VISIBLE);
                }else{
                    isPull_flag = true;
                    rv_group.setVisibility(GONE);
                }
            }
        });
        // Gaining focus moves the cursor to the end of the text; losing focus triggers the linked
        // calculation and then informs the after-content listener, so focus loss before setData
        // fails on the null viewColumn.
        et_content.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasTocus) {

                if(hasTocus){
                    et_content.setSelection(et_content.getText().length());
                }else {
                    calculateCol();
                    if(afterContentChangedListener!=null){
                        afterContentChangedListener.afterContentChanged(ChEditText.this,et_content.getText().toString());
                    }
                }

            }
        });

    }

    /**根据配置的关联字段请求自动计算，并回填结果*/
    public void calculateCol() {
        // A null or empty id list returns before showLoading, so fields with no linked calculation
        // never show the loading state.
        String calculateColIds = viewColumn.getCalculateColIds();
        if (TextUtils.isEmpty(calculateColIds)) return;
        if (callBack != null) {
            callBack.showLoading();
        }
        // Example: the first call for "a,b" stores 1 and keeps request 1; a second call before the
        // first answer stores 2, so the first answer compares 1 with 2 and is dropped. Keys are
        // the raw configured string, so "a,b" and "b,a" are counted separately, and the static map
        // lives for the whole process.
        final int request = CALCULATIONS.merge(calculateColIds, 1, Integer::sum);
        // Visit id, module id and service URL are read from shared preferences with "" as the
        // default when never stored.
        String visitId = (String) BGSharedPreferenceParse.get(context, "VISITID_PARSE", "");
        String moduleId = (String) BGSharedPreferenceParse.get(context, "MODUEID_PARSE", "");
        String url = (String) BGSharedPreferenceParse.get(context, "Automatic_Calculation_URL", "");
        List<LinkField> linkFields = new ArrayList<>();
        // Each listed id, one or several comma-separated, adds its field's value.
        List<String> idListFromConfig = Arrays.asList(calculateColIds.split(","));
        for (int i = 0; i < idListFromConfig.size(); i++) {
            Log.e(TAG, "idListFromConfig.get(i): " + idListFromConfig.get(i));
            // Ids with no matching field under fzRootView are skipped, so the request still goes
            // out with fewer or zero linked fields.
            ColumnValue columnValue = FindView.findValueUiById(FindView.fzRootView, idListFromConfig.get(i));
            if (columnValue != null) {
                Log.e(TAG, "viewByFileId:--- " + columnValue);
                linkFields.add(new LinkField(columnValue.getFieldID(), columnValue.getInputValue()));
            }
        }
        // The linked fields go to the service as the list's toString text; the result arrives
        // later through one of the two callbacks.
        new AutomaticCalculationMode().getCalculateColIdsValue(url, visitId, moduleId, linkFields.toString(),
                new AutomaticCalculationMode.OnCalculateColIdsValueLinsener<CalculateColIdsValue.DataEntity>() {
                    @Override
                    public void onGetValueSucees(List<CalculateColIdsValue.DataEntity> dataEntities) {
                        // Loading is dismissed before the staleness check, so even an answer that
                        // is dropped ends the loading state.
                        if (callBack != null) {
                            callBack.dismissLoading();
                        }
                        // an older request's answer is dropped once a newer one of these fields was sent
                        if (request != CALCULATIONS.get(calculateColIds)) {
                            return;
                        }
                        // Each returned entry is routed to the first field whose match id equals
                        // its field id; entries with no matching field are ignored.
                        for (int i = 0; i < dataEntities.size(); i++) {
                            CalculateColIdsValue.DataEntity dataEntity = dataEntities.get(i);
                            if (dataEntity != null) {
                                ValueUI valueUI = getFilterFieldId(dataEntity.getFieldId());
                                if (valueUI != null) {
                                    // An empty value is passed to both setters as a single space
                                    // rather than as an empty string.
                                    if (dataEntity.getFieldValue().equals("")) {
                                        valueUI.setCalculateColIdsValue(" ");
                                        valueUI.setRadioCalculateColIdsValue(" ");
                                    } else {
                                        Log.e("dataEntity", "onGetValueSucees: " + dataEntity.getFieldValue());
                                        valueUI.setCalculateColIdsValue(dataEntity.getFieldValue());
                                        valueUI.setRadioCalculateColIdsValue(dataEntity.getFieldValue());
                                    }
                                    // The unit is replaced only when the service returns one, so
                                    // an empty unit leaves the field's current unit in place.
                                    if (!dataEntity.getFieldUnit().equals("")) {
                                        valueUI.setCalculateColIdsUnit(dataEntity.getFieldUnit());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onGetValueFail(String msg) {
                        if (callBack != null) {
                            callBack.dismissLoading();
                        }
                    }
                }, context);
    }

    /**在根布局中查找对应字段id的控件*/
    private ValueUI getFilterFieldId(String fieldId) {
        // Scans the direct children of fzRootView in order and returns the first match, so a
        // duplicated id resolves to the earliest field.
        ViewGroup fzRootView = FindView.fzRootView;
        Log.i(TAG, "fieldId-Count: " + fzRootView.getChildCount());
        for (int i = 0; i < fzRootView.getChildCount(); i++) {
            ValueUI valueUI = matchFieldId(fzRootView.getChildAt(i), fieldId);
            if (valueUI != null) {
                return valueUI;
            }
        }
        return null;
    }

    /**
     * Only ValueUI views are tested. A RadioUI is cast to ChRadioButton, so every RadioUI met here
     * must be that class, and its child layout is searched recursively, reaching radio buttons
     * nested at any depth; other plain layouts are not entered.
     */
    private ValueUI matchFieldId(View view, String fieldId) {
        if (view instanceof ValueUI) {
            ValueUI valueUI = (ValueUI) view;
            if (findFieldId(valueUI.getMatchId(), fieldId)) {
                return valueUI;
            }
            if (view instanceof RadioUI) {
                ChRadioButton mChRadioButton = (ChRadioButton) view;
                for (int i = 0; i < mChRadioButton.getChildLinearLayout().getChildCount(); i++) {
                    ValueUI childValueUI = matchFieldId(mChRadioButton.getChildLinearLayout().getChildAt(i), fieldId);
                    if (childValueUI != null) {
                        return childValueUI;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive comparison; matchId must not be null.
     */
    private boolean findFieldId(String matchId, String fieldId) {
        return matchId.equals(fieldId);
    }

    /**
     * Notified after onOptionClick has written the picked choice and synced the center number.
     */
    private IOptionLister  iOptionLister;

    public interface onIitemClick {
        void onClick(int position);
    }

    /**
     * Receives the picked position together with the whole choice list so the host can read any
     * field of the chosen Option.
     */
    public interface IOptionLister {
        //确定点击的位置
        void onIitemClick(int position, List<Option> option);
    }

    /**
     * Configures the widget from its column; besides the overview's steps, the order matters
     * because later blocks override earlier ones, for example the "name short" key listener
     * replaces one set by the column type.
     */
    @Override
    public void setData(final ViewColumn viewColumn) {
        // The base class receives the column even when it is null; only this class's setup is
        // skipped on null.
        super.setData(viewColumn);
        if (viewColumn == null) return;
        this.viewColumn = viewColumn;

        // Each flag must equal exactly 1 to add its label; any other value leaves the label out.
        ucStringList = new ArrayList<>();
        if (this.viewColumn.getNa()==1)ucStringList.add("NA");
        if (this.viewColumn.getNd()==1)ucStringList.add("ND");
        if (this.viewColumn.getUk()==1)ucStringList.add("UK");
        if (this.viewColumn.getUc()==1)ucStringList.add("UC");

        if (ucStringList.size()>0){
            iv_pull.setVisibility(VISIBLE);
            rv_group.setVisibility(GONE);
            checkAdpater = new TimePickerView.CheckAdpater();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_group.setLayoutManager(layoutManager);
            rv_group.setAdapter(checkAdpater);
            // The initial selection is the index of the current text among the labels, which is -1
            // when the text is not a label, such as an empty box.
            checkAdpater.setData(ucStringList,ucStringList.indexOf(et_content.getText().toString()));
            // flag true unlocks the box and clears it; flag false locks the box and writes the
            // chosen label. Example: choosing "ND" with flag false sets isRead to 0, locks editing
            // and shows "ND"; both paths go through setContent, so each one also triggers
            // calculateCol.
            checkAdpater.setiStateValue(new TimePickerView.IStateValue() {
                @Override
                public void getState(boolean flag, String state) {
                    selectData = state;
                    if (flag){
                        isRead = 1;
                        Constant.isEditEditText(et_content,true);
                        setContent("");
                    }else{
                        isRead = 0;
                        Constant.isEditEditText(et_content,false);
                        setContent(state);
                    }

                }
            });
        }else{
            iv_pull.setVisibility(GONE);
            rv_group.setVisibility(GONE);
        }

        // Integer and mobile columns get the number keyboard with a fixed set of accepted
        // characters; decimal and zip-code columns add the decimal flag and a dot.
        if (viewColumn.getColumnType()==ColumnType.TYPE_Integer||viewColumn.getColumnType()==ColumnType.TYPE_Mobile){
            et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_content.setKeyListener(DigitsKeyListener.getInstance("-0123456789abcdefghigklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        }

        if(viewColumn.getColumnType()==ColumnType.TYPE_Zip_Code||viewColumn.getColumnType()==ColumnType.TYPE_Decimal){
            et_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et_content.setKeyListener(DigitsKeyListener.getInstance("-0123456789abcdefghigklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ."));
        }

        if (viewColumn.getColumnType()==ColumnType.TYPE_Id_Card){
            et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_content.setKeyListener(DigitsKeyListener.getInstance("-0123456789abcdefghigklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        }

        if (viewColumn.getMapName().equals("name short")){
            //获取简拼
            et_content.setInputType(InputType.TYPE_CLASS_TEXT);
            et_content.setKeyListener(DigitsKeyListener.getInstance("abcdefghijgklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        }
        //不可编辑
        if (viewColumn.getMapName().equals("药物通用名")){
            et_content.setClickable(false);
            et_content.setFocusable(false);
        }

        // Read-only columns block focus entirely and also disable the status choices, so neither
        // typing nor status picking can change the value.
        if(viewColumn.getColumnType()==ColumnType.TYPE_Read_Only){
            et_content.setClickable(false);
            et_content.setFocusable(false);
            et_content.setFocusableInTouchMode(false);
            if (checkAdpater!=null){
                checkAdpater.setCheckFlag(false);
            }
        }
        /*输入长度限制*/
        Log.i("jsc", "setData: "+viewColumn.getColumnLength());
        // A length of 0 or less means no limit; setFilters replaces any filters already on the box
        // rather than adding to them.
        if (viewColumn.getColumnLength()>0){
            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(viewColumn.getColumnLength())});
        }
        // Each setData call adds another watcher to the same box, and every watcher runs on each
        // change.
        et_content.addTextChangedListener(new TextWatcher() {
            // Holds the CharSequence given to beforeTextChanged; iidCardInit reads its length and
            // initDates logs it.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String text = s.toString();


                // Map-name checks run before the column-type check, and each special branch
                // returns, so range warnings only apply to fields outside these cases; a
                // date-typed field named "weight" gets BMI handling, not separators.
                if (viewColumn.getMapName().equals("id card")){
                    iidCardInit(s,temp);
                    return ;
                }else if(viewColumn.getMapName().equals("weight")||viewColumn.getMapName().equals("height")){
                    iidWeightnit();
                    return ;
                }else if(viewColumn.getMapName().equals("name")){
                    initName();
                    return ;
                }else if (viewColumn.getColumnType()==ColumnType.TYPE_Date||
                        viewColumn.getColumnType()==ColumnType.TYPE_Year_Month||
                        viewColumn.getColumnType()==ColumnType.TYPE_Year||
                        viewColumn.getColumnType()==ColumnType.TYPE_RANDOW_YMD){
                    //日期类型 自动补全分隔符
                    initDates(s,temp);

                    return ;
                }else if(viewColumn.getMapName().equals("药物通用名")){
                    //药物通用名 不可编辑
                }

                try {
                    /*获取范围*/
                    if (!TextUtils.isEmpty(text)){

                        // Only text accepted by validaIntegerAnd and shorter than 8 characters is
                        // range-checked; longer numbers leave the warning labels as they were.
                        if(InputUtils.validaIntegerAnd(text)&&text.length()<8){
                            double textInt = Double.valueOf(text);
                            Log.i("jsc", "afterTextChanged-textInt: "+textInt+"-minWarnValue:"+viewColumn.getMinWarnValue()+"-MaxWarnValue:"+viewColumn.getMaxWarnValue());
                            // A bound of 0 counts as unset. Example with max 120 and min 60: "130"
                            // shows the high warning; "50" first hides the labels in the max
                            // branch, then the min branch shows the low warning; "80" hides both.
                            double maxWarnValue = Double.valueOf(viewColumn.getMaxWarnValue());
                            double minWarnValue = Double.valueOf(viewColumn.getMinWarnValue());
                            Log.i("jsc", "afterTextChanged-textInt: "+textInt+"-maxWarnValue:"+maxWarnValue+"-minWarnValue:"+minWarnValue);
                            if (maxWarnValue!=0){ // 设置了最大预警值
                                Log.i("jsc", "afterTextChanged-textInt: "+textInt+"-maxWarnValue:"+maxWarnValue+"-minWarnValue:"+minWarnValue);
                                if(textInt>maxWarnValue){ // 高于基准值
                                    tv_warning.setText(getTitle()+ getContext().getString(R.string.high));
                                    tv_warn_tv.setVisibility(VISIBLE);
                                    tv_warning.setVisibility(VISIBLE);
                                }else{
                                    tv_warn_tv.setVisibility(GONE);
                                    tv_warning.setVisibility(GONE);
                                    // The minimum is only tested after the value has passed the
                                    // maximum, so a value can never carry both warnings.
                                    if (minWarnValue!=0){
                                        if(textInt<minWarnValue){
                                            tv_warning.setText(getTitle()+ getContext().getString(R.string.low));
                                            tv_warn_tv.setVisibility(VISIBLE);
                                            tv_warning.setVisibility(VISIBLE);
                                        }else{
                                            tv_warn_tv.setVisibility(GONE);
                                            tv_warning.setVisibility(GONE);
                                        }
                                    }

                                }
                            }else { //未设置最大预警值
                                if (minWarnValue!=0) { // 设置了最小预估值 按最小值参考
                                    if(textInt<minWarnValue){
                                        tv_warning.setText(getTitle()+ getContext().getString(R.string.low));
                                        tv_warn_tv.setVisibility(VISIBLE);
                                        tv_warning.setVisibility(VISIBLE);
                                    }else{
                                        tv_warn_tv.setVisibility(GONE);
                                        tv_warning.setVisibility(GONE);
                                    }
                                }
                            }

                        }
                    }else{
                        // Clearing the box always removes any warning.
                        tv_warn_tv.setVisibility(GONE);
                        tv_warning.setVisibility(GONE);
                    }
                }catch (Exception e){
                    Log.i(ChEditText.class.getName(), "afterTextChanged: ChEditText-转换有误");
                    e.printStackTrace();
                }
            }
        });
        // Applied last so the accuracy setup sees the box as configured above.
        if (viewColumn.getAccuracy()>0){
            Constant.Accuracy(context, viewColumn.getColumnName(), et_content, viewColumn.getAccuracy());
        }
    }
    /**输入日期时自动插入分隔符*/
    private void initDates(Editable s, CharSequence temp) {
        // Inserts hyphens as digits are typed. Example: "12345" becomes "1234-5"; continuing to
        // "1234-567" gives "1234-56-7". The rewrite fires the watcher again with length 6 or 9,
        // which matches neither case, so it does not loop.
        String text = s.toString();
        Log.i("lxl", "initDates-text: "+text+"+temp:"+temp.toString()+"+:"+text.length());
        if (text.length()==5){
            String substring = text.substring(0, 4);
            String flag = text.substring(4,5);
            Log.i("lxl", "initDates: "+flag);
            // If the fifth character is already a hyphen, as after deleting back to "1234-", the
            // text is left alone, so backspacing does not re-add separators.
            if (flag.contains("-")) return;
            et_content.setText(substring+"-"+flag);
            // setText puts the cursor at the start, so it is moved back to the end for further
            // typing.
            et_content.setSelection(et_content.length());

        }else if(text.length()==8){
            String substring = text.substring(0, 4);
            String substring1 = text.substring(5, 7);
            String flag = text.substring(7,8);
            Log.i("lxl", "flag: "+flag);
            if (flag.contains("-")) return;
            et_content.setText(substring+"-"+substring1+"-"+flag);
            et_content.setSelection(et_content.length());
        }

    }

    private void onOptionClick() {
        Log.i("jsc", "onClick: ");
        // mContext must be an Activity, since the cast fails for any other context; the keyboard
        // is closed before the single-choice dialog opens.
        activity = (Activity) mContext;
        Constant.closeKeyboar(activity);
        CheckTool checkTool = new CheckTool(context,option);
        checkTool.setCheckMode(CheckTool.SingleMode);
        checkTool.setOnSingleClick(new CheckTool.OnSingleClick() {
            @Override
            public void itemClick(int position) {
                // The box shows the option's selectData, while its selectValue goes to the center
                // number field.
                et_content.setText(option.get(position).getSelectData());

                /**选择后同步中心编号*/
                ValueUI centerNo = findViewByMapName("center No");
                if (centerNo==null){
                    centerNo = findViewByMapName("中心编号");
                }

                if (centerNo!=null){
                    centerNo.setContent(option.get(position).getSelectValue());
                    centerNo.setNeedFul(true);
                }
                if (iOptionLister!=null){
                    iOptionLister.onIitemClick(position,option);
                }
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
        if (viewColumn!=null){
            checkTool.setTitle(viewColumn.getColumnName());
        }

        // The current text is passed to the dialog so it can mark the present choice.
        checkTool.setTitleDate(et_content.getText().toString());
        checkTool.show();
    }

    private void onLlContentClick() {

        // Three outcomes: the drug-name field or an MHSS input type opens YaoActivity with request
        // code 5001, so the host activity receives the result; an editable column with isRead 1
        // opens the keyboard; anything else shows a read-only toast.
        if(viewColumn.getMapName().equals("药物通用名")||viewColumn.getColumnInputType()==ColumnInputType.TYPE_MHSS){

            Intent intent = new Intent(mContext, YaoActivity.class);
            ((Activity)mContext).startActivityForResult(intent, 5001);
        }else if (viewColumn.getColumnType()!=ColumnType.TYPE_Read_Only&&isRead==1){
            Constant.openInputMethod(et_content);

        }else if (viewColumn.getColumnType()!=ColumnType.TYPE_Read_Only&&isRead==1){
            Constant.openInputMethod(et_content);
        }else{
            ToastUntil.show(context,viewColumn.getColumnName()+getContext().getString(R.string.only_read));
        }
    }

    /**
     * Listener called by onOptionClick after a choice is applied.
     */
    public void setiOptionLister(IOptionLister iOptionLister) {
        this.iOptionLister = iOptionLister;
    }

    /**
     * Turns the field into a chooser: an empty list changes nothing, and a null list throws on
     * size().
     */
    public void setOption(List<Option> optionsss,boolean hasLinKaokoder){
        if (optionsss.size()>0){
            // The "select" placeholder is only written into an empty box; getValue maps it back to
            // "".
            if (TextUtils.isEmpty(getText())){
                setContent(getContext().getString(R.string.select));
            }

            et_content.setClickable(false);
            et_content.setFocusable(false);
            et_content.setFocusableInTouchMode(false);
            // The widget keeps its own list, so later adds or removes on the caller's list do not
            // change the choices.
            option = new ArrayList<>();
            option.addAll(optionsss);
            // The arrow icon replaces the unit text in the unit slot, and setBounds is required
            // for setCompoundDrawables to draw it.
            Drawable drawable = getResources().getDrawable(R.mipmap.ch_next);

            //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_unit.setCompoundDrawables(null,null,drawable, null);
            tv_unit.setText("");
            tv_unit.setVisibility(VISIBLE);
            // Without hasLinKaokoder the old handlers stay, so taps still go to onLlContentClick
            // instead of the dialog.
            if (hasLinKaokoder){//设置点击事件
                et_content.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOptionClick();
                    }
                });
                rl_parent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOptionClick();
                    }
                });
            }
            // Always runs for a non-empty list, which marks the field required and keeps the box
            // locked.
            setNeedFul(true);
        }
    }

    /**
     * 1 makes isNeedFul report true; set from the column in setTitle and from setNeedFul.
     */
    private int isRequired;

    /**
     * true writes column type 7 into the shared ViewColumn, marks the field required and locks the
     * box; false only clears the required flag and does not unlock the box or restore the type.
     */
    @Override
    public void setNeedFul(boolean needFul) {
        if (needFul){
            viewColumn.setColumnType(7);
            isRequired=1;
            et_content.setClickable(false);
            et_content.setFocusable(false);
            et_content.setFocusableInTouchMode(false);
        }else{
            isRequired = 0;
        }
    }
    /**
     * Walks the visible siblings in parent order. The name is only known once the "name" sibling
     * has been passed, so a "name short" sibling placed earlier sees " " and is cleared. A name of
     * 2 to 6 characters is sent to the short-name service and the answer is written
     * asynchronously; other lengths clear the short name.
     */
    private  void initName(){
        String userName = null;
        ViewGroup parentViewGroup = (ViewGroup)this.getParent();
        for (int i = 0; i <parentViewGroup.getChildCount() ; i++) {
            View view = parentViewGroup.getChildAt(i);
            if(view instanceof ValueUI){
                if (view.getVisibility()!=View.VISIBLE)continue;
                final ValueUI valueUI = (ValueUI) view;
                if(valueUI.getMapName().equals("name")){
                   userName = valueUI.getContentText();
                }
                if (TextUtils.isEmpty(userName)) {userName=" ";}
                if(valueUI.getMapName().equals("name short")){

                    if(userName.length()<2||userName.length()>6){
                        valueUI.setContent("");
                    }else{


                        try {
                            // The stored project id is sent to the service as its token.
                            String token = (String)BGSharedPreferenceParse.get(context,"PROJECT_ID","");
                            String url = (String) BGSharedPreferenceParse.get(context, "NAME_SHORT_URL","");
                            String finalUserName = userName;
                            SpellModeImpl.getNameShort(url, token, finalUserName, new SpellModeImpl.IIMultiwallBack() {
                                @Override
                                public void onSucess(String spells) {
                                    valueUI.setContent(spells);
                                }

                                @Override
                                public void onError(String msg) {

                                }
                            },context);

                        }catch (Exception e){
                            e.printStackTrace();
                            valueUI.setContent("");
                        }
                    }
                }
            }
        }
    }


    /**获取BMI*/
    private  void iidWeightnit(){
        // Height is taken in centimetres and rounded to metres with two decimals, and the BMI is
        // rounded to two decimals too. Example: height 170 and weight 65 give 1.70, then 65 / 2.89
        // = 22.49. Height and weight must come before the BMI sibling in parent order to be used.
        ViewGroup parentViewGroup = (ViewGroup)this.getParent();
        String heightF = null;
        String weithtF = null;
        for (int i = 0; i <parentViewGroup.getChildCount() ; i++) {

            View view = parentViewGroup.getChildAt(i);
            if(view instanceof ValueUI){
                if (view.getVisibility()!=View.VISIBLE)continue;
                ValueUI valueUI = (ValueUI) view;
                if (valueUI.getMapName().equals("height")){
                    heightF = valueUI.getContentText();
                }
                if (valueUI.getMapName().equals("weight")){
                    weithtF = valueUI.getContentText();
                }
                // Empty height or weight becomes "0"; with no height the BMI cannot be formed and
                // is cleared in the catch. Decimals such as 65.5 are taken as they are.
                if (TextUtils.isEmpty(heightF)) {heightF="0";}
                if (TextUtils.isEmpty(weithtF)) {weithtF="0";}
                if (valueUI.getMapName().equals("BMI")){
                    try {
                        double heightInt = Double.valueOf(heightF);
                        double weightInt = Double.valueOf(weithtF);
                        DecimalFormat df=new DecimalFormat("0.00");
                        Double heightDouble = Double.valueOf(df.format(heightInt / 100));
                        Double ibmF = Double.valueOf(df.format(weightInt / (heightDouble * heightDouble)));

                        Log.i("jsc", "heightInt:"+heightInt+"-afterTextChanged-heightF: "+heightDouble+"-weightInt:"+weightInt+"-ibmF:"+ibmF);

                        valueUI.setContent(String.valueOf(ibmF));
                    }catch (Exception e){
                        valueUI.setContent("");
                    }

                }
            }
        }

    }

    /**查询出身份证上的出生日期
     * 获取 */
    private  void iidCardInit(Editable s,CharSequence temp){

        // Runs only when the length is 15 or 18, so partial input leaves birthday, sex and age as
        // they were. A valid 15-character number is first converted to 18 characters; the birthday
        // joins characters 6–9, 10–11 and 12–13 with hyphens. An invalid number clears all three
        // siblings.
        if (temp.length()==15||temp.length()==18){

            String iidCardNumber  = s.toString();
            boolean userCard = InputUtils.validateCard(iidCardNumber);//判断身份证号
            if(userCard){
                if (temp.length()==15){
                    iidCardNumber = IDCardUntil.convertIdcarBy15bit(iidCardNumber);
                }
                String strBirthday = iidCardNumber.substring(6, 10) + "-" + iidCardNumber.substring(10, 12) + "-" + iidCardNumber.substring(12, 14);
                String gender = IDCardUntil.getGenderByIdCard(iidCardNumber,context);//获取性别
                String ageByIdCard = IDCardUntil.getAgeByIdCard(iidCardNumber);

                intentBirthday(strBirthday,gender,ageByIdCard);
            }else{
                intentBirthday("","","");
            }
        }
    }

    /**获取和编辑要联动的布局*/
    private  ValueUI findViewByMapName(String mapName){

        // Returns null when the view is not attached. Direct siblings are checked in order,
        // including this view, and a ChRadioButton's child layout is searched one level deep only.
        ViewGroup parentViewGroup = (ViewGroup)this.getParent();
        if (parentViewGroup==null)return null;
        for (int i = 0; i <parentViewGroup.getChildCount() ; i++) {
            View view = parentViewGroup.getChildAt(i);
            if(view instanceof ValueUI ){
                ValueUI valueUI = (ValueUI) view;
                if(valueUI.getMapName().equals(mapName)){
                    return valueUI;
                }else if(view instanceof RadioUI) {

                    ChRadioButton mChRadioButton = (ChRadioButton) view;

                    Log.i(TAG, "findByMapName之后: " + mChRadioButton.getChildCount() + "-子布局控件数：" + mChRadioButton.getChildLinearLayout().getChildCount());
                    for (int j = 0; j < mChRadioButton.getChildLinearLayout().getChildCount(); j++) {
                        View view1 = mChRadioButton.getChildLinearLayout().getChildAt(j);
                        if (view1 instanceof ValueUI) {
                            ValueUI valueUI1 = (ValueUI) view1;
                            if (valueUI1.getMapName().equals(mapName)) {
                                return valueUI1;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**填充出身份证上的出生日期
     * 获取 */
    private  void intentBirthday(String birthday, String sex, String age){
        // Fills the visible sibling with map name "birthday", "sex", and "age" or its Chinese
        // form; any exception, such as a null parent, is printed and the rest of the filling is
        // skipped.
        try {
            Log.i("jsc", "intentBirthday: "+birthday+ "-sex:"+sex+"-age:"+age);

            ViewGroup parentViewGroup = (ViewGroup)this.getParent();
            for (int i = 0; i <parentViewGroup.getChildCount() ; i++) {
                View view = parentViewGroup.getChildAt(i);
                if(view instanceof ValueUI){
                    if (view.getVisibility()!=View.VISIBLE)continue;
                    ValueUI valueUI = (ValueUI) view;
                    Log.i("jsc", "intentBirthday-Map: "+valueUI.getMapName());

                    if(valueUI.getMapName().equals("birthday")){
                        valueUI.setContent(birthday);
                    }else if(valueUI.getMapName().equals("sex")){
                        valueUI.setContent(sex);
                    }else if(valueUI.getMapName().equals("年龄")||valueUI.getMapName().equals("age")){

                        valueUI.setContent(age);
                    }
                }
            }
            Log.i("jsc", "iidCardInit: "+parentViewGroup.getChildCount());

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Unlike setContent, this keeps the cursor where setText leaves it and skips calculateCol,
     * though text watchers still fire; returns this for chaining.
     */
    public ChEditText setContentText(String text){
        et_content.setText(text);
        return this;
    }

    @Override
    public String getContentText(){
        return this.et_content.getText().toString();
    }

    /**
     * Also reads the required flag from the column, which overwrites a value set earlier by
     * setNeedFul.
     */
    @Override
    public void setTitle(String title) {
        if (viewColumn==null){
            new NullPointerException(getContext().getString(R.string.data_is_null));
        }
        this.Title =title;
        isRequired  = viewColumn.getIsRequired();
        if (isRequired==1){
            // Example: "Age" becomes "Age*" and the red span covers only index 3 to 4, the
            // appended asterisk.
            SpannableStringBuilder builder = new SpannableStringBuilder(title+"*");
            ForegroundColorSpan redSpan   = new ForegroundColorSpan(Color.RED);
            builder.setSpan(redSpan, title.length(), title.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(builder);
        }else{
            tv_title.setText(title);
        }
    }

    /**
     * Each call, including those from the status list and from other fields, triggers calculateCol
     * and may send a request.
     */
    @Override
    public void setContent(String content) {
        Log.i("ChEditText", "setContent: "+content);
        et_content.setText(content);
        if (!TextUtils.isEmpty(content)){
            et_content.setSelection(et_content.getText().length());
        }
        calculateCol();
    }


    @Override
    public String getTitle() {
        return Title.toString();
    }

    /**
     * The "select" placeholder is reported as empty, and inputKeyStr is cleared before the base
     * class builds the value.
     */
    @Override
    public ColumnValue getValue() {
        contentStr = et_content.getText().toString();
        if (contentStr.equals(getContext().getString(R.string.select))){
            contentStr="";
        }
        inputKeyStr = "";
        return super.getValue();
    }

    @Override
    public Boolean isGetList() {
        return false;
    }

    /**
     * The id compared by getFilterFieldId when calculation results are routed to fields.
     */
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
     * Restoring the text fires the text watchers, so an ID card or height value can refill linked
     * siblings; needs setData first because ucStringList is read.
     */
    @Override
    /**回显对应条目的值*/
    public void setValue(ColumnValue value) {
        Log.i("jsc", "Edit-setValue: "+value.getFieldName()+" : "+value.getInputValue());
        et_content.setText(value.getInputValue());
        // The unit is only replaced by a non-empty stored unit.
        if (!TextUtils.isEmpty(value.getCurrentUnit())&&tv_unit!=null){
            tv_unit.setText(value.getCurrentUnit());
        }
        if (ucStringList.size()>0){
            checkAdpater.setData(ucStringList,ucStringList.indexOf(et_content.getText().toString()));
        }else{
            rv_group.setVisibility(GONE);
            iv_pull.setVisibility(GONE);
        }

        // The status list is opened when the stored value is one of the labels, so the chosen
        // label is shown.
        if (ucStringList.contains(value.getInputValue())){
            rv_group.setVisibility(VISIBLE);
        }
    }

    @Override
    public String getText() {
        return et_content.getText().toString();
    }

    @Override
    public void setChildColor() {
        rl_parent.setBackgroundColor(getResources().getColor(R.color.child_background));
    }

    @Override
    public void setParentColor() {
        rl_parent.setBackgroundColor(getResources().getColor(R.color.parent_background));

    }

    /**
     * An empty box and any status label pass; other text is checked against the column type.
     */
    @Override
    public Boolean isType() {
        String etString = et_content.getText().toString();
        if (!TextUtils.isEmpty(etString)){
            if (ucStringList.contains(et_content.getText().toString())) return  true;
            return Constant.identifyColumnType(viewColumn.getColumnType(),et_content.getText().toString());
        }
        return true;
    }

    /**
     * Only isRequired 0 reports the field as optional; any other value counts as required.
     */
    @Override
    public Boolean isNeedFul() {
         if (isRequired==0) return false;
        return true;
    }

    @Override
    public String getTypeName() {

        return Constant.getTypeTitle(viewColumn.getColumnType(),context);
    }

    /**
     * Returns one entry: true with "" or false with a message. Both bounds must be non-empty, and
     * an unparsable bound throws NumberFormatException without being caught. Example with max 200
     * and min 50: "250" is too big, "30" is too small, non-numeric text passes, and "120" leaves
     * the map empty.
     */
    @Override
    /**判断是否符合合理值，是否有赋这个合理值*/
    public Map<Boolean, String> isRational() {
        Map<Boolean, String> stringHashMap = new HashMap<>() ;
        if(!TextUtils.isEmpty(viewColumn.getMaxValue())&&!TextUtils.isEmpty(viewColumn.getMinValue())){
            double maxValue = Double.valueOf(viewColumn.getMaxValue());
            double minValue  = Double.valueOf(viewColumn.getMinValue());
            // Both bounds at 0 mean no range.
            if (maxValue==0&&minValue==0) {stringHashMap.put(true,""); return stringHashMap;}
            String text = et_content.getText().toString();
            if(InputUtils.validaIntegerAnd(text)){
                double textDouble = Double.valueOf(text);
                if(textDouble>maxValue){
                    stringHashMap.put(false,getTitle()+getContext().getString(R.string.big_than_reasonable_value));
                    return stringHashMap;
                }
                if (textDouble<minValue){
                    stringHashMap.put(false,getTitle()+getContext().getString(R.string.small_than_reasonable_value));
                    return stringHashMap;
                }
            }else{
                stringHashMap.put(true,"");
            }
        }else{
            stringHashMap.put(true,"");
        }
        return stringHashMap;
    }

    /**
     * The map holds at most one entry, so the loop just reads its key; an empty map keeps flag
     * true, and only false shows the toast.
     */
    public boolean checkValue(){
        Set<Map.Entry<Boolean, String>> entrySet = isRational().entrySet();
        boolean flag= true ;
        for (Map.Entry entry : entrySet) {
            flag = (boolean)entry.getKey();
        }
        if (!flag){ToastUntil.show(context,getTitle()+context.getString(R.string.beyond_the_reasonable_value));
        }
        return flag;
    }

    /**
     * Map name used by sibling lookups and by the text watcher's special cases.
     */
    @Override
    public String getMapName() {
        return viewColumn.getMapName();
    }

}
