/*
 * Runs onTick once after a delay: the wait happens on the IO dispatcher, and the callback runs on
 * the main dispatcher. Calling start again cancels any pending run first, so only the latest call
 * fires. It does not repeat.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimerCoroutine(
    private val scope: CoroutineScope,
    private val onTick: suspend () -> Unit
) {

    private var job: Job? = null

    fun start(interval: Long) {
        stop()
        job = scope.launch(Dispatchers.IO) {
            delay(interval)
            // onTick is a child of job, so stop can also cancel a tick that is still running.
            launch(Dispatchers.Main) {
                onTick()
            }
        }
    }

    fun stop() {
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
    }
}
