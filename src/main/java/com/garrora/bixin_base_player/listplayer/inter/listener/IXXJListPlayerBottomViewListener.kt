/*
 * Receives user actions from the player's bottom bar: play and pause taps, seekbar touch down and
 * up, drag end, and progress changes, where returning false from the two-argument
 * onProgressChanged vetoes that change.
 */
package com.garrora.bixin_base_player.listplayer.inter.listener

/**
 * 底部view的用户交互回调
 */
interface IXXJListPlayerBottomViewListener {
    // ************************* 左侧按钮点击回调 *****************//

    // 播放按钮点击事件
    fun play()

    // 暂停按钮点击事件
    fun pause()



    // ************************* 进度条相关监听 *****************//
    // 底部seekbar手指按下事件
    fun onTouchDown()
    fun onTouchUp()
    // 底部seekbar停止拖动事件
    fun onStopTrackingTouch(progress: Long,dragSpan: Long)
    fun onStopTrackingTouch(left: Boolean, isChange: Boolean)
    // 底部seekbar滑动回调，返回为false时，表示拦截此次seekbar的进度条改变事件
    fun onProgressChanged(auto: Boolean, process:Long): Boolean

    // seekbar进度变化回调，自动播放进度变化时进入，主动seek动作不会触发
    fun onProgressChanged(progress: Int)
}
