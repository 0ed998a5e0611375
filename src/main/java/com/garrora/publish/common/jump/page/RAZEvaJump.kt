/*
 * Opens the RAZ evaluating activity with bookId as key_level_id and difficultyId as key_difficult.
 */
package com.garrora.publish.common.jump.page

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

class RAZEvaJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val bookId = jumpBean.paramObj?.optString("bookId").orEmpty()
        // difficultyId is 0 both when paramObj is null and when the key is missing, whereas an
        // empty bookId cancels the jump.
        val difficultyId = jumpBean.paramObj?.optInt("difficultyId",0)?:0
        if(!TextUtils.isEmpty(bookId)) {
            ARouter.getInstance().build("/mk/RAZEvaluatingActivity")
                .withString("key_level_id", bookId)
                .withInt("key_difficult", difficultyId)
                .navigation()
        }
    }
}
