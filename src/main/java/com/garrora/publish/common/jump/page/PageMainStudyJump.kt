/*
 * Opens the same main activity route as the shelf jump, but passes 3 under main_intent_from_key.
 * CLEAR_TOP finishes any activities stacked above an existing main activity instead of adding
 * another one.
 */
package com.garrora.publish.common.jump.page

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.ext.initSourceId

class PageMainStudyJump:PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        ARouter.getInstance().build("/app/MainActivity")
            .initSourceId(jumpBean)
            .withInt("main_intent_from_key", 3)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
    }
}
