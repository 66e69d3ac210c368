/*
 * Lets the user look up a name by typing: each edit sends the text, with a URL and project id read
 * from shared preferences in onCreate, through YaoMode.getYaoName, and the names that come back
 * fill a RecyclerView. The choice goes back to the caller as RESULT_OK with a Result extra, either
 * a tapped list entry or, on Enter, whatever was typed; the cancel text closes the screen without
 * setting a result. The activity implements YaoMode.IIonBack itself, and each request's callback
 * forwards to its onSucess and onError, so stringList and the adapter are only updated through
 * onSucess.
 */
package com.chen.parsecolumnlibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.adapter.YaoAdatper;
import com.chen.parsecolumnlibrary.mode.YaoMode;
import com.chen.parsecolumnlibrary.tools.BGSharedPreferenceParse;
import com.chen.parsecolumnlibrary.tools.Constant;
import com.chen.parsecolumnlibrary.tools.StatusBarUtil;
import com.chen.parsecolumnlibrary.widget.SpacesItemDecoration;

import java.util.List;

public class YaoActivity extends Activity implements YaoAdatper.IItenClick, YaoMode.IIonBack {
    private EditText etExpress;
    private TextView textCacanl;
    private RecyclerView recyclerView;
    private YaoAdatper yaoAdatper;
    private String tag;
    private YaoMode yaoMode;
    /**
     * Latest list delivered to onSucess and also handed to the adapter, so a tapped position
     * indexes the same names the user sees.
     */
    private List<String> stringList;
    private String projectId;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatuColor(R.color.statu_color, 0);
        setContentView(R.layout.activity_yao);
        initView();
        initEvent();
        // Read after the listeners are attached; the watcher reads these fields only when the text
        // changes, by which point both are set, falling back to an empty string when nothing is
        // stored.
        url = (String) BGSharedPreferenceParse.get(this, "SEARCHNAME_PARSE", "");
        projectId = (String) BGSharedPreferenceParse.get(this, "PROJECTID_PARSE", "");
    }

    private void initEvent() {
        textCacanl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //键盘点击
        etExpress.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                Log.i("jsc", "onKey: " + keyEvent.getAction() + "keyCode:" + keyCode);
                // Fires once per press of Enter and returns the raw typed text even when no list
                // item was picked.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0); //强制隐藏键盘
                    }
                    tag = etExpress.getText().toString();
                    setResult(RESULT_OK, new Intent().putExtra("Result", tag));
                    finish();
                }
                // Returning false lets every key, Enter included, also go through the EditText's
                // normal key handling.
                return false;
            }
        });
        //输入框搜索
        etExpress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    // Clearing the field empties the list; answers still under way are dropped.
                    yaoAdatper.setData(null);
                } else {
                    tag = etExpress.getText().toString();
                    if (!TextUtils.isEmpty(tag)) {
                        //发起请求
                        if (yaoMode == null) {
                            yaoMode = new YaoMode();
                        }
                        // A request is sent on every edit; an answer for text that has since
                        // changed is dropped.
                        final String query = tag;
                        yaoMode.getYaoName(tag, url, projectId, "1", new YaoMode.IIonBack() {
                            @Override
                            public void onError(String error) {
                                YaoActivity.this.onError(error);
                            }

                            @Override
                            public void onSucess(List<String> names) {
                                if (query.equals(etExpress.getText().toString())) {
                                    YaoActivity.this.onSucess(names);
                                }
                            }
                        }, getApplicationContext());
                    } else {
                        Toast.makeText(YaoActivity.this, R.string.fill_in_the_search_content, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void initView() {
        etExpress = (EditText) findViewById(R.id.et_express);
        textCacanl = (TextView) findViewById(R.id.text_cacanl);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(YaoActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Rows are spaced 2dp apart, converted to pixels for the screen's density.
        int dip2px = Constant.dip2px(YaoActivity.this, 2.0F);
        recyclerView.addItemDecoration(new SpacesItemDecoration(dip2px));
        yaoAdatper = new YaoAdatper();
        yaoAdatper.setiItenClick(this);
        recyclerView.setAdapter(yaoAdatper);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    protected void setStatuColor(int colorId, int Alpha) {
        StatusBarUtil.setColor(this, getResources().getColor(colorId), Alpha);
    }

    @Override
    public void onItemClick(int position) {
        // Returns the tapped name under the same Result key the Enter handler uses, then closes
        // the screen.
        setResult(RESULT_OK, new Intent().putExtra("Result", stringList.get(position).toString()));
        finish();
    }


    @Override
    public void onSucess(List<String> stringList) {
        this.stringList = stringList;
        yaoAdatper.setData(stringList);
    }

    @Override
    public void onError(String tag) {
        // Concatenating with an empty string shows a null message as the text null instead of
        // failing.
        Toast.makeText(this, "" + tag, Toast.LENGTH_SHORT).show();

    }
}
