/*
 * Models one question from a search result. Gson fills it through the SerializedName keys, and a
 * hand-written Parcelable passes it between Android components. writeToParcel and
 * Creator.createFromParcel must keep the same order: strings and ints in constructor order,
 * collectBooks as a count followed by each book, and the two optional videos each behind a 0/1
 * presence flag. initResultType maps the raw numeric type to one of the TYPE_ constants and caches
 * it in resultType, and getSensorType then turns that constant into a reporting code.
 * getSensorType reads the cache directly, so getResultType must have run first, or a nonzero value
 * must have come back from a parcel, for it to see the real type.
 */
package com.garrora.psearch.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 预览页问题
 * @property answer String?=null
 * @property hint String?=null
 * @property question String?=null
 * @property questionId String?=null
 * @property questionImg List<String>?=null
 * @property points String?=null
 * @property questionTxt String?=null
 * @property collectBooks List<CollectBook>
 * @property subjectId Int
 * @property gradeId Int
 * @property collectBookNum Int
 * @property videoList VideoList?=null
 * @property isAuto Int
 * @property type Int
 * @property qTag Int
 * @property pointName String?=null
 * @property calMatchPercent Float
 */
data class QuestionEntity(
    // 问题答案
    var answer : String? = null,
    var hint: String?=null,  // 问题提示
    val question: String? = null, // 预览页问题
    @SerializedName("question_id")
    var questionId: String? = null, // 问题id
    @SerializedName("question_images")
    var questionImg: List<String>? = null,  //列表截图
    var points: String? = null,
    @SerializedName("question_txt")
    var questionTxt: String? = null,  // 列表文案
    @SerializedName("collect_books")
    val collectBooks: List<CollectBook>, // 收入本
    // 问题科目
    @SerializedName("subject_id")
    var subjectId: Int = 1, // 科目id
    @SerializedName("grade_id")
    var gradeId: Int = 2, // 年级id
    // 收录数
    @SerializedName("collect_book_num")
    val collectBookNum: Int = 0, // 收入本
    @SerializedName("video")
    var videoList: VideoList? = null, //视频列表
    @SerializedName("is_auto")
    val isAuto: Int,
    // 问题类型 s_type 1: 拍照点, 2: 普通的视频, 3: AI直播, 4: AI生成的视频, 5: 智能栏目答疑, 7: 相似好题
    var type: Int,
    // 是否要特殊处理智能栏目题目答疑(返回值判断)
    @SerializedName("q_tag")
    val qTag: Int,
    // 知识点
    @SerializedName("point_name")
    val pointName: String?, // 知识点名称
    /**
     * md5索引原子题精排得分
     */
    @SerializedName("cal_match_percent")
    val calMatchPercent: Float,
    @SerializedName("sml_video")
    var smlVideo: OtherVideo? = null,


    @Transient
    private var resultType:Int = 0
):Parcelable {

    /**
     * These are the values resultType holds. initResultType derives them from type and uses
     * TYPE_UNDEFINE for any number it does not map.
     */
    companion object {
        // 未定义类型
        const val TYPE_UNDEFINE = 10099
        // AI生成的视频
        const val TYPE_AIGC = 10001
        // 拍照点视频
        const val TYPE_PAI = 10002
        // 普通的视频
        const val TYPE_VIDEO = 10003
        // AI直播
        const val TYPE_VIDEO_AI = 10004
        // 智能栏目答疑
        const val TYPE_TPP = 10005
        // 相似好题视频
        const val TYPE_GOOD = 10006

        /**
         * JvmField makes CREATOR a static field, which Android looks up when recreating the object
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionEntity> = Creator()
    }

    class Creator : Parcelable.Creator<QuestionEntity> {
        override fun createFromParcel(source: Parcel): QuestionEntity {
            val answer = source.readString()
            val hint = source.readString()
            val question = source.readString()
            val questionId = source.readString()
            // createStringArrayList gives null when writeStringList was given null, so a missing
            // image list stays null.
            val questionImg = source.createStringArrayList()
            val points = source.readString()
            val questionTxt = source.readString()
            val collectBooksSize = source.readInt()
            // Reads the count that writeToParcel wrote, then that many books. collectBooks is
            // non-null, so an empty list comes back with size 0 and never as null.
            val collectBooks = ArrayList<CollectBook>(collectBooksSize).apply {
                repeat(collectBooksSize){
                    add(CollectBook.CREATOR.createFromParcel(source))
                }
            }
            val subjectId = source.readInt()
            val gradeId = source.readInt()
            val collectBookNum = source.readInt()
            // A 0 means videoList was null when written. Any other value means its parcel data
            // follows directly.
            val videoList = if(source.readInt()==0) null else VideoList.CREATOR.createFromParcel(source)
            val isAuto = source.readInt()
            val type = source.readInt()
            val qTag = source.readInt()
            val pointName = source.readString()
            val calMatchPercent = source.readFloat()
            val smlVideo = if(source.readInt()==0) null else OtherVideo.CREATOR.createFromParcel(source)
            // Restores the cached mapping so the copy keeps it. A 0 here means it had not been
            // computed before writing.
            val resultType = source.readInt()
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order, including the private resultType at the end.
            return QuestionEntity(answer,hint,question,questionId,questionImg,points,questionTxt,collectBooks,
                subjectId,gradeId,collectBookNum,videoList,isAuto,type,qTag,pointName,calMatchPercent,smlVideo,
                resultType)
        }

        override fun newArray(size: Int): Array<QuestionEntity?> {
           return arrayOfNulls(size)
        }
    }

    /**
     * Fills resultType on the first call and then returns the cached constant. For example, type 4
     * gives TYPE_AIGC, 10001.
     */
    fun getResultType():Int{
        initResultType()
        return  this.resultType
    }

    private fun initResultType() {
        // 0 marks "not yet computed", so once a value is cached, later changes to the var type do
        // not update it.
        if (resultType != 0) return
        // Type 6 and any other unlisted number, including 0, fall to TYPE_UNDEFINE.
        resultType = when (type) {
            1 -> QuestionEntity.TYPE_PAI
            2 -> QuestionEntity.TYPE_VIDEO
            3 -> QuestionEntity.TYPE_VIDEO_AI
            4 -> QuestionEntity.TYPE_AIGC
            5 -> QuestionEntity.TYPE_TPP
            7 -> QuestionEntity.TYPE_GOOD
            else -> QuestionEntity.TYPE_UNDEFINE
        }
    }




    /**
     * 埋点上报用的视频类型
     */
    fun getSensorType():Int = when(resultType) {
        // For example, type 4 becomes TYPE_AIGC and then 2. TYPE_UNDEFINE and an uncomputed 0 both
        // end in the else branch and give 5.
        TYPE_AIGC -> 2
        TYPE_PAI  -> 3
        TYPE_VIDEO -> 1
        TYPE_VIDEO_AI -> 8
        TYPE_TPP -> 4
        TYPE_GOOD -> 6
        else -> 5
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(answer)
        dest.writeString(hint)
        dest.writeString(question)
        dest.writeString(questionId)
        dest.writeStringList(questionImg)
        dest.writeString(points)
        dest.writeString(questionTxt)
        // Books carry no presence flag, so each must write a full CollectBook record to keep the
        // reader's count loop aligned.
        dest.writeInt(collectBooks.size)
        collectBooks.forEach {
            it.writeToParcel(dest,flags)
        }
        dest.writeInt(subjectId)
        dest.writeInt(gradeId)
        dest.writeInt(collectBookNum)
        // The 0/1 flag written before the optional object matches the check in createFromParcel.
        // smlVideo below follows the same scheme.
        if(videoList==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            videoList!!.writeToParcel(dest,flags)
        }
        dest.writeInt(isAuto)
        dest.writeInt(type)
        dest.writeInt(qTag)
        dest.writeString(pointName)
        dest.writeFloat(calMatchPercent)
        if(smlVideo==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            smlVideo!!.writeToParcel(dest,flags)
        }
        // Written last, after smlVideo, to match its place as the last value read in
        // createFromParcel.
        dest.writeInt(resultType)
    }

}
