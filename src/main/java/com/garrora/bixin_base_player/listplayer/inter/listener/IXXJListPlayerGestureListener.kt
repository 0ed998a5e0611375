package com.garrora.bixin_base_player.listplayer.inter.listener

import android.view.MotionEvent

/*
 * 播放手势监听
 * */
interface IXXJListPlayerGestureListener {

    /*
     * 单击播放单/全页面播放器
     * */
    fun onSingleTap()

    /*
     * 双击播放单/全页面播放器
     * */
    fun onDoubleTap()

    /*
     * 横向滑动时更新
     * */
    fun onGestureHorizontal(progress: Long)

    /*
     * 横向滑动结束时回调
     * */
    fun onGestureHorizontalEnded(progress: Long,dragSpan:Long)

    /*
     * 触摸事件回调
     * */
    fun touchEvent(event: MotionEvent)
}
