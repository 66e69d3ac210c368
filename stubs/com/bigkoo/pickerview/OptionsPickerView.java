// Stand-in for bigkoo Android-PickerView's OptionsPickerView (not served here): a dialog with two linked wheels that calls back the chosen positions.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int option1, option2;
        private String title = "";
        private int dividerColor = Color.LTGRAY;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<?> items1;
    private List<? extends List<?>> items2;
    private NumberPicker wheel1, wheel2;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /** items2.get(i) holds the second-wheel options under items1.get(i); items2 may be null for one wheel. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
    }

    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setGravity(Gravity.CENTER);
        // The title takes the builder's center text colour here, while the real view colours its
        // title by a separate setting.
        title.setTextColor(builder.textColorCenter);
        final Button submit = new Button(context);
        submit.setText("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        View divider = new View(context);
        // The divider colour paints one strip under the title bar, whereas the real library uses
        // it for the lines around the selected wheel row.
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));

        LinearLayout wheels = new LinearLayout(context);
        wheel1 = newWheel(context);
        wheel2 = newWheel(context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        fill(wheel1, items1, builder.option1);
        if (items2 == null) {
            wheel2.setVisibility(View.GONE);
        } else {
            fill(wheel2, secondItems(wheel1.getValue()), builder.option2);
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(wheel2, secondItems(newVal), wheel2.getValue());
                }
            });
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.listener != null) {
                    // The third position is always 0 because this stub has only two wheels; the
                    // real view can show three linked wheels.
                    builder.listener.onOptionsSelect(wheel1.getValue(),
                            items2 == null ? 0 : wheel2.getValue(), 0, submit);
                }
            }
        });

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private NumberPicker newWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker's setTextColor and setTextSize exist only from API 29, so on older devices
        // the builder's text colour and size are ignored, unlike the real library, which styles
        // its own wheel on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(builder.textColorCenter);
            wheel.setTextSize(builder.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        }
        return wheel;
    }

    private List<?> secondItems(int option1) {
        return option1 < items2.size() ? items2.get(option1) : null;
    }

    /** Puts the items' texts on the wheel (one empty row when there are none) and selects the given row. */
    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
    }
}
