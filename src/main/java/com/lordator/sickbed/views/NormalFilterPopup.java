/*
 * PopupWindow that keeps its Context and runs initViews once from the constructor; initViews adds
 * no content.
 */
package com.lordator.sickbed.views;

import android.content.Context;
import android.widget.PopupWindow;

public class NormalFilterPopup extends PopupWindow {

    private Context context;

    public NormalFilterPopup(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {


    }
}
