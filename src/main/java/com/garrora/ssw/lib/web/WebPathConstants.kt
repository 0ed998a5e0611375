/*
 * Holds named page path segments; at present only the history path.
 */
package com.garrora.ssw.lib.web

object WebPathConstants {
    /**
     * 历史记录
     */
    const val HISTORY: String = "history"
}
