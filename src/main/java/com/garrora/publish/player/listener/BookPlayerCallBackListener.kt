/*
 * Callback contract through which a player reports to a listener: state changes as old and new Int
 * codes, prepare and release hooks, loading, seek, error and completion events, track and
 * definition switches, snapshots and progress ticks. All eighteen members are abstract.
 */
package com.garrora.publish.player.listener

import android.graphics.Bitmap
import com.garrora.publish.player.bean.BookAudioTrackBean
import com.garrora.publish.player.bean.BookDefinitionBean
import com.garrora.publish.player.bean.BookPlayerErrorBean

interface BookPlayerCallBackListener {
    fun onStateChange(oldState: Int, newState: Int)
    fun startProgressTimer()
    fun stopProgressTimer()
    fun beforePrepared()
    fun beforeRelease(url: String?)
    fun showLoading(loadingMode: Int = 0)
    fun hideLoading()
    fun onPrepared()
    fun onFirstFrame()
    fun onSeekStart(position: Long)
    fun onSeekComplete()
    fun hideError()
    fun onCompleted()
    fun onError(errorInfo: BookPlayerErrorBean?)
    fun changeAudioTrackSucceed(audioTrackBean: BookAudioTrackBean?)
    fun changeDefinitionSucceed(definitionBean: BookDefinitionBean?)
    fun onGetSnapShot(bitmap: Bitmap, with: Int, height: Int)
    fun progressUpdate()
}
