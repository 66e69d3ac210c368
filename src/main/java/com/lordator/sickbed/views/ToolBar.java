/*
 * Builds a title bar by inflating layout_tool_bar into itself and applying the ToolBar XML
 * attributes read in initView to its parts: left and right image and text slots, two title views,
 * a divider line and the background. After construction, callers change the bar through the
 * exposed child views, setContent, setTitle, setRightTv, the progress methods and
 * setCustomHeadView. The progress bar is created from a ViewStub on the first showProgress call
 * and reused afterwards.
 */
package com.lordator.sickbed.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.StringRes;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.sickbed.R;

public class ToolBar extends FrameLayout {

    private ImageView leftIm;
    private TextView leftTv;
    private TextView titleTv;
    private TextView bigTitle;
    private ImageView rightIm;
    private TextView rightTv;
    private FrameLayout flContainer;
    private View vLine;

    private Boolean isLeftImVisible;
    private Boolean isLeftTvVisible;
    private Boolean isTitleVisible;
    private Boolean isRightImVisible;
    private Boolean isRightTvVisible;

    /**
     * -1 marks an absent attribute: initView skips setting an image for -1 and falls back to a
     * white background.
     */
    private int leftResId;
    private int rightResId;
    private int backgroundResId;

    private String leftTvText;
    private String rightTvText;
    private String titleText;

    private ColorStateList tintRes;
    private ContentLoadingProgressBar progressBar;
    private TextView tvRight;

    public ToolBar(Context context) {
        this(context, null);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so attributes are read and the layout is inflated once
     * per instance.
     */
    public ToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(attrs);
    }

    /**
     * Every attribute is copied into fields and the TypedArray is recycled before inflation, so
     * later steps use only the copies. Defaults are left image visible and line visible, with
     * every other slot hidden.
     */
    public void initView(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ToolBar);
        isLeftImVisible = a.getBoolean(R.styleable.ToolBar_leftImageVisible, true);
        leftResId = a.getResourceId(R.styleable.ToolBar_leftImage, -1);
        isLeftTvVisible = a.getBoolean(R.styleable.ToolBar_leftTextVisible, false);
        if (a.hasValue(R.styleable.ToolBar_leftText)) {
            leftTvText = a.getString(R.styleable.ToolBar_leftText);
        }
        isRightImVisible = a.getBoolean(R.styleable.ToolBar_rightImageVisible, false);
        rightResId = a.getResourceId(R.styleable.ToolBar_rightImage, -1);
        isRightTvVisible = a.getBoolean(R.styleable.ToolBar_rightTextVisible, false);
        if (a.hasValue(R.styleable.ToolBar_rightText)) {
            rightTvText = a.getString(R.styleable.ToolBar_rightText);
        }
        isTitleVisible = a.getBoolean(R.styleable.ToolBar_titleVisible, false);
        if (a.hasValue(R.styleable.ToolBar_titleText)) {
            titleText = a.getString(R.styleable.ToolBar_titleText);
        }
        backgroundResId = a.getResourceId(R.styleable.ToolBar_barBackground, -1);
        tintRes = a.getColorStateList(R.styleable.ToolBar_tintColor);
        boolean visibleLine = a.getBoolean(R.styleable.ToolBar_showLine, true);
        boolean rightTvVisible = a.getBoolean(R.styleable.ToolBar_rightTextTagVisible, false);
        a.recycle();

        // With this as root, the layout's children are attached to the bar and the returned view
        // is the bar itself. The lookups and background calls below therefore act on the ToolBar.
        View view = View.inflate(getContext(), R.layout.layout_tool_bar, this);
        leftIm = (ImageView) view.findViewById(R.id.toolbar_left_im);
        leftTv = (TextView) view.findViewById(R.id.toolbar_left_tv);
        titleTv = (TextView) view.findViewById(R.id.toolbar_title_tv);
        bigTitle = (TextView) view.findViewById(R.id.toolbar_title_tv_big);
        rightIm = (ImageView) view.findViewById(R.id.toolbar_right_im);
        rightTv = (TextView) view.findViewById(R.id.toolbar_right_tv);
        flContainer = (FrameLayout) view.findViewById(R.id.fl_container);
        vLine = view.findViewById(R.id.v_line);
        tvRight = (TextView) view.findViewById(R.id.tv_right);

        leftIm.setVisibility(isLeftImVisible ? VISIBLE : GONE);
        leftTv.setVisibility(isLeftTvVisible ? VISIBLE : GONE);
        rightIm.setVisibility(isRightImVisible ? VISIBLE : GONE);
        rightTv.setVisibility(isRightTvVisible ? VISIBLE : GONE);
        titleTv.setVisibility(isTitleVisible ? VISIBLE : GONE);
        // tvRight is a separate view from rightTv. It is driven by rightTextTagVisible and exposed
        // through getTvRight.
        tvRight.setVisibility(rightTvVisible ? VISIBLE : GONE);

        leftTv.setText(leftTvText);
        rightTv.setText(rightTvText);
        titleTv.setText(titleText);
        // Both title views get the same text, but only titleTv's visibility is set here; bigTitle
        // keeps whatever the layout gives it.
        bigTitle.setText(titleText);

        if (leftResId != -1) {
            leftIm.setImageResource(leftResId);
        }
        if (rightResId != -1) {
            rightIm.setImageResource(rightResId);
        }
        // With a custom background the divider is made transparent. Its visibility still follows
        // showLine below, so a visible line keeps its space.
        if (backgroundResId != -1) {
            view.setBackgroundColor(getContext().getResources().getColor(backgroundResId));
            vLine.setBackgroundColor(Color.TRANSPARENT);
        } else {
            view.setBackgroundColor(Color.WHITE);
        }
        vLine.setVisibility(visibleLine ? VISIBLE : GONE);
        // Images take only the list's default colour as a filter, while text views take the whole
        // state list. With no tintColor set, the layout's colours remain.
        if (tintRes != null) {
            leftIm.setColorFilter(tintRes.getDefaultColor());
            leftTv.setTextColor(tintRes);
            titleTv.setTextColor(tintRes);
            bigTitle.setTextColor(tintRes);
            rightIm.setColorFilter(tintRes.getDefaultColor());
            rightTv.setTextColor(tintRes);
        }

        // The back action is wired only if the left image started visible and the context is an
        // Activity. A later setContent on leftIm replaces this listener with the one passed there.
        if (isLeftImVisible && getContext() instanceof Activity) {
            leftIm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            });
        }
    }

    public ImageView getLeftIm() {
        return leftIm;
    }

    public TextView getLeftTv() {
        return leftTv;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getBigTitle() {
        return bigTitle;
    }

    public ImageView getRightIm() {
        return rightIm;
    }

    public TextView getRightTv() {
        return rightTv;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    /**
     * Sets an image when v is an ImageView and res an Integer, or text when v is a TextView and
     * res a String. Any other pairing changes neither, but v is still made visible and gets the
     * listener.
     */
    public void setContent(View v, Object res, OnClickListener onClickListener) {
        if (v instanceof ImageView && res instanceof Integer) {
            ((ImageView) v).setImageResource((Integer) res);
        } else if (v instanceof TextView && res instanceof String) {
            ((TextView) v).setText((String) res);
        }
        v.setVisibility(VISIBLE);
        v.setOnClickListener(onClickListener);
    }

    /**
     * Both setTitle overloads write the same text to titleTv and bigTitle so the two stay in step.
     */
    public void setTitle(@StringRes int strResId) {
        titleTv.setText(strResId);
        bigTitle.setText(strResId);
    }

    public void setTitle(String title) {
        bigTitle.setText(title);
        titleTv.setText(title);
    }

    public void setRightTv(String str) {
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(str);
    }

    /**
     * The first call finds and inflates the ViewStub and caches the result. Later calls reuse the
     * cached bar, since an inflated stub is no longer in the hierarchy.
     */
    public void showProgress(int progress) {
        if (progressBar == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.progress_bar);
            progressBar = (ContentLoadingProgressBar) viewStub.inflate();
        }
        progressBar.setVisibility(VISIBLE);
        progressBar.setProgress(progress);
    }

    public void hideProgress() {
        // A later showProgress makes the bar visible again.
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * 需要自定义标题布局时设置
     */
    public void setCustomHeadView(View view) {
        // Only titleTv is hidden; bigTitle is left as it was. Earlier custom views are removed, so
        // the container holds just the new one.
        titleTv.setVisibility(GONE);
        flContainer.setVisibility(VISIBLE);
        flContainer.removeAllViews();
        flContainer.addView(view);
    }
}
