/*
 * Popup used for drop-down menu options. It fills the area below an anchor with a tinted backdrop
 * and sizes its content to a fraction of the screen height. Create it, set a content view,
 * optionally set a fraction through setHeight(float), then call showAsDropDown(anchor, dm). That
 * call picks a placement by API level, makes taps on the backdrop dismiss the popup and sets the
 * content height.
 */
package com.lordator.sickbed.bases;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 实现变形PopupWindow
 * 作用：{@link com.lordator.sickbed.views.DropDownMenu}里面的菜单选项
 * {@link BasePopupWindow#showAsDropDown(View, DisplayMetrics)}
 *
 * @see android.os.Build.VERSION_CODES#N
 */
public class BasePopupWindow extends PopupWindow {

    private Context context;
    //更改PopupWindow高度的比例,40%
    private float heightPercent = 0.4F;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#40000000")));
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Overloads PopupWindow.setHeight(int). A float argument such as 0.6f only stores the content
     * fraction, while an int argument sets the window height.
     */
    public void setHeight(float heightPercent) {
        this.heightPercent = heightPercent;
    }

    public Context getContext() {
        return context;
    }

    public void showAsDropDown(View anchor, DisplayMetrics dm) {
        // Below API 24 the framework's own drop-down placement is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.showAsDropDown(anchor);
        } else {
            int[] unitDimens = new int[2];
            anchor.getLocationOnScreen(unitDimens);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                int height = getHeight();
                // On API 25 and above, a full-height window is cut to the space under the anchor.
                // Example: with a 1920px screen, anchor top 300 and anchor height 120, the height
                // becomes 1920-300-120=1500.
                if (height == ViewGroup.LayoutParams.MATCH_PARENT || dm.heightPixels <= height) {
                    setHeight(dm.heightPixels - unitDimens[1] - anchor.getHeight());
                }
            }
            // Places the popup at the anchor's left edge, directly under it.
            super.showAtLocation(anchor, Gravity.NO_GRAVITY, unitDimens[0], unitDimens[1] + anchor.getHeight());
        }
        //点击内容以外区域关闭，并设置内容高度
        ((ViewGroup)getContentView().getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss(); }
        });
        ViewGroup.LayoutParams lp = getContentView().getLayoutParams();
        // Example: with the default 0.4 on a 1920px-high screen the content is
        // (int)(0.4*1920)=768px tall. The rest of the window is the backdrop whose clicks dismiss
        // the popup. The content must already be shown at this point, since its parent and layout
        // params are read.
        lp.height = (int) (heightPercent * dm.heightPixels);
        getContentView().setLayoutParams(lp);
    }
}
