/*
 * Callback through which an input view reports its new text content after a change.
 */
package com.chen.parsecolumnlibrary.interfaces;

import com.chen.parsecolumnlibrary.widget.BaseView;

public interface AfterContentChangedListener {
	/**
	 * 输入文本改变后对外的接口，
	 * 该接口参数由具体的输入控件以及编辑器数据库最新的内容
	 */
	void afterContentChanged(BaseView inputItemView, String content);

}
