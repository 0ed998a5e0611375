/*
 * Holds the settings and state of one player session and lets the whole bundle pass between
 * Android components as a Parcelable. This covers rendering and decode choices, media URLs, seek
 * and start position, volume and speed, resume and network flags, definition and audio-track
 * lists, a business sensor map and video size. writeToParcel writes every field in a fixed order,
 * and Creator.createFromParcel reads them back in that same order into the constructor's
 * positional arguments. Adding, removing or reordering a field therefore has to change both sides
 * together.
 */
package com.garrora.publish.player.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The parameter order here is the order createFromParcel fills positionally, so it must match the
 * write order in writeToParcel.
 */
data class BookPlayerDataBean(
    var openGlRender: Boolean = true,
    var decodeType: Int = 1,
    var playerType: Int = 1,
    var moduleType: Int = 1,
    var playerScale: Int = 0,
    var businessType: Int = 0,
    var url: String? = null,
    var coverUrl: String? = null,
    var aliBean: BookPlayerAliBean? = null,
    var isAccurateSeek: Boolean = true,
    var isAuto: Boolean = false,
    var startTime: Long = 0,
    var volume: Float = 1f,
    var speed: Float = 1f,
    var isCanResumePlay: Boolean = true,
    var isCanResumeWithNoWifi: Boolean = false,
    var isBackground: Boolean = false,
    var tag: String = "", //当前播放器的tag，方便业务处理
    var isIgnoreNet: Boolean = false, //播放器内部不处理网络变化，业务层自己处理
    var isAgreePlayBy4G: Boolean = false, //播放器内部不处理4G，业务层自己处理
    var definitionList: MutableList<BookDefinitionBean>? = null,
    var audioTrackList: MutableList<BookAudioTrackBean>? = null,
    var businessSensorMap: MutableMap<String, String> = mutableMapOf(),
    var videoWidth: Int = 0,
    var videoHeight: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans travel as Int 1 or 0 and are read back as readInt() != 0, so any non-zero value
        // reads as true.
        out.writeInt(if (this.openGlRender) 1 else 0)
        out.writeInt(this.decodeType)
        out.writeInt(this.playerType)
        out.writeInt(this.moduleType)
        out.writeInt(this.playerScale)
        out.writeInt(this.businessType)
        out.writeString(this.url)
        out.writeString(this.coverUrl)
        // A 0/1 presence flag comes first, so the reader knows whether a BookPlayerAliBean record
        // follows or the field stays null.
        if (this.aliBean == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.aliBean!!.writeToParcel(out, flags)
        }
        out.writeInt(if (this.isAccurateSeek) 1 else 0)
        out.writeInt(if (this.isAuto) 1 else 0)
        out.writeLong(this.startTime)
        out.writeFloat(this.volume)
        out.writeFloat(this.speed)
        out.writeInt(if (this.isCanResumePlay) 1 else 0)
        out.writeInt(if (this.isCanResumeWithNoWifi) 1 else 0)
        out.writeInt(if (this.isBackground) 1 else 0)
        // tag is non-null in the bean, and the reader turns a null string back into "".
        out.writeString(this.tag)
        out.writeInt(if (this.isIgnoreNet) 1 else 0)
        out.writeInt(if (this.isAgreePlayBy4G) 1 else 0)
        // Layout is flag, then size, then each element record. An empty list writes 1, 0 and reads
        // back as an empty list, not null. Two definitions write 1, 2, then two records.
        if (this.definitionList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.definitionList!!.size)
            for (it in this.definitionList!!) {
                it.writeToParcel(out, flags)
            }
        }
        if (this.audioTrackList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.audioTrackList!!.size)
            for (it in this.audioTrackList!!) {
                it.writeToParcel(out, flags)
            }
        }
        // The map is never null, so it has no presence flag: it writes the size, then key and
        // value strings alternately.
        out.writeInt(this.businessSensorMap.size)
        for ((key, crVal) in this.businessSensorMap) {
            out.writeString(key)
            out.writeString(crVal)
        }
        out.writeInt(this.videoWidth)
        out.writeInt(this.videoHeight)
    }

    class Creator : Parcelable.Creator<BookPlayerDataBean> {
        override fun createFromParcel(parcel: Parcel): BookPlayerDataBean {
            return BookPlayerDataBean(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else BookPlayerAliBean.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString() ?: "",
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    val definitionList = mutableListOf<BookDefinitionBean>()
                    // `0 until parcel.readInt()` evaluates readInt once, taking the element count
                    // before the element records are read.
                    for (i in 0 until parcel.readInt()) {
                        definitionList.add(BookDefinitionBean.CREATOR.createFromParcel(parcel))
                    }
                    definitionList
                },
                if (parcel.readInt() == 0) null else {
                    val audioTrackList = mutableListOf<BookAudioTrackBean>()
                    for (i in 0 until parcel.readInt()) {
                        audioTrackList.add(BookAudioTrackBean.CREATOR.createFromParcel(parcel))
                    }
                    audioTrackList
                },
                mutableMapOf<String, String>().apply {
                    for (i in 0 until parcel.readInt()) {
                        // The key is read before the value. Null strings become "", so entries
                        // whose keys both read as null collapse into one "" entry.
                        this[parcel.readString() ?: ""] = parcel.readString() ?: ""
                    }
                },
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<BookPlayerDataBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookPlayerDataBean> = Creator()
    }
}
