/*
 * Parcels a list of VideoDetail items and one GenieResultEntity. The list goes as a count followed
 * by each video through writeParcelable, and then the result's fields are written inline. Reading
 * mirrors this: the count, that many readParcelable calls, and then GenieResultEntity's creator
 * consumes the remaining fields.
 */
package com.garrora.ssw.lib.player.entity

import android.os.Parcel
import android.os.Parcelable
import com.garrora.ssw.lib.player.data.VideoDetail

/**
 * 社会人流程:播放器视频参数
 */
data class GenieVideoEntity(
        var videos: List<VideoDetail>,
        val result: GenieResultEntity
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(videos.size)
        videos.forEach {
            parcel.writeParcelable(it, p1)
        }
        // The result is written without a class marker, so the reader must call
        // GenieResultEntity.CREATOR directly instead of readParcelable.
        result.writeToParcel(parcel,p1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenieVideoEntity> = object : Parcelable.Creator<GenieVideoEntity> {
            override fun createFromParcel(parcel: Parcel): GenieVideoEntity {

                val size = parcel.readInt()
                val videos: MutableList<VideoDetail> = ArrayList(size)
                (0 until size).forEach { _ ->
                    videos.add(parcel.readParcelable(GenieVideoEntity::class.java.classLoader))
                }
                val result = GenieResultEntity.CREATOR.createFromParcel(parcel)
                return GenieVideoEntity(videos, result)
            }

            override fun newArray(size: Int): Array<GenieVideoEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
