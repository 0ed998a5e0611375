/*
 * Fires a report upload without suspending the caller. The coroutine runs in GlobalScope and its
 * response is discarded.
 */
package com.garrora.publish.monkeybook.utils.interact.net.book

import com.garrora.publish.monkeybook.utils.interact.net.book.bean.ReportBean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BookNetLaunchPost {

    fun postUpload(reportBean: ReportBean) {
        GlobalScope.launch {
            BookLeapRepository.postUpload(reportBean)
        }
    }
}
