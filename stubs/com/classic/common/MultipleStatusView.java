// Stand-in for MultipleStatusView, a content / empty / error switcher (library not served here).
package com.classic.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows either the content children given in the layout or, in their place, a centred line
 * telling that there is nothing to show or that loading failed.
 */
public class MultipleStatusView extends FrameLayout {

    private final List<View> contentViews = new ArrayList<>();
    private final TextView statusView;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        statusView.setTextColor(Color.GRAY);
        statusView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) contentViews.add(getChildAt(i));
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showContent() {
        statusView.setVisibility(GONE);
        setContentVisibility(VISIBLE);
    }

    public void showEmpty() {
        showStatus("暂无数据");
    }

    public void showError() {
        showStatus("加载失败");
    }

    private void showStatus(String text) {
        setContentVisibility(GONE);
        statusView.setText(text);
        statusView.setVisibility(VISIBLE);
    }

    private void setContentVisibility(int visibility) {
        for (View view : contentViews) view.setVisibility(visibility);
    }
}
