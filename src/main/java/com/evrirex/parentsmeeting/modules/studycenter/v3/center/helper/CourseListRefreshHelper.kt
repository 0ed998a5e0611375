/*
 * Decides when the course list refreshes, either in full or for one pending card. resetAutoRefresh
 * works out the shortest card interval under a mutex and starts or stops a TimerCoroutine whose
 * callback requests a non-silent full refresh. Lifecycle start and tab selection schedule a check
 * 400 ms later, which is cancelled on stop. That check chooses between a silent full refresh and a
 * single-card refresh, based on the pending fields below. Full refreshes are dispatched on
 * Dispatchers.Main.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.helper

import android.os.SystemClock

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.evrirex.lib.frameutils.string.XesConvertUtils
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.BaseCardEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.event.PrepareAllRefreshEvent
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItemEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.TimerCoroutine

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 课程列表刷新策略
 */
internal class CourseListRefreshHelper(
    private val scope: CoroutineScope,
    private val lifecycleOwner: LifecycleOwner?,
    private val onRefreshAll: (silent: Boolean) -> Unit,
    private val onRefreshItem: (BaseCardEntity) -> Unit
) : DefaultLifecycleObserver {
    /**
     * Pending single card, consumed and cleared by pendingToRefresh in either branch, as long as
     * the tab is selected.
     */
    var prepareRefreshData: BaseCardEntity? = null
    /**
     * When non-null, the next check does a silent full refresh and then clears it.
     */
    var prepareAllRefresh: PrepareAllRefreshEvent? = null

    //是否有个新用户课，准备重置一下
    var hasNewUserAdList = false
    private var willRefreshTime = 0L
    private var delayToRefresh: Job? = null
    private val mutex by lazy { Mutex() }
    /**
     * -1 means no manual refresh has been recorded, so the 10-minute rule in pendingToRefresh
     * stays off until updateManualRefreshTime is called.
     */
    private var lastManualRefreshTime: Long = -1
    private var isSelected = false

    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * 根据列表中各卡片的刷新时间，计算出一个最短的刷新时间
     */
    fun resetAutoRefresh(courseCards: List<BaseMultiItemEntity>?) {
        scope.launch(Dispatchers.IO) {
            mutex.withLock {
                // A null list gives 0 and stops the timer.
                val minRefreshTime = if (courseCards == null) {
                    0L
                } else {
                    // Values of timeToFresh are seconds. For example, cards with "30" and "60"
                    // give 30000 ms. Non-positive results are skipped, and if every card is
                    // skipped the result is 0.
                    var min = 0L
                    courseCards.forEach { c ->
                        val card = c as? BaseCardEntity
                        val per = XesConvertUtils.stringToLong(card?.timeToFresh) * 1000
                        if (per > 0L) {
                            min = if (min == 0L) per else Math.min(min, per)
                        }
                    }
                    min
                }
                if (minRefreshTime > 0L) {
                    willRefreshTime = SystemClock.elapsedRealtime()
                    timerCoroutine.start(minRefreshTime)
                } else {
                    willRefreshTime = 0
                    timerCoroutine.stop()
                }
            }
        }
    }

    fun updateManualRefreshTime() {
        lastManualRefreshTime = SystemClock.elapsedRealtime()
    }

    private val timerCoroutine by lazy {
        TimerCoroutine(scope) {
            onTick()
        }
    }

    fun onTick() {
        notifyRefreshAll(false)
    }

    override fun onStart(owner: LifecycleOwner) {
        checkAndRefresh()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Drops a scheduled check so that it cannot fire while the owner is stopped.
        delayToRefresh?.cancel()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    fun onTabSelect(isSelected: Boolean, showCount: Long) {
        this.isSelected = isSelected
        // A showCount of 1 or less only records the selection and does not trigger a check.
        if (showCount > 1) {
            checkAndRefresh()
        }
    }

    private fun checkAndRefresh() {
        if (isSelected) {
            // Without a lifecycle owner the state counts as DESTROYED, so nothing is scheduled.
            val state = lifecycleOwner?.lifecycle?.currentState ?: Lifecycle.State.DESTROYED
            if (state >= Lifecycle.State.STARTED) {
                // Cancelling first means a start followed quickly by a tab selection leads to a
                // single check, 400 ms after the last call.
                delayToRefresh?.cancel()
                delayToRefresh = scope.launch(Dispatchers.Main) {
                    delay(400)
                    pendingToRefresh()
                }
            }
        }
    }

    private fun notifyRefreshAll(silent: Boolean) {
        scope.launch(Dispatchers.Main) {
            onRefreshAll(silent)
        }
    }

    private fun pendingToRefresh() {
        if (isSelected) {
            // For example, a manual refresh 11 minutes ago forces a silent full refresh.
            // hasNewUserAdList is not reset here.
            if ((lastManualRefreshTime > 0 &&
                        SystemClock.elapsedRealtime() - lastManualRefreshTime > TimeUnit.MINUTES.toMillis(
                            10
                        )) ||
                prepareAllRefresh != null ||
                hasNewUserAdList
            ) {
                notifyRefreshAll(true)
                prepareAllRefresh = null
            } else {
                prepareRefreshData?.let {
                    onRefreshItem(it)
                }
            }
            // Cleared after a full refresh too, so the pending card is dropped rather than
            // refreshed separately.
            prepareRefreshData = null
        }
    }
}
