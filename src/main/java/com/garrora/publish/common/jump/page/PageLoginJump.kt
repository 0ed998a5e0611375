/*
 * Opens the login page, started for a result when customMap holds a usable tourist_requestCode and
 * started plainly otherwise.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.framework.utils.ActivityUtils

class PageLoginJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val customMap = jumpBean.customMap ?: mutableMapOf<String, Any>()
        // Any value type is turned into text here; a missing entry becomes "", which parses to the
        // fallback -1.
        val requestCodeString = (customMap.get("tourist_requestCode") ?: "").toString()
        val requestCode = DataTransferUtil.stringToInteger(requestCodeString, -1)
        // For example "100" gives 100, so login starts for result 100 from the top activity and
        // the same code goes into CONTINUE_JUMP_NEXT_TASK; "abc" gives -1 and the plain branch
        // below. A code of 0 counts as usable.
        if (requestCode > -1) {
            ARouter.getInstance()
                .build("/user/LoginActivity")
                .withInt("CONTINUE_JUMP_NEXT_TASK", requestCode)
                .navigation(ActivityUtils.getTopActivity(), requestCode)
        } else {
            ARouter.getInstance()
                .build("/user/LoginActivity")
                .withInt("CONTINUE_JUMP_NEXT_TASK", 0)
                .navigation()
        }
    }
}
