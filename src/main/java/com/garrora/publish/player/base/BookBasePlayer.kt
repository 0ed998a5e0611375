/*
 * Defines the shared base for playback cores: it picks the starting definition from the bean, runs
 * the prepare sequence and records state transitions. onFirePrepare fixes the order subclasses
 * rely on: state 1, core creation, an emptiness check, listener setup, surface binding, an
 * optional beforePrepared callback and finally prepare. Subclasses report later state changes
 * through stateChanged, which passes old and new values to callbackListener. They also keep
 * mDuration, mCurrentPosition and mBufferPosition current for the default getters.
 */
package com.garrora.publish.player.base

import android.view.Surface
import android.view.SurfaceHolder
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.player.bean.BookAudioTrackBean
import com.garrora.publish.player.bean.BookDefinitionBean
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.listener.BookPlayerCallBackListener

/**
 * 播放器基类，所有的播放器都需要继承自此类
 */
abstract class BookBasePlayer(protected var mPlayerBean: BookPlayerBean) {
    companion object {
        private const val TAG = "BookBasePlayer"
    }

    protected var mSurfaceHolder: SurfaceHolder? = null
    protected var mSurface: Surface? = null

    /**
     * 定义一个标志，表示是否正在 seek，有些播放内核，在 seek 时，进度会变化，可能会走一下 playing 方法
     * 因此如果出现这种情况，正在 seek，在监听到 playing 方法时，不要更新到暂停按钮上
     * 等 seek 方法结束回调，再把相应的标志位置为 false，再正常走 playing 方法
     */
    var isSeeking: Boolean = false

    /**
     * Kept up to date by subclasses; the default getters return them unchanged, so they read 0
     * until a subclass writes them.
     */
    protected var mDuration: Long = 0L
    protected var mCurrentPosition: Long = 0L
    protected var mBufferPosition: Long = 0L
    protected var mCurrentDefinition: BookDefinitionBean? = null
    protected var mCurrentAudioTrack: BookAudioTrackBean? = null

    /**
     * Replacing the bean does not rerun the init block, so mCurrentDefinition still reflects the
     * bean passed to the constructor.
     */
    var playerBean: BookPlayerBean
        get() = mPlayerBean
        set(value) {
            mPlayerBean = value
        }
    var prepareStartTime: Long = 0L

    var prepareEndTime: Long = 0L

    var firstFrameTime: Long = 0L

    var completeTime: Long = 0L

    var callbackListener: BookPlayerCallBackListener? = null

    /**
     * 是否已渲染播放第一帧
     */
    protected var hasRenderStart: Boolean = false

    /**
     * Both start at -1, so the first stateChanged call reports -1 as the old state.
     */
    var oldState: Int = -1

    var currentState: Int = -1

    /**
     * Selects the first definition whose key equals the bean's url: playerType 0 or 3 compares
     * item.url, type 1 compares item.fid, and other types or a null list leave mCurrentDefinition
     * null. Example: type 1 with url "a" and items with fid "b" then "a" picks the second item.
     */
    init {
        val url = mPlayerBean.playerDataBean.url
        val playerType = mPlayerBean.playerDataBean.playerType
        val definitionList = mPlayerBean.playerDataBean.definitionList
        definitionList?.run {
            for (item in definitionList) {
                when (playerType) {
                    0,
                    3 -> {
                        if (item.url == url) {
                            mCurrentDefinition = item
                            break
                        }
                    }

                    1 -> {
                        if (item.fid == url) {
                            mCurrentDefinition = item
                            break
                        }
                    }

                    else -> {}
                }
            }
        }

    }

    /**
     * 清楚播放器相关
     */
    open fun clearPlayerListener() {}

    /**
     * 创建和初始化播放器内核
     */
    abstract fun createAndInitPlayer()

    /**
     * 初始化播放器监听
     */
    abstract fun initPlayerListener()

    /**
     * 关联播放控件
     */
    abstract fun setSurface(surface: Surface)

    /**
     * 关联播放控件
     */
    abstract fun setSurfaceHolder(surfaceHolder: SurfaceHolder)

    /**
     * 准备播放
     */
    open fun onFirePrepare() {
        stateChanged(1)

        // 创建和初始化播放器，准备阶段
        createAndInitPlayer()

        // The default isPlayerEmpty returns true, so unless a subclass overrides it, preparation
        // stops right after createAndInitPlayer with the state already at 1.
        if (isPlayerEmpty()) {
            return
        }

        initPlayerListener()

        // 检测是否设置了展现层
        mSurfaceHolder?.run {
            setSurfaceHolder(this)
        } ?: mSurface?.run {
            setSurface(this)
        } ?: run {
            BookLogger.i(TAG, "播放点播异常，缺少画面展现 surface")
        }

        // 如果尚未执行实际播放，则在这里回调给业务层，在执行 prepare 方法前回调，让业务层可以修改是否需要断点续播的进度值
        if (!hasRenderStart) {
            callbackListener?.beforePrepared()
        }

        prepare()
    }

    /**
     * 检测当前播放器是否已经释放了，置为空了
     * 因为用户切换清晰度时，是走的重新 prepare，但如果用户退出播放则走的是 release
     * release 方法中有可能会放到某些异步方法中，可能会出现切换清晰度走播放准备时，播放器还没被释放，就走播放准备了
     */
    open fun isPlayerEmpty(): Boolean = true


    /**
     * 切换清晰度
     *
     * [definitionBean]      目标清晰度
     * [seekMode]            seek 模式
     */
    abstract fun changeDefinition(definitionBean: BookDefinitionBean, seekMode: Int = 1)

    /**
     * 更改音轨（如音频、字幕声道）
     */
    open fun changeAudioTrack(audioTrackBean: BookAudioTrackBean) {}

    /**
     * 播放准备
     */
    abstract fun prepare()

    /**
     * 暂停
     */
    abstract fun pause()

    /**
     * 开始播放
     */
    abstract fun start()

    /**
     * 停止
     */
    abstract fun stop()

    /**
     * 播放跳转
     * 转换到指定位置
     */
    abstract fun seekTo(position: Long, seekMode: Int = 1)

    /**
     * 设置音量
     *
     * 1.0f 恢复原来播放的声音大小
     * 0.0f 静音状态
     */
    abstract fun setVolume(volume: Float)

    /**
     * 改倍速
     */
    abstract fun changeSpeed()

    /**
     * 设置画面
     */
    abstract fun surfaceChanged()

    /**
     * 销毁画面
     */
    abstract fun surfaceDestroyed()

    /**
     * 播放器接触绑定，包括移除回调，移除视图等，尽量多做一些事情，按需求来即可
     */
    abstract fun detachView()

    /**
     * 释放播放器
     */
    abstract fun release()

    /**
     * 重试
     */
    abstract fun retry()

    /**
     * 获取视频总时长
     */
    open fun getDuration(): Long = mDuration

    /**
     * 获取进度
     */
    open fun getCurrentPosition(): Long = mCurrentPosition

    /**
     * 获取缓存进度
     */
    open fun getBufferPosition(): Long = mBufferPosition


    /**
     * 更新播放状态，子类在各种状态变化时调用来更新播放状态
     */
    fun stateChanged(newState: Int) {
        // Example: with currentState 1, stateChanged(2) sets oldState to 1 and currentState to 2,
        // then logs and calls onStateChange(1, 2). Both fields are updated before the callback, so
        // listeners reading them see the new values.
        oldState = currentState
        currentState = newState


        BookLogger.d(TAG, "stateChanged--oldState==$oldState--newState==$newState")

        callbackListener?.onStateChange(oldState, newState)
    }


}
