/*
 * Callbacks a player sends to its owner. Only onPlayState, onBuffering, onBuffered and onProgress
 * are abstract, so implementers may ignore the rest.
 */
package com.garrora.common.player.core

import android.graphics.Bitmap

import com.garrora.common.player.core.mode.Definition
import com.garrora.common.player.core.mode.PlayerStatus

interface ICorePlayerListener {
    //播放状态
    fun onPlayState(status:PlayerStatus)

    // 视频播放位置 seek完成回调
    fun onSeekComplete(){}

    // 缓冲中
    fun onBuffering()

    // 缓冲完成
    fun onBuffered()

    //视频切换失败
    fun onSwitchDefinitionErr(msg:String) {}

    //切换清晰度成功
    fun onSwitchDefinitionSuccess(definition: Definition) {}

    // 清晰度列表及当前选中位置
    fun onDefinitions(definitions: MutableList<Definition>,index:Int){}

    //视频宽度发生变化
    fun onVideoSizeChange(width:Int,height:Int){}

    //视频进度
    fun onProgress(progress: Long, total: Long)

    //视频截图
    fun onSnapShot(bm:Bitmap,with:Int,height:Int){}

    /**
     * Has an empty default body like the other optional callbacks, so implementers override it
     * only when needed.
     */
    fun onOnRenderingStart(){}
}
