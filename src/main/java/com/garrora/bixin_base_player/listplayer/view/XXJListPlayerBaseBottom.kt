/*
 * Base for a list player's bottom area, which receives progress, duration, completion and
 * play-state updates and holds a right-side menu container.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.view.View
import android.view.ViewGroup

/**
 * 列表播放-底部功能区
 */
abstract class XXJListPlayerBaseBottom :XXJListPlayerBaseView() {
    /**
     * The flag lives in the companion, so it applies to every bottom bar at once.
     */
    companion object {
        /**
         * 是否允许进度条拖动, 默认可以拖动
         */
        var isAllowUserSeek = true
    }
    abstract fun setProgress(process: Long)
    abstract fun setDuration(totalDuration: Long)
    abstract fun complete(totalDuration: Long)
    abstract fun setPlayStatus(play: Boolean)
    abstract fun getRightMenuContainer() : ViewGroup
    abstract fun bindRightMenu(menuView: View)
    abstract fun showCurrentProcessView(progress: Long)
}
