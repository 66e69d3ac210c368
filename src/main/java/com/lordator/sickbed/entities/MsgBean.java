package com.lordator.sickbed.entities;

/**
 * 消息，可由调用方直接交给消息列表显示
 */
public class MsgBean {
}
