package com.lordator.sickbed.ui.home.task;

/**
 * 一级预防列表
 */
public class PreLevel1Bean {
}
