package com.garrora.publish.common.web.bean

import com.google.gson.annotations.SerializedName
import com.garrora.publish.common.views.dsweb.CompletionHandler
import java.io.Serializable

/**
 *  js文件信息类
 */
class JsFileBean (
    var url: String? = null,               //文件下载地址
    @SerializedName("file_id")
    var fileId: String? = null,                 // 文件id
    @SerializedName("file_name")
    var fileName: String? = null,               // 文件名称
    @SerializedName("ext_name")
    var extName: String? = null,                // 文件后缀名
    @SerializedName("is_distinguish_user")
    var isDistinguishUser: String? = null,      // 用户下的文件是否区分用户
    @SerializedName("is_need_progress")
    var isNeedProgress: String? = null,         // 是否需要进度
    @SerializedName("is_need_result")
    var isNeedResult: String? = null,            // 是否需要返回结果
    var handler: CompletionHandler<String>? = null,
    var customDownloadPath: String? = null,
    var fileProcessType: Int = 0

): Serializable {

}
