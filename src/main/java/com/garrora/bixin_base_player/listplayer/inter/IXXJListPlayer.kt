/*
 * Defines the full list-player contract by joining UI control and playback control with setup:
 * build creates the player, setPlaySource supplies the list and start index, and setPlayerListener
 * receives business callbacks.
 */
package com.garrora.bixin_base_player.listplayer.inter

import android.graphics.Bitmap

import com.garrora.bixin_base_player.listplayer.data.XXJListPlayerSource
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerListener
import com.garrora.bixin_base_player.listplayer.inter.view.IXXJListPlayerViewManager
import com.garrora.common.player.core.mode.Auth

import org.json.JSONObject

/**
 * 列表播放器总体功能性接口，组合UI控制与播放状态控制
 */
interface IXXJListPlayer : IXXJListPlayerUiControl, IXXJListPlayerControl {

    /**
     * Nullable, so callers must handle a missing view manager.
     */
    fun getPlayerViewManager(): IXXJListPlayerViewManager?
    //创建播放器
    fun build()
    /**
     * startPlayIndex points into dataList; isAutoPlay defaults to true and extend to null.
     */
    fun setPlaySource(
        startPlayIndex: Int, //播放的索引
        dataList: List<XXJListPlayerSource>,  //视频播放的dataList
        auth: Auth,  //sts权限校验
        isAutoPlay: Boolean = true,  //是否自动播放
        extend: JSONObject? = null
    )


    fun setPlayerListener(listener: IXXJListPlayerListener)  //业务回调监听器

    fun isPlaying(): Boolean  //是否在播放
    /**
     * 截屏功能
     */
    fun snapShot(result: (Bitmap) -> Unit)
}
