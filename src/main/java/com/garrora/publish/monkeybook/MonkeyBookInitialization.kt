/*
 * Connects the album player to this module's data and audio-track listeners and registers the
 * orientation stage, which reads its answer from the lecture detail that DataCenterManager holds.
 */
package com.garrora.publish.monkeybook

import android.content.Context

import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageMKOrientation
import com.garrora.publish.monkeybook.listener.MkAlbumDataListener
import com.garrora.publish.monkeybook.listener.MkAudioTrackListener
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.vm.DataCenterManager

/**
 * @className: MonkeyBookInitialization
 * @description: 单元初始化
 **/
object MonkeyBookInitialization {

    fun init(context: Context) {
        AlbumPlayer.setAlbumDataListener(MkAlbumDataListener())
        AlbumPlayer.audioTrackListener = MkAudioTrackListener()

        // isVertical returns false unless the key maps to a BookLectureDetailBean whose
        // resourceList has a first item, and then that item's isVertical() decides; a missing key,
        // another bean type or an empty list all give false.
        BookStageManager.registerStage(IPBStageMKOrientation::class.java,
            object : IPBStageMKOrientation {
                override fun isVertical(lectureDetailKeyName: String): Boolean {
                    val bData = DataCenterManager.getDataByKeyName(lectureDetailKeyName)
                    if (bData != null && bData is BookLectureDetailBean) {
                        bData.resourceList?.firstOrNull()?.let {
                            return it.isVertical()
                        }
                    }
                    return false
                }
            })
    }

}
