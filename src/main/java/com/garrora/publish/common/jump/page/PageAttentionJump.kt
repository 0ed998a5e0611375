/*
 * Opens the attention list for the book named by bookId in the jump parameters, forwarding
 * function_type as given; without a book id nothing opens.
 */
package com.garrora.publish.common.jump.page

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

class PageAttentionJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val bookId = jumpBean.paramObj?.optString("bookId") ?: ""
        jumpBean.paramObj?.optString("isFromSchema")
        val functionType = jumpBean.paramObj?.optString("function_type") ?: ""
        // An empty bookId, including when paramObj is null, skips navigation silently; an empty
        // functionType is still passed through.
        if (!TextUtils.isEmpty(bookId)) {
            ARouter.getInstance().build("/mk/BookAttentionListActivity")
                .withString("mk_function_type", functionType)
                .withString("key_level_id", bookId).navigation()
        }
    }
}
