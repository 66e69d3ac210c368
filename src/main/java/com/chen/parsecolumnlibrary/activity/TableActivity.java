/*
 * Displays a form built at run time from a column JSON description and hands the entered values
 * back to the caller. The static start helpers put the title, the JSON and optionally an earlier
 * row into the Intent; initKey reads them back, and initData asks PaserKernel to build the form
 * with this activity as its listener. PaserKernel reports back through showLoading, dismissLoading
 * and onSucessUI, which attaches the built view, keeps it for findByMapName and, when a row was
 * passed, fills the form from it. Saving returns the row as a string under INTENT_TABLE, while
 * leaving returns an empty string with the same RESULT_OK.
 */
package com.chen.parsecolumnlibrary.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chen.parsecolumnlibrary.PaserKernel;
import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ColumnMapName;
import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.interfaces.PaserKernelOnLinsener;
import com.chen.parsecolumnlibrary.interfaces.RadioUI;
import com.chen.parsecolumnlibrary.interfaces.ValueUI;
import com.chen.parsecolumnlibrary.mode.UIMode;
import com.chen.parsecolumnlibrary.tools.FindView;
import com.chen.parsecolumnlibrary.tools.StatusBarUtil;
import com.chen.parsecolumnlibrary.widget.ChRadioButton;

import java.util.List;
import java.util.UUID;

public class TableActivity extends Activity implements PaserKernelOnLinsener {
    private static String TAG = "TableActivity";
    private static String TITLE = "TITLE";
    private static String COLUMNJSON = "COLUMNJSON";
    private static String INPUTTABLEVALUEBEAN = "INPUTTABLEVALUEBEAN";
    private LinearLayout llTableContent;
    private String title_Str, columnJson;
    private ColumnValue.InputTableValueBean inputTableValueBean;

    /**
     * Request code used by the startActivityForResult helpers; the caller matches it in its own
     * onActivityResult and then reads INTENT_TABLE from the returned data.
     */
    public static final int REQUEST_TABLE = 333;
    public static final String INTENT_TABLE = "INTENT_TABLE";
    private PaserKernel paserKernel;
    private HeadView mHeadView;
    /**
     * Root of the generated form, set in onSucessUI; it is null until the form has loaded, so
     * findByMapName must not run before then.
     */
    private ViewGroup rootView = null;
    /**
     * Passed unchanged to PaserKernel.parseUI; nothing in this class assigns it another value.
     */
    private String activeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatuColor(R.color.statu_color, 0);
        setContentView(R.layout.activity_table);
        initKey();
        initView();
        initData();
        initEvent();
    }

    protected void setStatuColor(int colorId, int Alpha) {
        StatusBarUtil.setColor(this, getResources().getColor(colorId), Alpha);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult:requestCode: "+requestCode+"-resultCode:"+resultCode);
        // Both branches read the Result extra, the same key YaoActivity returns its pick under;
        // replies with any other request code or a result other than RESULT_OK change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 5001) {
                //药物名查找
                String tag = data.getStringExtra("Result");
                ValueUI findByMapName = findByMapName("药物通用名");
                if (findByMapName != null)
                    findByMapName.setContent(tag);
            } else if (requestCode == 5002) {
                //药物名查找
                String tag = data.getStringExtra("Result");
                Log.i(TAG, "onActivityResult: "+tag);
                ValueUI findByMapName = findByMapName(ColumnMapName.getTBYYMNAMEDRUG3());
                if (findByMapName != null) {
                    // Unlike request 5001, the pick is passed with a trailing & instead of bare.
                    findByMapName.setContent(tag+"&");
                }
            }
        }
    }

    /**
     * Searches the generated form to a fixed depth of three: the direct children of rootView, then
     * the inner LinearLayout of any child that is both ValueUI and RadioUI, then one more such
     * level. The first view whose map name equals mapName wins, in child order, and null comes
     * back when none matches. Every RadioUI found is cast to ChRadioButton, so each one in the
     * form must be that widget; RadioUI views that are not also ValueUI are never searched into.
     */
    public ValueUI findByMapName(String mapName) {
        Log.i(TAG, "findByMapName: "+rootView.getChildCount());
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View childAt = rootView.getChildAt(i);
            if (childAt instanceof ValueUI) {
                ValueUI ct = (ValueUI) childAt;
                if (ct.getMapName().equals(mapName)) {
                    Log.i(TAG, "findByMapName: ");
                    return ct;
                }
                if (childAt instanceof RadioUI) {
                    ChRadioButton chRadioButton = (ChRadioButton) childAt;
                    Log.i(TAG, "findByMapName之后: "+chRadioButton.getChildCount()
                            +"-子布局控件数："+chRadioButton.getChildLinearLayout().getChildCount());
                    for (int j = 0; j < chRadioButton.getChildLinearLayout().getChildCount(); j++) {
                        View childAtTow = chRadioButton.getChildLinearLayout().getChildAt(j);
                        if (childAtTow instanceof ValueUI) {
                            ValueUI ctTow = (ValueUI) childAtTow;
                            Log.i(TAG,ctTow.getMapName()+"findByMapName: "+mapName);
                            if (ctTow.getMapName().equals(mapName)) {
                                Log.i(TAG, "findByMapName: "+ctTow.getTitle());
                                return ctTow;
                            }
                            if (childAtTow instanceof RadioUI) {
                                ChRadioButton chRadioButtonTow = (ChRadioButton) childAtTow;
                                Log.i(TAG, "findByMapName之后: "+chRadioButtonTow.getChildCount()
                                        +"-子布局控件数tow："+chRadioButtonTow.getChildLinearLayout().getChildCount());
                                for (int k = 0; k < chRadioButtonTow.getChildLinearLayout().getChildCount(); k++) {
                                    View childAtThree = chRadioButtonTow.getChildLinearLayout().getChildAt(k);
                                    if (childAtThree instanceof ValueUI) {
                                        ValueUI ctThree = (ValueUI) childAtThree;
                                        Log.i(TAG, ctThree.getMapName()+"findByMapNameTwo: "+mapName);
                                        if (ctThree.getMapName().equals(mapName)) {
                                            Log.i(TAG, "findByMapName: "+ctThree.getTitle());
                                            return ctThree;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private void initData() {
        mHeadView.setmTvRightText(getString(R.string.save));
        mHeadView.setTitle(title_Str);
        // Without the JSON there is no form to build, so the user is told and the screen closes;
        // paserKernel stays null in that case.
        if (columnJson != null) {
            paserKernel = new PaserKernel();
            paserKernel.parseUI(this, columnJson, activeName, this);
        } else {
            Toast.makeText(this, "布局时出现异常，请联系管理员", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void initKey() {
        Intent intent = getIntent();
        title_Str = intent.getStringExtra(TITLE);
        columnJson = intent.getStringExtra(COLUMNJSON);
        // Null when the screen was opened through a helper that passes no row; onSucessUI then
        // leaves the form unfilled.
        inputTableValueBean = (ColumnValue.InputTableValueBean) intent.getSerializableExtra(INPUTTABLEVALUEBEAN);
    }


    public static void startActivity(Context context, String title, String columnJson) {
        Intent intent = new Intent(context, TableActivity.class).putExtra(TITLE, title).putExtra(COLUMNJSON, columnJson);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, since the result is requested through a cast to Activity.
     */
    public static void startActivityForResult(Context context, String title, String columnJson) {
        Intent intent = new Intent(context, TableActivity.class).putExtra(TITLE, title).putExtra(COLUMNJSON, columnJson);
        ((Activity) context).startActivityForResult(intent, REQUEST_TABLE);
    }

    public static void startActivityForResult(Context context, String title, String columnJson, ColumnValue.InputTableValueBean inputTableValueBean) {
        Intent intent = new Intent(context, TableActivity.class).putExtra(TITLE, title).putExtra(COLUMNJSON, columnJson).putExtra(INPUTTABLEVALUEBEAN, inputTableValueBean);
        ((Activity) context).startActivityForResult(intent, REQUEST_TABLE);
    }

    private void initView() {
        llTableContent = (LinearLayout) findViewById(R.id.ll_table_content);
        mHeadView = (HeadView) findViewById(R.id.mHeadView);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back also answers with RESULT_OK, but with an empty INTENT_TABLE, which is how the
            // caller tells it apart from a saved row.
            setResult(RESULT_OK, new Intent().putExtra(INTENT_TABLE, ""));
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initEvent() {
        mHeadView.setOnHeadViewClickListener(new HeadView.OnHeadViewClickListener() {
            @Override
            public void onLeft(ImageView mImageView) {
                setResult(RESULT_OK, new Intent().putExtra(INTENT_TABLE, ""));
                finish();
            }

            @Override
            public void onRight(ImageView mImageView) {
                // The listener acts only on messages containing the fill_format_error string,
                // showing them as a toast and returning true; any other message returns false. A
                // null list leaves the screen open with nothing saved.
                List<ColumnValue> value = paserKernel.getValue(new UIMode.OnNullListener() {
                    @Override
                    public boolean setOnNull(String title) {
                        if (title.contains(TableActivity.this.getString(R.string.fill_format_error))) {
                            Toast.makeText(TableActivity.this, title, Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        return false;
                    }
                });
                if (value != null) {
                    boolean isEmpty = true;
                    // The row counts as filled as soon as any one field has input: with three
                    // fields and only the second filled, isEmpty ends false and the row is saved.
                    for (int i = 0; i < value.size(); i++) {
                        if (!TextUtils.isEmpty(value.get(i).getInputValue())) {
                            isEmpty = false;
                        }
                    }
                    if (!isEmpty) {
                        ColumnValue.InputTableValueBean inputTableValueBean = new ColumnValue.InputTableValueBean();
                        inputTableValueBean.setFieldCollection(value);
                        // Each save gets a new random UUID as its row id, not the id of any row
                        // passed in through the Intent.
                        inputTableValueBean.setRowid(UUID.randomUUID().toString());
                        Intent intent = new Intent().putExtra(INTENT_TABLE, inputTableValueBean.toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(TableActivity.this, R.string.fill_in_the_content, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /*************************************************************************
     *
     * paserKernelOnLinsener
     *
     ***********************************************************************/
    //加载成功
    @Override
    public void onSucessUI(View mActivityView) {
        // The view is stored both here and in FindView.fzRootView, and is attached before
        // showPostion fills it from the passed row.
        rootView= FindView.fzRootView = (ViewGroup) mActivityView;
        llTableContent.addView(mActivityView);
        if (inputTableValueBean != null) {
            List<ColumnValue> fieldCollection = inputTableValueBean.getFieldCollection();
            paserKernel.showPostion(fieldCollection);
        }


    }

    //加载失败
    @Override
    public void onFail(String errothMag) {

    }

    //某个tag控件点击事件
    @Override
    public void onTableClick(View view) {

    }

    private AlertDialog mDialog;

    //开始加载样式
    @Override
    public void showLoading() {
        // Any dialog still on screen is closed first, so repeated calls leave only one showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new AlertDialog.Builder(this).create();
        Window window = mDialog.getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the inflated loading layout is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        mDialog.setCancelable(true);
        mDialog.show();
        // The content is set after show() because AlertDialog installs its own layout when first
        // shown, which would replace content set earlier.
        View view = View.inflate(this, R.layout.loading_process_dialog_anim, null);
        mDialog.setContentView(view);
    }

    //结束加载，取消样式
    @Override
    public void dismissLoading() {
        // Does nothing when no dialog was ever created or it is already closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
