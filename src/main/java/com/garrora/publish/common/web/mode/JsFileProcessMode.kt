/*
 * Source-retained IntDef of the three file handling modes; DsFileJsInterface stores one in
 * fileProcessType before posting a file bean.
 */
package com.garrora.publish.common.web.mode

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 *js协议 文件处理方式
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(JsFileProcessMode.DOWNLOAD.toInt(), JsFileProcessMode.PRINT.toInt(), JsFileProcessMode.SHARE_WX.toInt())
annotation class JsFileProcessMode {
    companion object {
        const val DOWNLOAD = 1
        const val PRINT = 2
        const val SHARE_WX = 3
    }
}
