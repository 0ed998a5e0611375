/*
 * Gson camera result that adds an is_activated flag, kept as a raw Int behind explicit accessors,
 * and a unionid to the base result.
 */
package com.garrora.publish.course.activity.camera.intel.bean

import com.google.gson.annotations.SerializedName

class IntelReadingLearningResultBean : IntelCameraResultBean() {

    @SerializedName("is_activated")
    private var isActivated = 0

    var unionid: String? = null

    fun isActivated(): Int {
        return isActivated
    }

    fun setActivated(activated: Int) {
        isActivated = activated
    }
}
