/*
 * Adapts the scan ILogger interface to BookLogger: RELEASE-level messages go to info, and every
 * other level, null included, goes to debug.
 */
package com.garrora.publish.course.activity.camera

import com.garrora.publish.base.scan.ILogger
import com.garrora.publish.framework.logger.BookLogger

class BookCameraActivityChangeCameraScanConfig internal constructor() : ILogger {
    override fun log(type: Int?, msg: String?, vararg obj: Any?) {
        if (type == ILogger.LEVEL.RELEASE) {
            BookLogger.i(msg)
        } else {
            BookLogger.d(msg)
        }
    }
}
