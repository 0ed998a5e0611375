package com.renvatec.sdk.init.manager

import android.widget.FrameLayout
import com.renvatec.sdk.data.PdpSDKBookInfo
import com.renvatec.sdk.data.TrackMode
import java.io.Serializable

/**
 * What the host can do with an open book: close it, drive continuous and repeat reading, stop a
 * playing track, add its own views, and ask about the current page and mode.
 */
interface IBookController : Serializable {

    fun getCustomContainer(): FrameLayout

    fun getExperiencePageNoList(): List<String>

    fun closeBook()

    fun enterContinueReading()

    fun resumeContinueReading()

    fun pauseContinueReading()

    fun exitContinueReading()

    fun enterRepeatReading()

    fun resumeRepeatReading()

    fun pauseRepeatReading()

    fun exitRepeatReading()

    fun stopClickTrackPlay()

    fun getCurrentPageInfo(): PdpSDKBookInfo

    fun isCatalogV3(): Boolean

    fun getCurrentTrackMode(): TrackMode
}
