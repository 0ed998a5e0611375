/*
 * Opens book search with the search_string parameter as its keyword and clears the activities
 * above an existing search screen.
 */
package com.garrora.publish.common.jump.page

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.ext.initSourceId

class PageSearchJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        // Missing parameters give an empty keyword; they do not skip the navigation.
        val keyWord = jumpBean.paramObj?.optString("search_string").orEmpty()
        ARouter.getInstance().build("/search/BookSearchActivity")
            .initSourceId(jumpBean)
            .withString("keyWord", keyWord)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
    }
}
