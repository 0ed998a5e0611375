/*
 * Holds a debug flag fixed to false and a random session id, created when the object is first
 * used.
 */
package com.garrora.ssw.lib.search.utils

import java.util.UUID

object SearchUtils {
    const val isDebug = false

    val sessionId = UUID.randomUUID().toString()
}
