/*
 * A ClassroomActivity whose portrait() only cancels the Cocos courseware preload, passing true,
 * without calling the inherited version.
 */
package com.garrora.publish.monkeybook.main.activity

import com.garrora.publish.common.commonwork.preload.CocosCoursewarePreloadManager

class ClassroomVerticalActivity : ClassroomActivity() {

    override fun portrait() {
        CocosCoursewarePreloadManager.cancelPreload(true)
    }
}
