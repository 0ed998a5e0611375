/*
 * Shares one periodic tick stream per interval among many observers, with one manager per Context.
 * startAndObserve converts the interval to milliseconds and keeps one shared flow per period. A
 * loop on the manager's own background scope emits the current time into that flow every period,
 * and each caller key gets one main-thread collector that runs its action. Instances come only
 * from requireInstance, which caches them weakly per Context. When the observed lifecycle is
 * destroyed, every job is cancelled and the cache entry is dropped.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.util

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CountdownManager private constructor(
    val context: Context,
    private val lifecycleOwner: LifecycleOwner? = null
) : DefaultLifecycleObserver {
    /**
     * SupervisorJob keeps a failure in one timer loop from cancelling the other loops, and
     * Dispatchers.Default keeps the loops off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Keyed by period in milliseconds, so 1 SECONDS and 1000 MILLISECONDS share one flow and one
     * loop.
     */
    private val timeUpdates = ConcurrentHashMap<Long, MutableSharedFlow<Long>>()
    private val timerJobs = ConcurrentHashMap<Long, Job>()
    /**
     * Keyed by the caller's key, so there is at most one live collector per key.
     */
    private val observerJobs = ConcurrentHashMap<Any, Job>()

    init {
        // An explicit owner wins, then a Context that is itself an owner; with neither, onDestroy
        // never fires and clearAll must be called by hand.
        lifecycleOwner?.lifecycle?.addObserver(this) ?: run {
            if (context is LifecycleOwner) {
                context.lifecycle.addObserver(this)
            }
        }
    }

    // Only the explicitly passed owner's scope is used; otherwise the manager's own scope.
    private fun requireLifecycleScope(): CoroutineScope {
        lifecycleOwner?.let { return it.lifecycleScope }
        if (context is LifecycleOwner) {
            context.lifecycleScope
        }
        return scope
    }

    /**
     * 启动并监听倒计时
     * @param timeUnit 时间单位
     * @param interval 倒计时间隔
     * @param key 监听者标识
     * @param action 需要执行的方法
     */
    fun startAndObserve(
        timeUnit: TimeUnit?,
        interval: Long?,
        key: Any,
        action: (Long) -> Unit
    ) {
        // Null unit, null interval and negative intervals are ignored without any callback.
        if (timeUnit == null || interval == null || interval < 0) return
        val duration = timeUnit.toMillis(interval)
        // Sub-millisecond periods truncate to zero and are dropped, e.g. 500 MICROSECONDS becomes
        // 0 ms.
        if (duration <= 0) return
        if (!timeUpdates.containsKey(duration)) {
            timeUpdates[duration] = MutableSharedFlow()
        }
        if (!timerJobs.contains(duration)) {
            startPeriodicUpdate(duration)
        }
        // A repeat call with the same key replaces the earlier collector instead of adding a
        // second one.
        observerJobs[key]?.cancel()
        // Collecting on Main lets the action touch views, and an owner's scope ends the collector
        // with that owner.
        observerJobs[key] = requireLifecycleScope().launch(Dispatchers.Main) {
            // The flow has no replay, so the first value arrives on the next tick after
            // subscribing; collect never completes on its own.
            timeUpdates[duration]?.collect {
                action(it)
            }
        }
    }

    /**
     * Only the collector stops; the timer loop for its period keeps ticking.
     */
    fun unObserve(key: Any) {
        observerJobs[key]?.cancel()
    }

    private fun startPeriodicUpdate(timerId: Long) {
        // Launches only when no loop exists or the previous one has finished, so concurrent
        // observers share a single loop.
        if (timerJobs[timerId] == null || timerJobs[timerId]?.isActive == false) {
            timerJobs[timerId] = scope.launch {
                while (true) {
                    // Emits at once, then waits one period, e.g. 1000 gives ticks at 0, 1000 and
                    // 2000 ms.
                    timeUpdates[timerId]?.emit(System.currentTimeMillis())
                    delay(timerId)
                }
            }
        }
    }


    /**
     * Flows in timeUpdates are kept, so a later startAndObserve restarts a loop for an existing
     * period.
     */
    fun clearAll() {
        timerJobs.forEach { it.value.cancel() }
        timerJobs.clear()
        observerJobs.forEach { it.value.cancel() }
        observerJobs.clear()
    }


    override fun onDestroy(owner: LifecycleOwner) {
        clearAll()
        // Dropping the cache entry makes the next requireInstance for this Context build a fresh
        // manager.
        CountdownManagerHolder.remove(context)
    }

    private object CountdownManagerHolder {
        /**
         * Weak keys and weak values keep the cache from holding either the Context or the manager
         * alive.
         */
        private val instances = WeakHashMap<Context, WeakReference<CountdownManager>>()

        fun get(context: Context?, lifecycleOwner: LifecycleOwner? = null): CountdownManager? {
            synchronized(this) {
                if (context != null) {
                    val ref = instances[context]
                    // The lifecycleOwner matters only on creation; later calls get the cached
                    // manager whatever owner they pass.
                    return ref?.get() ?: createNew(context, lifecycleOwner).also {
                        instances[context] = WeakReference(it)
                    }
                }
            }
            // A null Context yields null rather than a manager.
            return null
        }

        fun remove(context: Context) {
            synchronized(this) {
                instances.remove(context)
            }
        }
        private fun createNew(context: Context, lifecycleOwner: LifecycleOwner? = null): CountdownManager {
            return CountdownManager(context, lifecycleOwner)
        }
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to obtain a manager.
         */
        fun requireInstance(
            context: Context?,
            lifecycleOwner: LifecycleOwner? = null
        ): CountdownManager? =
            CountdownManagerHolder.get(context, lifecycleOwner)
    }

}
