package com.renvatec.pepsdk.service.impl

import android.app.Application
import com.renvatec.sdk.init.manager.PdpSDKManager

/**
 * The reader SDK's application, as PdpSDKManager.init received it.
 */
internal object NBTools {
    fun getApplication(): Application = PdpSDKManager.application
}
