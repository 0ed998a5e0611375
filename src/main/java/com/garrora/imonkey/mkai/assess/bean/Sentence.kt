/*
 * Gson-mapped holder for a sentence's per-word results, read from snt_details and null by default.
 */
package com.garrora.imonkey.mkai.assess.bean

import com.garrora.publish.monkeybook.assess.scene.bean.SceneCourseResult
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Sentence(
    @SerializedName("snt_details")
    var sntDetails: ArrayList<SceneCourseResult.Word>? = null
)
