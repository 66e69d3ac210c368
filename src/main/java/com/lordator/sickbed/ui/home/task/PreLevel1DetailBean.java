package com.lordator.sickbed.ui.home.task;

/**
 * 一级预防记录详情
 */
public class PreLevel1DetailBean {
}
