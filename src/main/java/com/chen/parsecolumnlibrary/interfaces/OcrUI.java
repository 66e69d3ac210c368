/*
 * Contract for a view that hands back its value as one ColumnValue and accepts a title text.
 */
package com.chen.parsecolumnlibrary.interfaces;

import com.chen.parsecolumnlibrary.columnentity.ColumnValue;

public interface OcrUI {
	/**
	 * 获取控件的值值，该值必须是这样样式的：key;value,
	 * 键和值用分号(;)隔开，键值对之间用逗号(,)隔开;
	 * 该规则对所有输入控件都有效【因为有控件具有类似证件类型和号码这样样子的双输入框】
	 *
	 * @return
	 */
	ColumnValue getValue();

	void setOcrTitle(String title);
}
