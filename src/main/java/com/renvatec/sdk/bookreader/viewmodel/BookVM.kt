/*
 * Holds the reader's state as coroutine flows that screens collect, and routes page changes, track
 * and video playback, reading modes, the catalog and evaluation results through them. The
 * repository getters, the current page, track and mode getters, and many commands are carried out
 * by calls into JniLib1747814368 with this instance and the arguments. Only a few steps run in
 * Kotlin: choosing the start page index, reacting to a page change, finding the collection item
 * that holds a page, building the repeat-reading range, and turning evaluation data into
 * SimpleEvaluationResult values. A page change stores the new index, may clear the playing track,
 * and then notifies the registered listeners and the SDK callback in that order.
 */
package com.renvatec.sdk.bookreader.viewmodel

import android.content.Intent

import com.fort.andJni.JniLib1747814368
import com.renvatec.sdk.bookreader.activity.printerType
import com.renvatec.sdk.bookreader.component.IComponent
import com.renvatec.sdk.bookreader.constant.ReciteState
import com.renvatec.sdk.bookreader.data.BookAudio
import com.renvatec.sdk.bookreader.data.BookPage
import com.renvatec.sdk.bookreader.data.ReaderSettingEvent
import com.renvatec.sdk.bookreader.data.RequestMagicBookResult
import com.renvatec.sdk.bookreader.data.TrackInfo
import com.renvatec.sdk.bookreader.data.VideoInfo
import com.renvatec.sdk.bookreader.listener.BookPageChangeListener
import com.renvatec.sdk.bookreader.provide.BookDataProvider
import com.renvatec.sdk.bookreader.repository.BookDataRepository
import com.renvatec.sdk.bookreader.repository.BookInitRepository
import com.renvatec.sdk.callback.PdpSDKCallback
import com.renvatec.sdk.data.PdpPageInfo
import com.renvatec.sdk.data.PdpSDKBookInfo
import com.renvatec.sdk.data.PdpSDKButton
import com.renvatec.sdk.data.SimpleEvaluationResult
import com.renvatec.sdk.data.TrackMode
import com.renvatec.sdk.data.toSimpleEvaluationResult
import com.renvatec.sdk.init.manager.PdpSDKManager
import com.renvatec.sdk.init.service.IPepBigDataService
import com.renvatec.sdk.nb_tools.base.BaseVM
import com.renvatec.sdk.nb_tools.log.NBLog
import com.renvatec.sdk.nb_tools.persistence.db.NBMagicBookDB
import com.renvatec.sdk.nb_tools.router.NBRouter
import com.renvatec.sdk.nb_tools.throttleFirst
import com.valletix.sdk.evaluate.data.EvaluationData

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class BookVM() : BaseVM() {
    /**
     * Each repository is built on the first read of its lazy value, so constructing the view model
     * does not create it.
     */
    private val initRepoLazy = lazy { BookInitRepository() }
    private val bookDataProviderLazy = lazy { BookDataProvider() }
    private val bookRepoLazy = lazy { BookDataRepository() }

    //页面改变监听器
    private val pageChangeListenerList: CopyOnWriteArrayList<BookPageChangeListener> =
        CopyOnWriteArrayList<BookPageChangeListener>()


    //获取bigdata实例
    private val pepBigDataServiceLazy = lazy {
        // Resolved through NBRouter only when the lazy value is first read.
        NBRouter.build(IPepBigDataService::class.java).unique().client<IPepBigDataService>()
    }

    //书籍数据请求结果
    private val _bookFlow = MutableSharedFlow<RequestMagicBookResult>(replay = 1)
    val bookFlow = _bookFlow.asSharedFlow()

    //是否横屏
    private val _isLandscapeFlow = MutableStateFlow(false)
    val isLandscapeFlow = _isLandscapeFlow.asStateFlow()

    //横竖版页面结构
    private val _bookPageListFlow = MutableSharedFlow<List<BookPage>>(replay = 1)
    val bookPageListFlow = _bookPageListFlow.asSharedFlow()

    //阅读设置事件
    private val _readerSettingEventFlow = MutableSharedFlow<ReaderSettingEvent>()
    val readerSettingEventFlow = _readerSettingEventFlow.asSharedFlow()

    //记录当前播放的item
    private val _currentPlayTrackFlow = MutableSharedFlow<TrackInfo?>(replay = 1)
    val currentPlayTrackFlow = _currentPlayTrackFlow.asSharedFlow()

    //记录当前播放的视频
    private val _currentPlayVideoFlow = MutableSharedFlow<VideoInfo?>(replay = 1)
    val currentPlayVideoFlow = _currentPlayVideoFlow.asSharedFlow()

    //跟读item点击，节流处理
    private val _followTrackClickFlow = MutableSharedFlow<TrackInfo>()
    val followTrackClickFlow = _followTrackClickFlow.asSharedFlow().throttleFirst()

    //评分item点击，节流处理
    private val _scoreTrackClickFlow = MutableSharedFlow<TrackInfo>()
    val scoreTrackClickFlow = _scoreTrackClickFlow.asSharedFlow().throttleFirst()

    //更新跟读评测目标项
    private val _updateEvaluationTrackFlow = MutableSharedFlow<TrackInfo>()
    val updateEvaluationTrackFlow = _updateEvaluationTrackFlow.asSharedFlow()

    //点击了item容器的空白处
    private val _trackContainerEmptyClickFlow = MutableSharedFlow<Boolean>()
    val trackContainerEmptyClickFlow = _trackContainerEmptyClickFlow.asSharedFlow()

    //更新跟读背诵是否可用
    private val _followReciteEnableFlow = MutableSharedFlow<Boolean>(replay = 1)
    val followReciteEnableFlow = _followReciteEnableFlow.asSharedFlow()

    //当前item模式
    private val _currentTrackModeFlow = MutableStateFlow(TrackMode.NORMAL)
    val currentTrackModeFlow = _currentTrackModeFlow.asStateFlow()

    //目录是否可见
    private val _catalogVisibleFlow = MutableStateFlow(false)
    val catalogVisibleFlow = _catalogVisibleFlow.asStateFlow()

    //复读范围的起止item
    private val _repeatReadScopeTrackFlow =
        MutableStateFlow<Pair<TrackInfo?, TrackInfo?>?>(null)
    val repeatReadScopeTrackFlow = _repeatReadScopeTrackFlow.asStateFlow()

    private val _requirePageTurningFlow = MutableSharedFlow<Pair<Int, Boolean>>()
    val requirePageTurningFlow = _requirePageTurningFlow.asSharedFlow()

    private val _componentLifecycleFlow = MutableSharedFlow<Pair<IComponent, Boolean>>()
    val componentLifecycleFlow = _componentLifecycleFlow.asSharedFlow()

    //是否允许翻页
    private val _allowPageTurningFlow = MutableSharedFlow<Boolean>()
    val allowPageTurningFlow = _allowPageTurningFlow.asSharedFlow()


    //更新背诵item是否选中状态
    private val _reciteCheckedTrackInfoFlow = MutableSharedFlow<Pair<Boolean, TrackInfo?>>()
    val reciteCheckedTrackInfoFlow = _reciteCheckedTrackInfoFlow.asSharedFlow()

    //更新背诵状态
    private val _reciteStateFlow = MutableSharedFlow<ReciteState>()
    val reciteStateFlow = _reciteStateFlow.asSharedFlow()

    private val _restartEvaluationFlow = MutableSharedFlow<Boolean>()
    val restartEvaluationFlow = _restartEvaluationFlow.asSharedFlow()


    //倒数计时的job
    private var countdownJob: Job? = null

    var scheduleTime = 0

    //开始评测时间
    var beginEvaluateTime: Long = 0

    //上一次的模式
    var lastTrackMode: TrackMode? = null

    /**
     * Each getter below reads its value through JniLib1747814368 and casts it; a result of another
     * type throws at the cast, and the non-null types also throw when null comes back.
     */
    val initRepo: BookInitRepository
        get() = JniLib1747814368.cL(this, 650) as BookInitRepository

    val bookDataProvider: BookDataProvider
        get() = JniLib1747814368.cL(this, 643) as BookDataProvider

    private val bookRepo: BookDataRepository
        get() = JniLib1747814368.cL(this, 688) as BookDataRepository

    private val pepBigDataService: IPepBigDataService
        get() = JniLib1747814368.cL(this, 689) as IPepBigDataService

    val bookPageList: List<BookPage>
        get() = JniLib1747814368.cL(this, 644) as List<BookPage>

    /**
     * getIdWithBookPage and getRepeatReadingTrackList fall back to this page when they are given
     * no page.
     */
    val currentBookPage: BookPage?
        get() = JniLib1747814368.cL(this, 646) as BookPage?

    val currentPlayTrack: TrackInfo?
        get() = JniLib1747814368.cL(this, 647) as TrackInfo?

    val currentPlayVideo: VideoInfo?
        get() = JniLib1747814368.cL(this, 648) as VideoInfo?

    val currentTrackMode: TrackMode
        get() = JniLib1747814368.cL(this, 649) as TrackMode

    /**
     * onButtonPress reads this as its default argument, so it is fetched again on every call that
     * omits data.
     */
    val pDPSDKBookInfo: PdpSDKBookInfo
        get() = JniLib1747814368.cL(this, 651) as PdpSDKBookInfo

    //跟读评测中,获取复读开始的item
    val repeatStartTrack: TrackInfo?
        get() = JniLib1747814368.cL(this, 656) as TrackInfo?


    //跟读评测中,获取复读结束的item
    val repeatEndTrack: TrackInfo?
        get() = JniLib1747814368.cL(this, 655) as TrackInfo?

    val sDKCallback: PdpSDKCallback?
        get() = JniLib1747814368.cL(this, 657) as PdpSDKCallback?

    val isBuy: Boolean
        get() = JniLib1747814368.cZ(this, 662)

    /**
     * getBookmarkIndex uses this flag to choose between the horizontal and the vertical page
     * index.
     */
    val isLandscape: Boolean
        get() = JniLib1747814368.cZ(this, 663)

    //计算书签所在页的index
    private suspend fun getBookmarkIndex(tempBokPage: BookPage?, showList: List<BookPage>): Int {
        // When the caller passes a page, the three lookups are skipped and only the index
        // conversion below runs.
        var bookPage = tempBokPage
        if (bookPage == null) {
            //优先按启动参数指定的页码查找，"0" 表示第一页
            if (!initRepo.page_no.isNullOrEmpty()) {
                // A match on either the left page or its rightBookPage finds a two-page entry by
                // either half; for example, with page_no "12", an entry whose pageNo is "11" and
                // whose right page is "12" is chosen.
                bookPage = if (initRepo.page_no != "0") {
                    showList.firstOrNull {
                        it.pageNo == initRepo.page_no || it.rightBookPage?.pageNo == initRepo.page_no
                    }
                } else {
                    showList.firstOrNull()
                }
            }
            //其次按本地保存的书签查找
            if (bookPage == null) {
                // Second fallback: the bookmark page id saved for this book in the local database.
                val bookmarkPageId = NBMagicBookDB.getBookInfoDao(PdpSDKManager.application)
                    .getBookInfo(initRepo.bookId ?: "")?.bookmarkPageId
                bookPage = showList.firstOrNull {
                    it.page_id == bookmarkPageId || it.rightBookPage?.page_id == bookmarkPageId
                }
            }
            //最后按书籍默认页查找
            if (bookPage == null) {
                // Last fallback: the book's default page id, compared in the same way against both
                // halves of each entry.
                val defaultPageId = bookDataProvider.bookInfo?.default?.default_page_id?.toLong()
                bookPage = showList.firstOrNull {
                    it.page_id == defaultPageId || it.rightBookPage?.page_id == defaultPageId
                }
            }
        }
        // In landscape the playing track is ignored, and 0 is returned when no page was found.
        if (isLandscape) {
            return bookPage?.horizontalPageIndex ?: 0
        }
        // In portrait, a playing track that belongs to the found page moves the result to the
        // vertical index of the track's own bookPage, which does not have to be the found page
        // itself.
        val currentPlayTrack = currentPlayTrack
        if (currentPlayTrack != null) {
            val trackInfoList = bookPage?.allTrackInfoList ?: ArrayList()
            val index = trackInfoList.indexOf(currentPlayTrack)
            if (index != -1) {
                return trackInfoList[index].bookPage?.verticalPageIndex ?: 0
            }
        }
        // The same rule applies to a playing video, but only when no track on the page matched
        // first.
        val currentPlayVideo = currentPlayVideo
        if (currentPlayVideo != null) {
            val videoInfoList = bookPage?.allVideoInfoList ?: ArrayList()
            val index = videoInfoList.indexOf(currentPlayVideo)
            if (index != -1) {
                return videoInfoList[index].bookPage?.verticalPageIndex ?: 0
            }
        }
        return bookPage?.verticalPageIndex ?: 0
    }

    /**
     * Only a repeated null is suppressed; a non-null track is emitted again even if it equals the
     * current one, because a SharedFlow does not drop duplicates.
     */
    private suspend fun innerSetCurrentPlayTrack(trackInfo: TrackInfo?) {
        if (trackInfo == null && currentPlayTrack == null) return
        _currentPlayTrackFlow.emit(trackInfo)
    }

    private suspend fun innerSetCurrentPlayVideo(videoInfo: VideoInfo?) {
        if (videoInfo == null && currentPlayVideo == null) return
        _currentPlayVideoFlow.emit(videoInfo)
    }

    //当前页面改变回调
    fun onBookPageChange(index: Int) {
        NBLog.d(
            initRepo.engineType?.printerType(), TAG,
            "onBookPageChange :currentPageIndex = ${bookDataProvider.currentPageIndex}, newIndex = $index, "
        )
        // The new index is stored before the track is cleared and before the listeners and
        // callback run.
        bookDataProvider.currentPageIndex = index
        // A page change caused by an orientation switch keeps the playing track; any other page
        // change clears it.
        if (!bookDataProvider.isOrientationChangePageIndex) {
            setCurrentPlayTrack(null)
        }
        pageChangeListenerList.forEach {
            it.onBookPageChange(index, currentBookPage)
        }
        // The SDK callback is skipped when sDKCallback is null.
        sDKCallback?.onBookPageChanged(pDPSDKBookInfo)
        // The orientation flag is reset 500 ms later, not at once, so further page-change calls
        // inside that window also keep the playing track.
        launch {
            delay(500)
            bookDataProvider.isOrientationChangePageIndex = false
        }
    }

    private fun onBookOpened() {
        JniLib1747814368.cV(this, 690)
    }

    fun addComponent(component: IComponent) {
        JniLib1747814368.cV(this, component, 628)
    }

    fun removeComponent(component: IComponent) {
        JniLib1747814368.cV(this, component, 669)
    }

    fun addPageChangeListener(listener: BookPageChangeListener) {
        JniLib1747814368.cV(this, listener, 629)
    }

    fun removePageChangeListener(listener: BookPageChangeListener) {
        JniLib1747814368.cV(this, listener, 670)
    }

    //阅读button点击回调
    fun onButtonPress(button: PdpSDKButton, data: PdpSDKBookInfo? = pDPSDKBookInfo) {
        JniLib1747814368.cV(this, button, data, 666)
    }

    fun updateBookPageList() {
        JniLib1747814368.cV(this, 685)
    }

    //跳到指定页面
    fun jumpSpecificPageIndex(index: Int, _smoothScroll: Boolean? = null) {
        JniLib1747814368.cV(this, index, _smoothScroll, 664)
    }


    //获取页面所属音频id
    fun getAudioIdWithBookPage(bookPage: BookPage? = null): String? {
        return JniLib1747814368.cL(this, bookPage, 641) as String?
    }

    //获取页面所属单元id
    fun getUnitIdWithBookPage(bookPage: BookPage? = null): String? {
        return JniLib1747814368.cL(this, bookPage, 660) as String?
    }

    //获取页面所属章节id
    fun getChapterIdWithBookPage(bookPage: BookPage? = null): String? {
        return JniLib1747814368.cL(this, bookPage, 645) as String?
    }

    //获取页面所属某个集合的项，未传页面时取当前页
    private fun getIdWithBookPage(bookPage: BookPage?, idList: List<BookAudio>): BookAudio? {
        // Without a page argument the current page is used, and with neither one the result is
        // null.
        val tempBookPage = bookPage ?: currentBookPage
        //倒序查找第一个包含该页的项
        idList.asReversed().forEach {
            // Items whose containsPageIds is null never match.
            if (tempBookPage != null && it.containsPageIds?.contains(tempBookPage.page_id) == true) {
                return it
            }
        }
        return null
    }

    private fun startCountdown(type: String, callback: () -> Unit) {
        JniLib1747814368.cV(this, type, callback, 692)
    }

    //取消倒数计时
    private fun stopCountdown() {
        JniLib1747814368.cV(this, 693)
    }

    //目录是否显示
    var showCatalogComponent: Boolean
        get() = catalogVisibleFlow.value
        /**
         * As a plain setter, this would compile to setShowCatalogComponent(boolean), the same JVM
         * signature as the function below, so it gets another name; assignments in Kotlin still go
         * to that function.
         */
        @JvmName("updateShowCatalogComponent")
        set(value) = setShowCatalogComponent(value)

    fun setShowCatalogComponent(show: Boolean) {
        JniLib1747814368.cV(this, show, 679)
    }

    fun showOrHideCatalogComponent() {
        JniLib1747814368.cV(this, 680)
    }

    private fun updatePageTurningState() {
        JniLib1747814368.cV(this, 694)
    }

    private fun setCurrentTrackMode(mode: TrackMode) {
        JniLib1747814368.cV(this, mode, 691)
    }

    fun setCurrentPlayTrack(trackInfo: TrackInfo?) {
        JniLib1747814368.cV(this, trackInfo, 676)
    }

    fun setCurrentPlayVideo(videoInfo: VideoInfo?) {
        JniLib1747814368.cV(this, videoInfo, 677)
    }

    fun setRepeatStartOrEndTrack(track: TrackInfo) {
        JniLib1747814368.cV(this, track, 678)
    }

    //发送阅读设置事件
    fun sendReaderSettingEvent(event: ReaderSettingEvent) {
        JniLib1747814368.cV(this, event, 675)
    }

    //关闭阅读
    fun onBookClosed() {
        JniLib1747814368.cV(this, 665)
    }

    fun saveBookmark() {
        JniLib1747814368.cV(this, 672)
    }

    //背诵状态设置
    fun reciteState(reciteState: ReciteState) {
        JniLib1747814368.cV(this, reciteState, 668)
    }

    fun reciteSelectedTrackInfo(isChecked: Boolean, trackInfo: TrackInfo) {
        JniLib1747814368.cV(this, isChecked, trackInfo, 667)
    }

    fun restartEvaluation(isRestart: Boolean) {
        JniLib1747814368.cV(this, isRestart, 671)
    }

    //请求书籍数据，结果在返回的流中
    fun requestMagicBook(): SharedFlow<RequestMagicBookResult> {
        // Because bookFlow replays one value, a caller that starts collecting after this returns
        // still gets the result, and on a later call the previous result may arrive first.
        getBookData()
        return bookFlow
    }

    //获取书籍数据
    fun getBookData() {
        JniLib1747814368.cV(this, 642)
    }

    //初始化阅读数据
    fun initBookData(intent: Intent) {
        JniLib1747814368.cV(this, intent, 661)
    }

    fun updateOrientation(isLandscape: Boolean) {
        JniLib1747814368.cV(this, isLandscape, 687)
    }

    fun updateEvaluationTrack(trackInfo: TrackInfo) {
        JniLib1747814368.cV(this, trackInfo, 686)
    }

    fun swiperToPreviousPage() {
        JniLib1747814368.cV(this, 683)
    }

    fun swiperToNextPage() {
        JniLib1747814368.cV(this, 682)
    }

    fun enableFollowReciteTrack() {
        JniLib1747814368.cV(this, 631)
    }

    fun disableFollowReciteTrack() {
        JniLib1747814368.cV(this, 630)
    }

    fun trackContainerEmptyClick() {
        JniLib1747814368.cV(this, 684)
    }

    fun showTrackEvaluationResult(trackInfo: TrackInfo) {
        JniLib1747814368.cV(this, trackInfo, 681)
    }

    fun enterFollowEvaluation(trackInfo: TrackInfo) {
        JniLib1747814368.cV(this, trackInfo, 633)
    }


    fun enterReciteMode() {
        JniLib1747814368.cV(this, 635)
    }

    fun exitReciteMode() {
        JniLib1747814368.cV(this, 639)
    }

    fun enterFollowReadingMode() {
        JniLib1747814368.cV(this, 634)
    }

    fun exitFollowReadingMode() {
        JniLib1747814368.cV(this, 638)
    }

    fun enterRepeatReadingMode() {
        JniLib1747814368.cV(this, 636)
    }

    fun exitRepeatReadingMode() {
        JniLib1747814368.cV(this, 640)
    }

    //复读的item：当前页（含右页）中复读范围起止item之间的轨道，范围未选全时为空
    fun getRepeatReadingTrackList(): List<TrackInfo> {
        // No range selected yields an empty list.
        val (startTrack, endTrack) = repeatReadScopeTrackFlow.value ?: return emptyList()
        val bookPage = currentBookPage ?: return emptyList()
        // The left page's tracks come first and the right page's tracks follow, so a range can
        // span both halves of a spread.
        val trackList = bookPage.allTrackInfoList + (bookPage.rightBookPage?.allTrackInfoList ?: emptyList())
        // Both ends must be set and present in the combined list, or the result is empty.
        val startIndex = trackList.indexOf(startTrack ?: return emptyList())
        val endIndex = trackList.indexOf(endTrack ?: return emptyList())
        if (startIndex < 0 || endIndex < 0) {
            return emptyList()
        }
        // The order of the two ends does not matter; with start at index 5 and end at index 2,
        // subList(2, 6) returns the tracks at indices 2 to 5.
        return trackList.subList(minOf(startIndex, endIndex), maxOf(startIndex, endIndex) + 1)
    }

    fun enterContinueReadingMode() {
        JniLib1747814368.cV(this, 632)
    }

    fun exitContinueReadingMode() {
        JniLib1747814368.cV(this, 637)
    }

    fun saveTrackFollowEvaluationToDB(page: BookPage?, trackInfo: TrackInfo, data: EvaluationData) {
        JniLib1747814368.cV(this, page, trackInfo, data, 673)
    }

    fun saveTrackReciteEvaluationToDB(page: BookPage?, trackInfo: TrackInfo, data: EvaluationData) {
        JniLib1747814368.cV(this, page, trackInfo, data, 674)
    }

    /**
     * The lambda hands the continuation it to JniLib1747814368 and returns either the result or
     * COROUTINE_SUSPENDED, in which case the caller resumes once the continuation is resumed; the
     * four functions below use the same pattern.
     */
    suspend fun getPageTrackEvaluationFromDB(page: BookPage?, trackMode: TrackMode): List<EvaluationData>? =
        suspendCoroutineUninterceptedOrReturn { JniLib1747814368.cL(this, page, trackMode, it, 652) }

    suspend fun getPageTrackFollowEvaluationFromDB(page: BookPage?): List<EvaluationData>? =
        suspendCoroutineUninterceptedOrReturn { JniLib1747814368.cL(this, page, it, 653) }

    suspend fun getPageTrackReciteEvaluationFromDB(page: BookPage?): List<EvaluationData>? =
        suspendCoroutineUninterceptedOrReturn { JniLib1747814368.cL(this, page, it, 654) }

    suspend fun getTrackFollowEvaluationFromDB(trackInfoList: List<TrackInfo>): List<EvaluationData>? =
        suspendCoroutineUninterceptedOrReturn { JniLib1747814368.cL(this, trackInfoList, it, 658) }

    suspend fun getTrackReciteEvaluationFromDB(trackInfoList: List<TrackInfo>): List<EvaluationData>? =
        suspendCoroutineUninterceptedOrReturn { JniLib1747814368.cL(this, trackInfoList, it, 659) }

    //获取当前页评测结果，未传入评测数据时从数据库读取
    suspend fun getPageEvalResultList(evaluationList: List<EvaluationData>? = null): List<SimpleEvaluationResult> {
        // The mode is read once, so the database query and every converted result use the same
        // mode even if the mode changes during the suspension.
        val trackMode = this.currentTrackMode
        // Both a null list and an empty list lead to a database read for the current page.
        val tempData =
            if (evaluationList.isNullOrEmpty()) getPageTrackEvaluationFromDB(
                currentBookPage,
                trackMode
            ) else evaluationList
        val tempResultList = mutableListOf<SimpleEvaluationResult>()
        // A null result from the database gives an empty list; each record is matched to a track
        // of the current page by track_id.
        tempData?.forEach { data ->
            val trackInfo = currentBookPage?.allTrackInfoList?.firstOrNull { track ->
                track.track_id == data.trackId
            }
            // When no track matches, the page number, page id and the three looked-up ids are
            // built from a null page.
            val pageInfo = PdpPageInfo(
                trackInfo?.bookPage?.pageNo,
                trackInfo?.bookPage?.page_id,
                getAudioIdWithBookPage(trackInfo?.bookPage),
                getUnitIdWithBookPage(trackInfo?.bookPage),
                getChapterIdWithBookPage(trackInfo?.bookPage)
            )
            // A record with no evaluationResult is skipped through return@forEach; every other
            // record is converted with the shared beginEvaluateTime.
            tempResultList.add(
                data.evaluationResult?.toSimpleEvaluationResult(
                    trackMode,
                    pageInfo,
                    beginEvaluateTime
                ) ?: return@forEach
            )
        }
        return tempResultList
    }

}
