/*
 * Serializable Gson model of a result that holds lists of video and H5 entries plus the image,
 * question and type identifiers they belong to. It is declared open, so it can be subclassed.
 */
package com.garrora.publish.course.activity.camera.intel.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class IntelPaiPiResultBean : Serializable{

    var video: List<IntelVideo>? = null
    var h5: List<IntelH5>? = null
    @SerializedName("image_id")
    var imageId: String? = null
    @SerializedName("question_id")
    var questionId: String? = null
    var type:String? = null

    class IntelVideo : Serializable {
        @SerializedName("video_id")
        var videoId: String? = ""

        var title: String? = ""

        /**
         * type defaults to "1" when the JSON leaves it out, unlike the nullable fields around it.
         */
        var type = "1"
    }

    class IntelH5 : Serializable {
        @SerializedName("video_url")
        var videoUrl: String? = ""
    }

    override fun toString(): String {
        // type is left out of this string, so two results differing only in type print the same.
        return "IntelPaiPiResultBean(video=$video, h5=$h5, imageId=$imageId, questionId=$questionId)"
    }

}
