/*
 * Reads the mini program id, path and environment from the jump parameters and hands them to
 * WeChatSDKUtil.openWeMiniProgram.
 */
package com.garrora.publish.common.jump.page

import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.lib.pay.WeChatSDKUtil

class PageWxMiniProgramJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val paramBean = jumpBean.paramObj

        // A null paramObj skips the call entirely, while missing keys inside it become empty
        // strings.
        if (paramBean != null) {
            val userName = paramBean.optString("wx_src_id").orEmpty()
            val path = paramBean.optString("path").orEmpty()
            // wx_env arrives as a string and is converted to an int with 0 as the default.
            val miniProgramType = paramBean.optString("wx_env").orEmpty()
            WeChatSDKUtil.openWeMiniProgram(
                userName,
                path,
                DataTransferUtil.stringToInteger(miniProgramType, 0)
            )
        }
    }
}
