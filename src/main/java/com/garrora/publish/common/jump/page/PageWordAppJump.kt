/*
 * Opens the online dictionary activity for the bookId parameter and then logs the route and the id
 * under TAG.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.framework.logger.BookLogger

class PageWordAppJump : PageBaseJump {
    val TAG = "PageWordAppJump"
    override fun jump(jumpBean: JumpBean) {
        val bookId = jumpBean.paramObj?.optString("bookId").orEmpty()
        // An empty bookId is still sent. The id travels as a Serializable extra under the key
        // bookId.
        ARouter.getInstance()
            .build("/mk/OnLineDictionaryActivity")
            .withSerializable("bookId", bookId)
            .navigation()
        BookLogger.e(TAG,"$TAG jump to /mk/OnLineDictionaryActivity bookId:$bookId")
    }
}
