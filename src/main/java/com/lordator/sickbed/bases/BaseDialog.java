/*
 * Base for bottom dialogs. The constructor takes the subclass's view from getLayout and sets it as
 * content with a transparent background and the DialogAnimation style. Each show then resizes the
 * window to the full screen width, anchored at the bottom. The height wraps the content unless
 * getHeightPercent returns a fraction of the screen height.
 */
package com.lordator.sickbed.bases;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lordator.sickbed.R;

/**
 * {@link Dialog} 基类实现
 * 1.抽象加载布局文件 {@link #getLayout()}<br>
 * 2.通过{@link #getHeightPercent()}控制高度，默认包裹内容<br>
 * 3.宽度设置成屏幕宽度，背景设置成透明<br>
 */
public abstract class BaseDialog extends Dialog {

    protected View root;
    protected Context context;
    //默认包裹内容，子类可以重写用于覆写
    protected float heightPercent = -1f;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // getLayout is called from this super constructor, so a subclass's own fields are not yet
        // assigned when it runs; it has to build its view from the context alone.
        root = getLayout();
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setWindowAnimations(R.style.DialogAnimation);
    }

    protected abstract View getLayout();

    @Override
    public void show() {
        super.show();
        // This runs on every show, so a changed heightPercent takes effect at the next show.
        updateHeight();
    }
    public Context getSelfContext(){
        return context;
    }

    /**
     * 计算Dialog大小，宽度为屏幕宽度，高度按{@link #getHeightPercent()}计算，显示在底部<br>
     */
    protected void updateHeight() {
        float[] sizes = new float[]{1, getHeightPercent()};
        DisplayMetrics dm = getDisplayMetrics();
        //获取单位尺寸，dm.widthPixels表示屏幕宽度
        //dm.heightPixels表示屏幕高度
        if (dm == null) {
            return;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (dm.widthPixels * sizes[0]);
        // Example: on a 1080x1920 screen with heightPercent 0.5, the width is 1080 and the height
        // is (int)(1920*0.5)=960. With -1 the height is WRAP_CONTENT. Any other value, including
        // 0, is used as a fraction.
        lp.height = sizes[1] == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.heightPixels * sizes[1]);
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    protected float getHeightPercent() {
        return heightPercent;
    }


    /**
     * 获取屏幕尺寸
     *
     * @return {@link DisplayMetrics}
     */
    protected DisplayMetrics getDisplayMetrics() {
        // Returns null when the dialog has no window; updateHeight then leaves the size unchanged.
        if (getWindow() == null) {
            return null;
        }
        WindowManager wm = getWindow().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
