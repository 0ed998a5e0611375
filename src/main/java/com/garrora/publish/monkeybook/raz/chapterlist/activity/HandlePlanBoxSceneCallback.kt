/*
 * A no-argument callback that only writes an error-level log line under the activity's TAG,
 * changing no state and showing nothing.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.activity

import com.garrora.publish.framework.logger.BookLogger

// handlePlanBoxScene 中的 callback4，仅打印日志
internal class HandlePlanBoxSceneCallback constructor(private val activity: RazChapterListActivity): () -> Unit {

    override fun invoke() {
        logCallback4()
    }

    private fun logCallback4() {
        BookLogger.e(activity.TAG, "【自营】 【RAZ】 callback4")
    }
}
