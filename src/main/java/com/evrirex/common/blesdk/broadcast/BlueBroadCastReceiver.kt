package com.evrirex.common.blesdk.broadcast

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evrirex.common.blesdk.callback.BlueBroadCastCallBack

/**
 * 监听蓝牙开关：按 BluetoothAdapter.EXTRA_STATE 回调打开中、已打开、关闭中、已关闭
 */
class BlueBroadCastReceiver(private val callBack: BlueBroadCastCallBack?) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != BluetoothAdapter.ACTION_STATE_CHANGED) {
            return
        }
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_TURNING_ON -> callBack?.turingOn()
            BluetoothAdapter.STATE_ON -> callBack?.on()
            BluetoothAdapter.STATE_TURNING_OFF -> callBack?.turingOff()
            BluetoothAdapter.STATE_OFF -> callBack?.off()
        }
    }
}
