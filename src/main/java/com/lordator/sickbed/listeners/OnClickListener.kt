/*
 * Callback that receives the tapped item and its adapter position.
 */
package com.lordator.sickbed.listeners

/**
 * 应用Item点击监听
 */
interface OnClickListener<T> {
    fun onClick(data: T, position: Int)
}
