/*
 * Contract for a pluggable log sink, with a runtime annotation naming integer release and debug
 * levels.
 */
package com.garrora.publish.base.scan

interface ILogger {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LEVEL {
        companion object {
            var RELEASE = 0
            var DEBUG = 1
        }
    }

    fun log(@LEVEL type: Int?, msg: String?, vararg obj: Any?)
}
