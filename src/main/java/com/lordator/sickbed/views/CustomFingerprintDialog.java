/*
 * Shows the fingerprint layout as a dialog with a cancel button. BaseDialog calls onCreateView to
 * inflate the layout and find tv_cancel, and setUiBeforShow wires the cancel click, so
 * setUiBeforShow must run after onCreateView.
 */
package com.lordator.sickbed.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.sickbed.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CustomFingerprintDialog extends BaseDialog<CustomFingerprintDialog> {
    private Context context;


    ImageView image;

    private TextView tv_cancel;

    private TextView tv_exit;

    private ClickCallback clickCallback;
    private GetImageCallback getImageCallback;

    public void setGetImageCallback(GetImageCallback getImageCallback){
        this.getImageCallback=getImageCallback;
    }

    public CustomFingerprintDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        Log.i("jsc", "onCreateView: ");
        // Per BaseDialog, widthScale(0.85f) sets the dialog's width to 85% of the screen width.
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.layout_fingerprint, null);
        tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        Log.i("jsc", "setUiBeforShow: ");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a callback is set, the callback decides whether to dismiss; the dialog does
                // not close itself.
                if (clickCallback != null) {
                    clickCallback.onClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public interface ClickCallback {
        void onClick();
    }


    public interface GetImageCallback{
        void onClick(ImageView image);
    }
}
