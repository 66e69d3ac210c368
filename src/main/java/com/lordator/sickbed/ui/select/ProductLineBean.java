package com.lordator.sickbed.ui.select;

/**
 * 项目（产品线）
 */
public class ProductLineBean {
}
