/*
 * Opens the study content detail activity for a bookId, after first calling
 * ActivityUtils.finishOtherActivities with MainActivity.
 */
package com.garrora.publish.common.jump.page

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.framework.utils.ActivityUtils

class PageStudyContentDetailJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val bookId = jumpBean.paramObj?.optString("bookId").orEmpty()
        val isFromSchema = jumpBean.paramObj?.optString("isFromSchema").orEmpty()
        // With an empty bookId nothing happens. The activity stack is also left untouched, because
        // the finish call sits inside this check.
        if(!TextUtils.isEmpty(bookId)) {
            ActivityUtils.finishOtherActivities("MainActivity")
            ARouter.getInstance().build("/bookstudy/StudyContentDetailActivity")
                .withString("bookId", bookId)
                .navigation()
        }
    }
}
