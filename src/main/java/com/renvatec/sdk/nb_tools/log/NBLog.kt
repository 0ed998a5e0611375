package com.renvatec.sdk.nb_tools.log

import android.util.Log
import com.renvatec.sdk.nb_tools.log.data.PrinterType

/**
 * The reader SDK's log: writes through android.util.Log under the printer type's tag (DEFAULT
 * when none), with the caller's tag in front of the message.
 */
object NBLog {
    @JvmStatic
    fun d(type: PrinterType?, tag: String?, msg: String) {
        Log.d((type ?: PrinterType.DEFAULT).tag, "[$tag] $msg")
    }
}
