/*
 * Base screen for subclasses. onCreate styles the window (layout behind the status bar, dark or
 * light icons, status bar color, keyboard hidden and resizing the layout), registers a local
 * receiver for the finish and refresh actions, and creates the disposable list; onDestroy releases
 * each of these. Subclasses opt into the broadcasts by overriding isShouldFinish, or
 * isShouldRefresh together with refresh. They choose the status bar look through getStateBarColor
 * and isBlackStateBarText. It also provides a reusable loading dialog, a back-button helper and
 * the rule that only result 1 means success.
 */
package com.lordator.sickbed.bases;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Unbinder;

import com.lordator.sickbed.R;
import com.noober.background.BackgroundLibrary;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RxAppCompatActivity} 基类实现
 * 1.RxLifeCycle
 * 2.状态栏相关
 * 3.软键盘冲顶
 * 4.局部广播 {@link com.lordator.sickbed.bases.BaseActivity.Receiver} <br>
 * 5.通用提示框{@link #showLoading()} <br>
 */
public class BaseActivity extends RxAppCompatActivity {
    /**
     * Sent through the LocalBroadcastManager, this action finishes each live BaseActivity whose
     * isShouldFinish returns true; the others ignore it.
     */
    public static final String ACTION_FINISH = "com.lordator.sickbed.bases.ACTION_FINISH";
    /**
     * Calls refresh on each live BaseActivity whose isShouldRefresh returns true.
     */
    public static final String ACTION_REFRESH = "com.lordator.sickbed.bases.ACTION_REFRESH";
    protected Unbinder unbinder;
    private AlertDialog loading;
    protected LocalBroadcastManager broadcastManager;
    private Receiver receiver;
    /**
     * Holds subscriptions handed over by addDispsOnBase; any not yet disposed are disposed in
     * onDestroy. Null until onCreate runs.
     */
    private List<Disposable> disposables;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content lay out behind the status bar.
        // LIGHT_STATUS_BAR (dark icons) exists only from API 23, so older devices and subclasses
        // returning false get the plain pair.
        getWindow().getDecorView().setSystemUiVisibility(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && isBlackStateBarText()
                        //透明状态栏，状态栏字体是深色
                        ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        //透明状态栏，默认为亮色字体
                        : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor exists only from API 21; below that the system color stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getStateBarColor());
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                //关闭键盘
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //键盘弹出时界面缩放
        receiver = new Receiver();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_FINISH);
        filter.addAction(ACTION_REFRESH);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as this
        // activity instance.
        broadcastManager.registerReceiver(receiver, filter);
        disposables = new ArrayList<>();
    }

    /**
     * 需要监听{@link #ACTION_FINISH}，继承并重写该方法{@link #isShouldFinish()} ，值为true
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.e("ACTION:" + action);
            // An empty or null action is dropped. An intent carries one action, so at most one of
            // the two branches below runs.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals(ACTION_REFRESH)) {
                if (isShouldRefresh()) {
                    refresh();
                }
            }
            if (action.equals(ACTION_FINISH)) {
                if (isShouldFinish()) {
                    finish();
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
        if(unbinder!=null) {
            unbinder.unbind();
        }
        if(disposables==null){
            return;
        }
        for (Disposable d : disposables) {
            if(!d.isDisposed())
            d.dispose();
        }
    }
    /**
     * Must be called after onCreate, because the list is created there. The subscription is then
     * disposed when the activity is destroyed.
     */
    public void addDispsOnBase(Disposable d){
        disposables.add(d);
    }
    /**
     * 这个界面是否在统一消息处理内，返回false时，收到消息时候不会finish
     */
    protected boolean isShouldFinish() {
        return false;
    }

    /**
     * 同{@link #isShouldFinish()}，实现该返回值后，可以重写{@link #refresh()} 做页面刷新
     */
    protected boolean isShouldRefresh() {
        return false;
    }

    protected void refresh() {

    }

    /**
     * 通用Loading框{@link #dismiss()}
     */
    protected void showLoading() {
        // The dialog is built once and kept. setContentView comes after the first show because
        // AlertDialog installs its own content when first shown, which would otherwise replace
        // dialog_loading. The transparent window background leaves only that layout visible.
        if (loading == null) {
            loading = new AlertDialog.Builder(this).create();
            Window window = loading.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Touching outside does not close it. setCancelable is not called, so the back key can
            // still cancel it.
            loading.setCanceledOnTouchOutside(false);
            loading.show();
            loading.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_loading, null));
        }
        // On later calls this shows the kept dialog again; on the first call it is already
        // showing.
        loading.show();
    }

    protected void dismiss() {
        // Does nothing when showLoading never ran or the dialog is already hidden.
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
        }
    }

    /**
     * result不为1意味着请求失败
     *
     * @param baseResponse 统一的基础实体
     * @return 是否失败
     */
    protected boolean isFailed(BaseResponse baseResponse) {
        // Only result 1 counts as success; 0, -1 or any other code is a failure. baseResponse must
        // not be null.
        return !(baseResponse.getResult() == 1);
    }

    /**
     * 返回按钮事件，点击后关闭界面
     *
     * @param imageView ToolBar左上返回按钮
     */
    protected void setBackView(View imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 设置状态栏颜色，ARGB
     *
     * @return 颜色值
     */
    protected int getStateBarColor() {
        // The default white status bar is paired with isBlackStateBarText returning true so the
        // icons stay readable; override both together.
        return Color.WHITE;
    }

    /**
     * 设置状态栏内容显示黑色还是白色，根据状态栏颜色深浅决定的
     *
     * @return false为白色
     */
    protected boolean isBlackStateBarText() {
        // Takes effect only on API 23 and above, through the flag choice in onCreate.
        return true;
    }
}
