/*
 * Declares the callbacks NetworkChangedReceiver invokes when the network is lost or changes type.
 */
package com.garrora.common.player.utils

interface OnNetworkStatusChangedListener {
    fun onDisconnected()
    fun onConnected(networkType: NetworkUtils.NetworkType)
}
