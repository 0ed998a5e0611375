@file:JvmName("NBFlow")

package com.renvatec.sdk.nb_tools

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Passes on the first value and drops every value that follows it within [windowMillis] (a double
 * tap on a track gives one click).
 */
fun <T> Flow<T>.throttleFirst(windowMillis: Long = 500L): Flow<T> = flow {
    var lastTime = 0L
    collect { value ->
        val now = System.currentTimeMillis()
        if (lastTime == 0L || now - lastTime >= windowMillis) {
            lastTime = now
            emit(value)
        }
    }
}
