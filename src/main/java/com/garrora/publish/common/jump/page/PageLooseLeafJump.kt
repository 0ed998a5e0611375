/*
 * Opens the loose-leaf study page for the bookId in the jump parameters, with fixed extras marking
 * study mode and a homepage origin; nothing opens without a book id.
 */
package com.garrora.publish.common.jump.page

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

class PageLooseLeafJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val bookId = jumpBean.paramObj?.optString("bookId") ?: ""
        jumpBean.paramObj?.optString("chapter_union_id")
        // An empty bookId, including when paramObj is null, ends the jump silently.
        if (!TextUtils.isEmpty(bookId)) {
            ARouter.getInstance()
                .build("/bookstudy/LooseLeafActivity")
                .withString("studycontent_intent_from_key", "homepage")
                .withBoolean("study", true)
                .withString("bookId", bookId)
                .navigation()
        }
    }
}
