/*
 * Waits delayTime milliseconds, then calls cancelMoBiAudioPopUpInteraction(false) on the main
 * thread.
 */
package com.garrora.publish.monkeybook.main.frg

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 延迟 delayTime 后在主线程取消弹窗
 */
internal suspend fun ClassroomVideoFragment.showMoBiAudioPopUpInteraction(delayTime: Long) {
    // Cancelling the caller during the wait skips the cancel call.
    delay(delayTime)
    withContext(Dispatchers.Main) {
        cancelMoBiAudioPopUpInteraction(false)
    }
}
