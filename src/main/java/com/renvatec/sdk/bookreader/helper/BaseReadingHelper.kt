/*
 * Base for reading-aloud helpers that hold a book's audio tracks, the track now playing and a
 * pause state exposed as a StateFlow. Subclasses supply the track mode, the track list and exit,
 * and page changes arrive through onBookPageChange. The book data provider and view model are
 * built lazily, once, by BookDataProviderInitializer and ViewModelInitializer. Every concrete
 * method except inProcess passes its receiver, arguments and an integer selector to
 * JniLib1747814368. The collectors and delayed actions in this package call back into the internal
 * members.
 */
package com.renvatec.sdk.bookreader.helper

import com.fort.andJni.JniLib1747814368
import com.renvatec.sdk.bookreader.activity.BookReaderActivity
import com.renvatec.sdk.bookreader.data.BookPage
import com.renvatec.sdk.bookreader.data.TrackInfo
import com.renvatec.sdk.bookreader.listener.BookPageChangeListener
import com.renvatec.sdk.bookreader.provide.BookDataProvider
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import com.renvatec.sdk.data.TrackMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 组件名称: BaseReadingHelper
 * 功能描述: 阅读的辅助者，负责了所有书籍类型阅读通用的行为
 * 使用场景: 作为不同书籍类阅读管理类的基类，提供通用的阅读行为
 */
abstract class BaseReadingHelper(protected val activity: BookReaderActivity) :
    BookPageChangeListener {

    //书籍的相关信息提供者
    protected val bookDataProvider: BookDataProvider by lazy(BookDataProviderInitializer(this))

    //通用VM
    protected val viewModel: BookVM by lazy(ViewModelInitializer(this))

    //所有音频轨道
    lateinit var allTrackInfoList: List<TrackInfo>
        /**
         * Public read, private write; being lateinit, reading it before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        private set

    //当前播放的书籍音频轨道
    var currentPlayTrack: TrackInfo? = null
        /**
         * CurrentTrackCollector and VideoInfoCollector write this, and each then calls
         * isPauseReading(false).
         */
        internal set

    //是否已进入朗读
    private var isEnterReading = false

    /**
     * Mutable source behind isPauseReadingFlow; PauseReadingEmitter emits into it, so it must be
     * assigned before that emitter runs.
     */
    internal lateinit var _isPauseReadingFlow: MutableStateFlow<Boolean>

    //是否暂停朗读
    lateinit var isPauseReadingFlow: StateFlow<Boolean>
        private set

    init {
        // Runs during base construction, before any subclass property initialisers, so subclass
        // state is not yet set during this call.
        JniLib1747814368.cV(this, activity, 514)
    }

    fun inProcess() = isEnterReading

    fun isPause(): Boolean = JniLib1747814368.cZ(this, 506)

    /**
     * 朗读模式
     */
    abstract fun readingMode(): TrackMode

    /**
     * 音频轨道列表
     */
    abstract fun getTrackList(): List<TrackInfo>

    /**
     * 判断是否为目标阅读模式
     */
    protected fun isTargetReadingMode(): Boolean {
        return JniLib1747814368.cZ(this, 507)
    }

    /**
     * 是否需要播放视频信息
     */
    fun needPlayVideoInfo(trackInfo: TrackInfo): Boolean {
        return JniLib1747814368.cZ(this, trackInfo, 508)
    }

    /**
     * 开始朗读
     */
    protected open fun startReading() {
        JniLib1747814368.cV(this, 512)
    }

    /**
     * 书籍页码改变
     */
    override fun onBookPageChange(index: Int, bookPage: BookPage) {
        JniLib1747814368.cV(this, index, bookPage, 509)
    }

    /**
     * 暂停朗读
     */
    fun pauseReading() {
        JniLib1747814368.cV(this, 510)
    }

    /**
     * 恢复朗读
     */
    fun resumeReading() {
        JniLib1747814368.cV(this, 511)
    }

    /**
     * 停止朗读
     */
    protected fun stopReading() {
        JniLib1747814368.cV(this, 513)
    }

    /**
     * 设置是否暂停朗读
     */
    internal fun isPauseReading(isPauseReading: Boolean) {
        JniLib1747814368.cV(this, isPauseReading, 516)
    }

    /**
     * 翻页后继续朗读
     */
    internal fun pageChangeContinueRead(bookPage: BookPage) {
        JniLib1747814368.cV(this, bookPage, 517)
    }

    /**
     * 播放下一个音频轨道
     */
    internal fun playNextTrackInfo() {
        JniLib1747814368.cV(this, 518)
    }

    /**
     * 音频轨道播放结束
     */
    private fun trackPlayEndToNext() {
        JniLib1747814368.cV(this, 519)
    }

    private fun getNextPlayTrack(): TrackInfo? {
        // The cast is to nullable TrackInfo, so a null result passes through, while any other
        // non-TrackInfo value throws ClassCastException.
        return JniLib1747814368.cL(this, 515) as TrackInfo?
    }

    /**
     * 退出
     */
    abstract fun exit()
}
