/*
 * Sends crop-step events through aliLogs: the crop frame data, the upload of the cropped image,
 * and the search server's reply and the parsing of that reply. Each method maps its arguments to
 * named fields under one fixed event name, and the object keeps no state.
 */
package com.garrora.ssw.lib.search.utils

import com.garrora.ssw.lib.ext.aliLogs
import com.garrora.ssw.lib.search.take.bean.FrameBean
import com.garrora.tiku.utils.GsonHelper

/**
 * desc: 裁剪日志记录，阿里云
 */
object CropLogUtil {

    /**
     * 获取裁剪框信息
     */
    fun frameData(frameData: FrameBean?) {
        // A null frame is logged as a null frame_data. Otherwise GsonHelper first turns the bean
        // into a JSON string.
        aliLogs(
            "crop_frame_data",
            "frame_data" to frameData?.let { GsonHelper.instance.objToJson(it) }
        )
    }

    /**
     * 上传裁剪后图片是否成功
     */
    fun uploadBitmapResult(isSuccess: Boolean, imgUrl: String, errorMsg: String?) {
        aliLogs(
            "crop_upload_bitmap_result",
            "is_success" to isSuccess,
            "img_url" to imgUrl,
            "error_msg" to errorMsg
        )
    }

    /**
     * 上传图片到题搜系统是否成功	的结果
     */
    fun searchServerResult(isSuccess: Boolean, errorMsg: String?) {
        aliLogs(
            "crop_search_server_result",
            "is_success" to isSuccess,
            "error_msg" to errorMsg
        )
    }

    /**
     * 上传图片到题搜系统是否成功	的解析结果
     */
    fun searchServerResultParse(isSuccess: Boolean, description: String?) {
        aliLogs(
            "crop_search_server_result_parse",
            "is_success" to isSuccess,
            "description" to description
        )
    }

}
