/*
 * Shows a video player's control overlay: back button and title, play button, speed and definition
 * labels, a replay panel, a cover image and one seek bar per business item. initBusinessInfo fills
 * infoList and infoMap and inflates the seek bars; setCurrentVideoId then picks the active bar.
 * setMediaInfo, setVideoPosition and setVideoBufferPosition feed updateLargeInfoBar, which writes
 * duration and position into the active bar only. When the no-equity flag is set, positions and
 * seeks are clamped to mTrySeeTime; reaching that limit fires the play-state callback, fires the
 * forbid-gesture callback and disables the play button. hideDelay posts a HideHandler message that
 * hides the view 4 seconds later, unless a seek bar is being dragged or isCanHide is false.
 */
package com.garrora.publish.video.player.control

import com.garrora.publish.video.player.control.BookVpViewAction.HideType
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.video.player.R
import com.garrora.publish.video.player.bean.BookVpMediaInfo
import com.garrora.publish.video.player.control.bean.IntelSeekBarBean
import com.garrora.publish.video.player.control.bean.PlayState
import com.garrora.publish.video.player.control.listener.BookConOnBackClickListener
import com.garrora.publish.video.player.control.listener.BookConOnPlayStateClickListener
import com.garrora.publish.video.player.control.listener.BookConOnSeekListener
import com.garrora.publish.video.player.control.listener.IntelOnForbidGestureListener
import com.garrora.publish.video.player.control.listener.IntelOnItemClickListener
import com.garrora.publish.video.player.control.listener.IntelOnReplayListener
import com.garrora.publish.video.player.intelligence.IntelBusinessInfo
import com.garrora.publish.video.player.listener.BookVpCommDefinitionClickListener
import com.garrora.publish.video.player.listener.BookVpCommSpeedClickListener
import com.garrora.publish.video.player.manager.BookVideoLiteManager
import com.garrora.publish.video.player.views.BookVpIntelSeekBar
import java.lang.ref.WeakReference

/**
 * 说明:智能视频微课播放控制
 */
class BookVpIntelControlView : RelativeLayout, BookVpViewAction, View.OnClickListener {

    companion object {
        private const val TAG = "BookVpIntelControlView"

        /**
         * Message code used by HideHandler. hideDelay removes any pending message with this code
         * before posting a new one, so only one hide is queued at a time.
         */
        private const val WHAT_HIDE = 0
        /**
         * Auto-hide delay in milliseconds: the view hides 4 seconds after the latest hideDelay
         * call.
         */
        private const val DELAY_TIME = 4000L
    }

    private lateinit var clRoot: ConstraintLayout
    private lateinit var ivVideoBack: ImageView
    private lateinit var tvVideoTitle: TextView
    private lateinit var tvVideoSpeed: TextView
    private lateinit var tvVideoDefinition: TextView
    private lateinit var ivVideoPlay: ImageView
    private lateinit var llVideoList: LinearLayoutCompat
    private lateinit var clTotalBottom: ConstraintLayout
    private lateinit var clVideoBottom: ConstraintLayout
    private lateinit var llReplay: LinearLayoutCompat
    private lateinit var tvReplay: TextView
    private lateinit var ivCover: ImageView

    /**
     * Compared with TEACH_MATERIAL in initBusinessInfo to decide whether the item title replaces
     * the default title, so setModeType must be called before initBusinessInfo to have any effect.
     */
    private var modeType = BookVideoLiteManager.VideoPlayerData.Mode.QUESTION
    private var mOnBackClickListener: BookConOnBackClickListener? = null
    private var mOnPlayStateClickListener: BookConOnPlayStateClickListener? = null
    private var mOnSeekListener: BookConOnSeekListener? = null
    private var itemClickListener: IntelOnItemClickListener? = null
    private var replayListener: IntelOnReplayListener? = null
    private var speedClickListener: BookVpCommSpeedClickListener? = null
    private var definitionClickListener: BookVpCommDefinitionClickListener? = null
    private var forbidGestureListener: IntelOnForbidGestureListener? = null

    /**
     * Once this holds HideType.End, hide() does not overwrite it; only reset or setHideType clear
     * it.
     */
    var mHideType: HideType? = null
    private var mAliyunMediaInfo: BookVpMediaInfo? = null
    /**
     * Playback position in milliseconds, as formatMs reads it. In no-equity mode it is capped at
     * mTrySeeTime.
     */
    private var mVideoPosition: Int = 0
    private var mVideoBufferPosition: Int = 0
    private var mPlayState = PlayState.NotPlaying
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is true, the active bar
     * is not moved by position updates and HideHandler does not hide the view.
     */
    var isSeekbarTouching = false

    private var mTrySeeTime: Int = 0//试看时长
    /**
     * When true, setVideoPosition and every seek callback clamp values to mTrySeeTime, and the
     * definition label is hidden.
     */
    private var mIsHaveNoEquity: Boolean = false //是否有试看权益
    private var isTrySeeOver: Boolean = false //试看是否结束
    private var isShowVideoTitle: Boolean = false

    private var currentVideoId: String? = null
    /**
     * Maps videoId to the shared index of infoList and seekBarList; the two lists are parallel, so
     * index i in one matches index i in the other.
     */
    private val infoMap = mutableMapOf<String, Int>()
    private val infoList = mutableListOf<IntelBusinessInfo>()
    private val seekBarList = mutableListOf<IntelSeekBarBean>()

    /**
     * Both stay null until setCurrentVideoId finds the id in infoMap. While they are null,
     * duration and position updates change nothing on screen.
     */
    private var currentSeekBar: IntelSeekBarBean? = null
    private var currentBusinessInfo: IntelBusinessInfo? = null

    /**
     * Set to false by showIntelReplay and removeDelayTask. hide() then still records the hide type
     * but keeps the view visible, until hideIntelReplay sets it back to true.
     */
    private var isCanHide = true

    /**
     * Kept so hideIntelCover can recycle the bitmap after detaching it from ivCover.
     */
    private var coverBitmap: Bitmap? = null
    private var hideHandler: HideHandler? = null
    private var imgUrl: String? = null //视频封面地址
    private var jumpUrl: String? = null //跳转地址
    private var descTxt: String? = null //描述文字
    private var btnTxt: String? = null  //按钮文字

    /**
     * Stored from setVideoPosition; while true, updateLargeInfoBar leaves the active bar's
     * progress and time text untouched.
     */
    private var inSeek = false

    /**
     * All three constructors inflate the layout into this view before initView. updateAllViews
     * reads lateinit views, so reversing that order would throw
     * UninitializedPropertyAccessException.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.video_vp_common_control_view_intel, this, true)
        this.initView()
        this.setViewListener()
        this.updateAllViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.video_vp_common_control_view_intel, this, true)
        this.initView()
        this.setViewListener()
        this.updateAllViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.video_vp_common_control_view_intel, this, true)
        this.initView()
        this.setViewListener()
        this.updateAllViews()
    }

    /**
     * Binds the child views and routes their clicks to onClick, which dispatches on the view id.
     */
    private fun initView() {
        clRoot = findViewById(R.id.control_view_rl_root)
        ivVideoBack = findViewById(R.id.iv_video_back)
        tvVideoTitle = findViewById(R.id.tv_video_title)
        tvVideoDefinition = findViewById(R.id.tv_video_definition)
        tvVideoSpeed = findViewById(R.id.tv_video_speed)
        ivVideoPlay = findViewById(R.id.iv_video_play)
        llVideoList = findViewById(R.id.ll_video_list)
        clTotalBottom = findViewById(R.id.cl_total_bottom)
        clVideoBottom = findViewById(R.id.cl_video_bottom)
        llReplay = findViewById(R.id.ll_replay)
        tvReplay = findViewById(R.id.tv_replay)
        ivCover = findViewById(R.id.iv_cover)
        ivVideoBack.setOnClickListener(this)
        tvVideoTitle.setOnClickListener(this)
        ivVideoPlay.setOnClickListener(this)
        tvVideoSpeed.setOnClickListener(this)
        tvVideoDefinition.setOnClickListener(this)
        llReplay.setOnClickListener(this)
        tvReplay.setOnClickListener(this)
    }

    private fun setViewListener() {
    }


    private fun updateAllViews() {
        updatePlayStateBtn()
        updateLargeInfoBar()
    }

    fun setPlayState(playState: PlayState) {
        mPlayState = playState
        updatePlayStateBtn()
    }

    /**
     * Only NotPlaying and Playing change the button; any other PlayState leaves its selected state
     * as it was.
     */
    private fun updatePlayStateBtn() {
        if (mPlayState == PlayState.NotPlaying) {
            ivVideoPlay.isSelected = false
        } else if (mPlayState == PlayState.Playing) {
            ivVideoPlay.isSelected = true
        }
    }

    /**
     * The duration of this media info becomes the max and total-time text of the active seek bar;
     * a null value sets them to 0.
     */
    fun setMediaInfo(aliyunMediaInfo: BookVpMediaInfo?) {
        mAliyunMediaInfo = aliyunMediaInfo
        updateLargeInfoBar()

    }

    /**
     * 设置播放速度文案
     */
    fun setSpeedText(text: String?) {
        tvVideoSpeed.text = text ?: ""
    }

    fun setDefinitionName(text: String?) {
        tvVideoDefinition.text = text ?: ""
    }

    /**
     * 设置是否有试看权益，播放试看视频
     *
     * @param trySeeTime
     * @param isHaveNoEquity 试看权益，如果有试看权益，则只播放试看的一部分，反之则播放整个视频
     */
    fun setNoRightsAboutData(trySeeTime: Int, isHaveNoEquity: Boolean) {
        mTrySeeTime = trySeeTime
        mIsHaveNoEquity = isHaveNoEquity
        hideDefinitionView()
    }

    /**
     * Hides the label only; passing false later does not make it visible again.
     */
    private fun hideDefinitionView() {
        if (mIsHaveNoEquity) {
            tvVideoDefinition.visibility = View.GONE
        }
    }

    /**
     * Example: mTrySeeTime 30000, no equity and position 45000 give mVideoPosition 30000 and
     * isTrySeeOver true. The following updateLargeInfoBar then fires the play-state callback and
     * forbidClick. isTrySeeOver is cleared on every call, so a later position under the limit
     * re-arms it.
     */
    fun setVideoPosition(position: Int, inSeek: Boolean) {
        this.inSeek = inSeek
        BookLogger.d(TAG, "setVideoPosition:$position")
        mVideoPosition = position
        isTrySeeOver = false
        if (mIsHaveNoEquity) {
            if (position >= mTrySeeTime) {
                isTrySeeOver = true
                mVideoPosition = mTrySeeTime
            }
        } else mVideoPosition = position

        updateLargeInfoBar()
    }

    fun setVideoBufferPosition(bufferPosition: Int) {
        mVideoBufferPosition = bufferPosition
        updateLargeInfoBar()
    }

    fun setHideType(hideType: HideType?) {
        mHideType = hideType
    }

    /**
     * Drops the previous selection and rebuilds all seek bars; setCurrentVideoId must follow, or
     * no bar receives updates. A title longer than 12 characters is cut: for a 15-character title,
     * the first 12 characters are shown plus "...". A null list leaves zero seek bars and the
     * default title.
     */
    fun initBusinessInfo(list: List<IntelBusinessInfo>?) {
        infoList.clear()
        infoMap.clear()
        // With an empty current id, no item's videoId matches it, so any item's click region fires
        // onItemClick until a current id is set.
        currentVideoId = ""
        currentBusinessInfo = null
        currentSeekBar = null
        if (list != null) {
            infoList.addAll(list)
            val size = infoList.size
            isShowVideoTitle =
                size == 1 && modeType == BookVideoLiteManager.VideoPlayerData.Mode.TEACH_MATERIAL
            if (isShowVideoTitle) {
                val text = infoList[0].title
                if (text != null) {
                    if (text.length > 12) {
                        val subStr = text.substring(0, 12)
                        tvVideoTitle.text = "$subStr..."
                    } else {
                        tvVideoTitle.text = text
                    }
                }

            }
        }

        if (!isShowVideoTitle) {
            tvVideoTitle.text = context.getString(R.string.video_question_explain_incisively)
        }
        initSeekBar()
    }


    /**
     * A single item gets the gradient on the outer bottom container and the compact layout; two or
     * more items get the gradient on the list and a plain bottom. Each bar is added with width 0
     * and weight 1, so the bars share the row equally. Each info must carry a non-null videoId,
     * because infoMap uses it through !!.
     */
    private fun initSeekBar() {
        seekBarList.clear()
        llVideoList.removeAllViews()
        if (infoList.size <= 1) {
            clTotalBottom.setBackgroundResource(R.drawable.video_shape_intell_bottom_gradient)
            clVideoBottom.setBackgroundResource(0)
            llVideoList.setBackgroundResource(0)
        } else {
            clTotalBottom.setBackgroundResource(0)
            clVideoBottom.setBackgroundResource(R.drawable.video_shape_intell_bottom)
            llVideoList.setBackgroundResource(R.drawable.video_shape_intell_bottom_gradient)
        }
        infoList.forEachIndexed { index, info ->
            infoMap[info.videoId!!] = index
            val seekbarView = LayoutInflater.from(context).inflate(
                if (infoList.size > 1) {
                    R.layout.video_vp_seekbar_intel
                } else {
                    R.layout.video_vp_seekbar_intel_one
                }, null
            )
            val tvVideoName = seekbarView.findViewById<TextView>(R.id.tv_video_name)
            val seekBar = seekbarView.findViewById<BookVpIntelSeekBar>(R.id.seekbar_progress)
            val tvCurrentTime = seekbarView.findViewById<TextView>(R.id.tv_current_time)
            val tvTotalTime = seekbarView.findViewById<TextView>(R.id.tv_total_time)
            val clHome = seekbarView.findViewById<View>(R.id.view_click_region)
            val bean = IntelSeekBarBean(tvVideoName, seekBar, tvCurrentTime, tvTotalTime)
            seekBarList.add(bean)
            val lp =
                LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
            lp.weight = 1f
            llVideoList.addView(seekbarView, lp)
            seekBar.setIsCurrent(false)
            tvVideoName.text = if (infoList.size == 1) "" else info.title
            seekBar.max = info.duration
            seekBar.progress = info.curPosition
            // Only fromUser changes are forwarded, so progress set from code does not echo back to
            // the seek listener. Example: mTrySeeTime 30000 and a drag to 50000 report 30000.
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        if (mIsHaveNoEquity) {
                            if (progress >= mTrySeeTime) {
                                mOnSeekListener?.onProgressChanged(mTrySeeTime)
                            } else mOnSeekListener?.onProgressChanged(progress)
                        } else mOnSeekListener?.onProgressChanged(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    isSeekbarTouching = true
                    seekBar?.let {
                        if (mIsHaveNoEquity) {
                            if (it.progress >= mTrySeeTime) {
                                mOnSeekListener?.onSeekStart(mTrySeeTime)
                            } else mOnSeekListener?.onSeekStart(it.progress)
                        } else mOnSeekListener?.onSeekStart(it.progress)
                    }
                }

                // Releasing the thumb restarts the 4-second auto-hide countdown before the final
                // position is reported.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    isSeekbarTouching = false

                    hideDelay()

                    seekBar?.let {
                        if (mIsHaveNoEquity) {
                            if (it.progress >= mTrySeeTime) {
                                mOnSeekListener?.onSeekEnd(mTrySeeTime)
                            } else mOnSeekListener?.onSeekEnd(it.progress)
                        } else mOnSeekListener?.onSeekEnd(it.progress)
                    }
                }
            })

            // Tapping the item that is already current does nothing; tapping another item passes
            // its videoId to the item click listener.
            clHome.setOnClickListener { if (currentVideoId != info.videoId) info.videoId?.let { itemClickListener?.onItemClick(it) } }

        }
    }

    /**
     * The duration is written even while the user is dragging. The position write is skipped
     * during a drag or a seek, so the thumb does not jump under the finger. Each call made after
     * the trial limit is reached fires the play-state callback and forbidClick again.
     */
    private fun updateLargeInfoBar() {
        if (mAliyunMediaInfo != null) {
            updateSeekBar(mAliyunMediaInfo!!.duration)
        } else updateSeekBar(0)
        if (isSeekbarTouching || inSeek) {
            return
        }
        currentSeekBar?.let {
            it.seekbarProgress?.progress = mVideoPosition
            it.tvCurrentTime?.text = formatMs(mVideoPosition.toLong())
            if (isTrySeeOver) {
                mOnPlayStateClickListener?.onPlayStateClick()
                // Blocks the player's gesture handling through the listener while the trial has
                // ended.
                if (forbidGestureListener != null) forbidGestureListener?.onForbidGesture()//禁用播放器点击事件
                forbidClick()
            }
        }
    }

    /**
     * Nothing shown here sets isEnabled back to true; setPlayState changes only the selected
     * state.
     */
    fun forbidClick() {
        ivVideoPlay.isEnabled = false
        ivVideoPlay.isSelected = false
    }

    /**
     * An empty id leaves the previous selection in place. An id missing from infoMap returns
     * early, but currentVideoId is still updated, which changes which item click is ignored. For a
     * known id, exactly one bar is marked current.
     */
    fun setCurrentVideoId(curVideoId: String) {
        BookLogger.i(TAG, "setCurrentVideoId--videoId:$curVideoId")
        currentVideoId = curVideoId
        if (!TextUtils.isEmpty(curVideoId)) {
            val index = infoMap[curVideoId] ?: -1
            if (index < 0 || index >= infoList.size) return
            currentBusinessInfo = infoList[index]
            currentSeekBar = seekBarList[index]
            seekBarList.forEachIndexed { i, bean ->
                BookLogger.i(TAG, "setIsCurrent---index:$i---${i == index}")
                bean.seekbarProgress?.setIsCurrent(i == index)
            }
        }
    }


    /**
     * 展示视频遮罩层
     */
    fun showIntelCover(bitmap: Bitmap?) {
        // A null bitmap is ignored, so any cover already shown stays visible.
        if (bitmap != null) {
            ivCover.visibility = View.VISIBLE
            this.coverBitmap = bitmap
            ivCover.setImageBitmap(bitmap)
        }
    }

    /**
     * 隐藏视频遮罩层
     *
     */
    fun hideIntelCover() {
        // The image is cleared before recycle so ivCover never draws a recycled bitmap.
        ivCover.setImageResource(0)
        ivCover.visibility = View.GONE
        coverBitmap?.recycle()
        coverBitmap = null
    }

    private fun updateSeekBar(duration: Int) {
        // Also writes the duration into the current business info, which setCurrentCompleted uses
        // as the end position.
        currentBusinessInfo?.duration = duration
        currentSeekBar?.tvTotalTime?.text = formatMs(duration.toLong())
        currentSeekBar?.seekbarProgress?.max = duration
    }

    /**
     * Cancels any pending hide and drops the handler, so a later show is not auto-hidden until
     * hideDelay creates a new one.
     */
    fun release() {
        if (hideHandler != null) {
            hideHandler?.removeCallbacksAndMessages(null)
            hideHandler = null
        }
        reset()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The countdown restarts on becoming visible only if hideDelay has already created the
        // handler at least once.
        if (visibility == View.VISIBLE) {
            if (hideHandler != null) {
                BookLogger.i(TAG, "visible hideDelay")
                hideDelay()
            }
        }
    }

    /**
     * Moves the active bar to the end. Example: duration 120000 and position 118500 set both
     * mVideoPosition and curPosition to 120000.
     */
    fun setCurrentCompleted() {
        currentBusinessInfo?.let {
            if (mVideoPosition != it.duration) {
                mVideoPosition = it.duration
                it.curPosition = mVideoPosition
            }
        }
        currentSeekBar?.seekbarProgress?.progress = mVideoPosition
    }

    /**
     * With an empty seekBarList, the loop body never runs and mVideoPosition keeps its old value.
     */
    fun resetProgress() {
        infoList.forEach { it.curPosition = 0 }
        seekBarList.forEach {
            mVideoPosition = 0//注意 顺序
            it.seekbarProgress?.progress = mVideoPosition
        }
    }

    /**
     * Besides cancelling the pending hide, this blocks hide() calls until hideIntelReplay runs.
     */
    fun removeDelayTask() {
        isCanHide = false
        hideHandler?.removeMessages(WHAT_HIDE)
    }

    /**
     * Repeated calls restart the countdown instead of stacking: only the latest call's 4 seconds
     * count. The handler is bound to the looper of the thread that first calls this.
     */
    fun hideDelay() {
        if (hideHandler == null) hideHandler = HideHandler(this)
        hideHandler?.removeMessages(WHAT_HIDE)
        hideHandler?.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME)

    }

    /**
     * Clears the playback state only; the business lists, seek bars, trial settings and isCanHide
     * are kept.
     */
    override fun reset() {
        mHideType = null
        mAliyunMediaInfo = null
        mVideoPosition = 0
        mPlayState = PlayState.NotPlaying
        isSeekbarTouching = false
    }

    override fun show() {
        updateAllViews()
        setVisibility(VISIBLE)
    }

    override fun hide(hideType: HideType) {
        // HideType.End is sticky: later hides keep End as the recorded type.
        if (mHideType == null || mHideType != HideType.End) {
            mHideType = hideType
        }
        if (isCanHide) {
            setVisibility(GONE)
        }
    }

    /**
     * Holds the view only weakly, so a queued hide message does not keep a detached view alive; a
     * collected view makes the message a no-op.
     */
    private class HideHandler(controlView: BookVpIntelControlView) : Handler() {
        private val controlViewWeakReference = WeakReference(controlView)

        override fun handleMessage(msg: Message) {
            val controlView = controlViewWeakReference.get()
            if (controlView != null) {
                if (!controlView.isSeekbarTouching)
                    controlView.hide(HideType.Normal)
            }
            super.handleMessage(msg)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_video_play -> mOnPlayStateClickListener?.onPlayStateClick()
            // The title and the back icon trigger the same back callback.
            R.id.tv_video_title, R.id.iv_video_back -> mOnBackClickListener?.onClick()
            R.id.tv_replay -> replayListener?.onReplay()
            R.id.tv_video_speed -> speedClickListener?.onConSpeedClick()
            R.id.tv_video_definition -> definitionClickListener?.onConDefinitionClick()
        }
    }

    /**
     * Keeps the view visible by blocking later hide() calls until hideIntelReplay.
     */
    fun showIntelReplay() {
        isCanHide = false
        setVisibility(VISIBLE)
        llReplay.visibility = View.VISIBLE
    }

    fun hideIntelReplay() {
        isCanHide = true
        llReplay.visibility = View.GONE
    }

    fun setOnBackClickListener(l: BookConOnBackClickListener) {
        mOnBackClickListener = l
    }

    /**
     * 回调 继续播放OR暂停
     */
    fun setOnPlayStateClickListener(onPlayStateClickListener: BookConOnPlayStateClickListener?) {
        mOnPlayStateClickListener = onPlayStateClickListener
    }

    /**
     * 切换播放器样式的显示和隐藏状态
     */
    fun swichUiShowHide() {
        // Only GONE counts as hidden; an INVISIBLE view takes the hide branch.
        if (visibility == View.GONE) {
            show()
        } else {
            hide(HideType.Normal)
        }
    }

    fun setOnSeekListener(onSeekListener: BookConOnSeekListener) {
        mOnSeekListener = onSeekListener
    }

    /**
     * Item点击
     */
    fun setIntelOnItemClickListener(listener: IntelOnItemClickListener) {
        this.itemClickListener = listener
    }

    /**
     * 重新播放
     */
    fun setIntelOnReplayListener(listener: IntelOnReplayListener) {
        this.replayListener = listener
    }

    fun setIntelForbidGestureListener(listener: IntelOnForbidGestureListener) {
        this.forbidGestureListener = listener
    }

    /**
     * 倍速点击事件
     */
    fun setOnSpeedClickListener(listener: BookVpCommSpeedClickListener) {
        this.speedClickListener = listener
    }

    /**
     * 清晰度点击事件
     */
    fun setOnDefinitionClickListener(listener: BookVpCommDefinitionClickListener) {
        this.definitionClickListener = listener
    }

    /**
     * set视频模式
     */
    fun setModeType(modeType: Int) {
        this.modeType = modeType
    }

    /**
     * Drops sub-second milliseconds and omits hours when they are zero. Examples: 59000 gives
     * "00:59"; 3725000 gives 3725 s, which gives "01:02:05". Hours are not wrapped, so 36000000
     * gives "10:00:00".
     */
    private fun formatMs(ms: Long): String {
        val allSeconds = (ms / 1000).toInt()
        val secondsPart = allSeconds % 60
        val minutePart = (allSeconds / 60) % 60
        val hourPart = allSeconds / 3600

        val builder = StringBuilder("")
        if (hourPart > 9) {
            builder.append(hourPart)
            builder.append(":")
        } else if (hourPart > 0) {
            builder.append("0")
            builder.append(hourPart)
            builder.append(":")
        }

        if (minutePart > 9) {
            builder.append(minutePart)
            builder.append(":")
        } else if (minutePart > 0) {
            builder.append("0")
            builder.append(minutePart)
            builder.append(":")
        } else builder.append("00").append(":")

        if (secondsPart > 9) {
            builder.append(secondsPart)
        } else if (secondsPart > 0) {
            builder.append("0")
            builder.append(secondsPart)
        } else {
            builder.append("00")
        }
        return builder.toString()
    }

}
