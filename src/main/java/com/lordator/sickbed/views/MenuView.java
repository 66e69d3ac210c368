/*
 * Tab cell that inflates layout_menu_view and shows a title TextView with an arrow drawable at its
 * right. A checked flag, flipped by toggle(), switches between the up arrow with the theme colour
 * and the down arrow with the black_33 colour. key holds the identifier menus use to find this
 * tab's data, kept apart from the title, which can be replaced after a choice.
 */
package com.lordator.sickbed.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordator.sickbed.R;

public class MenuView extends FrameLayout {

    private TextView tvFilter;
    private Context context;
    private boolean isChecked;
    private String key;

    public MenuView(@NonNull Context context) {
        this(context, null);
    }

    public MenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = inflate(context, R.layout.layout_menu_view, this);
        tvFilter = (TextView) view.findViewById(R.id.tv_filter);
    }

    public void setTitle(String title) {
        tvFilter.setText(title);
    }

    public String getTitle() {
        return tvFilter.getText().toString();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Sets the TextView's layout gravity inside its parent, relying on that parent in
     * layout_menu_view giving it FrameLayout params.
     */
    public void setGravity(int gravity) {
        LayoutParams params = (LayoutParams) tvFilter.getLayoutParams();
        params.gravity = gravity;
        tvFilter.setLayoutParams(params);
    }

    /**
     * Returns the new state: true means the tab has just been opened.
     */
    public boolean toggle() {
        isChecked = !isChecked;
        toggle(isChecked);
        return isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    private void toggle(boolean checked) {
        if (checked) {
            setDrawable(R.mipmap.arrow_up);
            tvFilter.setTextColor(context.getResources().getColor(R.color.theme));
        } else {
            setDrawable(R.mipmap.arrow_down);
            tvFilter.setTextColor(context.getResources().getColor(R.color.black_33));
        }
    }

    private void setDrawable(@DrawableRes int res) {
        Drawable drawable = context.getResources().getDrawable(res);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size; the arrow is put in the right slot.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvFilter.setCompoundDrawables(null, null, drawable, null);
    }
}
