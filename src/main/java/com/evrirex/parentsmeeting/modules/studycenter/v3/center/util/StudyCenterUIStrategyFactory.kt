/*
 * Picks the pad or phone strategy on first access from a device check on the application context
 * and keeps it; LivingTipsType names the three live-tip states that courseCardStatusLivingLayout
 * turns into tip images.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.util

import com.evrirex.common.base.BaseApplication
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils

class StudyCenterUIStrategyFactory {

    companion object {
        val instance: IStudyCenterUIStrategy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            if (XesDeviceInfoUtils.isPad(BaseApplication.getContext())) PadStudyCenterStrategy.instance else PhoneStudyCenterStrategy.instance
        }
    }

    sealed class LivingTipsType {
        object NotAllowAudit : LivingTipsType()
        object GoToAudit : LivingTipsType()
        object GoToLive : LivingTipsType()
    }
}
