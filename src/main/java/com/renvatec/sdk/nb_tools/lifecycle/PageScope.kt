package com.renvatec.sdk.nb_tools.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

/**
 * The coroutine scope of one shown page: its downloads run in it, and clear() cancels them when
 * the page view is recycled.
 */
class PageScope : CoroutineScope {
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    fun clear() {
        job.cancelChildren()
    }
}
