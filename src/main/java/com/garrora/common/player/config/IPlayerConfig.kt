/*
 * Host-supplied player callbacks: opening a Wi-Fi page and giving drag-limit text.
 */
package com.garrora.common.player.config

//播放器的相关回调
interface IPlayerConfig {

    fun goWifiPage()

    fun getDragLimitText(): String?
}
