/*
 * Sends report messages to LongLog at debug level, optionally joining a tag and a sub-tag.
 */
package com.garrora.publish.monkeybook.utils.interact.net

object ReportLog {
    @JvmStatic
    fun log(tag: String, msg: String) {
        LongLog.d(tag, msg)
    }

    @JvmStatic
    fun log(tag: String, subTag: String, msg: String) {
        LongLog.d("{$tag}.{$subTag} : \n", msg)
    }
}
