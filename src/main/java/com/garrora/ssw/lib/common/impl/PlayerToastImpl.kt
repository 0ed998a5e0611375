/*
 * Shows player messages as short toasts centred on screen through ToastUtils.
 */
package com.garrora.ssw.lib.common.impl

import com.garrora.common.player.toast.IPlayerToast
import com.garrora.tiku.utils.ToastUtils

class PlayerToastImpl : IPlayerToast {

    override fun toast(message: String) {
        ToastUtils.showCenterShort(message)
    }
}
