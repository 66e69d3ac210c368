/*
 * Contract for a radio-style view: its selected value and id, linked ids, a child LinearLayout
 * shown or hidden by an int argument, and an "other" flag with its own value.
 */
package com.chen.parsecolumnlibrary.interfaces;

import android.widget.LinearLayout;

public interface RadioUI {
    String getRadioValue();

    String getRadioId();

    //----------------自定义----------------
    /**
     * 获取联动的Id
     *
     * @return
     */
    String getLinedIds();

    /**
     * 获取子条目(全部都可)
     *
     * @return
     */
    LinearLayout getChildLinearLayout();

    /**
     * 显示或者隐藏子条目
     */
    void showChild(int i);
    //---------------自定义check框显示其他所需的方法------------------

    boolean isOther();

    void setOther(String flag);

    void showOther(boolean boo);

    String getOtherValue();

    String getOther();
}
