/*
 * Holds one lecture's resource data, filled from JSON by Gson through the SerializedName keys, and
 * passed between Android components as a Parcelable. writeToParcel writes the twelve strings
 * first, then the optional courseware and source list, each behind a 0/1 presence flag, then
 * pictureBookType. The Creator reads the same values back in exactly that order. Any field that is
 * added or moved must therefore change both methods together, or every later read gets the wrong
 * value.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean.SourceListX
import kotlinx.parcelize.parcelableCreator

data class ResourceListResultX(
    @SerializedName("book_grade_id")
    var book_grade_id: String = "",
    @SerializedName("book_grade_unionid")
    var book_grade_unionid: String = "",
    @SerializedName("bg_color")
    var bg_color: String = "",
    @SerializedName("bg_img")
    var bg_img: String = "",
    @SerializedName("hbg_img")
    var hbg_img: String = "",
    @SerializedName("book_lecture_id")
    var book_lecture_id: String = "",
    @SerializedName("book_lecture_unionid")
    var book_lecture_unionid: String = "",
    @SerializedName("book_unit_unionid")
    var book_unit_unionid: String = "",
    @SerializedName("book_chapter_unionid")
    var book_chapter_unionid: String = "",
    @SerializedName("book_lecture_title")
    var book_lecture_title: String = "",
    @SerializedName("book_is_raz")
    var book_is_raz: String = "",
    @SerializedName("book_lecture_img")
    var book_lecture_img: String = "",
    @SerializedName("courseware_list")
    var courseware_list: CoursewareListResult? = null,// 课件信息
    @SerializedName("source_list")
    var source_list: ArrayList<SourceListX>? = null,
    var pictureBookType: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        // Returns 0, which declares no special contents such as file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(book_grade_id)
        dest.writeString(book_grade_unionid)
        dest.writeString(bg_color)
        dest.writeString(bg_img)
        dest.writeString(hbg_img)
        dest.writeString(book_lecture_id)
        dest.writeString(book_lecture_unionid)
        dest.writeString(book_unit_unionid)
        dest.writeString(book_chapter_unionid)
        dest.writeString(book_lecture_title)
        dest.writeString(book_is_raz)
        dest.writeString(book_lecture_img)
        // A leading 0/1 marks whether the optional value follows
        if(courseware_list==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The courseware writes its own fields here. It is read back through the
            // parcelize-generated creator, so that class's read and write layouts must match.
            courseware_list?.writeToParcel(dest,flags)
        }

        if(null==source_list){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The size goes before the elements so the reader knows how many to read. An empty
            // list writes 1 then 0 and comes back as an empty list, not null.
            dest.writeInt(source_list!!.size)
            for (source in source_list!!){
                // Each element is written as a Serializable, so SourceListX must be Serializable.
                // The reader casts it back in the same order.
                dest.writeSerializable(source)
            }
        }
        dest.writeString(pictureBookType)
    }

    class Creator : Parcelable.Creator<ResourceListResultX> {
        override fun createFromParcel(parcel: Parcel): ResourceListResultX {
            // The strings are written from non-null properties, so reads in the right order are
            // never null. A misaligned parcel fails here with a NullPointerException.
            var mbook_grade_id = parcel.readString()!!
            var mbook_grade_unionid = parcel.readString()!!
            var mbg_color = parcel.readString()!!
            var mbg_img = parcel.readString()!!
            var mhbg_img = parcel.readString()!!
            var mbook_lecture_id = parcel.readString()!!
            var mbook_lecture_unionid = parcel.readString()!!
            var mbook_unit_unionid = parcel.readString()!!
            var mbook_chapter_unionid = parcel.readString()!!
            var mbook_lecture_title = parcel.readString()!!
            var mbook_is_raz = parcel.readString()!!
            var mbook_lecture_img = parcel.readString()!!
            var mcourseware_list:CoursewareListResult?=null
            // A flag of 0 leaves the value null. Any other value means a CoursewareListResult
            // follows.
            if(0!=parcel.readInt()){
                mcourseware_list = parcelableCreator<CoursewareListResult>().createFromParcel(parcel)
            }
            var msource_list:ArrayList<SourceListX>?=null
            if(0!=parcel.readInt()){
                val length = parcel.readInt()
                // For example, flags 1 then a length of 3 make three readSerializable calls, and
                // the list is presized to 3.
                msource_list = ArrayList(length)
                for (i in 0 until length){
                    msource_list.add(parcel.readSerializable() as SourceListX)
                }
            }
            // Read last, matching its position as the final write.
            var mpictureBookType = parcel.readString()!!
            return ResourceListResultX(mbook_grade_id,mbook_grade_unionid,mbg_color,mbg_img,mhbg_img,mbook_lecture_id,
                mbook_lecture_unionid,mbook_unit_unionid,mbook_chapter_unionid,mbook_lecture_title,mbook_is_raz,mbook_lecture_img,
                mcourseware_list,msource_list,mpictureBookType)
        }

        /**
         * Used by Parcel to build typed arrays. The slots start null.
         */
        override fun newArray(size: Int): Array<ResourceListResultX?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which the Android Parcel machinery looks up
         * by that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceListResultX> = Creator()
    }

}
