/*
 * Carries one classroom resource (video, animation, picture book, audio or cocos content) as
 * parsed from JSON through its SerializedName keys, plus client-side flags set after parsing, and
 * passes it between Android components as a Parcelable. The helper predicates classify it by the
 * string codes in coursewareType, resourceType and cocosViewMode. writeToParcel and
 * Creator.createFromParcel must stay in lockstep: each constructor field is written and read in
 * the same order, so adding, removing or reordering a property means editing both the same way.
 * lastPositionTime sits outside the constructor and is not written, so it is 0 after a parcel
 * round trip.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.common.bean.PicReadDetail
import com.garrora.publish.common.bean.StudyContentJumpBean
import java.util.ArrayList

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor on
 * the JVM and callers can build an instance from any subset of values; the parcel path instead
 * passes all of them by position.
 */
data class ClassroomResourceBean(
        /**
         * 视频资源ID
         */
        @SerializedName("unionid")
        var unionId: String = "",
        /**
         * 第几期
         */
        @SerializedName("book_grade_id")
        var levelId: String = "",

        /**
         * 回看课程 所需期数ID
         */
        @SerializedName("book_grade_unionid")
        var levelUnionId: String = "",
        /**
         * 第几课
         */
        @SerializedName("book_lecture_id")
        var lectureId: String = "",
        /**
         * 回看课程 所需lecture id
         */
        @SerializedName("book_lecture_unionid")
        var lectureUnionId: String = "",
        /**
         * 回看课程 所需单元ID
         */
        @SerializedName("book_unit_unionid")
        var unitUnionId: String = "",
        /**
         * 回看课程 所需章节ID
         */
        @SerializedName("book_chapter_unionid")
        var chapterUnionId: String = "",

        /**
         * 资源类型
         * GTAD: 音频
         * GTPW：绘本
         * GTVD：动画
         */
        @SerializedName("resource_type")
        var resourceType: String = "",

        /**
         * 资源标题
         */
        @SerializedName("title")
        var title: String = "",

        /**
         * 资源描述
         */
        @SerializedName("desc")
        var desc: String = "",
        /**
         * 封面图
         */
        @SerializedName("img")
        var img: String = "",

        /**
         * 是否完成学习
         * 0未学 1学习中 2已学完
         */
        @SerializedName("is_finish")
        var isFinish: String = "",
        /**
         * 资源ID H5 跳动画，视频等
         *
         */
        @SerializedName("url")
        var url: String = "",
        /**
         * 是否是作品
         * 1 项目式作品布置内容
         * 0  非项目式作品布置任务
         */
        @SerializedName("is_work")
        var isWorks: String = "",
        /**
         * 4：投屏视频
         * 5：项目式评价
         */
        @SerializedName("evaluation_type")
        var evaluationType: String = "",
        /**
         * 视频类型
         * 1 视频
         * 2,4 动画
         * 3 图片
         */
        @SerializedName("courseware_type")
        var coursewareType: String = "",

        /**
         * vertical 竖屏
         * horizontal 横屏
         */
        @SerializedName("cocos_view_mode")
        var cocosViewMode: String = "",

        var bookIsRazClass: Boolean = false,

        var bookIsRazEva: String? = "",

        var bookIsDisney: Boolean = false,
        var isHiddenFragmentBackIcon: Boolean = false,

        /**
         * 存放教材返回的业务方信息
         */
        var business_info: Map<String, String>? = null,

        /**
         * 下载的文件
         */
        var downloadZipConfig: CocosTemplateConfig? = null,
        /**
         * 视频封面
         */
        var video_cover_img: String? = null,
        /**
         * 跳转信息，分享和订正等
         */
        var studyContentJumpBean: StudyContentJumpBean? = null,
        /**
         * 对应的资源详情
         */
        var sourceListX: MkBookChapterResourceListBean.SourceListX? = null,

        /**
         * 是否是选中状态
         */
        var isSelected: Boolean = false,
        /**
         * 星星个数
         */
        var starNum: Int = 0,

        var resourceId: String? = null,
        /**
         * 0单个图片（附带上传作品），1多个图片，2语音图片（附带自评），3语音图片（附带家长评），4亲子朗读（附带自评）
         *5 专项训练
         */
        var column_content_type: Int = 0,

        var reportReadList: List<PicReadDetail>? = ArrayList(),

        /**
         * 附带练习状态
         *  view_status：0展示作品、朗读评测、自评、家长评、查看批注、订正 1不展示即没有数据
         *  无数据时 隐藏附带练习
         *
         */
        var view_status: Int = 0,
        var read_detail: List<PicReadDetail>? = ArrayList(),
        /**
         * 原来的 unionid
         */
        var originUnionId: String = "",
        /**
         * 接口 book_is_raz
         */
        var isRaz: String = "",
        /**
         * 按视频资源处理（RAZ数据合成时置为true）
         */
        @get:JvmName("getIsVideo")
        @set:JvmName("setIsVideo")
        var isVideo: Boolean = false


) : Parcelable {

    /**
     * 迪士尼资源的播放进度（ms），切屏后据此恢复播放；not parcelled.
     */
    var lastPositionTime: Long = 0

    // Each courseware check matches one code from the coursewareType table, so at most one of
    // isPicture, isVideo, isCocos and isCocosDot is true; an empty or unknown code makes all of
    // them false.
    fun isPicture(): Boolean = "3" == coursewareType

    // This is separate from the isVideo property, which is set on its own; that property's JVM
    // accessors are renamed to getIsVideo and setIsVideo so its getter does not clash with this
    // method's signature.
    fun isVideo(): Boolean = "1" == coursewareType

    fun isCocos(): Boolean = "2" == coursewareType

    fun isCocosDot(): Boolean = "4" == coursewareType

    // These resourceType checks are independent of the courseware checks, so isNormalVideo and
    // isVideo() can disagree for the same resource.
    fun isAudio() = "GTAD" == resourceType
    fun isNormalVideo() = "GTVD" == resourceType
    fun isH5() = "GTPW" == resourceType

    // Only the exact lowercase strings match; an empty or other value makes both isVertical and
    // isHorizontal false.
    fun isVertical(): Boolean = "vertical" == cocosViewMode

    fun isHorizontal(): Boolean = "horizontal" == cocosViewMode


    // Booleans are written as int 1 or 0 and read back with nonzero meaning true.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unionId)
        parcel.writeString(levelId)
        parcel.writeString(levelUnionId)
        parcel.writeString(lectureId)
        parcel.writeString(lectureUnionId)
        parcel.writeString(unitUnionId)
        parcel.writeString(chapterUnionId)
        parcel.writeString(resourceType)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(img)
        parcel.writeString(isFinish)
        parcel.writeString(url)
        parcel.writeString(isWorks)
        parcel.writeString(evaluationType)
        parcel.writeString(coursewareType)
        parcel.writeString(cocosViewMode)
        parcel.writeInt(if (bookIsRazClass) 1 else 0)
        parcel.writeString(bookIsRazEva)
        parcel.writeInt(if (bookIsDisney) 1 else 0)
        parcel.writeInt(if (isHiddenFragmentBackIcon) 1 else 0)
        // Nullable collections use a presence flag, then a size, then the entries: a map {"k":"v"}
        // writes 1, 1, "k", "v"; an empty map writes 1, 0; null writes only 0. This keeps empty
        // and null distinct after reading.
        if (business_info != null) {
            parcel.writeInt(1)
            parcel.writeInt(business_info?.size ?: 0)
            business_info?.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } else {
            parcel.writeInt(0)
        }
        // downloadZipConfig goes through the Parcelable path, while studyContentJumpBean,
        // sourceListX and the PicReadDetail elements use Java serialization. Their types must keep
        // supporting those mechanisms for the round trip to work.
        parcel.writeParcelable(downloadZipConfig, flags)
        parcel.writeString(video_cover_img)
        parcel.writeSerializable(studyContentJumpBean)
        parcel.writeSerializable(sourceListX)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(starNum)
        parcel.writeString(resourceId)
        parcel.writeInt(column_content_type)
        // Uses the same flag, size and elements layout as business_info, with each PicReadDetail
        // serialized one at a time.
        if (reportReadList != null) {
            parcel.writeInt(1)
            parcel.writeInt(reportReadList?.size ?: 0)
            reportReadList?.forEach {
                parcel.writeSerializable(it)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(view_status)
        if (read_detail != null) {
            parcel.writeInt(1)
            parcel.writeInt(read_detail?.size ?: 0)
            read_detail?.forEach {
                parcel.writeSerializable(it)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(originUnionId)
        parcel.writeString(isRaz)
        // This is the final value in the stream, so it must stay last to match the creator's
        // closing readInt() != 0.
        parcel.writeInt(if (isVideo) 1 else 0)
    }

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by that
         * name to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ClassroomResourceBean> = Creator()
    }

    // Reverses writeToParcel, reading each value in the order it was written.
    class Creator : Parcelable.Creator<ClassroomResourceBean> {
        override fun createFromParcel(parcel: Parcel): ClassroomResourceBean {
            // Arguments are positional and follow the write order exactly. The first 17 strings
            // use !! because they were written from non-nullable properties. bookIsRazEva,
            // video_cover_img and resourceId are read as nullable.
            return ClassroomResourceBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) {
                        val temp = 0
                        // Reads the size and then that many pairs, key before value, matching the
                        // write loop.
                        temp.until(parcel.readInt()).map { parcel.readString() to parcel.readString() }.toMap() as MutableMap<String, String>?
                    } else {
                        null
                    },
                    parcel.readParcelable(ClassroomResourceBean::class.java.classLoader),

                    parcel.readString(),
                    parcel.readSerializable() as StudyContentJumpBean?,
                    parcel.readSerializable() as MkBookChapterResourceListBean.SourceListX?,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) {
                        val temp = 0
                        // Rebuilds reportReadList from its count; a written size of 0 gives an
                        // empty list, not null.
                        temp.until(parcel.readInt()).map { parcel.readSerializable() as PicReadDetail }
                    } else {
                        null
                    },
                    parcel.readInt(),
                    if (parcel.readInt() != 0) {
                        val temp = 0
                        // Rebuilds read_detail the same way; it follows view_status in the stream.
                        temp.until(parcel.readInt()).map { parcel.readSerializable() as PicReadDetail }
                    } else {
                        null
                    },
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }

        /**
         * Used by the framework when unparcelling arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<ClassroomResourceBean?> {
            return arrayOfNulls(size)
        }
    }

}
