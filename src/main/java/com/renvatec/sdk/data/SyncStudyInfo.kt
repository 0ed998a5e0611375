package com.renvatec.sdk.data

import com.renvatec.sdk.nb_tools.moshi.JsonJSONObject
import com.squareup.moshi.JsonClass
import org.json.JSONObject

/**
 * 同步学习信息
 *
 * @property status 阶段状态值
 * @property trans_param javascript透传数据
 */
@JsonClass(generateAdapter = true)
data class SyncStudyInfo(
    val unit_id_list: List<Int>?,
    val exp_page_id_list: List<Int>?,
    val finish_page_id_list: List<String>?,
    val status: Int?,
    @JsonJSONObject
    val trans_param: JSONObject?,
    val title: String?
) {
}
