/*
 * A single-choice form field that shows a title, the chosen option's text and optional picture,
 * and a container of child fields whose visibility follows the chosen option. setData takes a
 * ViewColumn, appends NA/ND/UK options when flagged, and builds the child fields from its hidden
 * columns through UIModeImpl. Tapping the row opens a single-choice CheckTool dialog with this
 * view as its callback. itemClick then records the option, asks the server for calculated fields
 * and, on real radio taps, for show/hide rules, and shows or hides children whose valueForShow
 * equals the option's select value. setValue and setChildValue restore saved data; getValue and
 * getValueColum collect it back into a BasicColumnValue with a flat list of child values.
 */
package com.chen.parsecolumnlibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.BasicColumnValue;
import com.chen.parsecolumnlibrary.columnentity.ColumnType;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.Option;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.entity.CalculateColIdsValue;
import com.chen.parsecolumnlibrary.entity.LinkField;
import com.chen.parsecolumnlibrary.entity.ShowHideEntity;
import com.chen.parsecolumnlibrary.impl.UIModeImpl;
import com.chen.parsecolumnlibrary.interfaces.CheckUI;
import com.chen.parsecolumnlibrary.interfaces.PaserKernelOnLinsener;
import com.chen.parsecolumnlibrary.interfaces.RadioUI;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;
import com.chen.parsecolumnlibrary.mode.AutomaticCalculationMode;
import com.chen.parsecolumnlibrary.mode.MultiwallMode;
import com.chen.parsecolumnlibrary.mode.UIMode;
import com.chen.parsecolumnlibrary.tools.BGSharedPreferenceParse;
import com.chen.parsecolumnlibrary.tools.CheckTool;
import com.chen.parsecolumnlibrary.tools.Constant;
import com.chen.parsecolumnlibrary.tools.FindView;
import com.chen.parsecolumnlibrary.tools.FindViewRadio;
import com.chen.parsecolumnlibrary.tools.PickerTool;
import com.chen.parsecolumnlibrary.tools.ToastUntil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单选类型控件
 */

public class ChSingleImageView extends BaseView implements CheckTool.OnSingleClick, View.OnClickListener, PickerTool.DialogLinsener, ValueUI {

    /**
     * Columns for the child area: setData fills it with the column's hidden columns, and fileter
     * narrows it to those matching the current option; createLayout builds views from whatever it
     * holds at that moment.
     */
    private List<ViewColumn> hilldViewColumns;
    /**
     * Created anew on every createLayout call and handed the current listener.
     */
    private UIModeImpl uiMode;
    private ViewColumn viewColumn;
    /**
     * Passed to UIModeImpl inside createLayout, so setView must be called before setData for the
     * child views to receive it.
     */
    private PaserKernelOnLinsener paserKernelOnLinsener;
    private View mRootView = null;
    private View view_line = null;
    /**
     * 1 means required (the asterisk in setTitle); any other non-zero value also counts as
     * required in isNeedFul.
     */
    private int isRequired;
    private String title = "";
    private String TAG2 = "OYTRADIO";
    public static String TAG = "ChSingleImageView";
    /**
     * Free-text box for an "other" option; it starts hidden and setOptions hides it again, while
     * itemClick only changes its hint.
     */
    private EditText et_other_content;
    private TextView tv_other_title;
    private LinearLayout ll_et_content;
    /**
     * Passed to createView as is; nothing in this class assigns it after the empty default.
     */
    private String activeName = "";
    /**
     * These three are reloaded from shared preferences right before each server request, and the
     * same fields are reused for the show/hide and the calculation URLs.
     */
    private String urlStr;
    private String visitId;
    private String modueId;

    /**
     * Stores the listener that createLayout passes to the child layout builder.
     */
    public void setView( PaserKernelOnLinsener paserKernelOnLinsener) {
        this.paserKernelOnLinsener = paserKernelOnLinsener;
    }

    /**
     * Two radios inside ll_radio_content; their touch callbacks set isTouchClick, but setData and
     * setValue hide the radio group, so choices normally come from the dialog.
     */
    private MyLinearRadio tv_radio1;
    private MyLinearRadio tv_radio2;
    /**
     * The constructor's context; onClick casts it to Activity, so the view must be created with an
     * Activity context for the dialog to open.
     */
    private Context context = null;
    private RadioGroup ll_radio_content;
    private LinearLayout ll_child_content;
    /**
     * The currently chosen option, read by updateImg; itemClick, showCreate and setOptions replace
     * it.
     */
    private Option option;
    private boolean isParentFlag;
    private LinearLayout ll_item;
    private ImageView img;
    private ImageView iv_next;

    /**
     * Null until setData or setViewColumn has run; most other methods dereference it without a
     * check.
     */
    @Override
    public ViewColumn getViewColumn() {
        return viewColumn;
    }

    /**
     * Only stores the column: no options are appended and no child views are built, unlike
     * setData.
     */
    public void setViewColumn(ViewColumn viewColumn) {
        this.viewColumn = viewColumn;
    }

    public ChSingleImageView(Context context) {
        this(context, null);
    }

    public ChSingleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChSingleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated children to this view, so the lookups below
        // search that tree.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_chradiobutton, this);
        view_line = mRootView.findViewById(R.id.view_line);
        tv_content = (TextView) mRootView.findViewById(R.id.tv_content);
        tv_radio1 = (MyLinearRadio) mRootView.findViewById(R.id.tv_radio1);
        tv_radio2 = (MyLinearRadio) mRootView.findViewById(R.id.tv_radio2);
        img = (ImageView) mRootView.findViewById(R.id.iv_img);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        tv_other_title = (TextView) mRootView.findViewById(R.id.tv_other_title);
        ll_et_content =  mRootView.findViewById(R.id.ll_et_content);
        ll_child_content = (LinearLayout) mRootView.findViewById(R.id.ll_child_content);
        ll_radio_content = (RadioGroup) mRootView.findViewById(R.id.ll_radio_content);
        ll_item =(LinearLayout)  mRootView.findViewById(R.id.ll_item);
        et_other_content =  mRootView.findViewById(R.id.et_other_content);
        iv_next =(ImageView)  mRootView.findViewById(R.id.iv_next);
        ll_et_content.setVisibility(GONE);
        this.context = context;
        // Runs after all lookups because it attaches listeners to ll_item and both radios.
        initEvent();
    }

    /**
     * The container of child fields; matchFieldId descends into it when this view is found as a
     * RadioUI.
     */
    public LinearLayout getChildLinearLayout() {
        return ll_child_content;
    }

    /**
     * Stores the option and narrows hilldViewColumns to it without rebuilding the child views,
     * then hides the other-text box and each of its children.
     */
    public void setOptions(Option option, List<ViewColumn> viewColumns) {
        this.option = option;
        fileter(viewColumns);
        ll_et_content.setVisibility(GONE);
        for (int i = 0; i < ll_et_content.getChildCount(); i++) {
            ll_et_content.getChildAt(i).setVisibility(GONE);
        }
    }

    /**
     * Keeps the columns whose valueForShow equals the stored option's select value; for example,
     * option value "2" keeps columns shown for "2" and drops those for "1". The option must be set
     * first, and a column with a null valueForShow throws a NullPointerException.
     */
    public void fileter( List<ViewColumn> viewColumns) {
        List<ViewColumn> viewColumnList = new ArrayList<ViewColumn>();
        for (int i = 0; i < viewColumns.size(); i++) {  //过滤
            ViewColumn column = viewColumns.get(i);
            if (column.getValueForShow().equals(option.getSelectValue())) {
                viewColumnList.add(column);
            }
        }
        hilldViewColumns = viewColumnList;
        Log.i(TAG, "fileter-hilldViewColumns.size(): "+hilldViewColumns.size());
    }

    public TextView getTextView() {
        return tv_content;
    }

    /**
     * The row click opens the dialog; each radio touch records whether it was touched and clears
     * isClickFlag, so a later itemClick sends show/hide requests only if a click then sets that
     * flag again.
     */
    private void initEvent() {
        ll_item.setOnClickListener(this);
        tv_radio1.setiOnTouchLister(new MyLinearRadio.IOnTouchLister() {
            @Override
            public void isTouch(boolean isTouch) {
                // Reads viewColumn, so a touch that arrives before setData throws.
                Log.i("QWER2",viewColumn.getColumnName()+"isTouch: "+isTouch);
                isTouchClick = isTouch;
                isClickFlag = false;
            }
        });
        tv_radio2.setiOnTouchLister(new MyLinearRadio.IOnTouchLister() {
            @Override
            public void isTouch(boolean isTouch) {
                Log.i("QWER2",viewColumn.getColumnName()+"isTouch: "+isTouch);
                isTouchClick = isTouch;
                isClickFlag = false;
            }
        });
    }

    /**
     * Empty text shows the placeholder in the no-select color; non-empty text keeps the current
     * color, which is why itemClick sets the select color before calling this.
     */
    public ChSingleImageView setContentText(String content) {
        tv_content.setText(content);
        if (TextUtils.isEmpty(content)) {
            tv_content.setText(R.string.select);
            tv_content.setTextColor(getResources().getColor(R.color.no_select));
        }
        return this;
    }

    /**
     * Returns the shown text, which is the placeholder string when nothing is chosen.
     */
    public String getContentText() {
        return tv_content.getText().toString();
    }


    /**
     * With isRequired equal to 1, a red "*" is appended. For example, "Sex" has length 3, so the
     * span covers 3 to 4, the asterisk only. setData must run first, because it sets isRequired.
     */
    @Override
    public void setTitle(String title) {
        this.title = title;
        if (isRequired==1){
            SpannableStringBuilder builder = new SpannableStringBuilder(title+"*");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            builder.setSpan(redSpan, title.length(), title.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(builder);
        } else {
            tv_title.setText(title);
        }
    }

    public List<ViewColumn> getHilldViewColumns() {
        return hilldViewColumns;
    }

    /**
     * The chosen option's select value (its stored code), as opposed to its display text; getValue
     * recomputes it from the shown text.
     */
    String SelectValue = "";


    /**
     * Matches choiceStr against each option's display text (selectData), and the last match wins
     * because the loop does not break. The match goes through itemClick with the touch flags off,
     * so children are updated and a calculation request is sent but no show/hide request. The
     * empty check runs last, so an empty choiceStr always ends on the placeholder with SelectValue
     * cleared.
     */
    @Override
    public void setContent(String choiceStr) {
        List<Option> viewColumnOption = viewColumn.getOption();
        Log.i("LXL2", "setContent: "+choiceStr);
        tv_content.setTextColor(getResources().getColor(R.color.select));
         tv_content.setText(choiceStr);
        int index = -1;
        for (int i = 0; i < viewColumnOption.size(); i++) {
            if (viewColumnOption.get(i).getSelectData().equals(choiceStr)) {
                index = i;
            }
        }
        if (index!=-1){
            Log.i(TAG, viewColumn.getColumnName()+"setContent中模拟点击: concise");
            itemClick(index);
        }
        if (TextUtils.isEmpty(choiceStr)) {
            SelectValue ="";
            tv_content.setText(R.string.select);
            tv_content.setTextColor(getResources().getColor(R.color.no_select));
        }
    }

    /**
     * Builds the child field views into ll_child_content from hilldViewColumns, using the listener
     * set by setView.
     */
    private void createLayout() {
        uiMode = new UIModeImpl();
        uiMode.setPaserKernelOnLinsener(paserKernelOnLinsener);
        uiMode.createView(context,hilldViewColumns, ll_child_content, false,activeName);
    }

    /**
     * True only for one or more ASCII digits: "12" passes, while "", "-1" and "1.5" fail. A null
     * input throws.
     */
    private boolean isInteger(String inputValue) {
        return inputValue.matches("[0-9]+");
    }

    /**
     * 设置数据显示
     */
    @Override
    public void setValue(ColumnValue columnValue) {
        // The key used to find the option depends on the saved value. An all-digit input value
        // such as "3" makes the input key (display text) the key, compared with selectData. Any
        // other input value is itself the key, compared with selectValue.
        Log.i("LXL2", "setValue: "+columnValue.toString());
        String inputKey ="";
        boolean isNum = false;
        String inputValue = columnValue.getInputValue();
        //判断inputa是否是数值
        if(isInteger(inputValue)){
            inputKey = columnValue.getInputKey();
            isNum = true;
        } else {
            inputKey = columnValue.getInputValue();
        }
        // Saved "other" answers have the form "value#text"; the key becomes the part before the
        // first "#". For example, input value "Other#x" gives the key "Other".
        if (inputKey.contains("#")) {   //其他数据用 # 分隔
            inputValue = columnValue.getInputValue();
            if (inputValue.contains("#")) {
                inputKey = inputValue.substring(0, inputValue.indexOf("#"));
            }
        }
        // The four marker values are routed through setContent, which itemClicks the matching
        // option if setData appended one; "UC" matches only if the options already contain it.
        String[] excludeValueArray = {"NA","ND","UK","UC"};
        //判断是否包括该数组中的值
         if (inputKey.equals(excludeValueArray[0])){
            setContent(excludeValueArray[0]);
        } else if (inputKey.equals(excludeValueArray[1])) {
            setContent(excludeValueArray[1]);
        }else if (inputKey.equals(excludeValueArray[2])) {
            setContent(excludeValueArray[2]);
        }else if (inputKey.equals(excludeValueArray[3])) {
            setContent(excludeValueArray[3]);
        }
        List<Option> viewColumnOption = viewColumn.getOption();
        int index = -1;
        boolean isOtherCheck = false;
        // The last option whose value equals the key wins; isOtherCheck remembers whether that
        // option accepts free text.
        for (int i = 0; i < viewColumnOption.size(); i++) {
            String optionValue = "";
            if (isNum) {
                optionValue = viewColumnOption.get(i).getSelectData();
            } else {
                optionValue = viewColumnOption.get(i).getSelectValue();
            }
            if (optionValue.equals(inputKey)) {
                if (viewColumnOption.get(i).getIsOther()==1) {
                    isOtherCheck = true;
                }
                index = i;
            }
       }
       Log.i(TAG, "setValue:index: "+index+"-(option.size():"+viewColumnOption.size());

        // Switches to dropdown display: the arrow and text are shown and the radio group is
        // hidden.
        ll_item.setOnClickListener(this);
        iv_next.setVisibility(VISIBLE);
        tv_content.setVisibility(VISIBLE);
        ll_radio_content.setVisibility(GONE);
        // Applies the match like a selection, so children are shown or hidden and cleared before
        // their own saved values are restored by setChildValue.
        if (index!=-1){
              itemClick(index);
        }
        // The display text comes from the input key again. For "Other#x" with an other option
        // matched, "x" goes into the other-text box and the text set by itemClick stays. A key
        // without "#" replaces the shown text when it is non-empty.
        inputKey = columnValue.getInputKey();
        tv_content.setTextColor(getResources().getColor(R.color.select));
        Log.i(TAG, "Radio-setValue: "+inputKey);
        if (inputKey.contains("#")) {
            if (isOtherCheck)  {
                inputKey = columnValue.getInputKey();
                et_other_content.setText(inputKey.substring(inputKey.indexOf("#") + 1, inputKey.length()));
            }
         } else {
            if (!TextUtils.isEmpty(inputKey)){
                tv_content.setText(inputKey);
            }
        }
        // Runs last because itemClick above may have replaced option.
        updateImg();
    }


    /**
     * 多层级数据回显拼接
     *
     * @param childValueList
     */
    public void setChildValue(List<ColumnValue> childValueList) {
        // Restores each direct child. ValueUI children get the entry found by their match id;
        // checkbox containers that are not ValueUI receive the whole list and pick their own
        // entries.
        ViewGroup parent = ll_child_content;
        Log.i(TAG, "编辑-数据的量: " + childValueList.size() + "-控件的量：" + ll_child_content.getChildCount()+"-parent:"+parent.getChildCount());
        for (int i = 0; i < ll_child_content.getChildCount(); i++) {
            View child = ll_child_content.getChildAt(i);
            if (child instanceof ValueUI) {
                ValueUI valueUI = (ValueUI) child;
                ColumnValue columnValue = searchshowChild(childValueList,valueUI.getMatchId());
                //根据id进行匹配，匹配出所有的同id的项。将相同id下
                if (columnValue!=null) {
                    Log.i(TAG, "Edit-setValue: "+columnValue.getFieldName());
                    //赋值 层级单选与层级多选赋值

                    valueUI.setValue(columnValue);
                    // Recursion comes after valueUI.setValue because a nested single-choice
                    // child's itemClick calls setContent("") on its own children. Filling them
                    // first would wipe the values. The whole list is passed down so deeper levels
                    // find their ids in it.
                    if (child instanceof ChHierarchicalCheckBox) {
                        ChHierarchicalCheckBox chHierarchicalCheckBox = (ChHierarchicalCheckBox)child;
                        chHierarchicalCheckBox.setChildValue(childValueList);
                    }  else if (child instanceof ChSingleImageView) {
                        ChSingleImageView chSingleImageView = (ChSingleImageView)child;
                        chSingleImageView.setChildValue(childValueList);
                    }
                } else {
                    Log.i(TAG, "columnValue == null "+valueUI.getMatchId());

                }
            } else {
                if (child != null && child instanceof ChHierarchicalCheckBox) {
                    Log.i("LXL2", "编辑-多层中CheckBox的控件2 ");
                    ChHierarchicalCheckBox chHierarchicalCheckBox = (ChHierarchicalCheckBox)child;
                    chHierarchicalCheckBox. setChildValue(childValueList);
                } else {
                    if (child != null && child instanceof ChHierarchicalCheckBoxItem) {
                        Log.i("LXL2", "编辑-多层中CheckBox的控件3");
                        ChHierarchicalCheckBoxItem chHierarchicalCheckBoxItem = (ChHierarchicalCheckBoxItem)child;
                        chHierarchicalCheckBoxItem. setValue(childValueList);
                    }
                }
            }
        }
    }

    /**
     * 按id查找，优先返回有输入值的项
     */
    private ColumnValue searchshowChild( List<ColumnValue>  columnValues, String id) {
        // Returns the first entry for the id that has a non-empty input value; otherwise the last
        // empty one with that id. For example, entries (A, ""), (A, "1") give (A, "1"). It returns
        // null when no entry has the id.
        ColumnValue columnValue = null;
        for (int i = 0; i < columnValues.size(); i++) {
            ColumnValue columnValue1 = columnValues.get(i);
            if (columnValue1.getFieldID().equals(id)) {
                if (TextUtils.isEmpty(columnValue1.getInputValue())) {
                    columnValue = columnValue1;
                } else {
                   return columnValue1;
                }
            }
        }
        return columnValue;
    }


    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setData(ViewColumn viewColumn) {
        this.viewColumn = viewColumn;
        // For the nation field, an Enter key event in the other-text box is consumed by returning
        // true; IME actions arrive with a null event and return false, so the default handling
        // goes on.
        if (this.viewColumn.getMapName().equals(getContext().getString(R.string.nation))) {
            et_other_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        //判断用户是按下回车键
                        return true;
                    }
                    return false;
                }
            });

        }
         // A read-only column gets the look-only radio backgrounds and disabled radios; onClick
         // also refuses read-only columns with a toast.
         if (this.viewColumn.getColumnType() == ColumnType.TYPE_Read_Only){
            tv_radio1.setBackgroundResource(R.drawable.radio_only_look_selector);
            tv_radio2.setBackgroundResource(R.drawable.radio_only_look_selector);
        }
        if (this.viewColumn.getColumnType() == ColumnType.TYPE_Read_Only){
            tv_radio1.setBackgroundResource(R.drawable.radio_only_look_selector);
            tv_radio2.setBackgroundResource(R.drawable.radio_only_look_selector);
        }
        if (this.viewColumn.getColumnType()==ColumnType.TYPE_Read_Only){
            tv_radio1.setEnabled(false);
            tv_radio2.setEnabled(false);
        }
        isRequired = this.viewColumn.getIsRequired();

        // Each flag appends a marker option to the column's own option list. Calling setData twice
        // with the same ViewColumn therefore appends the markers again.
        if (this.viewColumn.getNa() == 1 && this.viewColumn.getOption() != null) {
            Option noSelectOption = new Option();  //一个对象
            noSelectOption.setSelectData("NA");//设置值
            noSelectOption.setSelectValue("NA");//设置值
            this.viewColumn.getOption().add(noSelectOption);
        }

        if (this.viewColumn.getNd() == 1 && this.viewColumn.getOption() != null) {
            Option noSelectOption = new Option();  //一个对象
            noSelectOption.setSelectData("ND");//设置值
            noSelectOption.setSelectValue("ND");//设置值
            this.viewColumn.getOption().add(noSelectOption);
        }
        if (this.viewColumn.getUk() == 1 && this.viewColumn.getOption() != null) {
            Option noSelectOption = new Option();  //一个对象
            noSelectOption.setSelectData("UK");//设置值
            noSelectOption.setSelectValue("UK");//设置值
            this.viewColumn.getOption().add(noSelectOption);
        }

        // Without options, no child layout is built, and a later row tap only shows the
        // null-options toast.
        if (this.viewColumn.getOption() == null) {
            return;
        }
        // Hidden columns become the child fields; createLayout must see paserKernelOnLinsener, so
        // setView comes first.
        hilldViewColumns = viewColumn.getHiddenColumn();
        createLayout();
        ll_item.setOnClickListener(this);
        iv_next.setVisibility(VISIBLE);
        tv_content.setVisibility(VISIBLE);
        ll_radio_content.setVisibility(GONE);
    }

    /**
     * Set by the radio touch callbacks; itemClick sends show/hide requests only when both this and
     * isClickFlag are true.
     */
    private boolean isTouchClick = false;
    /**
     * Set only by the radio click listener below, just before itemClick; reset together with
     * isTouchClick at the end of itemClick.
     */
    private boolean isClickFlag = false;

    /**
     * Maps a click on the first radio to option 0 and on the second to option 1, marking it as a
     * real click first.
     */
    View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            Log.i(ChSingleImageView.TAG, "onClick: "+id+"-第一个："+R.id.tv_radio1+"-第二个："+R.id.tv_radio2);
            if (id == R.id.tv_radio1) {
                isClickFlag = true;
                itemClick(0);
            }else if (id == R.id.tv_radio2) {
                isClickFlag = true;
                itemClick(1);
            }
        }
    };


    @Override
    public void onClick(View v) {
        // Checks run in order: a missing column does nothing, a read-only column shows a toast,
        // and null options show another toast. Only then does the dialog open.
        Log.i(TAG2, "item被点击: ");
        if (viewColumn == null) {
            return;
        }
        //NULL  不显示点击事件
        List<Option> options = viewColumn.getOption();
        //只看
        if (viewColumn.getColumnType()==ColumnType.TYPE_Read_Only){
            ToastUntil.show(context,viewColumn.getColumnName()+getContext().getString(R.string.can_not_select));
            return;
        }
        if (options == null) {
            ToastUntil.show(context,viewColumn.getColumnName()+getContext().getString(R.string.option_can_not_null));
            return;
        }

        if (options != null && options.size() >= 1) {
            Log.i(TAG, "onClick: " + options.toString());
        }
        // Hides the soft keyboard before the dialog; the cast throws ClassCastException if the
        // view was built with a non-Activity context.
        activity = ((Activity) context);
        Constant.closeKeyboar(activity);
        // Opens a single-choice dialog over the column's options, titled with the column name and
        // given the shown text. This view is the single-click listener, and the chosen position
        // comes back through itemClick.
        CheckTool pickerTool = new CheckTool(context, options);
        pickerTool.setCheckMode(CheckTool.SingleMode);
        pickerTool.setOnSingleClick(this);
        pickerTool.setTitle(viewColumn.getColumnName());
        pickerTool.setTitleDate(tv_content.getText().toString());
        pickerTool.show();

    }
    /**
     * Rebuilds hashMap from display text to select value; options that share display text keep the
     * last select value, and an empty list leaves the map empty.
     */
    private void canvertType( List<Option> options){
        if (hashMap != null && hashMap.size()>0) {
            hashMap.clear();
        }
        for (int i = 0; i <options.size() ; i++) {
            Option option = options.get(i);
            hashMap.put(option.getSelectData(),option.getSelectValue());
        }
        Log.i(TAG, "canvertType: "+hashMap.size());
    }

    private Activity activity;
    /**
     * Splits linedIds on commas without trimming, so "a, b" yields "a" and " b". Each id found
     * under the parent gives a LinkField of its id and value, and ids not found are skipped. The
     * list's toString is then sent to the show/hide service. On success the returned rules are
     * applied to the parent view group; errors are ignored. The view must still have a ViewGroup
     * parent when the callback runs.
     */
    private void onClickShowHide( ) {
        String linedId = viewColumn.getLinedIds();
        if (!TextUtils.isEmpty(linedId)) {
            Log.i(TAG, viewColumn.getColumnName()+"concise-onClickShowHide: ");
            List<String> idListFromConfig;
            if (linedId.contains(",")) {
                idListFromConfig = Arrays.asList(linedId.split(","));
            } else {
                idListFromConfig = new ArrayList<String>();
                idListFromConfig.add(linedId);
            }
            List<LinkField> linkFieldList = new ArrayList<LinkField>();
            RadioUI radioUI;
            for (int j = 0; j < idListFromConfig.size(); j++) {
                     radioUI = FindView.findRadioUiByLinedId((ViewGroup) getParent(), idListFromConfig.get(j).toString());
                     if (radioUI != null) {
                         linkFieldList.add(new LinkField(radioUI.getRadioId(), radioUI.getRadioValue()));
                     }
            }
            urlStr = (String)BGSharedPreferenceParse.get(context, "MULTIWALL_PARSE", "");
            visitId = (String) BGSharedPreferenceParse.get(context, "VISITID_PARSE", "");
            modueId = (String) BGSharedPreferenceParse.get(context, "MODUEID_PARSE", "");
            MultiwallMode multiwallMode = new MultiwallMode();
            multiwallMode.multiShowHide(urlStr, visitId, "", modueId, linkFieldList.toString(), new MultiwallMode.IIMultiwallBack() {
                @Override
                public void onSucess(ShowHideEntity shownHideEntity) {
                    Log.i("SHOW", "onSucess: " + ((ViewGroup) getParent()).getChildCount());
                    FindView.controlView(shownHideEntity, (ViewGroup) getParent());
                }

                @Override
                public void onError(String errorStr) {
                }
            },context);
        }
    }

    /**
     * Dialog callbacks with no action here; the chosen position is handled in itemClick.
     */
    @Override
    public void onCancle(View view) {

    }


    @Override
    public void onYes(int result) {

    }

    public String getSelectValue() {
        return SelectValue;
    }

    @Override
    public void itemClick(int pos) {
        // The position 99 is treated as the first option.
        List<Option> viewColumnOption = viewColumn.getOption();
        if (pos==99) pos = 0;
        Log.i("BBBBBB", "itemClick2-pos: "+pos);

        if (pos==99) pos = 0;
        Log.i("BBBBBB", "itemClick2-pos: "+pos);
        Log.i(TAG, "itemClick: pos:" + pos);
        tv_content.setTextColor(getResources().getColor(R.color.select));
        // A position of -1 skips all selection work but still reaches the flag reset at the end; a
        // position at or past the option count throws.
        if (viewColumn != null && viewColumn.getOption() != null && viewColumnOption.size() >= 1 && pos != -1) {
                option = viewColumnOption.get(pos);
            SelectValue = option.getSelectValue();

            // An option marked as other sets the free-text box hint to the "select" text followed
            // by the option's display text.
            if (option.getIsOther()==1){  //其他输入控件ol_other_content
                isOhter = true;
                et_other_content.setHint(getContext().getString(R.string.select)+option.getSelectData());
            } else {
                isOhter = false;
            }
              Log.i(TAG, "itemClick: "+viewColumn.getColumnName()+isTouchClick);
            // Only a real radio tap sends the show/hide request; dialog picks and programmatic
            // calls such as setValue or setInitializeValue do not.
            if (isTouchClick&&isClickFlag){
                onClickShowHide();
            }
            // The calculation request is sent on every selection, programmatic ones included.
            calculateCol();
             setContentText(option.getSelectData());
            updateImg();

            // Children are matched by comparing their valueForShow with this select value, not
            // with the display text.
            String text = option.getSelectValue();
            //遍历所有的 parent
            ViewGroup parent = ll_child_content;
            List< ViewColumn > viewcolumnList = viewColumn.getHiddenColumn();
            Log.i(TAG, "onYes: "+parent.getChildCount());
            Log.i(TAG, "onYes: "+parent.getChildCount());
            // The shared static list is emptied before the children are processed; after the loop,
            // its entries, if any, drive one show/hide request each.
            FindViewRadio.multiWallList.clear();
            for (int i = 0; i < parent.getChildCount(); i++) {
                // Child views carry their ViewColumn as tag, and contains() below compares tags
                // with the hidden-column list through ViewColumn equality.
                ViewColumn viewColumn = (ViewColumn) parent.getChildAt(i).getTag();
                View child = parent.getChildAt(i);
                // A column without hidden columns returns from itemClick at once.
                if (viewcolumnList==null){
                    return;
                }
                if (viewColumn!=null&&viewcolumnList.contains(viewColumn)) {
                    String valueForShow = viewColumn.getValueForShow();
                    Log.i(TAG, "ViewColumn-ValueForShow:"+valueForShow+"------Option对应的值："+text);
                    // Children with an empty valueForShow are left as they are.
                    if (!TextUtils.isEmpty(valueForShow)) {
                        // For example, with select value "1", a child shown for "1" is cleared and
                        // made visible, while a child shown for "2" is cleared and hidden together
                        // with its own dependent fields.
                        if (valueForShow.equals(text)) {
                            Log.i("jsc12", "显示: "+viewColumn.getColumnName()+"--ColumnInputType:"+viewColumn.getColumnInputType());
                            //在显示的时候将其他子控件的内容自动清空
                            if (child instanceof ValueUI) {
                                ((ValueUI)child).setContent("");
                            }
                            child.setVisibility(VISIBLE);
                        } else {
                            Log.i("jsc12", "隐藏: "+viewColumn.getColumnName()+"--"+"inputType:"+viewColumn.getColumnInputType());
                            View view = parent.getChildAt(i);
                            // Hides fields listed in that child's hidden columns, searching this
                            // view's child container.
                            hiddeAllChilds(view);

                            if (view instanceof ValueUI) {
                                ((ValueUI)view).setContent("");
                            }
                            view.setVisibility(GONE);
                        }
                        // A nested single-choice child re-applies the option whose display text
                        // equals its shown text, so its own children follow its current choice.
                        if (child instanceof  ChSingleImageView) {
                            ChSingleImageView chSingleImageView = (ChSingleImageView)child;
                            List<Option> options = chSingleImageView.getViewColumn().getOption();
                            if(options != null) {
                                for (int j = 0; j < options.size(); j++) {
                                    Option option1 = options.get(j);
                                    if (option1.getSelectData().equals(chSingleImageView.getContentText())) {
                                        Log.i(TAG, "itemClick: 内容值 等于 option里面的值 帮他点击一次-concise");   //只针对单选下的单选做处理
                                        chSingleImageView.itemClick(j);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Log.i(TAG, "hiddenColumn!contains(tag): ");
                }
            }

            Log.i(TAG, "单选下面显示隐藏组合的数量: "+FindViewRadio.getMultiWallList().size()+viewColumn.getColumnName()+"是否点击："+isTouchClick);
            // Each stored linedIds string becomes its own LinkField list, looked up within this
            // view's child container, and is sent as a separate show/hide request. Results are
            // applied to this view's parent.
            if (isTouchClick&&isClickFlag){
                if (FindViewRadio.getMultiWallList().size()>0) {
                    List<List> linkId = new ArrayList<>();
                    for (int i = 0; i <FindViewRadio.getMultiWallList().size() ; i++) {
                        List<LinkField> linkFieldList = new ArrayList<LinkField>();
                        String linedId = FindViewRadio.getMultiWallList().get(i);
                        List<String> idListFromConfig;
                        if (linedId.contains(",")) {
                            idListFromConfig = Arrays.asList(linedId.split(","));
                        } else {
                            idListFromConfig = new ArrayList<String>();
                            idListFromConfig.add(linedId);
                        }
                        RadioUI radioUI;
                        for (int j = 0; j < idListFromConfig.size(); j++) {
                            radioUI = FindView.findRadioUiByLinedId(parent, idListFromConfig.get(j).toString());
                            if (radioUI != null) {
                                linkFieldList.add(new LinkField(radioUI.getRadioId(), radioUI.getRadioValue()));
                            }
                        }
                        linkId.add(linkFieldList);
                    }
                    MultiwallMode multiwallMode = new MultiwallMode();
                    urlStr = (String)BGSharedPreferenceParse.get(context, "MULTIWALL_PARSE", "");
                    visitId = (String) BGSharedPreferenceParse.get(context, "VISITID_PARSE", "");
                    modueId = (String) BGSharedPreferenceParse.get(context, "MODUEID_PARSE", "");
                    for (int i = 0; i <linkId.size() ; i++) {
                        String FinishStr = linkId.get(i).toString();
                        Log.i("SHOW", "onSucessUI: "+FinishStr);
                        multiwallMode.multiShowHide(urlStr, visitId, "", modueId, FinishStr, new MultiwallMode.IIMultiwallBack() {
                            @Override
                            public void onSucess(ShowHideEntity shownHideEntity) {
                                Log.i("SHOW", "onSucess: " + ((ViewGroup) getParent()).getChildCount());
                                FindView.controlView(shownHideEntity, (ViewGroup) getParent());

                            }
                            @Override
                            public void onError(String errorStr) {
                            }
                        },context);
                    }
                }
            }
        }
        // Cleared so the next programmatic selection does not count as a tap.
        isTouchClick = false;
        isClickFlag = false;
    }

    /**
     * Shows the current option's picture; with no option chosen yet (set by itemClick or
     * setOptions) the picture is hidden.
     */
    private void updateImg() {
        if (option == null || TextUtils.isEmpty(option.getSelectImg())) {
            img.setVisibility(GONE);
        } else {
            img.setVisibility(VISIBLE);
            // Glide loads asynchronously; the image view is made visible first and is filled when
            // loading completes.
            Glide.with(context).load(option.getSelectImg()).into(img);
        }
    }

    //根据接口设置计算字段的值
    private void calculateCol() {
        // This request uses its own URL key, unlike the show/hide requests.
        visitId = (String) BGSharedPreferenceParse.get(context, "VISITID_PARSE", "");
        modueId = (String) BGSharedPreferenceParse.get(context, "MODUEID_PARSE", "");
        urlStr = (String) BGSharedPreferenceParse.get(context, "Automatic_Calculation_URL", "");
        List<LinkField> linkFieldList = new ArrayList<LinkField>();
        if (viewColumn.getId().equals("a82f3219-1817-453f-9041-7da62e4d6f5c")) {
            Log.i(TAG, "calculateCol: ");
        }
        // Comma-separated field ids, looked up from the shared root view FindView.fzRootView
        // rather than from this view's parent; ids not found are skipped.
        String calculateColIds = viewColumn.getCalculateColIds();
        if (!TextUtils.isEmpty(calculateColIds)) {
            List<String> idListFromConfig;
            if (calculateColIds.contains(",")) {
                idListFromConfig = Arrays.asList(calculateColIds.split(","));
            } else {
                idListFromConfig = new ArrayList<String>();
                idListFromConfig.add(calculateColIds);
            }
            RadioUI radioUiByLinedId;
            for (int k = 0; k < idListFromConfig.size(); k++) {
                Log.e(TAG, "idListFromConfig.get(i): "+ idListFromConfig.get(k).toString());
                radioUiByLinedId = FindView.findRadioUiByLinedId(FindView.fzRootView, idListFromConfig.get(k).toString());
                if (radioUiByLinedId != null) {
                    Log.e(TAG, "viewByFileId:--- "+radioUiByLinedId);
                    linkFieldList.add(new LinkField(radioUiByLinedId.getRadioId(), radioUiByLinedId.getRadioValue()));
                }
            }
        }
        // Any non-null ids string sends a request, so an empty string sends "[]" as the field
        // list.
        if (calculateColIds!=null){
            AutomaticCalculationMode automaticCalculationMode = new AutomaticCalculationMode();
            automaticCalculationMode.getCalculateColIdsValue(urlStr, visitId, modueId, linkFieldList.toString(), new AutomaticCalculationMode.OnCalculateColIdsValueLinsener<CalculateColIdsValue.DataEntity>() {

                @Override
                public void onGetValueSucees(List<CalculateColIdsValue.DataEntity> dataEntities) {
                    // Each returned entity is written to the field with its fieldId anywhere under
                    // the root. An empty value or unit becomes a single space, so the target shows
                    // a blank instead of keeping its old text.
                    for (int k=0;k<dataEntities.size();k++) {
                        CalculateColIdsValue.DataEntity entity = dataEntities.get(k);
                        if (entity != null) {
                            //找到对应的控件   fieldId
                            ValueUI uiById = getFilterFieldId(entity.getFieldId());
                            if (uiById != null) {
                                if (entity.getFieldValue().equals("")) {
                                    uiById.setCalculateColIdsValue(" ");
                                    uiById.setRadioCalculateColIdsValue(" ");   //sum 中需要展示字段
                                } else {
                                    Log.e("dataEntit", "onGetValueSucees: "+entity.getFieldValue());
                                    uiById.setCalculateColIdsValue(entity.getFieldValue());    //设置值
                                    uiById.setRadioCalculateColIdsValue(entity.getFieldValue());  //sum 中需要展示的字段
                                }
                                if (!entity.getFieldUnit().equals("")) {
                                    uiById.setCalculateColIdsUnit(entity.getFieldUnit());

                                } else {
                                    uiById.setCalculateColIdsUnit(" ");
                                }
                            }
                        }
                    }
                }

                @Override
                public void onGetValueFail(String msg) {

                }
            },context);
        }
    }

    /**
     * Scans the root's direct children in order and returns the first match found at any depth, or
     * null.
     */
    private ValueUI getFilterFieldId(String fieldId) {
        ViewGroup parent = FindView.fzRootView;
        Log.i(TAG, "fieldId-Count: "+ parent.getChildCount());
        for (int j = 0; j < parent.getChildCount(); j++) {
            View view = parent.getChildAt(j);
            ValueUI valueUI = matchFieldId(view, fieldId);
            if (valueUI != null) return valueUI;
        }
        return null;
    }

    /**
     * A ValueUI matches on its match id; otherwise the search goes depth-first through a RadioUI's
     * child container. Views that are not ValueUI are never searched.
     */
    private ValueUI matchFieldId(View view, String fieldId) {
        if (view instanceof ValueUI) {
            ValueUI valueUI = (ValueUI) view;
            if (findFieldId(valueUI.getMatchId(), fieldId)) {
                return valueUI;
            } else {
                // Only single-choice controls are descended into.
                if (view instanceof RadioUI) {
                    RadioUI radioUI = (RadioUI) view;
                    for (int k = 0; k < radioUI.getChildLinearLayout().getChildCount(); k++) {
                        ValueUI findValueUI = matchFieldId(radioUI.getChildLinearLayout().getChildAt(k), fieldId);
                        if (findValueUI != null)  return findValueUI;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Notifies the content-change listener inherited from BaseView, if one is set, with this view
     * and the new text.
     */
    private void setContentChanged(String content) {
        if (afterContentChangedListener != null) {
            afterContentChangedListener.afterContentChanged(this, content);
        }
    }

    /**
     * Plain string equality; a null originalFieldId throws.
     */
    private boolean findFieldId(String originalFieldId, String filterFieldId) {
        if ((originalFieldId.equals(filterFieldId))) {
            return true;
        }
        return false;
    }

    /**
     * True when the last option chosen through itemClick is an other option.
     */
    boolean isOhter = false;
    /**
     * Display text to select value, filled by canvertType.
     */
    HashMap<String,String> hashMap = new HashMap<String,String>();
    @Override
    public boolean getYesRadio() {
        if (ll_radio_content.getCheckedRadioButtonId()==R.id.tv_radio1){
            return true;
        } else {
            return false;
        }
    }

    /**
     *
     * @return
     * 第一个选项是否为"是"
     */
    @Override
    public boolean getShiShow() {
        // Compares the trimmed display text of the first option with the localized "yes" string;
        // an empty option list throws.
        if (viewColumn.getOption().get(0).getSelectData().toString().trim().equals(getContext().getString(R.string.yes))) {
            return true;
        }
        return false;
    }

    /**
     * Writes option pos's display text into the TextView stored under tag_id on the given view,
     * and sets this.option and SelectValue as a side effect. It then walks the view's siblings:
     * those listed in the column's hidden columns whose valueForShow equals the select value are
     * shown and handled recursively with option 0, and the others are hidden. Each shown sibling
     * must carry such a TextView tag.
     */
    private void showCreate(View view, ViewColumn fileViewColumn, int pos) {
        if (fileViewColumn != null && fileViewColumn.getOption() != null && fileViewColumn.getOption().size() >= 1 && pos != -1) {
           option = fileViewColumn.getOption().get(pos);
            Log.i("jsc", "showCreate: " + option.getSelectData());
            SelectValue = option.getSelectValue();
            ((TextView) view.getTag(R.id.tag_id)).setText(option.getSelectData());
            String text = option.getSelectValue();
            //遍历所有的 parent
            ViewGroup parent = (ViewGroup) view.getParent();
            List< ViewColumn > viewcolumnList = fileViewColumn.getHiddenColumn();
            Log.i(TAG, "showCreate: " + parent.getChildCount());
            for (int i = 0; i < parent.getChildCount(); i++) {
                ViewColumn viewColumn = (ViewColumn) parent.getChildAt(i).getTag();
                if (viewcolumnList==null){
                    return;
                }
                if (viewColumn!=null&&viewcolumnList.contains(viewColumn)) {
                    String valueForShow = viewColumn.getValueForShow();
                    Log.i(TAG, valueForShow + "------" + text);
                    if (!TextUtils.isEmpty(valueForShow)) {
                        if (valueForShow.equals(text)) {
                            parent.getChildAt(i).setVisibility(VISIBLE);
                            showCreate(parent.getChildAt(i), viewColumn, 0);
                        } else {
                            View view1 = parent.getChildAt(i);
                            hiddeAllChilds(view1);
                            view1.setVisibility(GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the given view's ViewColumn from its tag and hides each view in this view's child
     * container listed in that column's hidden columns, one level only. Any exception, such as a
     * null tag, is caught and logged, and nothing further is hidden.
     */
    public void hiddeAllChilds(View viewChild) {
        ViewGroup parent = ll_child_content;
        try {
            ViewColumn viewColumn = (ViewColumn) viewChild.getTag();
            Log.i("dddddddddd", "hiddeAllChilds: " + viewColumn.getColumnName());
            List< ViewColumn > viewcolumnList = viewColumn.getHiddenColumn();
            if (viewcolumnList==null){
                return;
            }
            Log.i(TAG, "hiddeAllChilds隐藏的子类个数: " + parent.getChildCount());
            for (int i = 0; i < parent.getChildCount(); i++) {
                ViewColumn viewColumn1 = (ViewColumn) parent.getChildAt(i).getTag();
                if (viewColumn1!=null&&viewcolumnList.contains(viewColumn1)) {
                    Log.i(TAG, "hiddeAllChilds: " + viewColumn1.getColumnName()+"隐藏");
                    parent.getChildAt(i).setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "隐藏子类下的所有控件错误");
        }
    }

    /**
     * Reverse lookup from display text to select value; the last match wins, and no match leaves
     * SelectValue unchanged.
     */
    private void setInpuValue(String setSelectData) {
        List<Option> viewColumnOption = viewColumn.getOption();
        for (int i = 0; i < viewColumnOption.size(); i++) {
            if (viewColumnOption.get(i).getSelectData().equals(setSelectData)) {
                SelectValue = viewColumnOption.get(i).getSelectValue();
            }
        }
    }

    public ColumnValue getValue() {
        // The shown text is the input key; the placeholder counts as empty.
        String inputKey = tv_content.getText().toString();   //下拉框内容
        if (inputKey.equals(getContext().getString(R.string.select))) {
            inputKey = "";
        }
          // A non-empty key recovers the select value from the options; otherwise SelectValue is
          // cleared.
          if(!TextUtils.isEmpty(inputKey) && !SelectValue.equals(getContext().getString(R.string.select))) {
             setInpuValue(inputKey);
        } else {
             SelectValue = "";
        }

        // Marker answers are saved with the marker as value and an empty key; for example, shown
        // text "NA" gives value "NA" and key "".
        String[] excludeValueArray = {"NA","ND","UK","UC"};
        //判断是否包括该数组中的值
        if (inputKey.equals(excludeValueArray[0])){
            SelectValue =inputKey;
            inputKey ="";
        } else if (inputKey.equals(excludeValueArray[1])) {

            SelectValue =inputKey;
            inputKey ="";
        }else if (inputKey.equals(excludeValueArray[2])) {
            SelectValue =inputKey;
            inputKey ="";
        }else if (inputKey.equals(excludeValueArray[3])) {
            SelectValue =inputKey;
            inputKey ="";
        }
        Log.i(TAG, "inputValue: "+SelectValue+"-inputKey:"+tv_content.getText().toString());
        // The listener here ignores empty-required and format messages, so getValue always
        // collects child values without stopping.
        List<ColumnValue> columnValueList =  getValueColum(new UIMode.OnNullListener() {
            @Override
            public boolean setOnNull(String msg) {
                return false;
            }
        });
        Log.i("oyt", "getValue-mapName: "+viewColumn.getMapName()+"-enName:"+viewColumn.getEnName());
        // Built from the column's id, map name, English name and input type, the value and key
        // above, and the first unit's name, or "" when there is no unit.
        BasicColumnValue columnValue = new BasicColumnValue(viewColumn.getId(), viewColumn.getMapName(), viewColumn.getEnName(), viewColumn.getColumnInputType(),
                SelectValue, inputKey, viewColumn.getUnit()!=null&&viewColumn.getUnit().size()>0?viewColumn.getUnit().get(0).getUnitName().toString():"",new ArrayList<>());
        columnValue.setColumnValueList(columnValueList);
        return columnValue;
    }

    private List<ColumnValue> getItemColumuValue() {
        List<ColumnValue> columnValues = new ArrayList<>();
        Log.i(TAG, "（单选）-getItemColumuValueSize(): " + ll_child_content.getChildCount());
        for (int i = 0; i < ll_child_content.getChildCount(); i++) {
            try {
                View child = ll_child_content.getChildAt(i);
                if (child != null && child instanceof ChHierarchicalCheckBoxItem) {
                    //多层二级控件
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return columnValues;
    }

    /**
     * Flattens the child fields into one list in view order. Missing required values and format
     * errors are reported to the listener, whose return value is ignored, so collection always
     * goes on.
     */
    public List<ColumnValue> getValueColum(UIMode.OnNullListener listener) {
        //多层级的数据 列表
        List<ColumnValue> columnValues = new ArrayList<>();
        Log.i(TAG, "get（多层：子层）-getItemColumuValueSize(): " + ll_child_content.getChildCount());
        for (int i = 0; i < ll_child_content.getChildCount(); i++) {
            try {
                View child = ll_child_content.getChildAt(i);
                if (child instanceof ValueUI) {
                    ValueUI valueUI = (ValueUI) child;
                    ColumnValue childsColum = valueUI.getValue();
                    Log.i("jsc", "get （多层：子层）名称: " + valueUI.getTitle());
                    // Children that return a BasicColumnValue are copied field by field into plain
                    // ColumnValues, followed by copies of their own nested entries, flattening one
                    // level; these children skip the required and format checks.
                    if (childsColum instanceof BasicColumnValue) { //是否是包含关系
                        BasicColumnValue columnValue = (BasicColumnValue)childsColum;
                        ColumnValue columnValue4 = new ColumnValue();
                        columnValue4.setCurrentUnit(childsColum.getCurrentUnit());
                        columnValue4.setEnName(childsColum.getEnName());
                        columnValue4.setFieldID(childsColum.getFieldID());
                        columnValue4.setFieldName(childsColum.getFieldName());
                        columnValue4.setFieldInputType(childsColum.getFieldInputType());
                        columnValue4.setInputTableValue(childsColum.getInputTableValue());
                        columnValue4.setInputKey(childsColum.getInputKey());
                        columnValue4.setInputValue(childsColum.getInputValue());
                        columnValues.add(columnValue4);
                        List<ColumnValue> columnValueList = columnValue.getColumnValueList();
                        //多层中多层的子项
                        Log.i(TAG, "多层中多层的子项getValueColum: "+columnValueList.size());
                        for (int j = 0; j < columnValueList.size(); j++) {
                            ColumnValue columnValue1 = columnValueList.get(j);
                            ColumnValue columnValue3 = new ColumnValue();
                            columnValue3.setCurrentUnit(columnValue1.getCurrentUnit());
                            columnValue3.setEnName(columnValue1.getEnName());
                            columnValue3.setFieldID(columnValue1.getFieldID());
                            columnValue3.setFieldName(columnValue1.getFieldName());
                            columnValue3.setFieldInputType(columnValue1.getFieldInputType());
                            columnValue3.setInputTableValue(columnValue1.getInputTableValue());
                            columnValue3.setInputKey(columnValue1.getInputKey());
                            columnValue3.setInputValue(columnValue1.getInputValue());
                            columnValues.add(columnValue3);
                        }
                    } else {
                        //p判断必填全不空
                        if (valueUI.isNeedFul() && child.getVisibility()==VISIBLE) {
                            if (TextUtils.isEmpty(childsColum.getInputValue().toString())) {
                                listener.setOnNull(valueUI.getTitle()+getContext().getString(R.string.can_not_null));
                            }
                        }
                        if (!valueUI.isType()) {
                            listener.setOnNull(valueUI.getTitle()+getContext().getString(R.string.fill_format_error)+valueUI.getTypeName());
                         }
                        if (valueUI != null) {
                            //获取
                            Log.i("jsc", "getLayoutValueName: " + valueUI.getTitle());
                            // A radio child with other text is saved in the same "key#text" shape
                            // that setValue splits. For example, a chosen option "Other" with the
                            // text "x" gives the input key "Other#x", and its value "5" gives the
                            // input value "5#x".
                            if (child instanceof RadioUI && ((RadioUI) child).isOther()){
                                RadioUI radioUI = (RadioUI)child;
                                radioUI.getOther();
                                ColumnValue columnValue = new ColumnValue();
                                columnValue.setEnName(childsColum.getEnName());
                                columnValue.setFieldName(childsColum.getFieldName());
                                //判断是否是其他控件
                                columnValue.setInputKey(childsColum.getInputKey()+ "#"+radioUI.getOther());
                                columnValue.setInputValue(childsColum.getInputValue() + "#"+radioUI.getOther());
                                columnValue.setFieldID(childsColum.getFieldID());
                                columnValue.setCurrentUnit(childsColum.getCurrentUnit());
                                columnValue.setFieldInputType(childsColum.getFieldInputType());
                                columnValue.setInputTableValue(childsColum.getInputTableValue());
                                columnValues.add(columnValue);
                            }else if (child instanceof CheckUI && ((CheckUI) child).isOther()){
                                CheckUI checkUI = (CheckUI)child;
                                ColumnValue columnValue = new ColumnValue();
                                columnValue.setEnName(childsColum.getEnName());
                                columnValue.setFieldName(childsColum.getFieldName());
                                // Check-type other text is appended without a separator: key "A"
                                // with other text "x" gives "Ax".
                                columnValue.setInputKey(childsColum.getInputKey() + checkUI.getOther());
                                columnValue.setInputValue(childsColum.getInputValue() + checkUI.getOther());
                                columnValue.setFieldID(childsColum.getFieldID());
                                columnValue.setCurrentUnit(childsColum.getCurrentUnit());
                                columnValue.setFieldInputType(childsColum.getFieldInputType());
                                columnValue.setInputTableValue(childsColum.getInputTableValue());
                                columnValues.add(columnValue);
                            }else{
                                columnValues.add(childsColum);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception from one child is printed and that child is left out; the rest are
                // still collected.
                e.printStackTrace();
            }
        }
        return columnValues;
    }

    @Override
    public Boolean isGetList() {
        // Always false for this view.
        return false;
    }

    @Override
    public void setChildColor() {
            // Background used when this field sits inside another field's child area.
            ll_item.setBackgroundColor(getResources().getColor(R.color.child_background));
    }

    /**
     *
     * @param isParent
     * 判断是否是父
     */
    public void isParent(boolean isParent) {
        // A parent whose column has linedIds sets the shared static multi-wall state in FindView;
        // viewColumn must be set first.
        this.isParentFlag =isParent;
        if (this.isParentFlag&& !TextUtils.isEmpty(viewColumn.getLinedIds())) {
            FindView.isMultiwall = true;
            FindView.setMultiWallList(viewColumn.getLinedIds());
        }
    }

    @Override
    public void setParentColor() {
            // Background used for a top-level field.
            ll_item.setBackgroundColor(getResources().getColor(R.color.parent_background));
    }
    @Override
    public String getMatchId() {
        // The column id; setChildValue and matchFieldId find this view by it.
        return viewColumn.getId();
    }

    @Override
    public String getCureId() {
        // Returns the value of the parent's option under which this field is shown.
        return viewColumn.getValueForShow();
    }

    @Override
    public String getParentColumnId() {
        return viewColumn.getParentColumnId();
    }

    @Override
    public String getText() {
        // Returns the title as last given to setTitle, without the asterisk.
        return title.toString();
    }

    @Override
    public Boolean isNeedFul() {
        // Only 0 means optional; 1 and any other value count as required.
        if (isRequired==0) {
            return false;
        }
        return true;
    }

    @Override
    public void setNeedFul(boolean ful) {
        // Stores 1 or 0; setTitle must be called again for the asterisk to change.
        if (ful) {
            isRequired = 1;
        } else {
            isRequired = 0;
        }
    }

    @Override
    public Boolean isType() {
        // Always passes the format check in getValueColum, so the type name below is never part of
        // an error here.
        return true;
    }

    @Override
    public String getTypeName() {
        return "";
    }

    @Override
    public void setWarnValue(String warnValue) {
    }

    @Override
    public void setInitializeValue(String value) {
        List<Option> viewColumnOption = viewColumn.getOption();
        for (int i = 0; i < viewColumnOption.size(); i++) {
            if (viewColumnOption.get(i).getSelectValue().equals(value)) {
                itemClick(i);
            }
        }
    }

    @Override
    public void setOcrTitle(String value) {

    }
    @Override
    public Map<Boolean, String> isRational() {
        Map<Boolean, String> map = new HashMap<Boolean, String>();
        map.put(true, "");
        return map;
    }


    @Override
    public String getMapName() {
        return viewColumn.getMapName();
    }

    @Override
    public int imgStatus(int status) {
        return 0;
    }

    @Override
    public void setCalculateColIdsValue(String calculateColIdsValue) {

    }

    @Override
    public void setCalculateColIdsUnit(String calculateColIdsUnit) {

    }
}
