/*
 * Gives display-only form rows a shared LinearLayout base. Each subclass inflates its layout in
 * initLayout during construction and assigns tv_title and view_parent there. setData stores the
 * ViewColumn that setTitle and getMatchId later read, so it must be called before either of them.
 */
package com.chen.parsecolumnlibrary.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.interfaces.IShowUI;

public abstract class BaseShowView extends LinearLayout  implements IShowUI {
    protected View mRootView = null;
    protected TextView tv_title;
    protected int isRequired;
    protected View view_parent;
    ViewColumn viewColumn;

    public BaseShowView(Context context) {
        this(context,null);
    }

    public BaseShowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BaseShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initLayout runs inside the superclass constructor, before the subclass's own field
        // initializers, so a subclass must not rely on those fields inside it.
        initLayout(context);
    }

    protected abstract void initLayout(Context mContext);

    /**
     * Throws before touching the title if setData has not run. Only a required flag of exactly 1
     * appends the red star.
     */
    public void setTitle(String titleStr) {
        if(viewColumn==null){
            throw  new NullPointerException(getContext().getString(R.string.data_is_null));
        }
        isRequired=viewColumn.getIsRequired();
        if(isRequired==1){
            // TextUtils.concat keeps the red colour span of the "*".
            tv_title.setText(TextUtils.concat(titleStr, Html.fromHtml("<font color='red'>*</font> ")));
        }else{
            tv_title.setText(titleStr);
        }
    }

    public void setData(ViewColumn viewColumn) {
        this.viewColumn=viewColumn;
    }

    /**
     * Returns the displayed text, so for required columns it includes the appended star.
     */
    public String getTitle() {
        return tv_title.getText().toString();
    }

    public void setChildColor() {
        view_parent.setBackgroundColor(getResources().getColor(R.color.child_background));

    }
    @Override
    public String getMatchId(){
        return viewColumn.getId();
    }
}
