/*
 * A form field that lets the user pick several options of one column, each option with an image,
 * through a CheckTool multi-select dialog, and reports the picks as a ColumnValue. setData must
 * run before onClick, getValue or setValue, since those read the options, id and name of
 * viewColumn. A click on the row opens the dialog, and onConfirmOk writes the checked labels into
 * InputKey and their logical values into SelectValue. It then shows the first label and image in
 * tv_content and ivImg, and each further pick as an inflated row in llSelected. setValue rebuilds
 * the same display from a saved ColumnValue, and getValue reads it back. An option flagged as
 * "other" carries a '#' after its entry and reveals a text input whose content getOther returns.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.Option;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.interfaces.CheckUI;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;
import com.chen.parsecolumnlibrary.tools.CheckTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ChMultypleImgView extends LinearLayout implements ValueUI, View.OnClickListener, CheckTool.OnConfirm ,
        CheckUI {
    public static String TAG = "ChSingleImgView";
    private Context context = null;
    private View mRootView = null;
    /**
     * 1 means required, 0 means optional; set by setData or setNeedFul and read by setTitle, so
     * setData must come before setTitle for the red asterisk to appear.
     */
    private int isRequired;//是否必填-传递进来的
    private ViewColumn viewColumn;//数据:用来生成对话框
    /**
     * Holds one inflated item_selected row per pick after the first; removeItemView clears every
     * child except the one with id ll_first_item.
     */
    LinearLayout llSelected;
    CheckTool checkTool;
    private TextView tv_content;
    private ImageView ivImg;
    private LinearLayout ll_et_content;
    private TextView tv_other_title;
    private TextView tv_title;
    private LinearLayout ll_item;
    private EditText et_other_content;
    /**
     * Joined labels with the text after '#' removed, trailing comma kept; inputKeyStrText2 is the
     * same string without that comma and is what tv_content shows when an other option is picked.
     */
    private String inputKeyStrText = "";
    private String inputKeyStrText2 = "";
    /**
     * Set by showIsOtherView from each checked option it examines while no other option has been
     * found yet.
     */
    private String optionSelectValue;//选择的L
    private Option option;//存放 选择的L内容
    private boolean isOhter = false;//是否包含其他 当前选中的内容
    private TextView tv_warning;
    private TextView tv_warn_tv;
    /**
     * Comma-joined logical values of the picks; InputKey below holds the comma-joined labels, and
     * an other entry ends with '#' in both.
     */
    String SelectValue = "";
    private String title = "";

    String InputKey = "" ;
    /**
     * Keeps the last value passed to setValue; getValue builds a new ColumnValue rather than
     * reading this one.
     */
    ColumnValue columnValue = new ColumnValue();

    public ChMultypleImgView(Context context) {
        this(context, null);
    }

    public ChMultypleImgView(Context context, AttributeSet attrs ) {
        this(context, null ,0);
    }
    public ChMultypleImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated with this as parent, so the layout's views become children of this LinearLayout
        // and are looked up through mRootView.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_chradiobutton, this);


        tv_content = (TextView) mRootView.findViewById(R.id.tv_content);
        ivImg =  (ImageView) mRootView.findViewById(R.id.iv_img);

        ll_et_content = (LinearLayout) mRootView.findViewById(R.id.ll_et_content);
        tv_other_title = (TextView) mRootView.findViewById(R.id.tv_other_title);

        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        ll_item = (LinearLayout) mRootView.findViewById(R.id.ll_item);
        et_other_content = (EditText) mRootView.findViewById(R.id.et_other_content);
        tv_warning = (TextView) mRootView.findViewById(R.id.tv_warning);
        tv_warn_tv = (TextView) mRootView.findViewById(R.id.tv_warn_tv);
        // Warnings and the other-text input start hidden; showOther is what later toggles
        // ll_et_content.
        tv_warning.setVisibility(GONE);
        tv_warn_tv.setVisibility(GONE);
        ll_et_content.setVisibility(GONE);
        llSelected =  mRootView.findViewById(R.id.ll_selected);
        initEvent(); //初始化

    }

    private void initEvent() {
        // The whole row is the click target that opens the dialog.
        ll_item.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        //显示多选对话框
        checkTool = new CheckTool(context , viewColumn.getOption()) ;
        // Multi-select mode; the title below announces that more than one option may be chosen.
        checkTool.setCheckMode(CheckTool.MulMode) ;
        //设置确定回调监听
        checkTool.setOnConfirm(this) ;
        //设置标题
        String s = viewColumn.getColumnName();

        // The formatted title begins with the column name; the span colours the 5 characters that
        // start one past its end, e.g. a 4-letter name greys indexes 5 to 9.
        SpannableStringBuilder style = new SpannableStringBuilder(String.format(getContext().getString(R.string.format_allow_multy) , s ));

        style.setSpan(new ForegroundColorSpan(Color.parseColor("#AAAAAA")), s.length()+1, s.length()+5+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置颜色

        checkTool.setTitle(style);

        //将textveiw中的 文本数据设置到对话框中
        if (tv_content.getTag() == null){
            checkTool.setTitleDate(tv_content.getText().toString());
        }else {
            checkTool.setTitleDate((String) tv_content.getTag());
        }
        checkTool.show() ;
    }


    @Override
    public void setData(ViewColumn viewColumn) {
        //赋值
        this.viewColumn = viewColumn ;

        isRequired = viewColumn.getIsRequired();//是否必填

        // The extra choices are appended to the column's own option list in the order NA, ND, UK,
        // with empty logical values; CheckTool is built from that same list, so their indices in
        // onConfirmOk's checks follow the regular options.
        if (this.viewColumn.getNa() == 1||this.viewColumn.getNd() == 1||this.viewColumn.getUk() == 1) {
            if (this.viewColumn.getNa() == 1){
                Option options = new Option();
                options.setSelectData("NA");
                options.setSelectValue("");
                options.setIsNull(1);
                viewColumn.getOption().add(options);
            }

            if (this.viewColumn.getNd() == 1){
                Option options = new Option();
                options.setSelectData("ND");
                options.setSelectValue("");
                options.setIsNull(1);
                viewColumn.getOption().add(options);
            }

            if (this.viewColumn.getUk() == 1){
                Option options = new Option();
                options.setSelectData("UK");
                options.setSelectValue("");
                options.setIsNull(1);
                viewColumn.getOption().add(options);
            }
        }

    }

    @Override
    public void setTitle(String title) {
        //    * * 表示该项必填

        if (viewColumn == null) {
            new NullPointerException(getContext().getString(R.string.data_is_null));
        }
        //是否必填为TRUE，表明该项必填
        Log.i(TAG, "setTitle-isRequired: "+isRequired);
        //判断是否必填
        if (isRequired == 1) {
            // The asterisk sits at index title.length(), e.g. "Age" becomes "Age*" with red on
            // index 3 only.
            SpannableStringBuilder style = new SpannableStringBuilder(title + "*");
            //设置红色
            style.setSpan(new ForegroundColorSpan(Color.RED), title.length(), title.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置颜色
            tv_title.setText(style);
        } else {
            tv_title.setText(title);
        }

        this.title = title;
    }

    @Override
    public String getContentText() {

        String string = null;
        // Same tag-before-text rule as onClick, so the full label list is returned rather than
        // only the first shown label.
        if (tv_content.getTag() == null){
            string = tv_content.getText().toString();
        }else {
            string = (String) tv_content.getTag();
        }
        return string;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public String getTypeName() {
        return "";
    }

    @Override
    public ColumnValue getValue() {
        Log.i(TAG, "CheckBox-getValue-inputtValue: " + SelectValue + "--InputKey:" + InputKey);

        // A trailing comma is trimmed.
        if (InputKey.endsWith(",")) {
            InputKey = InputKey.substring(0,InputKey.lastIndexOf(","));
        }

        String contentText;
        if (tv_content.getTag() == null){
            contentText = tv_content.getText().toString();
        }else {
            contentText = (String) tv_content.getTag();
        }
        // The placeholder text counts as no selection.
        if (contentText.equals(getContext().getString(R.string.select))) contentText = "";
        // A non-empty field replaces InputKey with the full label list; an empty one clears
        // SelectValue while InputKey keeps its trimmed value.
        if (!TextUtils.isEmpty(contentText) && !SelectValue.equals(getContext().getString(R.string.select))) {
            //直接取textView值
            InputKey = contentText;
        } else {
            SelectValue = "";
        }

        //判断NA ND UK UC
        if (contentText.equals("NA")){
            SelectValue = contentText;
        }else  if (contentText.equals("ND")){
            SelectValue = contentText;
        }else  if (contentText.equals("UK")){
            SelectValue = contentText;
        }else  if (contentText.equals("UC")){
            SelectValue = contentText;
        }

        // The unit name comes from the first unit when the column has any, otherwise it is empty.
        ColumnValue columnValue = new ColumnValue
                (viewColumn.getId(),//唯一标识
                        viewColumn.getMapName(),//传参字段名
                        viewColumn.getEnName(),//英文名称
                        viewColumn.getColumnInputType(),//输入类型
                        SelectValue,//逻辑符号
                        InputKey,//输入值
                        viewColumn.getUnit()!=null&&viewColumn.getUnit().size()>0?viewColumn.getUnit().get(0).getUnitName().toString():"",//单位名称
                        new ArrayList<>());//子View集合
      return columnValue ;



    }

    @Override
    public Boolean isType() {
        return true;
    }

    @Override
    public Boolean isNeedFul() {
        //isRequired = 0 不必填  isRequired = 1 必填
        if (isRequired == 0) {
            return false;
        }
        return true;
    }

    @Override
    public Map<Boolean, String> isRational() {
        // The single entry is always true with an empty message, so this field never reports an
        // invalid value.
        HashMap<Boolean, String> map =new HashMap<>();
        map.put(true , "");
        return map ;
    }

    @Override
    public void setInitializeValue(String value) {

    }

    @Override
    public void setNeedFul(boolean t) {
        // Only the flag changes; the asterisk in the title is redrawn on the next setTitle call.
        if (t == true) {
            isRequired = 1;
        } else {
            //不需要
            isRequired = 0;
        }

    }

    @Override
    public void setParentColor() {

    }

    @Override
    public void setChildColor() {
        ll_item.setBackgroundColor(getResources().getColor(R.color.child_background));
    }

    @Override
    public void setWarnValue(String text) {

    }

    @Override
    public void setRadioCalculateColIdsValue(String columnValues) {

    }

    @Override
    public Boolean isGetList() {
        return false;
    }

    @Override
    public String getParentColumnId() {
        return null;
    }

    @Override
    public String getMatchId() {
        // Needs setData to have run, since viewColumn is read directly.
        return viewColumn.getId();
    }

    @Override
    public void setCalculateColIdsUnit(String columnUnits) {

    }

    @Override
    public void setCalculateColIdsValue(String columnValues) {

    }

    @Override
    public String getTitle() {
        return title;

    }

    @Override
    public String getMapName() {
        return viewColumn.getMapName();
    }

    @Override
    public String getCureId() {
        return null;
    }

    @Override
    public void setOcrTitle(String title) {

    }

    //将带#的"其他"项移到末尾
    private static String processingOther(String key) {
        if (key.contains("#")){
            String[] inputKeyArr = key.split(",");
            for (int i = 0; i < inputKeyArr.length; i++) {
                String temp = inputKeyArr[i];
                if (temp.contains("#")) {
                    inputKeyArr[i] = inputKeyArr[inputKeyArr.length - 1];
                    inputKeyArr[inputKeyArr.length - 1] = temp;
                }
            }
            String keyStr = "";
            for (String temp : inputKeyArr) {
                keyStr += temp + ",";
            }
           return keyStr.substring(0 , keyStr.lastIndexOf(","));
        }else {
            return key;
        }
    }

    @Override
    public void setValue(ColumnValue columnValue) {
        // InputKeyStr and inputValueStr stay empty unless an other entry is present, and then
        // override InputKey and SelectValue at the end.
        String InputKeyStr = "";
        String inputValueStr = "" ;

        this.columnValue = columnValue;
        String key = columnValue.getInputKey();//输入的key
        String value = columnValue.getInputValue();//逻辑key

        // Built from the raw input value before reordering, so image indexes follow the saved
        // order.
        String[] imgsByValue = getImgsByValue(columnValue.getInputValue());


        key = processingOther(key);
        value = processingOther(value);

        Log.i(TAG, "columnValue: "+columnValue.toString());
        Log.i(TAG, "Radio-setValue: " + key );
        Log.i(TAG, "setValue-getInputValue: " + value);

        // Keeps the value up to and including the first '#', e.g. "2,9#" stays "2,9#" and "9#x"
        // becomes "9#".
        if (value.contains("#")){
            inputValueStr = value.substring(0,value.indexOf("#")+1);
        }
        //根据,号截取集合
        if (key.contains("#")){
            //查看其他服选中啦
            isOhter = true;
            // the shown labels below replace any earlier tagged selection
            tv_content.setTag(null);
            String[] inputKeyArr = key.split(",");
            //字符串遍历
            for (int i = 0; i < inputKeyArr.length; i++) {
                //拿到数组中的每个元素
                String s = inputKeyArr[i];
                // Each '#' entry puts its label before '#' into tv_content and tv_other_title and
                // its text after '#' into the input; with several such entries the last one wins.
                if (s.contains("#")){
                    setOther(s.substring(0 , s.indexOf("#")));
                    showOther(true);
                    et_other_content.setText(s.substring(s.indexOf("#")+1,s.length()));
                }

            }

            // Traced for key "A,Other#note": inputKeyStr2 is "A,Other#note,", s1 is "#note",
            // InputKeyStr is "A,Other#", and key becomes "A,Other", which is shown.
            String inputKeyStr2 = key + ",";
            String s1 = inputKeyStr2.substring(inputKeyStr2.indexOf("#"),inputKeyStr2.indexOf("," , inputKeyStr2.indexOf("#")));
            InputKeyStr = inputKeyStr2.substring(0 ,inputKeyStr2.indexOf("#")+1);//InputKey添加#数据
            Log.i(TAG, "setValue: " + s1 + "-inputKeyStr2:"+InputKeyStr);
            inputKeyStrText = inputKeyStr2.replace(s1 , "");

            key = inputKeyStrText.substring(0 , inputKeyStrText.lastIndexOf(","));
            tv_content.setText(key);

        }else {
            //没有其他选中
            tv_content.setTag(key);
            //字符串拆分
            String[] split = key.split(",");
            for (int i = 0; i < split.length; i++) {
                //如果索引为0,设置选中内容字段 imageview
                if (i == 0){
                    tv_content.setText(split[i]);
                    ivImg.setVisibility(VISIBLE);
                    // imgsByValue is indexed with the key's index; a key entry with no logical
                    // value (such as NA) has no image, and a null entry goes to Glide as is.
                    Glide.with(context).load(i < imgsByValue.length ? imgsByValue[i] : null).into(ivImg);
                }else {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_selected , null);
                    llSelected.addView(view);
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    ImageView iv_img = (ImageView) view.findViewById(R.id.im_img);
                    tv_title.setText(split[i]);

                    Glide.with(context).load(i < imgsByValue.length ? imgsByValue[i] : null).into(iv_img);
                }

            }
        }
        tv_content.setTextColor(getResources().getColor(R.color.select));
        //记录输入数值
        InputKey = key;
        //记录逻辑符号
        SelectValue = columnValue.getInputValue();
        // When an other entry was found, InputKey and SelectValue keep their '#'-marked forms
        // instead of the stripped key and the raw value.
        if (!TextUtils.isEmpty(InputKeyStr)){
            InputKey = InputKeyStr ;
        }
        if (!TextUtils.isEmpty(inputValueStr)){
            SelectValue = inputValueStr;
        }
        Log.i(TAG, "end-InputKey: "+InputKeyStr+"-inputValueStr2:"+inputValueStr);
    }

    /**
     * Maps each comma part of the logical value to the image of the option with that selectValue;
     * with several matching options the last wins, and a part with no match leaves null.
     */
    private String[] getImgsByValue(String inputValue) {
        if (TextUtils.isEmpty(inputValue)) return new String[0];
        String[] split = inputValue.split(",");
        String[] imgs = new String[split.length];
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            for (Option option : viewColumn.getOption()) {
                if (s.equals(option.getSelectValue())) {
                    imgs[i] = option.getSelectImg();
                }
            }
        }
        return imgs;
    }

    @Override
    public void setContent(String title) {

    }

    @Override
    public void onConfirmOk(LinkedHashMap<Integer, Boolean> checks) {
        Log.i(TAG, "onConfirmOk: ");
        isOhter = false;
        String selectValue = "";
        String selectData = "";
        String imgs = "";


        //遍历checks 取其中为true的项
        Set<Map.Entry<Integer , Boolean>> entrySet = checks.entrySet() ;
        boolean istrue = false;
        // Iterates in the map's insertion order, so the joined strings follow the order CheckTool
        // put into checks.
        for(Map.Entry<Integer , Boolean> entry :entrySet) {
            //key - 0 1 2 3 4 5
            int i = entry.getKey() ;
            //value - false false true false false false
            boolean b = entry.getValue() ;
            if(b) {
                Option option = viewColumn.getOption().get(i);
                //如果是其他
                if (option.getIsOther() == 1){
                    selectValue += option.getSelectValue() + "#,";
                    selectData += option.getSelectData() + "#,";
                    imgs += option.getSelectImg() +"#,";
                }else {
                    selectValue += option.getSelectValue() + ",";
                    selectData += option.getSelectData() + ",";
                    imgs += option.getSelectImg() +",";
                }

                // Once an other option sets isOhter, later checked options no longer call
                // showIsOtherView and so cannot hide the input again.
                if (!isOhter){
                    showIsOtherView(i);
                }
            }
        }

        // With no other option checked, the extra input is hidden.
        if (!isOhter){
            isOhter = false;
            showOther(false);
        }
        Log.e(TAG, "onConfirmOk-selectValue: "+selectValue+"--selectData:"+selectData);
        // selectValue is non-empty whenever at least one option was checked, because a comma is
        // always appended.
        if (!TextUtils.isEmpty(selectValue) ){
            //如果包含其他,拼接一下
            if (selectData.contains("#")) {
                //整理 SelectData
                String inputKeyStr2 = selectData;
                //截取 S1 = #后字符串
                String s1 = inputKeyStr2.substring(inputKeyStr2.indexOf("#"), inputKeyStr2.indexOf(",", inputKeyStr2.indexOf("#")));
                inputKeyStrText = inputKeyStr2.replace(s1, "");
                //过滤 除S1
                inputKeyStrText2 = inputKeyStrText.substring(0, inputKeyStrText.lastIndexOf(","));
                istrue = true;
            }

            // Dropping the last comma gives e.g. SelectValue "1,9#" and InputKey "A,Other#".
            SelectValue = selectValue.substring(0 , selectValue.lastIndexOf(","));
            InputKey = selectData.substring(0 , selectData.lastIndexOf(","));
            String imgIds = imgs.substring(0 , imgs.lastIndexOf(","));
            tv_content.setTag(InputKey);
            // Old rows are removed first so repeated confirms do not stack rows.
            removeItemView();

            String[] split = InputKey.split(",");
            String[] imgsSplit = imgIds.split(",");
            // String.split drops trailing empty strings, so e.g. images ending in an empty entry
            // give fewer parts than labels; then the whole label list is shown as plain text with
            // no rows.
            if (split.length != imgsSplit.length){
                tv_content.setText(InputKey);
            }else {

                for (int i = 0; i < split.length; i++) {
                    //如果索引为0 信息显示在 ll_first
                    if (i == 0){
                        //修改内容 imgView
                        tv_content.setText(split[i]);
                        //修改可见性 和 内容
                        ivImg.setVisibility(VISIBLE);
                        Glide.with(context).load(imgsSplit[i]).into(ivImg);
                    }else {
                        //如果索引不为0 信息显示在 ll_selected
                        View view = LayoutInflater.from(context).inflate(R.layout.item_selected , null);
                        llSelected.addView(view);
                        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                        ImageView iv_img = (ImageView) view.findViewById(R.id.im_img);
                        tv_title.setText(split[i]);

                        Glide.with(context).load(imgsSplit[i]).into(iv_img);
                    }
                }
            }

            // With an other pick, the shown text is replaced by the full label list without '#'.
            if (istrue){
                tv_content.setText(inputKeyStrText2);
            }
            tv_content.setTextColor(getResources().getColor(R.color.select));
        } else {
            //清除其他选项
            removeItemView();
            SelectValue = "";
            InputKey = "";
            tv_content.setTag(null);
            ivImg.setVisibility(GONE);
            tv_content.setText(R.string.select);
            tv_content.setTextColor(getResources().getColor(R.color.no_select));

        }


        Log.i(TAG, "onConfirmOk-SelectValue: " + SelectValue + "--InputKey:" + InputKey);
        //收起对话框
        checkTool.Checkdismiss();
    }

    private void removeItemView() {
        // Decrementing i after a removal keeps the index on the child that moved down; e.g. with
        // children first, x and y, x and then y are removed at index 1.
        for (int i = 0; i < llSelected.getChildCount(); i++) {
            if (llSelected.getChildAt(i).getId() == R.id.ll_first_item) continue;
            llSelected.removeViewAt(i);
            i--;
        }
    }


    private void showIsOtherView(int i) {
        // Records the option at index i and shows the other input only when that option is flagged
        // as other.
        option = viewColumn.getOption().get(i);
        optionSelectValue = option.getSelectValue();

        if(option.getIsOther() == 1){
            isOhter = true;

            // The hint is the placeholder text followed by the option's label.
            et_other_content.setHint(getContext().getString(R.string.select) + option.getSelectData());
            setOther(option.getSelectData());
            showOther(true);
        }else{
            isOhter = false;
            showOther(false);
        }

    }

    @Override
    public void showOther(boolean isOther) {
        if (isOther){
            ll_et_content.setVisibility(VISIBLE);
        }else {
            ll_et_content.setVisibility(GONE);
        }

    }

    @Override
    public boolean isOther() {
        return isOhter;
    }

    @Override
    public String getOther() {
        Log.i(TAG, "getOther: "+et_other_content.getText().toString());
        // Returns whatever is in the other input, even when it is hidden.
        return et_other_content.getText().toString();
    }

    @Override
    public void setOther(String other) {
        // Writes the label to both tv_content and the heading above the other input.
        tv_content.setText(other);
        tv_other_title.setText(other);


    }

    @Override
    public int imgStatus(int type) {
        return 0;
    }

}
