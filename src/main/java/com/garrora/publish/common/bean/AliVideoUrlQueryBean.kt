/*
 * Query fields for a video address request, where appid has a fixed default and the others are
 * mutable.
 */
package com.garrora.publish.common.bean

data class AliVideoUrlQueryBean (
    val appid:Int? = 10000004,
    var fid:String? = "",
    var expire_time:Long? = 0,
    var time:Long? = 0
)
