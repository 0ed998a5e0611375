/*
 * Groups single-purpose player listener interfaces as nested types of a plain class, so a caller
 * implements only the events it needs. Each member except beforePrepare has a counterpart with the
 * same name and signature in BookPlayerCallBackListener.
 */
package com.garrora.publish.player.listener

import com.garrora.publish.player.bean.BookPlayerErrorBean

/**
 *  播放器监听
 */
class IBookPlayerListener {
    interface OnPreparedListener {
        fun onPrepared()
    }

    interface OnFirstFrameListener {
        fun onFirstFrame()
    }

    interface OnStateChangeListener {
        fun onStateChange(oldState: Int, newState: Int)
    }

    interface OnSeekListener {
        fun onSeekStart(position: Long)
        fun onSeekComplete()
    }

    interface OnErrorListener {
        fun onError(errorInfo: BookPlayerErrorBean?)
        fun hideError()
    }

    interface OnCompletedListener {
        fun onCompleted()
    }

    interface BeforePrepareListener {
        fun beforePrepare()
    }

    interface BeforeReleaseListener {
        fun beforeRelease(url: String?)
    }
}
