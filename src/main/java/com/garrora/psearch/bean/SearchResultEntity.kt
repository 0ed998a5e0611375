/*
 * Holds one search result that Gson fills from snake_case JSON keys via @SerializedName, and makes
 * it Parcelable so it can be passed between Android components. writeToParcel writes the fields in
 * a fixed order, and Creator.createFromParcel reads them back in exactly that order, because
 * Parcel values are read by position, not by name. The question list uses presence markers, and
 * each present item is handed to QuestionEntity's own parcel code.
 */
package com.garrora.psearch.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchResultEntity(
    var angle: String? = null,
    @SerializedName("image_id")
    val imageId: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("image_txt")
    val imageTxt: String? = null,
    @SerializedName("question_arr")
    val questionArr: List<QuestionEntity?>? = null,
    val total: Int = 0,
    @SerializedName("subject_id")
    val subjectId: String? = null,
    val semester: String? = null,
    @SerializedName("can_qa")
    val canQa: Int = 0,
    @SerializedName("tip_content")
    var tipContent: String? = null,
    @SerializedName("tip_title")
    var tipTitle: String = "",
    @SerializedName("tip_ls_img")
    var tipLsImg: String = "",
    @SerializedName("tpp_result_tpl")
    var resultUrl: String? = null,
    @SerializedName("text_type")
    var textType: String = "",
    @SerializedName("first_cm_circle_tpl")
    var firstCmCircleTpl: String = "",
    @SerializedName("post_cm_circle_tpl")
    var postCmCircleTpl: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultEntity> = Creator()
    }

    /**
     * Returning 0 reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(angle)
        dest.writeString(imageId)
        dest.writeString(imageUrl)
        dest.writeString(imageTxt)
        // A null list is written as a single 0. Otherwise the code writes 1, then the size, then a
        // 0 or 1 marker before each element. For example, [q, null] writes 1, 2, 1, q's fields, 0.
        if(questionArr == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            val size = questionArr.size
            dest.writeInt(size)
            for(n in questionArr){
                if(n == null){
                    dest.writeInt(0)
                }else{
                    dest.writeInt(1)
                    n.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeInt(total)
        dest.writeString(subjectId)
        dest.writeString(semester)
        dest.writeInt(canQa)
        dest.writeString(tipContent)
        dest.writeString(tipTitle)
        dest.writeString(tipLsImg)
        dest.writeString(resultUrl)
        dest.writeString(textType)
        dest.writeString(firstCmCircleTpl)
        dest.writeString(postCmCircleTpl)
    }

    class Creator : Parcelable.Creator<SearchResultEntity> {
        override fun createFromParcel(source: Parcel): SearchResultEntity {
            val angle: String? = source.readString()
            val imageId: String? = source.readString()
            val imageUrl: String? = source.readString()
            val imageTxt: String? = source.readString()
            var questionArr: ArrayList<QuestionEntity?>? = null
            // This mirrors the list framing in writeToParcel: a nonzero marker means a list
            // follows, and its size is used as the ArrayList capacity.
            if(source.readInt()!=0){
                val questionLen = source.readInt()
                questionArr = ArrayList<QuestionEntity?>(questionLen)
                for(n in 0 until questionLen){
                    if(source.readInt()==0){
                        questionArr.add(null)
                    }else{
                        // QuestionEntity's fields are read inline from the same parcel, so its
                        // reader must consume exactly what its writeToParcel wrote, or every later
                        // field here shifts.
                        questionArr.add(QuestionEntity.CREATOR.createFromParcel(source))
                    }
                }
            }
            val total: Int = source.readInt()
            val subjectId: String? = source.readString()
            val semester: String? = source.readString()
            val canQa: Int = source.readInt()
            val tipContent: String? = source.readString()
            val tipTitle: String? = source.readString()
            val tipLsImg: String? = source.readString()
            val resultUrl: String? = source.readString()
            val textType: String? = source.readString()
            val firstCmCircleTpl: String? = source.readString()
            val postCmCircleTpl: String? = source.readString()
            // The five String properties without a nullable type are written from non-null values,
            // so !! expects them back non-null; a null read would throw NullPointerException.
            return SearchResultEntity(
                angle,
                imageId,
                imageUrl,
                imageTxt,
                questionArr,
                total,
                subjectId,
                semester,
                canQa,
                tipContent,
                tipTitle!!,
                tipLsImg!!,
                resultUrl,
                textType!!,
                firstCmCircleTpl!!,
                postCmCircleTpl!!
            )
        }

        /**
         * Supplies the typed, null-filled array that Parcel needs when reading arrays of this
         * class.
         */
        override fun newArray(size: Int): Array<SearchResultEntity?> {
            return arrayOfNulls(size)
        }
    }
}
