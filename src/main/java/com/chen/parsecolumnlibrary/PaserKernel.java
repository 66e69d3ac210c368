package com.chen.parsecolumnlibrary;

import android.app.Activity;
import android.widget.LinearLayout;

import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.impl.ParseModeImpl;
import com.chen.parsecolumnlibrary.impl.UIModeImpl;
import com.chen.parsecolumnlibrary.interfaces.ParseInterface;
import com.chen.parsecolumnlibrary.interfaces.PaserKernelOnLinsener;
import com.chen.parsecolumnlibrary.mode.UIMode;

import java.util.List;

/**
 * Entry point of the form library: parses the column JSON, builds the form and hands it to the
 * host, then reads the entered values back or fills saved ones in.
 */
public class PaserKernel {
    private final UIModeImpl uiMode = new UIModeImpl();

    /**
     * Builds the form of columnJson; the host receives it in onSucessUI, or the reason in onFail.
     */
    public void parseUI(final Activity activity, String columnJson, final String activeName, final PaserKernelOnLinsener linsener) {
        uiMode.setPaserKernelOnLinsener(linsener);
        new ParseModeImpl().parseUi(columnJson, new ParseInterface() {
            @Override
            public void onSuccess(List<ViewColumn> list) {
                LinearLayout form = new LinearLayout(activity);
                form.setOrientation(LinearLayout.VERTICAL);
                uiMode.createView(activity, list, form, false, activeName);
                linsener.onSucessUI(form);
            }

            @Override
            public void onParseError(String causeOfFailure) {
                linsener.onFail(causeOfFailure);
            }

            @Override
            public void onFinish() {
            }
        }, activity);
    }

    /**
     * The entered values, or null once onNullListener answers true for an empty required or badly
     * formed field.
     */
    public List<ColumnValue> getValue(UIMode.OnNullListener onNullListener) {
        return uiMode.getLayoutValue(onNullListener);
    }

    /** Fills the form with saved values. */
    public void showPostion(List<ColumnValue> values) {
        uiMode.setValue(values);
    }
}
