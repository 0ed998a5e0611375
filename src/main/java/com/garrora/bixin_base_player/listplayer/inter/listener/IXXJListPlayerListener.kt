/*
 * Business callbacks from the list player, most keyed by the index of the current item;
 * onStopTrackingTouch, onInterceptPlayer and onTopAndBottomShow have default bodies, so
 * implementers may leave them out.
 */
package com.garrora.bixin_base_player.listplayer.inter.listener

import com.garrora.bixin_base_player.listplayer.data.ListPlayerInterceptType

/**
 * 播放器业务相关监听器
 */
interface IXXJListPlayerListener {

    fun onLoading(index: Int)
    fun onLoaded(index: Int)
    fun onPause(index: Int)
    fun onPlay(index: Int)
    fun onComplete(index: Int): Boolean
    //播放器返回键
    fun obBackClick()
    fun onPrepared(index: Int, duration: Long)
    fun onProgress(index:Int, progress: Long, duration: Long)
    // 中间变化拖拽
    fun onStopTrackingTouch(progress: Long,dragSpan: Long){

    }
    //拦截播放
    fun onInterceptPlayer(type: ListPlayerInterceptType,process:Long):Boolean{
        // By default nothing is intercepted.
        return false
    }


    // sts过期回调
    fun onStsTokenError(stsTokenRetry: (id: String, sts: String, cunUrl: String) -> Unit)

    // 左上角和底部的切换
    fun onTopAndBottomShow(isShow: Boolean){

    }

    fun onErr(index: Int,code: Int)

}
