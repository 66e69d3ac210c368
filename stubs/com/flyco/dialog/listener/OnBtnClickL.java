// Stand-in for FlycoDialog's OnBtnClickL (library not served here).
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
