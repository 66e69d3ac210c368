/*
 * A form row for one single-choice column. With exactly two options it shows a radio pair; with
 * any other count it shows a tappable row that opens a CheckTool single-choice dialog, plus a
 * free-text box when the chosen option is flagged as other. setData must run first, because nearly
 * every method reads viewColumn; setData also builds the nested child rows in ll_child_content
 * through UIModeImpl. Radio clicks, setContent, setValue and setInitializeValue lead into
 * itemClick. itemClick records SelectValue, shows the child rows tied to the chosen option's value
 * and hides the rest, and requests server-computed values. Only after a real touch followed by a
 * click does it also request show/hide rules. getValue turns the shown label back into an option
 * value and bundles the values of all child rows.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
 * Selection state lives in SelectValue, isOhter and the two touch flags. The sub-views are looked
 * up once in the constructor and reused by every method.
 */
public class ChRadioButton extends BaseView implements  CheckTool.OnSingleClick, View.OnClickListener, PickerTool.DialogLinsener, ValueUI, RadioUI {

/**
 * Builder of the nested child rows; createLayout replaces it each time it runs.
 */
private UIModeImpl uiMode;
private View mRootView = null;
    /**
     * The two radios inside ll_radio_content, used only when the column has exactly two options.
     * Their text is the options' getSelectData, and checking goes by id R.id.tv_radio1 or
     * R.id.tv_radio2.
     */
    private MyLinearRadio tv_radio1;
    private MyLinearRadio tv_radio2;
    private TextView tv_other_title;
    /**
     * Container of the free-text other input. showOther toggles it, and itemClick opens it only
     * for an option whose getIsOther() is 1.
     */
    private LinearLayout ll_et_content;
    /**
     * Holds the nested child rows built by createLayout. itemClick and hiddeAllChilds toggle their
     * visibility, and getValueColum and setChildValue read and fill them.
     */
    private LinearLayout ll_child_content;
    private RadioGroup ll_radio_content;
    private LinearLayout ll_item;
    private EditText et_other_content;
    private ImageView iv_next;
    private View view_line = null;
    private String title = "";
    private String TAG2 = "OYTRADIO";
    /**
     * 1 marks the column required, which adds a red asterisk in setTitle and makes isNeedFul true.
     * setData copies it from the column, and setNeedFul overrides it.
     */
    private int isRequired;
    private String activeName = "";
    private Context context = null;
    private boolean isParentFlag;
    /**
     * The option chosen last by itemClick or showCreate, or the one passed to setOptions. fileter
     * matches child columns against its select value.
     */
    private Option option;
    /**
     * Child columns of this column. setData fills it from getHiddenColumn, fileter narrows it to
     * one option's children, and createLayout builds rows from it.
     */
    private List<ViewColumn> hilldViewColumns;

    public void setView(PaserKernelOnLinsener view) {
        paserKernelOnLinsener = view;
    }
    /**
     * Handed to UIModeImpl in createLayout, so setView must be called before setData for the child
     * rows to receive it.
     */
    private PaserKernelOnLinsener paserKernelOnLinsener;
    public static String TAG = "jsc-ChRadioButton";
    @Override
    public ViewColumn getViewColumn() {
        return viewColumn;
    }
    public void setViewColumn(ViewColumn item) {
        viewColumn = item;
    }
    private ViewColumn viewColumn;
    /**
     * isTouchClick comes from the MyLinearRadio touch callback and isClickFlag from the radio
     * click listener. itemClick sends server show/hide requests only when both are true and then
     * clears both, so programmatic calls never send them.
     */
    private boolean isTouchClick=false;
    private boolean isClickFlag=false;

    public ChRadioButton(Context context) {
        this(context, null);
    }
    /**
     * These three are reloaded from shared preferences right before each server request. urlStr
     * holds the show/hide URL or the calculation URL, depending on which request ran last.
     */
    private String urlStr;
    private String visitId;
    private String modueId;

    public ChRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public LinearLayout getChildLinearLayout() {
        return ll_child_content;
    }

    /**
     * Narrows the child columns to option o's children, then hides the other box and each of its
     * children. hiddenColumns must be non-null, because fileter iterates it directly.
     */
    public void setOptions(Option o, List<ViewColumn> hiddenColumns) {
        option = o;
        fileter(hiddenColumns);
        ll_et_content.setVisibility(View.GONE);
        for (int i = 0; i < ll_et_content.getChildCount(); i++) {
            ll_et_content.getChildAt(i).setVisibility(GONE);
        }
    }

    // 找到隐藏子列
    public void fileter(List<ViewColumn> viewColumns) {
        List<ViewColumn> list = new ArrayList<ViewColumn>();
        for (int i = 0; i < viewColumns.size(); i++) {
            ViewColumn viewColumn = viewColumns.get(i);
            if (viewColumn.getValueForShow().equals(option.getSelectValue())) {
                list.add(viewColumn);
            }
        }

        hilldViewColumns = list;
        Log.i(TAG, "fileter-hilldViewColumns.size(): " + hilldViewColumns.size());
    }

    public TextView getTextView() {
        return tv_content;
    }

    /**
     * Inflates the row layout into this view and caches its sub-views. The other box starts hidden
     * and the listeners are attached, but no text or options appear until setData.
     */
    public ChRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_layout_chradiobutton, this);
        view_line = mRootView.findViewById(R.id.view_line);
        tv_content = (TextView) mRootView.findViewById(R.id.tv_content);
        tv_radio1 = (MyLinearRadio) mRootView.findViewById(R.id.tv_radio1);
        tv_radio2 = (MyLinearRadio) mRootView.findViewById(R.id.tv_radio2);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        tv_other_title = (TextView) mRootView.findViewById(R.id.tv_other_title);
        ll_et_content = (LinearLayout) mRootView.findViewById(R.id.ll_et_content);
        ll_child_content = (LinearLayout) mRootView.findViewById(R.id.ll_child_content);
        ll_radio_content = (RadioGroup) mRootView.findViewById(R.id.ll_radio_content);
        ll_item = (LinearLayout) mRootView.findViewById(R.id.ll_item);
        et_other_content = (EditText) mRootView.findViewById(R.id.et_other_content);
        iv_next = (ImageView) mRootView.findViewById(R.id.iv_next);
        ll_et_content.setVisibility(View.GONE);
        this.context = context;
        initEvent();
    }

    /**
     * Taps on ll_item go to onClick(View), which opens the selection dialog. Each radio's touch
     * callback records whether the gesture was a touch and resets isClickFlag, so a radio click
     * that follows, which sets isClickFlag, reaches itemClick as user input. The callbacks log
     * viewColumn, so setData must have run before the user can touch the radios.
     */
    private void initEvent() {

        ll_item.setOnClickListener(this);
        tv_radio1.setiOnTouchLister(new MyLinearRadio.IOnTouchLister() {
            @Override
            public void isTouch(boolean itemClick) {
                Log.i("QWER2",viewColumn.getColumnName()+"isTouch: "+itemClick);
                isTouchClick = itemClick;
                isClickFlag=false;

            }
        });
        tv_radio2.setiOnTouchLister(new MyLinearRadio.IOnTouchLister() {
            @Override
            public void isTouch(boolean itemClick) {
                Log.i("QWER2",viewColumn.getColumnName()+"isTouch: "+itemClick);
                isTouchClick = itemClick;
                isClickFlag=false;

            }
        });
    }


    /**
     * Shows s, or the select placeholder in the no_select colour when s is null or empty. The
     * selected colour is not restored here; itemClick sets it before calling. Returns this for
     * chaining.
     */
    public ChRadioButton setContentText(String s) {
        tv_content.setText(s);


        if (TextUtils.isEmpty(s)) {
            tv_content.setText(R.string.select);
            tv_content.setTextColor(getResources().getColor(R.color.no_select));
        }

        return this;
    }

    @Override
    public String getContentText() {
        return tv_content.getText().toString();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        if (isRequired == 1) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(title + "*");
            // The span covers only the appended character. For title Age the text is Age*, and the
            // red span runs from index 3 to 4.
            ssb.setSpan(new ForegroundColorSpan(Color.RED), title.length(), title.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(ssb);
        } else {
            tv_title.setText(title);
        }
    }

    public List<ViewColumn> getHilldViewColumns() {
        return hilldViewColumns;
    }


    @Override
    public void setContent(String s) {
        List<Option> data = viewColumn.getOption();

        Log.i("LXL2", "setContent: "+s);
        // Switches to the selected colour up front; the empty-s branch at the end switches back to
        // no_select.
        tv_content.setTextColor(getResources().getColor(R.color.select));
        if (data.size() == 2) {
            String selectValue = tv_radio1.getText().toString();
            String selectValue2 = tv_radio2.getText().toString();
            Log.i("LXL2", "setContent-单选第一个值:" + selectValue+
                    "-单选第二个值:"+selectValue2);
            if (selectValue.equals(s)  ) {
                Log.i("LXL2","setContent: itemClick(0)");
                ll_radio_content.check(R.id.tv_radio1);
                itemClick(0);
            } else if (selectValue2.equals(s) ) {
                Log.i("LXL2","setContent: itemClick(1)");
                ll_radio_content.check(R.id.tv_radio2);
                itemClick(1);
            }else {
                Log.i("LXL2","setContent: clearCheck()");

                ll_radio_content.clearCheck();
                hiddeAllChilds(this);
                SelectValue = "";
            }
        }else {
            // With a list layout the label is set directly, and the itemClick below overwrites it
            // with the option text if one matches.
            tv_content.setText(s);
        }



        // index0 ends at the last matching option, because the loop does not break; -1 means no
        // match, and itemClick is skipped.
        int index0 = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getSelectData().equals(s)) {
                index0 =i;
            }
        }

        if (index0 !=-1) {
            Log.i(TAG, viewColumn.getColumnName()+"setContent中模拟点击: concise");
            itemClick(index0);
        }


        // An empty s leaves nothing selected: SelectValue is cleared and the placeholder is shown
        // in the no_select colour.
        if (TextUtils.isEmpty(s)) {
            SelectValue="";
            tv_content.setText(R.string.select);
            tv_content.setTextColor(getResources().getColor(R.color.no_select));
        }


    }

    /**
     * Builds rows for hilldViewColumns into ll_child_content with a new UIModeImpl. setData calls
     * it once it knows the hidden columns and before it picks the layout.
     */
    private void createLayout() {
        uiMode = new UIModeImpl();
        uiMode.setPaserKernelOnLinsener(paserKernelOnLinsener);

        uiMode.createView(context, hilldViewColumns, ll_child_content,false,activeName );
    }




    /**
     * True only for one or more ASCII digits: 12 passes, while an empty string, -1 and 1.5 do not.
     */
    private boolean isInteger(String value) {
        return value.matches("[0-9]+");
    }

    /**
     * Shows inputValue as the label and stores inputKey as SelectValue directly. There is no
     * option matching, no itemClick, and child rows are left unchanged.
     */
    public void setValue(String inputValue, String inputKey) {
        tv_content.setText(inputValue);
        tv_content.setTextColor(getResources().getColor(R.color.select));
        SelectValue = inputKey;
    }

    @Override
    public void setValue(ColumnValue columnValue) {
        Log.i("LXL2", "setValue: "+columnValue.toString());
        boolean isInt = false;
        String mapName = viewColumn.getMapName();
        if (mapName.equals("Hospital_Id") || mapName.equals("Department_Id") || mapName.equals("Doctor_Id")) {
            // The pair is swapped on purpose for setValue(String, String), which takes the display
            // text first. The stored inputKey becomes the label, and inputValue becomes
            // SelectValue.
            String iv = columnValue.getInputKey();
            String ik = columnValue.getInputValue();

            setValue(iv, ik);
        } else {
            String iv = columnValue.getInputValue();
            if (isInteger(iv)) {
                iv =  columnValue.getInputKey();
                isInt = true;
            } else {
                iv = columnValue.getInputValue();
            }

            // An other value is stored as option#text, and only the part before the first # is
            // matched. Example: inputValue 9#pollen is not numeric, so iv is 9#pollen and becomes
            // 9.
            if (iv.contains("#")) {
                String inputValue =  columnValue.getInputValue();
                if (inputValue.contains("#")) {
                    int idx = inputValue.indexOf("#");
                    inputValue = inputValue.substring(0, idx);
                    iv = inputValue;
                }
            }
            // The special codes go through setContent, which matches them against options with
            // that display text, such as the NA, ND and UK options setData may append.
            if (iv.equals("NA")) {
                setContent("NA");
            } else if (iv.equals("ND")) {
                setContent("ND");
            } else if (iv.equals("UK")) {
                setContent("UK");
            } else if (iv.equals("UC")) {
                setContent("UC");
            }

            List<Option> data = viewColumn.getOption();
            int index = -1;
            boolean isOther = false;
            // index ends at the last matching option. isOther records whether a match carries the
            // other flag, which decides below whether the saved key is split at #.
            for (int i = 0; i < data.size(); i++) {
                String vv;
                if (isInt) {
                    vv = data.get(i).getSelectData();
                } else {
                    vv = data.get(i).getSelectValue();
                }
                if (vv.equals(iv)) {
                    if (data.get(i).getIsOther() == 1) {
                        isOther = true;
                    }
                    index = i;
                }
            }

            Log.i(TAG, "setValue:index: "+index+"-(option.size():"+data.size());
            // Mirrors the layout branch of setData. Two options show the radio pair, check the
            // matching radio or clear the check, and wire the click listener; other counts show
            // the tappable row with the arrow.
            if (data.size() == 2) {
                ll_radio_content.setVisibility(View.VISIBLE);
                if (index == 0) {
                    ll_radio_content.check(R.id.tv_radio1);
                } else if (index == 1) {
                    ll_radio_content.check(R.id.tv_radio2);
                } else {
                    ll_radio_content.clearCheck();
                    hiddeAllChilds(this);
                    SelectValue = "";
                }
                iv_next.setVisibility(GONE);
                tv_content.setVisibility(View.GONE);
                tv_radio1.setText(data.get(0).getSelectData());
                tv_radio2.setText(data.get(1).getSelectData());
                int childCount = ll_radio_content.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (ll_radio_content.getChildAt(i)instanceof RadioButton) {
                        ll_radio_content.getChildAt(i).setOnClickListener(onClickListener);
                    }
                }
            } else {
                ll_item.setOnClickListener(this);
                iv_next.setVisibility(View.VISIBLE);
                tv_content.setVisibility(VISIBLE);
                ll_radio_content.setVisibility(GONE);
            }

            // isClickFlag is false outside a radio click, so this itemClick updates the children
            // and calculations but sends no show/hide request.
            if (index != -1) {
                itemClick(index);
            }

            String inputKey =  columnValue.getInputKey();
                tv_content.setTextColor(getResources().getColor(R.color.select));

            Log.i(TAG, "Radio-setValue: "+inputKey);

            // For an other option the key is split at the first #: Other#pollen shows Other as the
            // label and puts pollen in the text box. A key without # replaces the label that
            // itemClick set, unless the key is empty.
            if (inputKey.contains("#")) {
                if (isOther) {
                    String fieldValue =  columnValue.getInputKey();
                    setOther(fieldValue.substring(0, fieldValue.indexOf("#")));
                    et_other_content.setText(fieldValue.substring(fieldValue.indexOf("#")+1, fieldValue.length()));
                }
            } else {
                if (!TextUtils.isEmpty(inputKey)) {
                    tv_content.setText(inputKey);
                }
            }
        }

    }

    /**
     * Gives each direct child row that is a ValueUI its saved value, found by match id, then
     * recurses into nested radio and hierarchical check box rows with the same full list.
     * Hierarchical rows that are not ValueUI receive the whole list. Call this after setValue on
     * this row, because itemClick resets each tied child with setContent("").
     */
    public void setChildValue(List<ColumnValue> columnValueList) {

        LinearLayout mEtContent = ll_child_content;
        Log.i(TAG, "编辑-数据的量: " + columnValueList.size() + "-控件的量：" + mEtContent.getChildCount() + "-parent:" + mEtContent.getChildCount());
        for (int i = 0; i < mEtContent.getChildCount(); i++) {
            View v = mEtContent.getChildAt(i);
            if (v instanceof ValueUI) {

                ValueUI vh = (ValueUI) v;
                String matchId = vh.getMatchId();
                ColumnValue columnValue = searchshowChild(columnValueList, matchId);
                if (columnValue != null) {
                    Log.i(TAG, "Edit-setValue: " + columnValue.getFieldName());
                    vh.setValue(columnValue);

                    // A nested row fills its own children from the same list, so the list must
                    // hold values for every depth.
                    if (v instanceof ChHierarchicalCheckBox) {
                        ((ChHierarchicalCheckBox) v).setChildValue(columnValueList);
                    } else if (v instanceof ChRadioButton) {
                        ((ChRadioButton) v).setChildValue(columnValueList);
                    }
                } else {
                    Log.i(TAG, "columnValue == null " + matchId);
                }
            } else {
                if (v != null && v instanceof ChHierarchicalCheckBox) {
                    Log.i("LXL2","编辑-多层中CheckBox的控件2 ");
                    ChHierarchicalCheckBox vh = (ChHierarchicalCheckBox) v;
                    vh.setChildValue(columnValueList);
                }else if (v != null && v instanceof ChHierarchicalCheckBoxItem) {
                    Log.i("LXL2","编辑-多层中CheckBox的控件3");
                    ChHierarchicalCheckBoxItem vh = (ChHierarchicalCheckBoxItem) v;
                    vh.setValue(columnValueList);
                }
            }
        }
    }

    // Prefers a matching value that has input; otherwise the last match
    private ColumnValue searchshowChild(List<ColumnValue> columnValueList, String matchId) {
        // Example: entries A with id x and an empty value, then B with id x and value 3, return B.
        // If both values were empty, the later one would be returned. No id match gives null, and
        // each getFieldID must be non-null.
        ColumnValue item = null;
        for (int i = 0; i < columnValueList.size(); i++) {
            ColumnValue value = columnValueList.get(i);
            if (value.getFieldID().equals(matchId)) {
                if (!TextUtils.isEmpty(value.getInputValue())) {
                    return value;
                }
                item = value;
            }


        }
        return item;

    }

    /**
     * When set, tapping the list row runs this callback instead of opening the built-in CheckTool
     * dialog.
     */
    public void setOnClick(onClick onClick) {
        this.onClick = onClick;
    }

    private onClick onClick;

    @Override
    public void setData(ViewColumn column) {
        viewColumn = column;

        // For the column whose map name equals the nation string resource, an Enter key event in
        // the other box is consumed and does nothing. Other editor actions, and calls without a
        // key event, pass through.
        if (viewColumn.getMapName().equals(getContext().getString(R.string.nation))) {
            et_other_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                    return false;
                }
            });
        }

        if (viewColumn.getColumnType() == ColumnType.TYPE_Read_Only) {
            tv_radio1.setBackgroundResource(R.drawable.radio_only_look_selector);
            tv_radio2.setBackgroundResource(R.drawable.radio_only_look_selector);
        }
        if (viewColumn.getColumnType() == ColumnType.TYPE_Read_Only) {
            tv_radio1.setBackgroundResource(R.drawable.radio_only_look_selector);
            tv_radio2.setBackgroundResource(R.drawable.radio_only_look_selector);
        }

        if (viewColumn.getColumnType() == ColumnType.TYPE_Read_Only) {
            tv_radio1.setEnabled(false);
            tv_radio2.setEnabled(false);
        }

        isRequired = viewColumn.getIsRequired();
        // Each call adds another NA/ND/UK option to the shared option list, so calling setData
        // twice on one column adds them twice.
        if (viewColumn.getNa() == 1 && viewColumn.getOption() != null) {
            Option na = new Option();
            na.setSelectData("NA");
            na.setSelectValue("NA");
            viewColumn.getOption().add(na);
        }
        if (viewColumn.getNd() == 1 && viewColumn.getOption() != null) {
            Option ndf = new Option();
            ndf.setSelectData("ND");
            ndf.setSelectValue("ND");
            viewColumn.getOption().add(ndf);
        }
        if (viewColumn.getUk() == 1 && viewColumn.getOption() != null) {
            Option uk = new Option();
            uk.setSelectData("UK");
            uk.setSelectValue("UK");
            viewColumn.getOption().add(uk);
        }
        List<Option> data = viewColumn.getOption();

        // With no options the row keeps its inflated default layout and no child rows are created.
        if (data == null) {
            return;
        }
        hilldViewColumns = column.getHiddenColumn();

        createLayout();

        if (data.size() == 2) {
            iv_next.setVisibility(GONE);
            tv_content.setVisibility(View.GONE);
            ll_radio_content.setVisibility(View.VISIBLE);
            tv_radio1.setText(data.get(0).getSelectData());
            tv_radio2.setText(data.get(1).getSelectData());
            int childCount = ll_radio_content.getChildCount();
            // Each RadioButton child gets onClickListener, so radio clicks reach itemClick(0) or
            // itemClick(1) with isClickFlag set.
            for (int i = 0; i < childCount; i++) {
                if (ll_radio_content.getChildAt(i)instanceof RadioButton) {
                    ll_radio_content.getChildAt(i).setOnClickListener(onClickListener);
                }
            }
        } else {
            ll_item.setOnClickListener(this);
            iv_next.setVisibility(View.VISIBLE);
            tv_content.setVisibility(VISIBLE);
            ll_radio_content.setVisibility(GONE);
        }


    }

    @Override
    public void onClick(View v) {
        Log.i(TAG2, "item被点击: ");
        if (viewColumn != null) {
            List<Option> data = viewColumn.getOption();
            if (viewColumn.getColumnType() == ColumnType.TYPE_Read_Only) {
                ToastUntil.show(context, viewColumn.getColumnName() + getContext().getString(R.string.can_not_select) );
                return;
            }
            if (data == null) {
                ToastUntil.show(context, viewColumn.getColumnName() + getContext().getString(R.string.option_can_not_null));
                return;
            }

            if (data.size() == 2) {
                return;
            }


            if (data != null && data.size() >= 1) {
                Log.i(TAG, "onClick: " + data.toString());
            }

            // context must be an Activity here; the cast throws for any other Context.
            this.activity = (Activity) context;
            Constant.closeKeyboar(activity);
            if (onClick != null) {
                onClick.onClick();
            } else {
                CheckTool checkTool = new CheckTool(context, data);
                checkTool.setCheckMode(CheckTool.SingleMode);
                // This view registers itself as the dialog's single-click listener, so a choice in
                // the dialog comes back to this view.
                checkTool.setOnSingleClick(this);


                checkTool.setTitle(viewColumn.getColumnName());
                checkTool.setTitleDate(tv_content.getText().toString());
                checkTool.show();
            }


        }

    }


    /**
     * Maps a radio's id to option index 0 or 1 and sets isClickFlag before calling itemClick. If a
     * touch came just before, itemClick then treats the click as user input.
     */
    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            Log.i(TAG, "onClick: "+id+"-第一个："+ R.id.tv_radio1+"-第二个："+ R.id.tv_radio2);
            if ( id== R.id.tv_radio1) {
                isClickFlag=true;
                itemClick(0);
            } else if (id == R.id.tv_radio2) {
                isClickFlag=true;
                itemClick(1);
            }
        }
    };



    /**
     * Lets the host replace the built-in selection dialog; see setOnClick.
     */
    public interface onClick {
        void onClick();
    }

    private Activity activity;

    /**
     * Rebuilds hashMap from display text to option value. When two options share a display text,
     * the later option's value wins.
     */
    private void canvertType(List<Option> data) {
        int length;

        if (hashMap != null && hashMap.size() > 0) {
            hashMap.clear();
        }

        length = data.size();
        for (int i = 0; i < length; i++) {
            Option opt = data.get(i);
            hashMap.put(opt.getSelectData(), opt.getSelectValue());
        }
        Log.i(TAG, "canvertType: " + hashMap.size());
    }


    /**
     * Option value of the current choice; an empty string means none. getValue may append # and
     * the other text to it.
     */
    String SelectValue = "";
    HashMap<String, String> hashMap = new HashMap<>();

    /**
     * Runs only from itemClick after a real touch and click. Each radio named in this column's
     * linked ids is looked up among the sibling rows, and its id and current value become a
     * LinkField; ids that match no radio are skipped. MultiwallMode then fetches show/hide rules
     * and applies them to the parent layout. Errors are ignored, and nothing is sent when the
     * column has no linked ids.
     */
    private void onClickShowHide() {
        String propertys = viewColumn.getLinedIds();
        if (!TextUtils.isEmpty(propertys)) {
            List<String> idList=null;
            List<LinkField> linkFields = new ArrayList<>();
            Log.i(TAG,viewColumn.getColumnName()+"concise-onClickShowHide: ");


            if (propertys.contains(",")){
                // Split on commas with no trimming, so a, b looks up the id " b" with its leading
                // space.
                idList=Arrays.asList(propertys.split(","));
            }else {
                idList=new ArrayList<>();
                idList.add(propertys);
            }

            for (int i = 0; i <idList.size() ; i++) {
                RadioUI ui = FindView.findRadioUiByLinedId((ViewGroup) getParent(),idList.get(i).toString());
                if (ui!=null) {
                    linkFields.add(new LinkField(ui.getRadioId(),ui.getRadioValue()));

                }
            }

            urlStr = (String) BGSharedPreferenceParse.get(context, "MULTIWALL_PARSE", "");
            visitId = (String) BGSharedPreferenceParse.get(context, "VISITID_PARSE", "");
            modueId = (String) BGSharedPreferenceParse.get(context, "MODUEID_PARSE", "");

            MultiwallMode multiwallMode = new MultiwallMode();
            // The link fields are sent as the list's toString text. The success callback calls
            // getParent() when the response arrives, not when the request was made.
            multiwallMode.multiShowHide(urlStr, visitId, "", modueId, linkFields.toString(), new MultiwallMode.IIMultiwallBack() {
                @Override
                public void onSucess(ShowHideEntity showHideEntity) {
                    Log.i("SHOW","onSucess: "+((ViewGroup)getParent()).getChildCount());
                    FindView.controlView(showHideEntity,(ViewGroup)getParent());
                }

                @Override
                public void onError(String error) {

                }
            }, context);
        }
    }

    public String getSelectValue() {
        return SelectValue;

    }

    @Override
    public void itemClick(int pos) {
        List<Option> options = viewColumn.getOption();
        // 99 selects the option whose value is "1" (or the first option)
        if (pos==99){

            if (options.size()==2) {
                for (int i = 0; i <options.size() ; i++) {
                    if (options.get(i).getSelectValue().equals("1")) {
                        pos =i;
                        break;
                    }
                }
            } else {
                pos=0;
            }

        }

        Log.i("BBBBBB","itemClick2-pos: "+pos);



        if (pos==99){

            if (options.size()==2) {
                for (int i = 0; i <options.size() ; i++) {
                    if (options.get(i).getSelectValue().equals("1")) {
                        pos =i;
                        break;
                    }
                }
            } else {
                pos=0;
            }

        }

        Log.i("BBBBBB","itemClick2-pos: "+pos);

        // Two-option columns are shown as a radio pair. Any pos other than 0 or 1 clears the check
        // and hides the child rows, yet options.get(pos) still runs, so pos must be a valid index into
        // the options.
        if (options.size() == 2) {

            ll_radio_content.setVisibility(View.VISIBLE);
            if (pos== 0) {
                ll_radio_content.check(R.id.tv_radio1);

            } else if (pos== 1) {
                ll_radio_content.check(R.id.tv_radio2);
            } else {
                ll_radio_content.clearCheck();
                SelectValue = "";
                hiddeAllChilds(this);

            }
            // When a content-changed listener is registered, it receives this view and the chosen
            // option's value.
            setContentChanged(options.get(pos).getSelectValue());

        }

        Log.i(TAG, "itemClick: pos:"+pos);

        // Set before setContentText, which only switches to the no_select colour for an empty
        // label.
        tv_content.setTextColor(getResources().getColor(R.color.select));

        // get(pos) has no range check, so pos must be below the option count.
        if (viewColumn != null && viewColumn.getOption() != null && viewColumn.getOption().size() >= 1 && pos != -1) {
            option = viewColumn.getOption().get(pos);
            SelectValue = option.getSelectValue();
            // An option with getIsOther() equal to 1 opens the text box with a hint made of the
            // select string and the option text. setOther also sets the label, and setContentText
            // below writes the same text again.
            if (option.getIsOther() == 1) {
                isOhter = true;
                et_other_content.setHint(getContext().getString(R.string.select) + option.getSelectData());
                setOther(option.getSelectData());
                showOther(true);
            } else {
                isOhter = false;
                showOther(false);

            }

            Log.i( TAG,"itemClick: "+viewColumn.getColumnName()+isTouchClick);
            // Only a user gesture reaches the server here: the touch callback sets isTouchClick,
            // and the radio listener sets isClickFlag just before this call.
            if (isTouchClick&&isClickFlag) {
                onClickShowHide();

            }

            // Runs on every selection, including programmatic ones from setValue, setContent and
            // setInitializeValue.
            calculateCol();
            setContentText(option.getSelectData());
            String fieldValue = option.getSelectValue();
            LinearLayout mEtContent = ll_child_content;
            List<ViewColumn> viewColumns = viewColumn.getHiddenColumn();
            Log.i(TAG, "onYes: " + mEtContent.getChildCount());
            Log.i(TAG, "onYes: " + ll_child_content.getChildCount());

            // The shared multiwall list is cleared and refilled below with the linked ids of the
            // child radios visited in this pass.
            FindViewRadio.multiWallList.clear();
            // Each child row carries its ViewColumn as its tag. Only rows that are this column's
            // children with a non-empty getValueForShow change. If it equals the chosen value the
            // row is shown; otherwise its own children are hidden and the row is set to GONE. Both
            // cases reset ValueUI rows with setContent(""). Example: choosing value 1 shows
            // children marked 1 and hides those marked 2. With no hidden columns the method
            // returns at the first child.
            for (int i = 0; i < mEtContent.getChildCount(); i++) {
                ViewColumn vc = (ViewColumn) mEtContent.getChildAt(i).getTag();
                View v = mEtContent.getChildAt(i);
                if (viewColumns==null) {
                    return;
                }
                if (vc != null && viewColumns.contains(vc)) {
                    String matchId = vc.getValueForShow();

                    Log.i(TAG, "ViewColumn-ValueForShow:" + matchId + "------Option对应的值：" + fieldValue);
                    if (!TextUtils.isEmpty(matchId)) {
                        if (matchId.equals(fieldValue)) {
                            Log.i("jsc12", "显示: " + vc.getColumnName() + "--ColumnInputType:" + vc.getColumnInputType());
                            if (v instanceof ValueUI) {

                                ( (ValueUI)v).setContent("");
                            }

                            v.setVisibility(View.VISIBLE);
                        } else {
                            Log.i("jsc12", "隐藏: " + vc.getColumnName() + "--inputType:" + vc.getColumnInputType());
                            v = mEtContent.getChildAt(i);
                            // hiddeAllChilds reads the hidden columns of v's tag but searches this
                            // row's own child layout for them.
                            hiddeAllChilds(v);
                            if (v instanceof ValueUI) {
                                ((ValueUI)v).setContent("");
                            }
                            v.setVisibility(View.GONE);
                        }
                        // For a child radio, its linked ids join the shared multiwall list, and
                        // itemClick is replayed for each option whose display text equals its
                        // current label, so its own children follow.
                        if (v instanceof ChRadioButton) {
                            ChRadioButton chRadioButton =(ChRadioButton)v;
                            String lined_id =chRadioButton.getLinedIds();
                            if (!TextUtils.isEmpty(lined_id)) {
                                FindViewRadio.setMultiWallList(lined_id);
                            }
                           List<Option> childOptions =chRadioButton.getViewColumn().getOption();
                            if (childOptions!=null) {
                                for (int i2 = 0; i2 <childOptions.size() ; i2++) {
                                    if (childOptions.get(i2).getSelectData().equals(chRadioButton.getContentText())) {
                                        Log.i(TAG, "itemClick: 内容值 等于 option里面的值 帮他点击一次-concise");
                                        chRadioButton.itemClick(i2);
                                    }
                                }
                            }
                        }

                    }
                }else {
                    Log.i(TAG, "hiddenColumn!contains(tag): ");
                }
            }

            Log.i(TAG, "单选下面显示隐藏组合的数量: "+FindViewRadio.getMultiWallList().size()+viewColumn.getColumnName()+"是否点击："+ isTouchClick);
            // For each collected id group, the current values of the named radios inside this
            // row's children are gathered. One show/hide request is sent per group, and each
            // response is applied to this row's parent.
            if (isTouchClick&&isClickFlag) {
                if (FindViewRadio.getMultiWallList() != null && FindViewRadio.getMultiWallList().size() > 0) {

                    List<List<LinkField>> fieldLists = new ArrayList<List<LinkField>>();

                    for (int i3 = 0; i3 <FindViewRadio.getMultiWallList().size() ; i3++) {
                        List<LinkField> list = new  ArrayList<LinkField>();
                        String mulId =FindViewRadio.getMultiWallList().get(i3);
                        List<String> idListWall=null;
                        if (mulId.contains(",")){
                            idListWall=Arrays.asList(mulId.split(","));
                        }else {
                            idListWall=new ArrayList<>();
                            idListWall.add(mulId);
                        }

                        for (int i2 = 0; i2 <idListWall.size() ; i2++) {
                            RadioUI ui = FindView.findRadioUiByLinedId(mEtContent,idListWall.get(i2).toString());
                            if (ui!=null) {
                                list.add(new LinkField(ui.getRadioId(),ui.getRadioValue()));
                            }
                        }
                        fieldLists.add(list);
                    }


                    MultiwallMode multiwallMode = new MultiwallMode();



                    urlStr = (String) BGSharedPreferenceParse.get(context, "MULTIWALL_PARSE", "");
                    visitId = (String) BGSharedPreferenceParse.get(context, "VISITID_PARSE", "");
                    modueId = (String) BGSharedPreferenceParse.get(context, "MODUEID_PARSE", "");
                    for (int i = 0; i <fieldLists.size() ; i++) {
                        List<LinkField> listChild = fieldLists.get(i);
                        String f2 =listChild.toString();
                        Log.i("SHOW","onSucessUI: "+f2);
                        multiwallMode.multiShowHide(urlStr, visitId, "", modueId, listChild.toString(), new MultiwallMode.IIMultiwallBack() {
                            @Override
                            public void onSucess(ShowHideEntity showHideEntity) {
                                Log.i("SHOW","onSucess: "+((ViewGroup)getParent()).getChildCount());
                                FindView.controlView(showHideEntity,(ViewGroup)getParent());
                            }

                            @Override
                            public void onError(String error) {

                            }
                        }, context);
                    }





                }
            }
        }
        // Cleared on every path that reaches the end, so the next programmatic call sends no
        // request.
        isTouchClick=false;
        isClickFlag=false;

    }

    /**
     * Gathers the values of the fields listed in getCalculateColIds, found under
     * FindView.fzRootView, and posts them to the calculation URL stored in preferences. Each
     * returned field is located by id anywhere in that root, including inside radio rows, and
     * receives its value and unit. An empty value or unit is written as a single space. A null id
     * string sends nothing, and an empty one sends an empty field list.
     */
    private void calculateCol() {
        visitId = (String) BGSharedPreferenceParse.get(context, "VISITID_PARSE", "");
        modueId = (String) BGSharedPreferenceParse.get(context, "MODUEID_PARSE", "");
        urlStr = (String) BGSharedPreferenceParse.get(context, "Automatic_Calculation_URL", "");
        AutomaticCalculationMode automaticCalculationMode = new AutomaticCalculationMode();
        List<String> idListFromConfig;
        String columnId = viewColumn.getId();
        List<LinkField> linkFields = new ArrayList<>();
        if (columnId.equals("a82f3219-1817-453f-9041-7da62e4d6f5c")) {
            Log.i(TAG, "calculateCol: ");
        }
        String calculateColIds =viewColumn.getCalculateColIds();
        if (!TextUtils.isEmpty(calculateColIds)) {
            // Each listed id, one or several comma-separated, adds its field's value.
            idListFromConfig = java.util.Arrays.asList(calculateColIds.split(","));
            for (int i = 0; i < idListFromConfig.size(); i++) {
                Log.e(TAG, "idListFromConfig.get(i): "+idListFromConfig.get(i).toString() );
                RadioUI ui = FindView.findRadioUiByLinedId(FindView.fzRootView, idListFromConfig.get(i).toString());

                if (ui!=null) {
                    Log.e(TAG, "viewByFileId:--- "+ui );
                    linkFields.add(new LinkField(ui.getRadioId(), ui.getRadioValue()));
                }
            }
        }

        if (calculateColIds != null) {
       automaticCalculationMode.getCalculateColIdsValue(urlStr, visitId, modueId, linkFields.toString(),
               new AutomaticCalculationMode.OnCalculateColIdsValueLinsener<CalculateColIdsValue.DataEntity>() {
                   @Override
                   public void onGetValueSucees(List<CalculateColIdsValue.DataEntity> calculateColIdsValueData) {

                       for (int i = 0; i < calculateColIdsValueData.size(); i++) {
                           CalculateColIdsValue.DataEntity dataEnti = calculateColIdsValueData.get(i);
                           if (dataEnti != null) {
                               ValueUI viewByFileId = getFilterFieldId(dataEnti.getFieldId());

                               if (viewByFileId != null) {
                                   if (dataEnti.getFieldValue().equals("")) {
                                       viewByFileId.setCalculateColIdsValue(" ");
                                       viewByFileId.setRadioCalculateColIdsValue(" ");
                                   } else {
                                       Log.e("dataEnti()", "onGetValueSucees: " + dataEnti.getFieldValue());

                                       viewByFileId.setCalculateColIdsValue(dataEnti.getFieldValue());
                                       viewByFileId.setRadioCalculateColIdsValue(dataEnti.getFieldValue());

                                   }
                                   if (!dataEnti.getFieldUnit().equals("")) {
                                       viewByFileId.setCalculateColIdsUnit(dataEnti.getFieldUnit());
                                   }else {
                                       viewByFileId.setCalculateColIdsUnit(" ");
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
     * Returns the first ValueUI under FindView.fzRootView whose match id equals fieldId, checking
     * each direct child and, through matchFieldId, the child rows of radio rows. Returns null when
     * nothing matches.
     */
    private ValueUI getFilterFieldId(String fieldId) {
     ViewGroup layout= FindView.fzRootView;
        ValueUI resultUI=null;
        Log.i(TAG, "fieldId-Count: "+layout.getChildCount());
        for (int j = 0; j <layout.getChildCount() ; j++) {
            ValueUI ui = matchFieldId(layout.getChildAt(j),fieldId);
            if (ui!=null) {
                resultUI=ui;
                break;
            }
        }

        return resultUI;
    }

    /**
     * Depth-first: a view that matches wins over its children. Only RadioUI views are descended
     * into, and they are cast to ChRadioButton, so a RadioUI of another class would throw here.
     */
    private ValueUI matchFieldId(View view, String fieldId) {
        ValueUI result = null;
        if (view instanceof ValueUI ) {
            ValueUI ui = (ValueUI)view;
            String id =ui.getMatchId();
            if (findFieldId(id,fieldId)) {
               return ui;
            }
            if (view instanceof RadioUI) {
                ChRadioButton radio = (ChRadioButton) view;
                LinearLayout childLayout =radio.getChildLinearLayout();
                ValueUI subUI=null;
                for (int i = 0; i <childLayout.getChildCount() ; i++) {
                    subUI=matchFieldId(childLayout.getChildAt(i),fieldId);
                    if (subUI!=null) {
                        return subUI;
                    }
                }
            }
        }



        return result;
    }

    private void setContentChanged(String value) {
        if (afterContentChangedListener!=null) {
            afterContentChangedListener.afterContentChanged(this,value);
        }
    }







    /**
     * Plain string equality; id must be non-null.
     */
    private boolean findFieldId(String id, String fieldId) {
        if (id.equals(fieldId)) {
            return  true;
        } else {
            return  false;
        }
    }


    @Override
    public String getLinedIds() {
        return viewColumn.getLinedIds();
    }


    @Override
    public boolean getYesRadio() {
        boolean isYes=false;
        if ( ll_radio_content.getCheckedRadioButtonId()==R.id.tv_radio1) {
            isYes=true;
        }
        return isYes;
    }

    @Override
    public boolean getShiShow() {
        boolean isShiXu=false;
        if (viewColumn.getOption()!=null&&viewColumn.getOption().size()>0) {
            if (viewColumn.getOption().get(0).getSelectData().trim().equals(getContext().getString(R.string.yes))) {
                isShiXu=true;
            }

        }
        return isShiXu;
    }



    /**
     * Recursive helper behind showChild. It stores option pos as the choice and writes its text
     * into the TextView kept under tag R.id.tag_id on view, then walks view's siblings in its
     * parent. Siblings that are hidden columns are shown and recursed into with their first option
     * when their value-for-show equals the option value; otherwise their children are hidden and
     * they are set to GONE. view must carry that tag and have a ViewGroup parent.
     */
    private void showCreate(View view, ViewColumn viewColumn, int pos) {

        if (viewColumn != null && viewColumn.getOption() != null && viewColumn.getOption().size() >= 1 && pos != -1) {
            option = viewColumn.getOption().get(pos);
            Log.i("jsc", "showCreate: " + option.getSelectData());
            SelectValue = option.getSelectValue();
            TextView view1 = (TextView) view.getTag(R.id.tag_id);
            view1.setText(option.getSelectData());
            String fieldValue = option.getSelectValue();
            ViewGroup mEtContent = (ViewGroup) view.getParent();
            List<ViewColumn> viewColumns = viewColumn.getHiddenColumn();
            Log.i(TAG, "showCreate: " + mEtContent.getChildCount());

            for (int i = 0; i < mEtContent.getChildCount(); i++) {
                ViewColumn vc = (ViewColumn) mEtContent.getChildAt(i).getTag();
                View v = mEtContent.getChildAt(i);
                if (viewColumns==null) {
                    return;
                }
                if (vc != null && viewColumns.contains(vc)) {
                    String matchId = vc.getValueForShow();

                    Log.i(TAG, matchId + "------" + fieldValue);
                    if (!TextUtils.isEmpty(matchId)) {
                        if (matchId.equals(fieldValue)) {
                            mEtContent.getChildAt(i).setVisibility(VISIBLE);
                            showCreate(mEtContent.getChildAt(i), vc, 0);

                        } else {
                            v = mEtContent.getChildAt(i);
                            hiddeAllChilds(v);
                            v.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

    }

    /**
     * In this row's child layout, sets to GONE every row whose tag is among the hidden columns of
     * view's own tagged column. Only visibility changes; values are kept. A view without a
     * ViewColumn tag fails the cast or the name lookup, and the catch logs it with nothing hidden.
     */
    public void hiddeAllChilds(View view) {
       LinearLayout mEtContent = ll_child_content;
        try {

            ViewColumn viewColumn = (ViewColumn) view.getTag();
            Log.i("dddddddddd", "hiddeAllChilds: "+viewColumn.getColumnName());
            List<ViewColumn> viewColumns = viewColumn.getHiddenColumn();

            if (viewColumns==null) {
                return;
            }

            Log.i(TAG, "hiddeAllChilds隐藏的子类个数: " + mEtContent.getChildCount());
            for (int i = 0; i < mEtContent.getChildCount(); i++) {
                ViewColumn vc = (ViewColumn) mEtContent.getChildAt(i).getTag();

                if (vc!=null) {
                    if (viewColumns.contains(vc)) {
                        Log.i(TAG, "hiddeAllChilds: " + vc.getColumnName() + "隐藏");
                        mEtContent.getChildAt(i).setVisibility(GONE);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "隐藏子类下的所有控件错误");
        }

    }


    /**
     * Maps a display text back to its option value. The last matching option wins, and no match
     * leaves SelectValue as it was.
     */
    private void setInpuValue(String iv) {
        List<Option> data = viewColumn.getOption();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getSelectData().equals(iv)) {
                SelectValue = data.get(i).getSelectValue();
            }
        }
    }

    @Override
    public ColumnValue getValue() {

        String inputKey = tv_content.getText().toString();
        if (inputKey.equals(getContext().getString(R.string.select))) {
            inputKey = "";
        }
        // A label other than the placeholder is mapped back to its option value. Example: label
        // Yes with option (Yes, 1) gives SelectValue 1. An empty label clears SelectValue.
        if (!TextUtils.isEmpty(inputKey) && !SelectValue.equals(getContext().getString(R.string.select))) {
            setInpuValue(inputKey);
        } else {
            SelectValue = "";
        }

        if (inputKey.equals("NA")) {
            SelectValue = inputKey;
            inputKey = "";
        } else if (inputKey.equals("ND")) {
            SelectValue = inputKey;
            inputKey = "";
        } else if (inputKey.equals("UK")) {
            SelectValue = inputKey;
            inputKey = "";
        } else if (inputKey.equals("UC")) {
            SelectValue = inputKey;
            inputKey = "";
        }

        // Example: option Other with value 9 and text pollen yields value 9#pollen and key
        // Other#pollen, which setValue later splits at #.
        if (isOther()) {
            SelectValue = SelectValue + "#" + getOther();
            inputKey = inputKey + "#" + getOther();
        }

        Log.i(TAG, "inputValue: " + SelectValue + "-inputKey:" + tv_content.getText().toString());

        // The listener returns false and reports nothing, so missing required values or format
        // problems in child rows never stop getValue.
        List<ColumnValue> columnValues = getValueColum(new UIMode.OnNullListener() {
            @Override
            public boolean setOnNull(String content) {
                return false;
            }
        });



        Log.i("oyt","getValue-mapName: "+viewColumn.getMapName()+"-enName:"+viewColumn.getEnName());

        BasicColumnValue columnValue = new BasicColumnValue(viewColumn.getId(), viewColumn.getMapName(), viewColumn.getEnName(), viewColumn.getColumnInputType(), SelectValue,
                inputKey,
                viewColumn.getUnit()!=null&&viewColumn.getUnit().size()>0?viewColumn.getUnit().get(0).getUnitName().toString():"",
                new ArrayList());


        columnValue.setColumnValueList(columnValues);

        return columnValue;
    }


    private List<ColumnValue> getItemColumuValue() {
        List<ColumnValue> list = new ArrayList<>();

        LinearLayout ll = ll_child_content;
        Log.i(TAG, "（单选）-getItemColumuValueSize(): " + ll.getChildCount());

        for (int i = 0; i < ll.getChildCount(); i++) {
            try {
                View v = ll.getChildAt(i);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        return list;
    }


    /**
     * Flattens the child rows into one list. A child that returns BasicColumnValue is copied field
     * by field, followed by copies of its own nested values, with no required or format check. Any
     * other child is checked: a visible required child with an empty value, or a failed isType, is
     * reported to onNullListener with its title. Then other text is appended. An exception from
     * one child is printed and only that child is skipped.
     */
    public List<ColumnValue> getValueColum(UIMode.OnNullListener onNullListener) {
        List<ColumnValue> list = new ArrayList<>();


        LinearLayout ll = ll_child_content;
        Log.i(TAG, "get（多层：子层）-getItemColumuValueSize(): " + ll.getChildCount());

        for (int i = 0; i < ll.getChildCount(); i++) {
            try {
                View v = ll.getChildAt(i);
                if (v  instanceof  ValueUI) {
                    ValueUI valueUI = (ValueUI) v;
                    ColumnValue cv = valueUI.getValue();

                    Log.i("jsc","get （多层：子层）名称: "+valueUI.getTitle());

                    // ChRadioButton children return this type from getValue, so their other text
                    // is already inside the copied key and value.
                    if (cv instanceof BasicColumnValue) {
                        BasicColumnValue bcv = (BasicColumnValue) cv;
                        ColumnValue vc = new ColumnValue();
                        vc.setCurrentUnit(cv.getCurrentUnit());
                        vc.setEnName(cv.getEnName());
                        vc.setFieldID(cv.getFieldID());
                        vc.setFieldName(cv.getFieldName());
                        vc.setFieldInputType(cv.getFieldInputType());
                        vc.setInputTableValue(cv.getInputTableValue());
                        vc.setInputKey(cv.getInputKey());
                        vc.setInputValue(cv.getInputValue());
                        list.add(vc);
                        List<ColumnValue> columnValues = bcv.getColumnValueList();
                        Log.i(TAG, "多层中多层的子项getValueColum: " + columnValues.size());
                        for (int k = 0; k < columnValues.size(); k++) {
                            ColumnValue columnValue = columnValues.get(k);
                            ColumnValue vc2 = new ColumnValue();
                            vc2.setCurrentUnit(columnValue.getCurrentUnit());
                            vc2.setEnName(columnValue.getEnName());
                            vc2.setFieldID(columnValue.getFieldID());
                            vc2.setFieldName(columnValue.getFieldName());
                            vc2.setFieldInputType(columnValue.getFieldInputType());
                            vc2.setInputTableValue(columnValue.getInputTableValue());
                            vc2.setInputKey(columnValue.getInputKey());
                            vc2.setInputValue(columnValue.getInputValue());
                            list.add(vc2);

                        }
                    }else {

                        //非空
                        if (valueUI.isNeedFul() && v.getVisibility() == VISIBLE) {
                            if (TextUtils.isEmpty(cv.getInputValue().toString())) {
                                onNullListener.setOnNull(valueUI.getTitle() + getContext().getString(R.string.can_not_null));

                            }
                        }


                        //格式是否正确
                        if (!valueUI.isType()) {
                            onNullListener.setOnNull(valueUI.getTitle() + getContext().getString(R.string.fill_format_error) + valueUI.getTypeName());
                        }

                        if (valueUI != null) {
                            String name = valueUI.getTitle();
                            Log.i("jsc", "getLayoutValueName: " + name);
                            if (v instanceof RadioUI) {
                                if (((RadioUI) v).isOther()) {
                                    String other = ((RadioUI) v).getOther();


                                    ColumnValue columnValue = new ColumnValue();
                                    columnValue.setEnName(cv.getEnName());
                                    columnValue.setFieldName(cv.getFieldName());
                                    // For a nested "Other" radio, the option key and its value are
                                    // each followed by "#" and the free text.
                                    columnValue.setInputKey(cv.getInputKey() + "#" + ((RadioUI) v).getOther());
                                    columnValue.setInputValue(cv.getInputValue() + "#" + ((RadioUI) v).getOther());
                                    columnValue.setFieldID(cv.getFieldID());
                                    columnValue.setCurrentUnit(cv.getCurrentUnit());
                                    columnValue.setFieldInputType(cv.getFieldInputType());
                                    columnValue.setInputTableValue(cv.getInputTableValue());

                                    list.add(columnValue);

                                } else {
                                    list.add(cv);
                                }
                            } else if (v instanceof CheckUI) {
                                if (((CheckUI) v).isOther()) {
                                    ColumnValue columnValue = new ColumnValue();
                                    columnValue.setEnName(cv.getEnName());
                                    columnValue.setFieldName(cv.getFieldName());
                                    // Unlike the radio branch, no # separator is inserted: key A
                                    // with other text x gives Ax.
                                    columnValue.setInputKey(cv.getInputKey() + ((CheckUI) v).getOther());
                                    columnValue.setInputValue(cv.getInputValue() + ((CheckUI) v).getOther());
                                    columnValue.setFieldID(cv.getFieldID());
                                    columnValue.setCurrentUnit(cv.getCurrentUnit());
                                    columnValue.setFieldInputType(cv.getFieldInputType());
                                    columnValue.setInputTableValue(cv.getInputTableValue());

                                    list.add(columnValue);

                                } else {
                                    list.add(cv);
                                }
                            } else {
                                list.add(cv);
                            }
                        }

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        return list;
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
    public String getCureId() {
        return viewColumn.getValueForShow();
    }

    @Override
    public String getParentColumnId() {
        return viewColumn.getParentColumnId();
    }

    @Override
    public String getText() {
        return title.toString();
    }

    @Override
    public Boolean isNeedFul() {
        if (isRequired == 0) {
            return false;
        }
        return true;

    }

    @Override
    public void setNeedFul(boolean needFul) {
        if (needFul) {
            isRequired = 1;
        } else {
            isRequired = 0;
        }

    }

    @Override
    public void setChildColor() {
        ll_item.setBackgroundColor(getResources().getColor(R.color.child_background));
    }

    /**
     * For a top-level row with linked ids, switches on FindView's multiwall mode and adds the ids
     * to FindView's shared list. A child row or an empty id string changes nothing. It reads
     * viewColumn, so it must follow setData.
     */
    public void isParent(boolean parent) {
        isParentFlag = parent;
        if (isParentFlag) {
            String linedIds = viewColumn.getLinedIds();
            if (!TextUtils.isEmpty(linedIds)) {
                FindView.isMultiwall= true;
                FindView.setMultiWallList(viewColumn.getLinedIds());
            }
        }

    }

    @Override
    public void setParentColor() {
        ll_item.setBackgroundColor(getResources().getColor(R.color.parent_background));
    }

    @Override
    public Boolean isType() {
        return true;
    }

    @Override
    public void setInitializeValue(String values) {
        List<Option> data = viewColumn.getOption();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getSelectValue().equals(values)) {
                itemClick(i);
            }


        }
    }

    @Override
    public Map<Boolean, String> isRational() {
        HashMap<Boolean,String> hashMap = new HashMap();
        hashMap.put(true,"");

        return hashMap;
    }

    @Override
    public String getMapName() {
        return viewColumn.getMapName();
    }

    @Override
    public void showChild(int pos) {
        showCreate(this, viewColumn, pos);
    }
    /**
     * Set by itemClick from the chosen option's other flag. getValue and a parent's getValueColum
     * read it through isOther to decide whether to append the text box content.
     */
    boolean isOhter=false;

    @Override
    public boolean isOther() {
        Log.i("其他",viewColumn.getColumnName()+"isOther: "+isOhter);
        return isOhter;
    }

    @Override
    public void showOther(boolean show) {
        if (show) {
            ll_et_content.setVisibility(VISIBLE);
        } else {
            ll_et_content.setVisibility(GONE);
        }
    }

    @Override
    public String getOther() {
        return et_other_content.getText().toString();
    }

    @Override
    public void setOther(String other) {
        tv_content.setText(other);
        showOther(true);
        if ( TextUtils.isEmpty(other)) {
            tv_content.setText(R.string.select);
            tv_content.setTextColor(getResources().getColor(R.color.no_select));
        }
    }

    @Override
    public String getRadioValue() {
       Log.i("SHOW","getRadioValue: "+SelectValue);
        return SelectValue;
    }

    @Override
    public String getRadioId() {
       return  viewColumn.getId();
    }

    @Override
    public String getOtherValue() {
        return null;
    }

    @Override
    public void setCalculateColIdsValue(String value1) {

    }

    @Override
    public void setCalculateColIdsUnit(String unit) {

    }

    @Override
    public void onYes(int index) {

    }

    @Override
    public void onCancle(View v) {

    }

    @Override
    public String getTypeName() {
        return "";
    }

    @Override
    public int imgStatus(int status) {
        return 0;
    }

    @Override
    public void setOcrTitle(String title) {

    }

    @Override
    public void setWarnValue(String value) {

    }
}
