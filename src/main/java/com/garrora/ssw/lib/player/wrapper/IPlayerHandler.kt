/*
 * Sets the contract between the player screen and a handler: the screen calls these methods for
 * data loading, the list player's events, lifecycle changes and back presses. Each method forwards
 * to a handler that owns the reaction.
 */
package com.garrora.ssw.lib.player.wrapper

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.garrora.bixin_base_player.listplayer.data.ListPlayerInterceptType
import com.garrora.ssw.lib.player.entity.AliPlayerEntity
import com.garrora.ssw.lib.player.entity.GenieVideoEntity

interface IPlayerHandler {

    fun getVideoData(): MutableLiveData<Result<AliPlayerEntity>>

    fun onPlay(index: Int)

    fun onVideoPause(index: Int)

    /**
     * The Boolean result is handed back to the caller; the base handler always returns false.
     */
    fun onComplete(index: Int): Boolean

    fun onProgress(index: Int, progress: Long, duration: Long)

    fun onVideoDragEnd(progress: Long, dragSpan: Long)

    fun startPlay(aliPlayerEntity: AliPlayerEntity)

    fun onTopAndBottomShow(isShow: Boolean)

    fun controlVideoView()

    fun onPause()

    fun onResume()

    /**
     * In the base handler, true means the score dialog was opened and will finish the page itself.
     */
    fun onBackPressed(): Boolean

    fun getSearchResultData(): GenieVideoEntity

    fun showResultGuideView(guideView: View?, isShow: Boolean)

    fun onPlayerReady()

    /**
     * Returning true asks the player to stop for the given intercept type.
     */
    fun onInterceptPlayer(type: ListPlayerInterceptType, process: Long): Boolean
}
