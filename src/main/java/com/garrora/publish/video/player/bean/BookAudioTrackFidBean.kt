/*
 * Parcelable, mutable holder for one audio track's id, index, display names and selection flag;
 * AliyunVpPlayerUtil.getAudioTrackBean fills it from a TrackInfo.
 */
package com.garrora.publish.video.player.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookAudioTrackFidBean(
    var id:String?=null,
    var index:Int = 0,
    var showName:String = "",//阿里云音轨使用此字段
    var listShowName:String = "",
    var titleName:String = "",
    var isSelected:Boolean = false//是否被选中
) : Parcelable
