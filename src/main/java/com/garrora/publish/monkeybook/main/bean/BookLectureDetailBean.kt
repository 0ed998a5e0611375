/*
 * Carries one lecture's detail data, parsed from JSON through the Gson field names and sent
 * between Android components as a Parcelable. writeToParcel writes every property in one fixed
 * order, and Creator.createFromParcel reads them back in that same order. It then passes them to
 * the primary constructor by position. Each nullable list is written as a presence flag, then a
 * count, then its elements, and booleans travel as the ints 1 or 0.
 */
package com.garrora.publish.monkeybook.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class BookLectureDetailBean(
    @SerializedName("book_grade_id")
    var levelId:String="",//           课程等级  1/2/3/...
    @SerializedName("book_grade_unionid")
    var levelUnionId:String="",//  课程等级ID
    @SerializedName("bg_color")
    var bgColor:String="", //        页面背景色标识 1红，2蓝，3黄，4绿，5紫
    @SerializedName("bg_img")
    var bgImg:String="",//            页面背景
    @SerializedName("hbg_img")
    var hbgImg:String="",//          页面头图
    @SerializedName("book_lecture_id")
    var lectureId:String="",//    课程/课程课程ID
    @SerializedName("book_lecture_unionid")
    var lectureUnionId:String="",//课程UnionId
    @SerializedName("book_lecture_title")
    var lectureTitle:String="",//  课程标题
    @SerializedName("book_lecture_img")
    var lectureImg:String="",//    课程封面
    @SerializedName("is_learn_work")
    var isLearnWork:String="",//      IF(板书无关闭按钮,)no没有关闭按钮,
    @SerializedName("resource_type")
    var resourceType:String="",//     资源标识  0/1/2/3/...,课程资源包类型, 0：原子化产品,1:绘本,2:对对碰操作课程
    @SerializedName("source_list")
    var resourceList:List<ClassroomResourceBean>?=null,//      资源包列表
    @SerializedName("lecture_label")
    var lectureLable:List<LectureLabelBean>?=null,//     课程标签
    @SerializedName("book_unit_unionid")
    var unitUnionId:String="",//  单元UnionId
    @SerializedName("book_chapter_unionid")
    var chapterUnionId:String="",//  章节UnionId
    @SerializedName("unit_list")
    var unitList:List<BookUnitBean>?=null,//    session切换列表
    var isLeapType:Boolean=false,//跳转类型 0/1
    var isLeapHomework:Boolean=false,//跳转类型 0/1
    var bookIsDisney:Boolean = false,//是否是迪士尼 0/1
    var isHiddenFragmentBackIcon: Boolean = false,//是否隐藏，fragment返回按钮
    var avater: String? = "",

    var bookIsRazClass:Boolean = false,// 是否是riz课程
    var bookIsRazEva:String? = "",


    var pictureBookType:String = "",
    //绘本类型 (1：英文单行，2：英文单行普通句、3:英文单行填空句，4：中文双行，8：英文单行短音频)

    var column_content_type:Int =  0,//教师备课栏目内容类型(1：资料包，2：活动资料包，3：强化练习，4：魔力拼读，5：云渲染动画，6：智能题，7：papaya课程，8：papaya题) type列表
    var isRaz: String = "",// 接口 book_is_raz
    var hasRaz: Boolean = false// 由RAZ数据合成
):Parcelable{

    // Returns 0 because none of the written values are file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the wire format. A new property needs its write, its read in
    // createFromParcel and its constructor argument all placed at matching positions, or every
    // later value will be read into the wrong field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(levelId)
        parcel.writeString(levelUnionId)
        parcel.writeString(bgColor)
        parcel.writeString(bgImg)
        parcel.writeString(hbgImg)
        parcel.writeString(lectureId)
        parcel.writeString(lectureUnionId)
        parcel.writeString(lectureTitle)
        parcel.writeString(lectureImg)
        parcel.writeString(isLearnWork)
        parcel.writeString(resourceType)
        // Null and empty lists stay distinct. Null writes a single 0, while an empty list writes 1
        // then 0. A two-element list writes 1, then 2, then both elements.
        if (resourceList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(resourceList!!.size)
            for (i in resourceList!!) {
                // Elements are written back to back with no size or marker per element, so each
                // element's own creator must read exactly what its writeToParcel wrote.
                i.writeToParcel(parcel,flags)
            }
        }
        if (lectureLable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lectureLable!!.size)
            for (i in lectureLable!!) {
                i.writeToParcel(parcel,flags)
            }
        }
        parcel.writeString(unitUnionId)
        parcel.writeString(chapterUnionId)
        if (unitList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(unitList!!.size)
            for (i in unitList!!) {
                i.writeToParcel(parcel,flags)
            }
        }
        // Booleans become 1 for true and 0 for false; the reader treats any nonzero int as true.
        parcel.writeInt(if (isLeapType) 1 else 0)
        parcel.writeInt(if (isLeapHomework) 1 else 0)
        parcel.writeInt(if (bookIsDisney) 1 else 0)
        parcel.writeInt(if (isHiddenFragmentBackIcon) 1 else 0)
        // avater is nullable, and writeString accepts null, so the reader keeps it as String?
        // without !!.
        parcel.writeString(avater)
        parcel.writeInt(if (bookIsRazClass) 1 else 0)
        parcel.writeString(bookIsRazEva)
        parcel.writeString(pictureBookType)
        parcel.writeInt(column_content_type)
        parcel.writeString(isRaz)
        parcel.writeInt(if (hasRaz) 1 else 0)
    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookLectureDetailBean> = Creator()
    }

    class Creator : Parcelable.Creator<BookLectureDetailBean> {
        override fun createFromParcel(parcel: Parcel): BookLectureDetailBean {
            // These reads use !! because each matching property is a non-null String, so
            // writeToParcel never writes null in these slots.
            val levelId:String = parcel.readString()!!
            val levelUnionId:String = parcel.readString()!!
            val colorId:String = parcel.readString()!!
            val bgUrl:String = parcel.readString()!!
            val headBgUrl:String = parcel.readString()!!
            val id:String = parcel.readString()!!
            val unionId:String = parcel.readString()!!
            val title:String = parcel.readString()!!
            val img:String = parcel.readString()!!
            val isLearnWrok:String = parcel.readString()!!
            val resourceType:String = parcel.readString()!!
            // A flag of 0 restores null. Otherwise the next int is the count, and that many
            // elements are read, e.g. 1, 2 gives a list of two.
            val resourceList = if (parcel.readInt() == 0) {
                null
            } else {
                ArrayList<ClassroomResourceBean>().apply {
                    repeat(parcel.readInt()) {
                        add(ClassroomResourceBean.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val lectureLable = if (parcel.readInt() == 0) {
                null
            } else {
                ArrayList<LectureLabelBean>().apply {
                    repeat(parcel.readInt()) {
                        add(LectureLabelBean.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val unitUnionid:String = parcel.readString()!!
            val chapterUnionid:String = parcel.readString()!!
            val unitList = if (parcel.readInt() == 0) {
                null
            } else {
                ArrayList<BookUnitBean>().apply {
                    repeat(parcel.readInt()) {
                        // BookUnitBean elements are read through kotlinx.parcelize's
                        // parcelableCreator rather than through a CREATOR field like the other two
                        // lists. They must still match the format that BookUnitBean.writeToParcel
                        // produces.
                        add(parcelableCreator<BookUnitBean>().createFromParcel(parcel))
                    }
                }
            }
            val isLeapType: Boolean = parcel.readInt() != 0
            val isLeapHomework: Boolean = parcel.readInt() != 0
            val bookIsDisney: Boolean = parcel.readInt() != 0
            val isHiddenFragmentBackIcon: Boolean = parcel.readInt() != 0
            val avter: String? = parcel.readString()
            val bookIsRazClass: Boolean = parcel.readInt() != 0
            // bookIsRazEva is nullable, so it is read without !!, unlike pictureBookType and isRaz
            // below.
            val bookIsRazEva = parcel.readString()
            val pictureBookType = parcel.readString()!!
            val column_content_type = parcel.readInt()
            val isRaz = parcel.readString()!!
            val hasRaz = parcel.readInt() != 0
            // Arguments are positional, so this order must follow the constructor's parameter
            // order; swapping two same-typed Strings would compile but mix up their values.
            return BookLectureDetailBean(
                levelId, levelUnionId, colorId
                , bgUrl, headBgUrl, id,
                unionId, title, img, isLearnWrok,
                resourceType, resourceList, lectureLable
                , unitUnionid, chapterUnionid, unitList
                , isLeapType, isLeapHomework, bookIsDisney
                , isHiddenFragmentBackIcon, avter, bookIsRazClass,
                bookIsRazEva, pictureBookType, column_content_type,
                isRaz, hasRaz
            )
        }


        /**
         * Gives an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<BookLectureDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
