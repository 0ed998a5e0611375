/*
 * Callable object that stores a lecture detail bean in DataCenterManager under a key built from
 * MobiAidsDetailActivity's simple name, then opens the classroom route with tabs shown, passing
 * only the returned key as a string extra.
 */
package com.garrora.publish.monkeybook.mobiaids.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.vm.DataCenterManager

object MobiAidsDetailRegistObserver : (BookLectureDetailBean) -> Unit {
    override fun invoke(bean: BookLectureDetailBean) {
        val key = DataCenterManager.put(MobiAidsDetailActivity::class.java.simpleName, bean)
        ARouter.getInstance().build("/mk/ClassroomActivity")
            .withBoolean("key_is_show_tab", true)
            .withString("key_lecture_detail_bean", key)
            .navigation()
    }

}
