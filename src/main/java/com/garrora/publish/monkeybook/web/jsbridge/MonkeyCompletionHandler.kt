/*
 * Result callback with three forms: no value, a value, or a value plus a flag.
 */
package com.garrora.publish.monkeybook.web.jsbridge

interface MonkeyCompletionHandler<T> {
    fun complete()
    fun complete(value: T)
    fun complete(value: T, complete: Boolean)
}
