/*
 * Gson-mapped camera result carrying an H5 page URL and an image id. The getter hands back the URL
 * only with the image id attached as an image_id value, and an empty string otherwise.
 */
package com.garrora.publish.course.activity.camera.intel.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.garrora.publish.common.network.config.UrlConfig

class IntelIntensiveTeachingResultBean : IntelCameraResultBean() {
    @SerializedName("h5_url")
    private var h5Url: String? = null

    @SerializedName("image_id")
    var imageId: String? = null

    fun setH5Url(h5Url: String?) {
        this.h5Url = h5Url
    }

    fun getH5Url(): String {
        // If either h5Url or imageId is null or empty, this returns "", so callers never receive a
        // URL without its image id.
        return if (!TextUtils.isEmpty(h5Url) && !TextUtils.isEmpty(imageId)) UrlConfig.urlAddValue("image_id", imageId, h5Url!!) else ""
    }
}
