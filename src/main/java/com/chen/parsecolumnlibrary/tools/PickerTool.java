/*
 * Builds a dialog at runtime holding a DatePicker, a TimePicker or both according to mode, pre-set
 * from the current text, plus one button for each extra choice, then cancel and confirm.
 * showTimeDialog parses current with pattern(), lays out the pickers and button bar, and each
 * button dismisses the dialog before reporting. Confirm and the extra choices go through deliver,
 * which hands text to the TimeLinsener and then, if that listener also implements DialogLinsener,
 * calls onYes with the mode; cancel only calls onCancle. The listener is read when a button is
 * pressed, so it may be set after the dialog opens; if it is still null the chosen text is
 * dropped.
 */
package com.chen.parsecolumnlibrary.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.chen.parsecolumnlibrary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date / time / date-time picker dialog of the date widgets. The chosen value is handed to the
 * TimeLinsener as text (yyyy-MM-dd, HH:mm or yyyy-MM-dd HH:mm); the extra choices (NA, ND, UK)
 * are handed over as they are.
 */
public class PickerTool {
    /**
     * Distinct values that select which pickers are added to the dialog and which pattern() reads
     * and writes the text.
     */
    public static final int MODE_DATE = 10000001;
    public static final int MODE_TIME = 10000002;
    public static final int MODE_DATE_TIME = 10000003;

    private final Context context;
    /**
     * Existing value in the format of pattern(); null or unparsable text leaves the pickers at the
     * present moment.
     */
    private final String current;
    private final int mode;
    /**
     * Labels of extra buttons placed before cancel; a pressed label is delivered as the text
     * exactly as written. May be null for none.
     */
    private final List<String> ucList;
    private TimeLinsener timeLinsener;

    public PickerTool(Context context, String current, int mode, List<String> ucList) {
        this.context = context;
        this.current = current;
        this.mode = mode;
        this.ucList = ucList;
    }

    public void setChTimeDialogLinsener(TimeLinsener timeLinsener) {
        this.timeLinsener = timeLinsener;
    }

    public void showTimeDialog() {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final Calendar calendar = Calendar.getInstance();
        try {
            // The same pattern reads and writes, so text produced by confirm can be passed back as
            // current next time; SimpleDateFormat throws NullPointerException for null text, which
            // is why that is caught as well.
            calendar.setTime(new SimpleDateFormat(pattern(), Locale.CHINA).parse(current));
        } catch (ParseException | NullPointerException e) {
            // no usable text yet: start from now
        }
        final DatePicker datePicker = new DatePicker(context);
        // DatePicker and Calendar both count months from 0, so the month passes through unchanged.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(context);
        // The 24-hour view matches the HH in the patterns; a parsed 21:05 shows as hour 21 and
        // minute 05.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        if (mode != MODE_TIME) {
            root.addView(datePicker);
        }
        if (mode != MODE_DATE) {
            root.addView(timePicker);
        }
        LinearLayout bar = new LinearLayout(context);
        if (ucList != null) {
            for (final String uc : ucList) {
                bar.addView(button(uc, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The label itself, such as NA, becomes the text, and onYes still receives
                        // the picker mode.
                        deliver(uc);
                    }
                }));
            }
        }
        bar.addView(button(context.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only listeners that also implement DialogLinsener hear about cancel; no text is
                // delivered.
                if (timeLinsener instanceof DialogLinsener) {
                    ((DialogLinsener) timeLinsener).onCancle(v);
                }
            }
        }));
        bar.addView(button(context.getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Seconds and milliseconds keep their earlier values, but no pattern prints them.
                // In MODE_TIME with hour 8 and minute 5 the delivered text is 08:05.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                deliver(new SimpleDateFormat(pattern(), Locale.CHINA).format(calendar.getTime()));
            }
        }));
        root.addView(bar);
        dialog.setContentView(root);
        dialog.show();
    }

    private void deliver(String text) {
        if (timeLinsener != null) {
            timeLinsener.setText(text);
        }
        // Runs after setText, so onYes sees the listener's text already updated.
        if (timeLinsener instanceof DialogLinsener) {
            ((DialogLinsener) timeLinsener).onYes(mode);
        }
    }

    private String pattern() {
        // MODE_TIME gives HH:mm, MODE_DATE_TIME gives yyyy-MM-dd HH:mm, and every other value
        // gives yyyy-MM-dd.
        return mode == MODE_TIME ? "HH:mm" : mode == MODE_DATE_TIME ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        // Width 0 with weight 1 splits the bar equally, so three buttons each take a third.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** Told when the dialog is confirmed (with the picker mode) or cancelled. */
    public interface DialogLinsener {
        /**
         * Receives the mode constant, so one listener can tell dialogs of different modes apart.
         */
        void onYes(int type);

        void onCancle(View view);
    }

    /** Receives the chosen value as text. */
    public interface TimeLinsener {
        void setText(String text);
    }
}
