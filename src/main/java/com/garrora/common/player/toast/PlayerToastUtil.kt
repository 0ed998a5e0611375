/*
 * Forwards toast calls to the assigned IPlayerToast and does nothing while toast is null.
 */
package com.garrora.common.player.toast

object PlayerToastUtil: IPlayerToast {

    var toast: IPlayerToast? = null
    override fun toast(message: String) {
        toast?.toast(message)
    }
}
