/*
 * Plays a column's course videos as a vertical, swipeable list in a portrait, full-screen
 * activity. The launching intent supplies a VideoPlayInfoInterface. updateData then asks the
 * presenter for the column's videos, and the VideoPlayListBean delivered through EventBus becomes
 * VideoInfo items for VerticalVideoFunctionFragment, with the entry matching the intent's unionId
 * selected. AliPlayerTimeCalculator callbacks then drive learning uploads through
 * presenter.learnUpload and viewing-time tracking through VideoTrackUtil. sourceList and
 * videoInfoList are read by the same index in these paths, and the EventBus registration made in
 * updateData is released in onDestroy.
 */
package com.garrora.publish.course.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import com.garrora.publish.common.base.BaseActivity
import com.garrora.publish.common.bean.VideoPlayInfoInterface
import com.garrora.publish.common.network.BaseRespCh
import com.garrora.publish.course.R
import com.garrora.publish.course.bean.AliVideoUrlInfoBean
import com.garrora.publish.course.bean.GoldNumBean
import com.garrora.publish.course.bean.SceneInfoBean
import com.garrora.publish.course.bean.StudyContentResourceListBean
import com.garrora.publish.course.bean.VideoPlayListBean
import com.garrora.publish.course.contact.BookVideoPlayerContract
import com.garrora.publish.course.presenter.BookVideoPlayerActivityPresenter
import com.garrora.publish.course.track.VideoTrackUtil
import com.garrora.publish.course.utils.VideoInfoUtils
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.video.player.control.BookVpTvProjectionView
import com.garrora.publish.videoepisode.IVideoInfoDataLoader
import com.garrora.publish.videoepisode.VerticalVideoFunctionFragment
import com.garrora.publish.videoepisode.bean.VideoInfo
import com.garrora.publish.videoepisode.listener.VerticalVideoStateChangeListener
import com.garrora.publish.videoepisode.listener.VerticalVideoUpdateDataListener
import com.garrora.publish.videoepisode.player.AliPlayerTimeCalculator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the contract view for the presenter and as the listener for fragment state changes and
 * for the calculator's learn-state callbacks.
 */
class BookVideoPlayVerticalActivity : BaseActivity<BookVideoPlayerActivityPresenter>(),
    BookVideoPlayerContract.View, VerticalVideoUpdateDataListener,
    VerticalVideoStateChangeListener, AliPlayerTimeCalculator.OnLearnStateChangeListener {

    override fun getLayout(): Int {
        return R.layout.activity_video_player_vertical
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemStatusBar()
        // Keeps the display awake for as long as this activity's window is shown, so playback is
        // not cut off by screen timeout.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun getPresenter(): BookVideoPlayerActivityPresenter {
        val bookVideoPlayerActivityPresenter = BookVideoPlayerActivityPresenter(this)
        // The view is attached before the presenter is returned, so presenter calls made
        // afterwards can already reach this activity.
        bookVideoPlayerActivityPresenter.attachView(this)
        return bookVideoPlayerActivityPresenter
    }

    override fun onPrepareIntent(intent: Intent) {
        // Validation passes only when the extra is a VideoPlayInfoInterface with a non-empty
        // firstPlayFid. A wrong-typed or missing extra and an empty fid each get their own log
        // line, and in the first case infoInterface stays null.
        val serializableExtra = intent.getSerializableExtra("video_play_data_key")
        singleOne = intent.getBooleanExtra("video_play_single_one_key", false)
        var isOk = false
        if (serializableExtra is VideoPlayInfoInterface) {
            infoInterface = serializableExtra
            if (!TextUtils.isEmpty(infoInterface!!.firstPlayFid)) {
                isOk = true
            } else {
                BookLogger.e(TAG, "没有播放地址")
            }
        } else {
            BookLogger.e(TAG, "没有数据对象")
        }
        if (!isOk) {
            finishActivity(2)
        }
    }

    /**
     * 隐藏系统状态栏
     */
    private fun hideSystemStatusBar() {
        // Content is laid out under the status and navigation bars, and both are hidden.
        // IMMERSIVE_STICKY lets a swipe show them briefly before they hide again.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // Locks this screen to portrait regardless of device rotation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The lazy fragment is created here on first access and tagged with its class's simple
        // name inside fl_content.
        fragmentTransaction.replace(R.id.fl_content, mVideoFragment, mVideoFragment::class.java.simpleName)
        fragmentTransaction.commit()
        // Registers this activity on the calculator's shared instance so that onOnceComplete and
        // onPageComplete arrive here.
        AliPlayerTimeCalculator.getInstance().setOnLearnStateChangeListener(this)
        mVideoFragment.setShortVideoStateChangeListener(this)
        mVideoFragment.showTitleAndContent(true, false)
        mVideoFragment.setRefreshLayoutEnable(false)
        mVideoFragment.setVideoInfoDataLoader(object : IVideoInfoDataLoader{
            // Fills in the URL on the same VideoInfo instance it returns. The url is therefore
            // updated only if the subscription emits before this method returns. Failures are
            // ignored by the empty error callback, leaving the existing url untouched.
            override fun loadVideoInfo(videoInfo: VideoInfo?): VideoInfo {
                videoInfo?.let {
                    VideoInfoUtils.getVideoUrlSync(videoInfo.fid)?.let {
                        it.subscribe({ responseBean: BaseRespCh<AliVideoUrlInfoBean> ->
                            videoInfo.url = responseBean.data.source_list?.get(0)?.source_url.toString()
                        }, { })
                    }
                }
                return videoInfo!!
            }
        })
        val ivProjection = findViewById<ImageView>(R.id.iv_projection)
        projectionView = findViewById(R.id.projectionView)
        ivProjection.setOnClickListener { projectionView?.initTvProjectionStart() }
        // INVISIBLE rather than GONE keeps the button's layout space for external channels.
        ivProjection.visibility = if (BookStageHelper.isChannelExternal()) View.INVISIBLE else View.VISIBLE
    }

    override fun updateData() {
        // The guard avoids registering twice if updateData runs more than once, since the
        // Subscribe overload below receives events only while registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        infoInterface?.let {
            presenter.initVideoData(it.min_column_unionid, it.source_number_id.toInt())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateData(data: VideoPlayListBean) {
        sourceList = presenter.getSourceList(data)
        videoInfoList.clear()
        var saveIndex = 0
        var isSaveIndex = false
        // The labeled run lets return@loop stop the entire forEachIndexed, not just the current
        // iteration.
        run loop@{
            sourceList?.forEachIndexed { index, sourceListX ->
                val videoInfo = VideoInfo()
                videoInfo.title = sourceListX.title
                videoInfo.url = sourceListX.videoUrl
                videoInfo.fid = sourceListX.fid
                videoInfo.videoType = sourceListX.video_type
                videoInfoList.add(videoInfo)
                if (!isSaveIndex) {
                    // Only the first matching unionid counts, because isSaveIndex is set once it
                    // is found.
                    if (infoInterface!!.unionId == sourceListX.unionid) {
                        // In single mode only the matching video is kept
                        if (singleOne) {
                            videoInfoList.clear()
                            videoInfoList.add(videoInfo)
                            return@loop
                        }
                        isSaveIndex = true
                        saveIndex = index
                    }
                }
            }
        }
        mVideoFragment.setVideoSource(videoInfoList, true)
        mVideoFragment.setSelectedIndex(saveIndex)
        videoPvTrack(saveIndex)
        // Code 1 is reported for the entry at the selected index, the same code onPageComplete
        // sends for the next entry.
        presenter.learnUpload(
            1,
            infoInterface,
            sourceList?.get(saveIndex)?.unionid,
            null
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Before any onStateChanged, mCurrentPosition is -1 and videoPvTrack's range check skips
        // tracking.
        videoPvTrack(mCurrentPosition)
        AliPlayerTimeCalculator.getInstance().onResume()
    }

    override fun onPause() {
        super.onPause()
        AliPlayerTimeCalculator.getInstance().onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Projection is exited before the calculator is torn down and EventBus is unregistered.
        projectionView?.exitTvProjection()
        AliPlayerTimeCalculator.getInstance().onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onStateChanged(position: Int, videoInfo: VideoInfo?) {
        // Stored only so onResume can track the item currently on screen.
        mCurrentPosition = position
    }

    override fun showBookB(bookCoin: GoldNumBean?) {

    }

    override fun onSizeChanged(position: Int, width: Int, height: Int) {
        BookLogger.i(TAG, "index pos = $position width = $width $height")

    }

    override fun onProgress(state: AliPlayerTimeCalculator.State) {
    }

    /**
     * A single playback finished: code 3 is uploaded for that item, then its end-of-view time is
     * tracked.
     */
    override fun onOnceComplete(state: AliPlayerTimeCalculator.State) {
        BookLogger.i(TAG, "onOnceComplete ${state.progress} learnTime = ${state.learnTime} type ${state.dataType}")
        presenter.learnUpload(
            3,
            infoInterface,
            sourceList?.get(state.mItemPosition)?.unionid,
            state
        )
        endTrackTimerEnd(state.mItemPosition,state)
    }


    /**
     * Leaving an item: it is tracked with totalLearnTime, its timer end is tracked, and code 2 is
     * uploaded for it. When state.isResume is set, code 1 follows for newPosition.
     */
    override fun onPageComplete(state: AliPlayerTimeCalculator.State) {
        BookLogger.i(TAG, "onPageComplete ${state.progress} learnTime = ${state.learnTime} totalLearnTime = ${state.totalLearnTime}")
        pvVideoViewBlankEnd(state.mItemPosition, state)
        endTrackTimerEnd(state.mItemPosition, state)
        presenter.learnUpload(
            2,
            infoInterface,
            sourceList?.get(state.mItemPosition)?.unionid,
            state
        )
        if (state.isResume) {
            presenter.learnUpload(
                1,
                infoInterface,
                sourceList?.get(state.newPosition)?.unionid,
                state
            )
        }
    }

    override fun getVideoUrlSuccess(url: String?) {

    }

    /**
     * Preloading is cancelled for every configuration.
     */
    override fun isCancelPreload(configuration: Configuration) = true

    override fun showConfig(sceneInfoBean: SceneInfoBean) {

    }


    override fun showSceneInfo(sceneInfoBean: SceneInfoBean) {

    }


    /**
     * Reports a page view for the item at index only when it is within videoInfoList.
     */
    private fun videoPvTrack(index: Int) {
        if (ObjectUtils.isNotEmpty(infoInterface) && ObjectUtils.isNotEmpty(mVideoFragment)) {
            if (index >= 0 && videoInfoList.size > index) {
                VideoTrackUtil.hmkPvVideoViewBlankBlank(
                    infoInterface!!.column_id,
                    infoInterface!!.content_id,
                    infoInterface!!.video_source_type,
                    mVideoFragment.isPlayerAliyun,
                    "竖屏全屏",
                    videoInfoList[index].videoType
                )
            }
        }
    }

    /**
     * Reports the start of loading with the column id and whether the Aliyun player is in use.
     */
    private fun videoStartTrack() {
        if (ObjectUtils.isNotEmpty(infoInterface) && ObjectUtils.isNotEmpty(mVideoFragment))
            VideoTrackUtil.trackBookVideoLoadStart(infoInterface!!.column_id, mVideoFragment.isPlayerAliyun)
    }

    /**
     * Indexes sourceList and videoInfoList with the same position. A null list or out-of-range
     * index is caught and logged instead of thrown.
     */
    private fun endTrackTimerEnd(index: Int, state: AliPlayerTimeCalculator.State) {
        try {
            val unionId = sourceList!![index].unionid
            val videoInfo = videoInfoList[index]
            if (ObjectUtils.isNotEmpty(infoInterface)) VideoTrackUtil.hmkShowVideoTimeEnd(
                infoInterface!!.column_id,
                unionId, state.duration.toInt(), state.learnTime.toFloat(), 1f, "竖屏全屏", videoInfo.videoType
            )
        } catch (e: Exception) {
            BookLogger.e(TAG, e.toString())
        }
    }

    /**
     * Same indexing and error handling as endTrackTimerEnd, but it reports totalLearnTime rather
     * than learnTime.
     */
    private fun pvVideoViewBlankEnd(index: Int, state: AliPlayerTimeCalculator.State) {
        try {
            val unionId: String = sourceList!![index].unionid
            val videoInfo = videoInfoList[index]
            if (ObjectUtils.isNotEmpty(infoInterface)) VideoTrackUtil.hmkPvVideoViewBlankEnd(
                infoInterface!!.column_id, unionId, state.duration.toInt(),
                state.totalLearnTime.toFloat(), 1f, "竖屏全屏", videoInfo.videoType
            )
        } catch (e: Exception) {
            BookLogger.e(TAG, e.toString())
        }
    }

    /**
     * Reports that the first frame was shown, with the same column id and player flag as
     * videoStartTrack.
     */
    private fun videoLoadSuccessTrack() {
        if (ObjectUtils.isNotEmpty(infoInterface) && ObjectUtils.isNotEmpty(mVideoFragment))
            VideoTrackUtil.trackBookVideoShowFirstFrame(infoInterface!!.column_id, mVideoFragment.isPlayerAliyun)
    }

    private val mVideoFragment: VerticalVideoFunctionFragment by lazy {
        VerticalVideoFunctionFragment()
    }
    /**
     * Set only in onPrepareIntent and read by every upload and tracking call.
     */
    private var infoInterface: VideoPlayInfoInterface? = null

    /**
     * -1 means no state change has been received yet.
     */
    private var mCurrentPosition: Int = -1

    /**
     * Replaced on each VideoPlayListBean event, and indexed by calculator positions in the
     * completion callbacks.
     */
    private var sourceList: List<StudyContentResourceListBean.SourceListX>? = null

    /**
     * When true, updateData keeps only the video whose unionid matches the intent.
     */
    private var singleOne = false

    private var projectionView: BookVpTvProjectionView? = null

    /**
     * Cleared and refilled on each event, and handed to the fragment as its video source.
     */
    private val videoInfoList: ArrayList<VideoInfo> by lazy {
        ArrayList()
    }
}
