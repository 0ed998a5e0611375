/*
 * Turns connectivity broadcasts into listener callbacks. On each broadcast it recomputes
 * NetworkUtils.networkType and ignores it if it matches the last type seen. Otherwise it calls
 * onDisconnected or onConnected on every listener held in NetworkUtils.mListeners.
 */
package com.garrora.common.player.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garrora.common.player.utils.NetworkUtils.NetworkType

object NetworkChangedReceiver : BroadcastReceiver() {
    var mType: NetworkType? = null
    override fun onReceive(context: Context?, intent: Intent?) {
        val networkType = NetworkUtils.networkType
        // mType starts null, so the first broadcast always notifies. After that, WIFI followed by
        // WIFI is ignored, while WIFI followed by 4G notifies.
        if (mType != null && mType === networkType) return
        mType = networkType
        if (networkType === NetworkType.NETWORK_NO) {
            for (listener in NetworkUtils.mListeners) {
                listener.onDisconnected()
            }
        } else {
            for (listener in NetworkUtils.mListeners) {
                listener.onConnected(networkType)
            }
        }
    }
}
