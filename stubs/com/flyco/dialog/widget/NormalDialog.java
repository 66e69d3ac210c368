// Stand-in for FlycoDialog's NormalDialog (library not served here).
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A title, a message and two buttons, "取消" then "确定". Each button calls the listener given at
 * its place in setOnBtnClickL(), or closes the dialog when it has none. STYLE_ONE aligns the text
 * to the start, STYLE_TWO centres it.
 */
public class NormalDialog extends BaseDialog<NormalDialog> {

    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    private int style = STYLE_ONE;
    /**
     * The title stays at this text in this stub, which gives no way to change it, while
     * FlycoDialog's NormalDialog lets its title() builder method set any title.
     */
    private String title = "温馨提示";
    private String content = "";
    private OnBtnClickL[] btnClickLs = new OnBtnClickL[0];
    private TextView titleView;
    private TextView contentView;
    private Button[] buttons;

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    public NormalDialog style(int style) {
        this.style = style;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        btnClickLs = onBtnClickLs;
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleView);
        contentView = new TextView(context);
        contentView.setPadding(0, padding, 0, padding);
        root.addView(contentView);
        LinearLayout buttonRow = new LinearLayout(context);
        root.addView(buttonRow);
        buttons = new Button[]{new Button(context), new Button(context)};
        buttons[0].setText("取消");
        buttons[1].setText("确定");
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < btnClickLs.length && btnClickLs[index] != null) btnClickLs[index].onBtnClick();
                    else dismiss();
                }
            });
            buttonRow.addView(buttons[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return root;
    }

    @Override
    public void setUiBeforShow() {
        int gravity = style == STYLE_TWO ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        titleView.setGravity(gravity);
        titleView.setText(title);
        contentView.setGravity(gravity);
        contentView.setText(content);
    }
}
