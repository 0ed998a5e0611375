/*
 * Runs a callback once on the main dispatcher after a delay in seconds. Each start cancels the
 * single held job first, and stop cancels it.
 */
package com.garrora.publish.player.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class BookDelayTaskHelper {

    private var job: Job? = null

    fun start(delaySeconds: Int, callback: () -> Unit) {
        // A zero or negative delay returns here and leaves any pending callback in place.
        if (delaySeconds <= 0) return
        stop()
        job = CoroutineScope(Dispatchers.Main).launch {
            flow {
                delay((delaySeconds * 1000L)) // 延迟秒数 * 1000 毫秒
                emit(0)
            }.onCompletion {

            }.catch {

            }.collect {
                callback.invoke()
            }
        }
    }

    fun stop() {
        job?.cancel()
    }
}
