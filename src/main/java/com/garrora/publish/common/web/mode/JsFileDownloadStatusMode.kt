/*
 * Source-retained IntDef listing download status codes 1 to 4 (start, progress, succeeded,
 * failed), so lint limits annotated Int values to these four.
 */
package com.garrora.publish.common.web.mode

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 *js协议 下载文件状态
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    JsFileDownloadStatusMode.START.toInt(),
    JsFileDownloadStatusMode.PROGRESS.toInt(),
    JsFileDownloadStatusMode.SUCCEED.toInt(),
    JsFileDownloadStatusMode.FAILED.toInt()
)
annotation class JsFileDownloadStatusMode {
    companion object {
        const val START = 1
        const val PROGRESS = 2
        const val SUCCEED = 3
        const val FAILED = 4
    }
}
