/*
 * Static-callable wrapper that forwards a source string to the package-level isC2bResult.
 */
package com.garrora.ssw.lib.player

import kotlin.jvm.JvmStatic

object Ext {
    @JvmStatic
    fun isC2bResultExt(from : String):Boolean{
        return isC2bResult(from)
    }
}
