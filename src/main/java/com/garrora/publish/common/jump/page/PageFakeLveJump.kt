/*
 * Opens the fake live page, passing along whether its entry animation should play, as read from
 * the jump's customMap.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.ext.initSourceId

class PageFakeLveJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val customMap = jumpBean.customMap ?: mutableMapOf<String, Any>()
        // Only a Boolean true counts; the string "true", any other value, or a missing entry all
        // give false.
        val needShowAnim = customMap.get("key_center_need_show_anim")
        ARouter.getInstance().build("/live/FakeLiveActivity")
            .initSourceId(jumpBean)
            .withBoolean("key_center_need_show_anim", needShowAnim == true)
            .navigation()
    }
}
