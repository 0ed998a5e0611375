/*
 * Declares a contract for showing a text message as a toast.
 */
package com.garrora.common.player.toast

interface IPlayerToast {
    fun toast(message :String)
}
