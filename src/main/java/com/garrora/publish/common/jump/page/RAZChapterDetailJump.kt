/*
 * Opens the RAZ chapter detail activity, passing bookId as key_level_id and chapterId as
 * key_lecture_id.
 */
package com.garrora.publish.common.jump.page

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

class RAZChapterDetailJump: PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val bookId = jumpBean.paramObj?.optString("bookId").orEmpty()
        val chapterId = jumpBean.paramObj?.optString("chapterId").orEmpty()
        // Only bookId is required; an empty chapterId is still forwarded as an empty string.
        if(!TextUtils.isEmpty(bookId)) {
            ARouter.getInstance().build("/mk/RazChapterDetailActivity")
                .withString("key_level_id", bookId)
                .withString("key_lecture_id", chapterId)
                .navigation()
        }
    }
}
