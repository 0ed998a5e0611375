/*
 * Opens an audio page for a book section, forwarding the book, section and resource ids. The
 * skinPeel parameter picks the custom themed audio activity when it is nonzero and the default one
 * when it is 0.
 */
package com.garrora.publish.common.jump.page

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean

class PageDisneyAudioJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val bookId = jumpBean.paramObj?.optString("bookUnionId") ?: ""
        val chapterId = jumpBean.paramObj?.optString("sectionUnionId") ?: ""
        // Unlike the two ids above, this stays null rather than empty when paramObj is null.
        val resourceId = jumpBean.paramObj?.optString("targetResourceId")
        // Null when paramObj is null, and null != 0 is true, so a missing paramObj selects the
        // themed page; a paramObj without the key gives 0 and the default page.
        val skinPeel = jumpBean.paramObj?.optInt("skinPeel", 0)
        ARouter.getInstance().build(
            if (skinPeel != 0) "/mk/CustomThemeAudioActivity" else "/mk/DisneyAudioActivity"
        )
            .withString("bookId", bookId)
            .withString("chapter_id", chapterId)
            .withString("key_resource_id", resourceId).navigation()
    }
}
