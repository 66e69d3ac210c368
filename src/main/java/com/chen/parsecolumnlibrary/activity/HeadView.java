/*
 * Inflates the title bar layout into itself and sends clicks to one optional listener. The left
 * icon reports onLeft. The right icon and the right text share one handler that reports onRight,
 * and it always passes the right ImageView, even when the text was tapped. Until a listener is
 * set, clicks do nothing.
 */
package com.chen.parsecolumnlibrary.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chen.parsecolumnlibrary.R;

/**
 * Title bar of the library's screens: back icon on the left, title in the middle and a text
 * action on the right.
 */
public class HeadView extends RelativeLayout {
    private final ImageView ivLeft, ivRight;
    private final TextView tvTitle, tvRight;
    private OnHeadViewClickListener listener;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root must happen before the findViewById calls, because they
        // search inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_head_view, this);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be set after construction or never, so a click that comes
                // before setOnHeadViewClickListener is dropped.
                if (listener != null) {
                    listener.onLeft(ivLeft);
                }
            }
        });
        // One handler serves both right-side views, so tapping the icon or the text reaches
        // onRight with ivRight as the argument.
        OnClickListener right = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRight(ivRight);
                }
            }
        };
        ivRight.setOnClickListener(right);
        tvRight.setOnClickListener(right);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setmTvRightText(String text) {
        tvRight.setText(text);
    }

    public void setOnHeadViewClickListener(OnHeadViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnHeadViewClickListener {
        void onLeft(ImageView mImageView);

        void onRight(ImageView mImageView);
    }
}
