/*
 * Keeps a process-wide list of AiResultInterceptor objects. intercept forwards each type and
 * result pair to every registered one, in registration order. Null registrations are ignored, and
 * an interceptor registered twice receives each call twice.
 */
package com.garrora.imonkey.mkai.debug

class AiResultDebug private constructor() {

    companion object {
        val instance: AiResultDebug by lazy(
            mode = LazyThreadSafetyMode.SYNCHRONIZED,
            initializer = { AiResultDebug() }
        )
    }

    private val mInterceptors = mutableListOf<AiResultInterceptor>()

    fun register(interceptor: AiResultInterceptor?) {
        interceptor?.let { mInterceptors.add(it) }
    }

    fun unRegister(interceptor: AiResultInterceptor?) {
        interceptor?.let { mInterceptors.remove(it) }
    }

    fun intercept(type: String, result: String?) {
        mInterceptors.forEach { it.intercept(type, result) }
    }
}
