/*
 * Notifies of network changes between Wi-Fi and 4G and of disconnection.
 */
package com.garrora.publish.player.listener

interface IBookPlayerNetListener {
    fun onWifiTo4G()
    fun onNetDisconnect()
    fun on4GToWifi()
}
