/*
 * Room list screen whose room type override returns LECTURE.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity

class LectureActivity : RoomListActivityV3() {
    override fun getRoomType(): StudyRoomType {
       return StudyRoomType.LECTURE
    }
}
