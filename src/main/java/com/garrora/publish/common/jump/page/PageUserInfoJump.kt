/*
 * Opens the user info edit screen with the source id and CONTINUE_JUMP_NEXT_TASK set to 0. It
 * reads no parameters from the jump bean.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.ext.initSourceId

class PageUserInfoJump:PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        ARouter.getInstance().build("/user/BookUserInfoEditActivity")
            .initSourceId(jumpBean)
            .withInt("CONTINUE_JUMP_NEXT_TASK",0)
            .navigation()
    }
}
