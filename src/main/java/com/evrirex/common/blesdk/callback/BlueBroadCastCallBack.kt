package com.evrirex.common.blesdk.callback

/**
 * 蓝牙开关状态变化（BluetoothAdapter.ACTION_STATE_CHANGED）的回调
 */
interface BlueBroadCastCallBack {
    /** 正在打开 */
    fun turingOn()

    /** 已打开 */
    fun on()

    /** 正在关闭 */
    fun turingOff()

    /** 已关闭 */
    fun off()
}
