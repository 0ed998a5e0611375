/*
 * Holds a video result set that Gson fills from snake_case JSON keys, and carries it between
 * Android components through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: videos, mathQt, the three strings, checkList, then manualList. Each
 * list starts with an int flag, 0 for null and 1 for present, followed by its size. Only videos
 * items get their own null flag, because the other two lists declare non-null elements. Nested
 * items are encoded by the parcel code of VideoDetail and CheckEntity.
 */
package com.garrora.psearch.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garrora.ssw.lib.player.data.VideoDetail

/**
 * checkList and manualList have no default values, unlike the other fields, so every Kotlin
 * constructor call has to pass them.
 */
data class VideoList(
    val videos: List<VideoDetail?>? = null,
    @SerializedName("math_qt")
    val mathQt: Int = 0,
    @SerializedName("video_url")
    val videoUrl: String? = null,
    @SerializedName("cover_txt")
    val coverTxt: String? = null,
    @SerializedName("cover_url")
    val coverUrl: String? = null,
    @SerializedName("check_list")
    val checkList: List<CheckEntity>?,
    @SerializedName("manual_list")
    val manualList: List<VideoDetail>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoList> = object : Parcelable.Creator<VideoList> {
            override fun createFromParcel(parcel: Parcel): VideoList {
                // Each list is preceded by a presence flag and its size; video items carry their own null flag
                val videos: ArrayList<VideoDetail?>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // A size of 0 still builds an empty list rather than null, so the difference
                    // between an empty list and an absent list survives the round trip.
                    val list = ArrayList<VideoDetail?>(size)
                    repeat(size) {
                        list.add(if (parcel.readInt() == 0) null else VideoDetail.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                // The scalar and string reads follow the exact write order; reading any field out
                // of order shifts every later read.
                val mathQt = parcel.readInt()
                val videoUrl = parcel.readString()
                val coverTxt = parcel.readString()
                val coverUrl = parcel.readString()
                // No per-item flag is read here, because the writer emits CheckEntity items back
                // to back after the size.
                val checkList: ArrayList<CheckEntity>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<CheckEntity>(size)
                    repeat(size) {
                        list.add(CheckEntity.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                // This uses the same layout as checkList: a presence flag, a size, then the raw
                // VideoDetail items.
                val manualList: ArrayList<VideoDetail>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<VideoDetail>(size)
                    repeat(size) {
                        list.add(VideoDetail.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                return VideoList(
                    videos,
                    mathQt,
                    videoUrl,
                    coverTxt,
                    coverUrl,
                    checkList,
                    manualList
                )
            }

            // Creator fills arrays of parcelables with nulls at first.
            override fun newArray(size: Int): Array<VideoList?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because none of the special content flags apply.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, videos = [a, null] writes 1, 2, 1, a's fields, 0, and createFromParcel
        // rebuilds the same two-slot list.
        if (videos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videos.size)
            for (detail in videos) {
                if (detail == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    detail.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeInt(mathQt)
        parcel.writeString(videoUrl)
        parcel.writeString(coverTxt)
        parcel.writeString(coverUrl)
        // Elements are non-null by type, so no per-item flag is written, and the reader expects
        // none.
        if (checkList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(checkList.size)
            for (entity in checkList) {
                entity.writeToParcel(parcel, flags)
            }
        }
        if (manualList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(manualList.size)
            for (detail in manualList) {
                detail.writeToParcel(parcel, flags)
            }
        }
    }
}
