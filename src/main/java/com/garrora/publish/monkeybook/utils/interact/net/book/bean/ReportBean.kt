/*
 * Holds the fields of a reading report whose property names match the serialized keys. The column
 * content type arrives as a string through setColumn_content_type and is parsed into the nullable
 * int serialized under column_content_type.
 */
package com.garrora.publish.monkeybook.utils.interact.net.book.bean

import com.google.gson.annotations.SerializedName
import com.garrora.publish.common.bean.PicReadDetail
import com.garrora.publish.framework.logger.BookLogger

class ReportBean {
    var content_unionid: String = ""
    var star_num: Int = 0
    var read_num: Int = 0
    var inter_num: Int = 0
    var content_type: String = ""
    var big_column_unionid: String = ""
    var min_column_unionid: String = ""
    @SerializedName("column_content_type")
    var int_column_content_type: Int? = null
    var read_detail: MutableList<PicReadDetail> = mutableListOf()
    var video_photo_detail: MutableList<ReportVideoPhoto> = mutableListOf()
    var pic_read_status = 0

    /**
     * A non-numeric string, such as "abc", is only logged and leaves the previous value, null by
     * default, unchanged.
     */
    fun setColumn_content_type(content_type:String) {
        try {
            int_column_content_type = content_type.toInt()
        } catch (e: Exception) {
            BookLogger.e("info", "e : " + e.message)
        }
    }
}
