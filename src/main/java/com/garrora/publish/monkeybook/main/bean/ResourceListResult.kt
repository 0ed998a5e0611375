/*
 * Describes one picture-book resource, mapped from JSON keys through Gson's SerializedName names
 * and passed between Android components as a Parcelable. writeToParcel writes the eleven string
 * fields in declaration order, then a presence flag and the courseware list, then pictureBookType.
 * CREATOR reads them back in the same order, so adding, removing or reordering a field means
 * changing both methods together.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * 资源列表
 */
data class ResourceListResult(
    @SerializedName("book_grade_id")
    var levelId: String = "", //所属级别id
    @SerializedName("book_grade_unionid")
    var levelUnionId: String = "", //所属级别唯一id
    @SerializedName("bg_color")
    var bgColor: String = "", //背景颜色
    @SerializedName("bg_img")
    var bgImg: String = "", //背景图
    @SerializedName("hbg_img")
    var hbgImg: String = "", //横版课包背景
    @SerializedName("book_lecture_id")
    var lectureId: String = "", //绘本id
    @SerializedName("book_lecture_unionid")
    var lectureUnionId: String = "", //绘本唯一id
    @SerializedName("book_unit_unionid")
    var unitUnionId: String = "", //所属单元id
    @SerializedName("book_chapter_unionid")
    var chapterUnionId: String = "", //所属主题id
    @SerializedName("book_lecture_title")
    var lectureTitle: String = "", //绘本标题
    @SerializedName("book_lecture_img")
    var lectureImg: String = "", //绘本封面
    @SerializedName("courseware_list")
    var coursewareList: CoursewareListResult? = null, //课件列表
    var pictureBookType: String = "" // 绘本类型

) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.levelId)
        dest.writeString(this.levelUnionId)
        dest.writeString(this.bgColor)
        dest.writeString(this.bgImg)
        dest.writeString(this.hbgImg)
        dest.writeString(this.lectureId)
        dest.writeString(this.lectureUnionId)
        dest.writeString(this.unitUnionId)
        dest.writeString(this.chapterUnionId)
        dest.writeString(this.lectureTitle)
        dest.writeString(this.lectureImg)
        // An int flag of 0 or 1 comes before the courseware data so the reader knows whether any
        // follows; a null list writes only the 0.
        if (this.coursewareList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The list is written inline without a class name, which is why createFromParcel calls
            // the CoursewareListResult creator directly instead of a generic Parcelable read.
            this.coursewareList!!.writeToParcel(dest, flags)
        }
        dest.writeString(pictureBookType)
    }

    companion object CREATOR : Parcelable.Creator<ResourceListResult> {
        override fun createFromParcel(parcel: Parcel): ResourceListResult {
            // Arguments are positional, so each read lands in the constructor parameter that
            // matches its write; the twelfth argument consumes the flag and, only if it is 1, the
            // list.
            return ResourceListResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<CoursewareListResult>().createFromParcel(parcel),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ResourceListResult?> {
            return arrayOfNulls(size)
        }
    }
}
