/*
 * Holds one video configuration that Gson fills from snake_case JSON keys and that is passed
 * between Android components as a Parcelable. initStartVideo decides which start-video string is
 * used and stores it in resultStartVideoValue and resultStartVideoType. hasStartVideo reads only
 * those two results, so initStartVideo must run first on a freshly parsed object. The other query
 * methods classify the object by which file ids are non-empty and by whether its width and height
 * strings match one exact pair. writeToParcel and Creator must keep the same field order, and
 * nullable objects and lists are preceded by a 0 or 1 presence flag.
 */
package com.garrora.publish.monkeybook.web.jsbean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.monkeybook.main.bean.VideoFidBean
import com.garrora.publish.video.player.dot.VideoDotListBean
import java.util.ArrayList

data class VideoConfig(
    @SerializedName("start_video_fid")
    var startVideoFid: String? = null,
    @SerializedName("video_width")
    var videoWidth: String? = null,
    @SerializedName("video_height")
    var videoHeight: String? = null,
    @SerializedName("start_video")
    val startVideo: String? = null,
    @SerializedName("event_1")
    val eventId: String? = null,
    @SerializedName("video_id")
    var videoId: String? = null,
    @SerializedName("video_img")
    val videoImg: String? = null,
    val sourceList: String? = null,
    @SerializedName("configPath")
    var configPath: String = "",
    @SerializedName("interact_data")
    var interactData: List<VideoDotListBean.InterActData>? = null,
    @SerializedName("m3u8_fileid")
    var m3u8Fileid: String = "",
    @SerializedName("m3u8_path")
    var m3u8Path: String = "",
    @SerializedName("m3u8_resolution")
    var m3u8Resolution: String = "",
    @SerializedName("Note")
    var note: String = "",
    @SerializedName("scenes_id")
    var scenesId: String = "",
    @SerializedName("video_fid")
    var videoFid: VideoFidDataBean? = null,
    @SerializedName("video_size")
    var videoSize: String = "",
    @SerializedName("video_title")
    var videoTitle: String = "",
    @SerializedName("vod_src")
    var vodSrc: String = "",
    var videoFidList: MutableList<VideoFidBean> ? = null,
    //最终用来播放起始视频的信息
    var resultStartVideoValue: String = "",
    //起始视频信息的类型，1为startVideoFid，0为startVideo
    var resultStartVideoType: Int = 0
) : Parcelable {

    /**
     * 初始化起始视频
     */
    fun initStartVideo () {
        // startVideo is checked after startVideoFid, so when both are non-empty startVideo wins
        // with type 0. When neither is set, the previous values stay, which are "" and 0 by
        // default.
        if (!TextUtils.isEmpty(startVideoFid)) {
            resultStartVideoValue = startVideoFid!!
            resultStartVideoType = 1
        }
        if (!TextUtils.isEmpty(startVideo)) {
            resultStartVideoValue = startVideo!!
            resultStartVideoType = 0
        }
    }

    /**
     * 是否有起始视频
     */
    fun hasStartVideo () : Boolean{
        // Only true after initStartVideo found a non-empty value, or after the value was restored
        // from a parcel.
        return !TextUtils.isEmpty(resultStartVideoValue)
    }

    /**
     * False when videoFid is null or its fid is empty, as judged by ObjectUtils.isNotEmpty.
     */
    fun hasContentVideo(): Boolean = ObjectUtils.isNotEmpty(videoFid?.fid)

    /**
     * 是否有视频内容
     */
    fun hasVideoContent(): Boolean {
        // True if either startVideoFid or videoFid.fid is non-empty. Unlike hasStartVideo,
        // startVideo plays no part here.
        return !(TextUtils.isEmpty(startVideoFid) && TextUtils.isEmpty(videoFid?.fid))
    }

    /**
     * 从videoFidList中返回第一个有效的fileid
     */
    fun getFirstPlayFid () : String {
        // Returns "" for a null or empty list, and also when every entry has an empty fid.
        // Otherwise it returns the first non-empty fid in list order.
        if (videoFidList.isNullOrEmpty()) {
            return ""
        }
        for (bean in videoFidList!!) {
            if (!TextUtils.isEmpty(bean.fid)) {
                return bean.fid
            }
        }
        return ""
    }

    /**
     * 获取当前视频的媒体状态
     */
    fun getVideoMode () : VideoMode{
        // Branch order matters, because the combined case must be tested before VIDEO_FID_ONLY
        // would match it. startVideo is ignored, so a config with only startVideo yields
        // INVALID_MODE.
        return when {
            // 起始视频fileid和视频fileid同时非空
            (ObjectUtils.isNotEmpty(startVideoFid) && ObjectUtils.isNotEmpty(videoFid?.fid)) -> {
                VideoMode.START_AND_VIDEO_FID
            }
            ObjectUtils.isNotEmpty(videoFid?.fid) -> {
                VideoMode.VIDEO_FID_ONLY
            }
            ObjectUtils.isNotEmpty(startVideoFid) -> {
                VideoMode.START_VIDEO_FID_ONLY
            }
            else -> {
                VideoMode.INVALID_MODE
            }
        }
    }

    /**
     * 获取内容的视频分辨率类型
     */
    fun getContentVideoSizeMode () : VideoSizeMode {
        // Returns NONE if either dimension of videoFid is missing. Only the exact strings "1560"
        // and "960" give BIG, and any other non-empty pair gives NORMAL, for example "960" by
        // "1560" with the values swapped.
        if (!ObjectUtils.isNotEmpty(videoFid?.videoWidth) || !ObjectUtils.isNotEmpty(videoFid?.videoHeight)) {
            return VideoSizeMode.VIDEO_SIZE_MODE_NONE
        }
        if (videoFid?.videoWidth == "1560" && videoFid?.videoHeight == "960") {
            // 大分辨率模式
            return VideoSizeMode.VIDEO_SIZE_MODE_BIG
        }
        return VideoSizeMode.VIDEO_SIZE_MODE_NORMAL
    }

    /**
     * 获取起始视频的分辨率类型
     */
    fun getStartVideoSizeMode () : VideoSizeMode {
        // Same rule as getContentVideoSizeMode, applied to the top-level videoWidth and
        // videoHeight fields.
        if (!ObjectUtils.isNotEmpty(videoWidth) || !ObjectUtils.isNotEmpty(videoHeight)) {
            return VideoSizeMode.VIDEO_SIZE_MODE_NONE
        }
        if (videoWidth == "1560" && videoHeight == "960") {
            // 大分辨率模式
            return VideoSizeMode.VIDEO_SIZE_MODE_BIG
        }
        return VideoSizeMode.VIDEO_SIZE_MODE_NORMAL
    }

    /**
     * 播放状态
     */
    enum class VideoMode {
        // 只有起始视频配置
        START_VIDEO_FID_ONLY,
        // 只有视频fileid配置
        VIDEO_FID_ONLY,
        // 有起始视频和视频fileid配置
        START_AND_VIDEO_FID,
        // 非法视频状态
        INVALID_MODE
    }

    /**
     * 视频分辨率类型
     */
    enum class VideoSizeMode {
        VIDEO_SIZE_MODE_NONE,
        VIDEO_SIZE_MODE_BIG,
        VIDEO_SIZE_MODE_NORMAL
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes must mirror the argument order in Creator.createFromParcel exactly.
     * Otherwise every later field would be read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(startVideoFid)
        out.writeString(videoWidth)
        out.writeString(videoHeight)
        out.writeString(startVideo)
        out.writeString(eventId)
        out.writeString(videoId)
        out.writeString(videoImg)
        out.writeString(sourceList)
        out.writeString(configPath)
        // A 0 flag marks null. Otherwise a 1 flag is followed by the element count and then each
        // element written with writeSerializable.
        if (interactData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(interactData!!.size)
            for (data in interactData!!) {
                out.writeSerializable(data)
            }
        }
        out.writeString(m3u8Fileid)
        out.writeString(m3u8Path)
        out.writeString(m3u8Resolution)
        out.writeString(note)
        out.writeString(scenesId)
        // The flag lets the reader choose between null and VideoFidDataBean.CREATOR. The bean's
        // fields are written inline here, not as a nested parcel.
        if (videoFid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            videoFid!!.writeToParcel(out, flags)
        }
        out.writeString(videoSize)
        out.writeString(videoTitle)
        out.writeString(vodSrc)
        // Same flag, count and elements layout as interactData, with each VideoFidBean writing
        // itself.
        if (videoFidList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(videoFidList!!.size)
            for (data in videoFidList!!) {
                data.writeToParcel(out, flags)
            }
        }
        // The resolved start-video state is written too, so a restored copy answers hasStartVideo
        // without calling initStartVideo again.
        out.writeString(resultStartVideoValue)
        out.writeInt(resultStartVideoType)
    }


    class Creator : Parcelable.Creator<VideoConfig> {
        override fun createFromParcel(parcel: Parcel): VideoConfig {
            // Arguments are positional and follow the constructor order. The non-null String
            // properties are read with !!, which holds because writeToParcel always writes them as
            // non-null.
            return VideoConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ArrayList<VideoDotListBean.InterActData>().also {
                    // Reads the element count written after the presence flag, then reads that
                    // many Serializable entries.
                    var size = parcel.readInt()
                    for (i in 0 until size) {
                        it.add(parcel.readSerializable() as VideoDotListBean.InterActData)
                    }
                } as MutableList<VideoDotListBean.InterActData>,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else VideoFidDataBean.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ArrayList<VideoFidBean>().also {
                    // Each VideoFidBean is rebuilt from the parcel's current position, in the
                    // order the elements were written.
                    var size = parcel.readInt()
                    for (i in 0 until size) {
                        it.add(VideoFidBean.CREATOR.createFromParcel(parcel))
                    }
                } as MutableList<VideoFidBean>,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls sized for the framework to fill.
         */
        override fun newArray(size: Int): Array<VideoConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoConfig> = Creator()
    }

}
