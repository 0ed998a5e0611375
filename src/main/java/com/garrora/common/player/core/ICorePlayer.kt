/*
 * Engine-neutral player contract. A caller sets a source, binds a texture or container view and
 * registers a listener. It then drives prepare, play, pause, seek and release, and reads duration,
 * size and error code back.
 */
package com.garrora.common.player.core

import android.view.TextureView
import android.widget.FrameLayout

import com.garrora.common.player.core.mode.PlayerErrCode
import com.garrora.common.player.core.mode.Source

interface ICorePlayer {

    //设置播放source
    fun setDataSource(source: Source)

    //设置播放资源
    fun setDataSource(url: String, id: String)

    /**
     * Takes a TextureView as the render surface, unlike bindContainView, which takes a container.
     */
    fun bindTextView(textureView: TextureView)

    fun bindContainView(container: FrameLayout)

    //设置播放回调
    fun setPlayListener(status: ICorePlayerListener)

    //播放器准备
    fun prepare()

    //重置播放器
    fun reset()

    //开始播放
    fun play()

    //重新播放
    fun replay()

    fun setSpeed(speed: Float)

    //暂停
    fun pause()

    // 定时回调进度间隔
    fun setPositionTimerInterval(intervalMs: Int)

    // 播放器停止
    fun stop()

    fun getDuration(): Long

    fun seek(time: Long,isAccurate: Boolean)

    /**
     * Passes access credentials to the engine, and all three may be null.
     */
    fun updateStsInfo(mAccessKeyId: String?, mAccessKeySecret: String?, mSecurityToken: String?)

    //切换分辨率
    fun selectTrack(trackIndex: Int)

    //获取视频的宽度
    fun getVideoWidth():Int

    //获取视频高度
    fun getVideoHeight():Int

    //播放器释放
    fun release()

    //获取播放器的错误信息
    fun getErrCode(): PlayerErrCode

    //视频截图
    fun snapShotVideo()
}
