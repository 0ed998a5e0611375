/*
 * Runs a repeating timer on the main thread that calls a weakly held callback every delayTime
 * milliseconds, with the first call after one full delay. start saves the callback and delay,
 * cancels any still-active job, and launches a coroutine whose flow emits forever. Each emission
 * reads weakCallback and either invokes it or cancels the job once the reference or its target is
 * gone. stop cancels the job from outside.
 */
package com.garrora.publish.player.utils

import com.garrora.publish.framework.logger.BookLogger
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class BookProgressHelper {
    companion object {
        private const val TAG = "BookProgressHelper"
    }
    private var job: Job? = null
    private var delayTime: Long = 1000
    private var weakCallback: WeakReference<() -> Unit>? = null

    fun start(delay: Long, callback: WeakReference<() -> Unit>?) {
        weakCallback = callback
        BookLogger.d(TAG, "start---delay:$delay,job is null:${job == null}")
        delayTime = delay
        // Cancelling the old job first keeps a single ticker alive, so repeated start calls do not
        // each keep firing.
        job?.takeIf { it.isActive }?.let {
            job?.cancel()
            job = null
        }
        job = CoroutineScope(Dispatchers.Main).launch {
            flow {
                delay(delayTime)
                while (true) {
                    emit(0)
                    delay(delayTime)
                }
            }
                .onCompletion {
                }
                .catch {
                }
                .collect {
                    // weakCallback is read again at every tick rather than captured once, so it
                    // reflects the latest value assigned by start.
                    val callbackWeak = weakCallback
                    val callbackFun = callbackWeak?.get()
                    if (callbackWeak == null || callbackFun == null) {
                        job?.cancel()
                    } else {
                        callbackFun.invoke()
                    }
                }
        }
    }

    fun stop() {
        BookLogger.i(TAG, "stop")
        job?.cancel()
        job = null
    }
}
