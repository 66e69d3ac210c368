/*
 * Contract for a generated form layout. onLayout builds views from ViewColumn definitions with
 * match and cure ids and reports through LayoutState and PaserKernelOnLinsener. getLayoutValue
 * collects ColumnValue entries and reports empty fields through OnNullListener. setValue and
 * showChild take ColumnValue lists back into the layout.
 */
package com.chen.parsecolumnlibrary.mode;

import android.content.Context;

import com.chen.parsecolumnlibrary.columnentity.ColumnValue;
import com.chen.parsecolumnlibrary.columnentity.ViewColumn;
import com.chen.parsecolumnlibrary.interfaces.LayoutState;
import com.chen.parsecolumnlibrary.interfaces.PaserKernelOnLinsener;

import java.util.List;

public interface UIMode {
    void onLayout(Context context, List<ViewColumn> jsonObjects, LayoutState layoutState, PaserKernelOnLinsener paserKernelOnLinsener, String matId, String cureId);

    List<ColumnValue> getLayoutValue(OnNullListener onNullListener);

    void setValue(List<ColumnValue> values);

    void showChild(List<ColumnValue> viewcolumns);


    /**
     * 所有的判空接口
     */
    interface OnNullListener {

        /**
         * 是否为空，为空给出提示
         *
         * @param error 错误提示
         * @return 是否为空的标志
         */
        boolean setOnNull(String error);
    }

    /**
     * 标准空方法
     */
    abstract class AbstractNullListener implements OnNullListener {
        /**
         * 初始化是否为空标志
         */
        void resetNull() {
        }

        /**
         * 判空后的默认操作
         */
        public abstract void handleNull();

    }

}
