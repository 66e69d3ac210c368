/*
 * Custom row view that reads its label and mode from XML attributes, inflates layout_profile_item
 * into itself and shows either a text value or an image, never both. The mode is fixed at
 * construction; setValue and setImage only change the content.
 */
package com.lordator.sickbed.ui.home.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lordator.sickbed.R;
import com.lordator.sickbed.utils.Utils;

/**
 * 个人资料的一行：左侧名称，右侧为值或图片（isImage）
 */
public class ProfileItem extends FrameLayout {

    private TextView tvValue;
    private ImageView ivImage;

    public ProfileItem(@NonNull Context context) {
        this(context, null);
    }

    public ProfileItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no attrs, as from the one-argument constructor, the label is null and isImage falls
        // back to false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProfileItem);
        String key = typedArray.getString(R.styleable.ProfileItem_itemKey);
        boolean isImage = typedArray.getBoolean(R.styleable.ProfileItem_isImage, false);
        typedArray.recycle();
        inflate(context, R.layout.layout_profile_item, this);
        ((TextView) findViewById(R.id.tv_key)).setText(key);
        tvValue = findViewById(R.id.tv_value);
        ivImage = findViewById(R.id.iv_image);
        // Exactly one of the two views is visible; the other is GONE and takes no space.
        tvValue.setVisibility(isImage ? GONE : VISIBLE);
        ivImage.setVisibility(isImage ? VISIBLE : GONE);
    }

    public void setImage(String url) {
        // The image is cropped to a circle, and shape_avatar is shown while loading and when
        // loading fails. On a text-mode item this only updates the hidden view.
        Glide.with(getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.shape_avatar).error(R.drawable.shape_avatar))
                .into(ivImage);
    }

    public void setValue(String value) {
        tvValue.setText(Utils.getDefault(value));
    }
}
