/*
 * Opens the reading-tree details screen through ARouter, passing a grade id and a lecture id taken
 * from the jump's parameter object.
 */
package com.garrora.publish.common.jump.page

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

class ReadTreeChapterDetailJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val levelId = jumpBean.paramObj?.optString("book_grade_unionid") ?: ""
        val levelTwoId = jumpBean.paramObj?.optString("book_lecture_unionid") ?: ""
        // Navigation needs a non-empty grade id; a missing lecture id, or a null parameter object,
        // is passed on as an empty string.
        if (!TextUtils.isEmpty(levelId)) {
            ARouter.getInstance().build("/mk/ReadingTreeDetailsActivity")
                .withString("key_level_id",levelId)
                .withString("key_lecture_id",levelTwoId)
                .navigation()
        }

    }


}
