/*
 * Opens the book scan result activity for a scanned code, forwarding the source id, the
 * isFromSchema value and a fixed false for IS_LOGIN_CONTINUE_JUMP.
 */
package com.garrora.publish.common.jump.page

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.ext.initSourceId

class PageScanResultJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val scanCode = jumpBean.paramObj?.optString("scanCode").orEmpty()
        val isFromSchema = jumpBean.paramObj?.optString("isFromSchema").orEmpty()
        // An empty or missing scanCode makes the jump a silent no-op, while isFromSchema is passed
        // through even when it is empty.
        if(!TextUtils.isEmpty(scanCode)){
            ARouter.getInstance().build("/course/BookScanResultMainActivity")
                .initSourceId(jumpBean)
                .withString("key_is_from_schema",isFromSchema)
                .withString("san_result",scanCode)
                .withBoolean("IS_LOGIN_CONTINUE_JUMP", false)
                .navigation()
        }
    }
}
