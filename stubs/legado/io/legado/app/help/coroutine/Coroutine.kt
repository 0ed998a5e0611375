// Stand-in for the coroutine task of the Legado reader library (io.legado.app.help.coroutine.Coroutine):
// a block run in a scope that can be cancelled.
package io.legado.app.help.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class Coroutine<T>(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T,
) {
    private val job: Job = scope.launch(context) { block() }

    fun cancel() {
        job.cancel()
    }

    companion object {
        fun <T> async(
            scope: CoroutineScope,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T,
        ): Coroutine<T> = Coroutine(scope, context, block)
    }
}
