/*
 * Shows a full-screen dialog that plays a queue of PAG praise animations one after another:
 * ranking rewards, coin rewards and a level-up with an animated progress bar. Either initDialog
 * builds the queue (from a PopoverBean through checkPagList, or from a list it is given), looks up
 * the views, starts playback at index 0 and then shows the dialog. playPagView picks a play method
 * for each entry by its type, and that method's completion callback increments pagIndex and calls
 * playPagView again until the index runs past the end and disMissDialog runs. The level-up entry
 * instead dismisses the dialog when its animation finishes. The fields dialog, pagIndex, job and
 * praiseManager carry state across these steps, and initDialog does nothing while a dialog is
 * already held.
 */
package com.garrora.publish.course.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrora.publish.common.BookAudioManager
import com.garrora.publish.common.bean.InviteSuccessBean
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.pag.ZYPraiseAwardFactory
import com.garrora.publish.common.pag.ZYPraiseShowInterface
import com.garrora.publish.common.pag.enums.PagTransitionEnums
import com.garrora.publish.common.utils.PagUtils
import com.garrora.publish.course.R
import com.garrora.publish.course.adapter.ShelfSplitAdapter
import com.garrora.publish.course.bean.PopoverBean
import com.garrora.publish.course.bean.StudyPagListBean
import com.garrora.publish.course.track.AiTeacherTrackUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ThreadUtils

import java.io.File

import kotlin.math.ceil
import kotlin.math.floor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.libpag.PAGFile
import org.libpag.PAGView

class ShelfDialog {

    private lateinit var view: View
    private lateinit var context: Context
    /**
     * Non-null while a dialog is held. Both initDialog overloads return early when it is set, and
     * disMissDialog nulls it so that a later initDialog can build a fresh dialog.
     */
    private var dialog: BaseDialog? = null
    /**
     * Container for the level-up animation. Every other entry type is drawn into superView.
     */
    private var superView2: ViewGroup? = null
    private var superView: ViewGroup? = null
    private var rankText: TextView? = null
    private var levelText: TextView? = null
    private var progressBarLayout: View? = null
    private var noticeText: TextView? = null
    private var coverRcy: RecyclerView? = null
    private var seekBar: AppCompatSeekBar? = null
    private var textView: TextView? = null

    /**
     * Countdown coroutine started by playRankingPag. It is cancelled on dismiss and when the
     * ranking animation completes.
     */
    private var job: Job? = null

    /**
     * Assigned only after the empty-queue check passes in initDialog. The rankText click handler,
     * playRankingPag and playLight all read it.
     */
    private lateinit var lightPag: PAGView
    private val light = PagUtils.getPagPath("jili_bangdan_light.pag")
    private var pagAudioManager: BookAudioManager? = null
    /**
     * Position in pagList of the entry now playing. initDialog resets it to 0, and the completion
     * callbacks advance it.
     */
    private var pagIndex: Int = 0
    private var onDialogShow: OnDialogShow? = null
    var popoverBean: PopoverBean? = null
    /**
     * Seconds left in the ranking countdown. Each ranking entry resets it to 3, and the countdown
     * loop lowers it once per second.
     */
    var countTime = 3
    /**
     * Replaced by each play method with the manager for that entry's type, so it always refers to
     * the entry most recently started.
     */
    var praiseManager: ZYPraiseShowInterface? = null

    private var pagList: MutableList<StudyPagListBean> = mutableListOf()

    /**
     * show(1, "") is called when a ranking entry starts, and show(2, level id) when a level-up
     * entry starts. close is called on every disMissDialog.
     */
    interface OnDialogShow {
        fun show(type: Int, level_id: String)
        fun close()
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    /**
     * onDialogShow.close runs before the null check, so the listener is notified even when no
     * dialog is held. After that the method cancels the countdown, dismisses the dialog, releases
     * audio and clears the dialog so initDialog can run again.
     */
    fun disMissDialog() {
        onDialogShow?.close()
        if (dialog == null) return
        job?.cancel()
        dialog?.let { it.dismiss() }
        pagAudioManager?.close()
        dialog = null
    }



    /**
     * Builds the queue from popoverBean. The dialog fills the screen, ignores outside touches and
     * routes a back-press cancel through disMissDialog. If the queue is empty it is dismissed
     * before any view is looked up or shown.
     */
    fun initDialog(context: Context, popoverBean: PopoverBean?, onDialogShow: OnDialogShow?) {
        if (dialog != null) {
            return
        }
        this.context = context
        this.onDialogShow = onDialogShow
        this.popoverBean = popoverBean
        dialog = BaseDialog(context, R.style.CommonRemindDialog)
        view = View.inflate(context, R.layout.shelf_pag_dialog, null)
        dialog?.setContentView(view)
        val window = dialog?.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnCancelListener {
            disMissDialog()
        }
        // checkPagList adds a level-up entry unless level_upgrade.sort is 0, so this queue is
        // empty only when that sort is 0 and there are no rank rewards.
        checkPagList()
        //如果没有pag动画，不显示dialog
        if (ObjectUtils.isEmpty(pagList)) {
            disMissDialog()
            return
        }
        rankText = view.findViewById(R.id.rankText)
        superView = view.findViewById(R.id.superView)
        superView2 = view.findViewById(R.id.superView2)
        lightPag = view.findViewById(R.id.light)
        seekBar = view.findViewById(R.id.progressBar)
        textView = view.findViewById(R.id.textView)
        coverRcy = view.findViewById(R.id.coverRcy)
        levelText = view.findViewById(R.id.levelText)
        noticeText = view.findViewById(R.id.noticeText)
        progressBarLayout = view.findViewById(R.id.progressBarLayout)

        pagIndex = 0
        // Playback starts before show(), so the first animation is attached to its container
        // before the dialog becomes visible.
        playPagView(pagIndex)
        // Tapping the countdown button ends the current praise animation, releases audio and hides
        // the halo and the button.
        rankText?.setOnClickListener {
            praiseManager?.endPagView()
            pagAudioManager?.close()
            pagAudioManager = null
            lightPag.stop()
            AiTeacherTrackUtil.rankClick()
            lightPag.visibility = View.GONE
            rankText?.visibility = View.GONE

        }
        dialog?.show()

    }

    /**
     * Uses the caller's queue directly and leaves popoverBean untouched, so a level-up entry here
     * reads whatever popoverBean the field already holds.
     */
    fun initDialog(
        context: Context,
        pagList: MutableList<StudyPagListBean>?,
        onDialogShow: OnDialogShow?
    ) {
        if (dialog != null) {
            return
        }
        this.context = context
        this.onDialogShow = onDialogShow
        pagList?.let {
            // Keeps a reference to the caller's list, not a copy. When the argument is null, the
            // previous queue stays in place.
            this.pagList = pagList
        }
        dialog = BaseDialog(context, R.style.CommonRemindDialog)
        view = View.inflate(context, R.layout.shelf_pag_dialog, null)
        dialog?.setContentView(view)
        val window = dialog?.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnCancelListener {
            disMissDialog()
        }
        //如果没有pag动画，不显示dialog
        if (ObjectUtils.isEmpty(pagList)) {
            disMissDialog()
            return
        }
        rankText = view.findViewById(R.id.rankText)
        superView = view.findViewById(R.id.superView)
        superView2 = view.findViewById(R.id.superView2)
        lightPag = view.findViewById(R.id.light)
        seekBar = view.findViewById(R.id.progressBar)
        textView = view.findViewById(R.id.textView)
        coverRcy = view.findViewById(R.id.coverRcy)
        levelText = view.findViewById(R.id.levelText)
        noticeText = view.findViewById(R.id.noticeText)
        progressBarLayout = view.findViewById(R.id.progressBarLayout)

        pagIndex = 0
        playPagView(pagIndex)
        rankText?.setOnClickListener {
            praiseManager?.endPagView()
            pagAudioManager?.close()
            pagAudioManager = null
            lightPag.stop()
            AiTeacherTrackUtil.rankClick()
            lightPag.visibility = View.GONE
            rankText?.visibility = View.GONE

        }
        dialog?.show()

    }

    /**
     * Rebuilds pagList from popoverBean. Each rank reward adds two entries, a ranking entry then a
     * coin entry, and the level-up entry goes last. For example, two rewards with sort 1 give five
     * entries: ranking, coin, ranking, coin, level-up.
     */
    private fun checkPagList() {
        pagList.clear()
        if (popoverBean?.rank_reward_list != null) {
            popoverBean?.rank_reward_list?.forEach {
                val item = StudyPagListBean()
                item.index = PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeRanking
                val map = hashMapOf<String, Any>()
                map["kRankingAvatar"] = it.avatar
                BookLogger.e("PagView", "榜单头像:" + it.avatar + " map:  " + map["kRankingAvatar"])
                // Places 1 to 3 prefix rank_name to the place text. Any other place gets only the
                // place text, for example ranking 5 gives "第5名".
                when (it.ranking) {
                    1 -> {
                        map["kRankingGradeName"] = it.rank_name + "第一名"
                    }
                    2 -> {
                        map["kRankingGradeName"] = it.rank_name + "第二名"
                    }
                    3 -> {
                        map["kRankingGradeName"] = it.rank_name + "第三名"
                    }
                    else -> {
                        map["kRankingGradeName"] = "第" + it.ranking + "名"
                    }
                }
                item.coinData = map
                pagList.add(item)

                val item2 = StudyPagListBean()
                item2.index = PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeCoin
                val map3 = hashMapOf<String, Any>()
                // Both counts are stored as strings in the replacement map.
                map3["kPraiseCoinCount"] = it.reward_num.toString()
                map3["kPraiseTotalCoinCount"] = it.gold_num.toString()
                item2.coinData = map3
                pagList.add(item2)
            }
        }
        // flag becomes true only when level_upgrade exists with sort 0. A missing popoverBean or
        // level_upgrade still adds the level-up entry, with its icon fields falling back to an
        // empty string.
        var flag = false
        popoverBean?.let {
            it.level_upgrade?.let { level_upgrade ->
                if (level_upgrade.sort == 0)
                    flag = true
            }
        }
        if (!flag) {
            val item = StudyPagListBean()
            item.index = PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeLevelUp
            val map = hashMapOf<String, Any>()
            map["kBeforeGradeIcon"] = popoverBean?.level_upgrade?.pre_img ?: ""
            map["kAfterGradeIcon"] = popoverBean?.level_upgrade?.current_img ?: ""
            BookLogger.e(
                "PagView",
                "榜单头像:" + popoverBean?.level_upgrade?.current_img + " map:  " + map["kAfterGradeIcon"]
            )
            item.coinData = map
            pagList.add(item)
        }
    }

    /**
     * An empty queue dismisses the dialog at once. An index past the end also dismisses it, which
     * is how the queue finishes after its last entry.
     */
    private fun playPagView(index: Int) {
        if (ObjectUtils.isEmpty(pagList)) {
            disMissDialog()
            return
        }
        if (index < pagList.size) {
            val pagInfo: StudyPagListBean = pagList[index]
            when (pagInfo.index) {
                PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeVipCard -> {
                    // checkPagList never produces VIP-card or unlisted types, so those branches
                    // are reached only through the list-taking initDialog.
                    EventBus.getDefault().post(InviteSuccessBean())
                    playVipPag(pagInfo)
                }
                PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeLevelUp -> {
                    playLevelUpPag(pagInfo)
                }
                PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeCoin -> {
                    playCoinPag(pagInfo)
                }
                PagTransitionEnums.ZYPraiseAwardType.PortraitPraiseAwardTypeRanking -> {
                    playRankingPag(pagInfo)
                }
                else -> {
                    playBasePag(pagInfo)
                }
            }

        } else {
            disMissDialog()
        }
    }

    /**
     * Draws into superView2 and starts the progress bar alongside the animation. Completion
     * dismisses the dialog instead of advancing, so no entry queued after a level-up is played. If
     * superView2 or coinData is null, nothing plays and the queue does not advance.
     */
    private fun playLevelUpPag(pagInfo: StudyPagListBean) {
        praiseManager =
            pagInfo.index?.let { ZYPraiseAwardFactory.getPraiseManagerWithPraiseType(it) }
        superView2?.let { view ->
            pagInfo.coinData?.let { map ->
                popoverBean?.level_upgrade?.current_level_id?.let {
                    // The listener hears about the level-up only when current_level_id is
                    // non-null.
                    onDialogShow?.show(2, it)
                }

                seekBar?.let { seekBar ->
                    textView?.let {
                        showProgress(seekBar, it)
                    }
                }
                praiseManager?.showPagImageViewWithSuperView(superView = view, replaceData = map) {
                    disMissDialog()
                }
            }
        }
    }

    /**
     * Gets the manager for the entry's type, draws it into superView and moves to the next entry
     * when it completes. playCoinPag and playBasePag follow the same steps.
     */
    private fun playVipPag(pagInfo: StudyPagListBean) {
        praiseManager =
            pagInfo.index?.let { ZYPraiseAwardFactory.getPraiseManagerWithPraiseType(it) }
        superView?.let { view ->
            pagInfo.coinData?.let { map ->
                praiseManager?.showPagImageViewWithSuperView(superView = view, replaceData = map) {
                    pagIndex++
                    playPagView(pagIndex)
                }
            }
        }
    }

    private fun playCoinPag(pagInfo: StudyPagListBean) {
        praiseManager =
            pagInfo.index?.let { ZYPraiseAwardFactory.getPraiseManagerWithPraiseType(it) }
        superView?.let { view ->
            pagInfo.coinData?.let { map ->
                praiseManager?.showPagImageViewWithSuperView(superView = view, replaceData = map) {
                    pagIndex++
                    playPagView(pagIndex)
                }
            }
        }
    }

    private fun playBasePag(pagInfo: StudyPagListBean) {
        praiseManager =
            pagInfo.index?.let { ZYPraiseAwardFactory.getPraiseManagerWithPraiseType(it) }
        superView?.let { view ->
            pagInfo.coinData?.let { map ->
                praiseManager?.showPagImageViewWithSuperView(superView = view, replaceData = map) {
                    pagIndex++
                    playPagView(pagIndex)
                }
            }
        }
    }

    /**
     * Besides the animation, shows the countdown button and the halo and notifies the listener
     * with type 1. When the animation completes, it cancels the countdown, hides both and moves to
     * the next entry.
     */
    private fun playRankingPag(pagInfo: StudyPagListBean) {
        praiseManager =
            pagInfo.index?.let { ZYPraiseAwardFactory.getPraiseManagerWithPraiseType(it) }
        superView?.let { view ->
            pagInfo.coinData?.let { map ->
                onDialogShow?.show(1, "")
                rankText?.visibility=View.VISIBLE
                AiTeacherTrackUtil.rankShow()
                playLight()
                countTime = 3
                // The loop runs on the main thread and shows 3, 2 and then 1 s a second apart.
                // When countTime reaches 0 after about three seconds, it ends the praise view and
                // hides the button.
                job = GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        while (countTime != 0) {
                            rankText?.text = "领取奖励 $countTime s"
                            delay(1000)
                            countTime--
                        }
                        praiseManager?.endPagView()
                        rankText?.visibility = View.GONE
                    }

                }

                praiseManager?.showPagImageViewWithSuperView(superView = view, replaceData = map) {
                    // Cancelling is needed because the next play method reassigns praiseManager,
                    // and a countdown still running would then end the next entry's animation.
                    job?.cancel()
                    lightPag.stop()
                    lightPag.visibility = View.GONE
                    rankText?.visibility = View.GONE
                    pagIndex++
                    playPagView(pagIndex)
                }

            }
        }
    }


    /**
     * Fills the labels and fades and slides the bar layout, then the notice text, into view. Once
     * the notice animation ends, it animates the seek bar from start to end and, if the gain
     * covers a full segment, slides the textView label.
     */
    private fun showProgress(seekBar: SeekBar, textView: TextView) {
        AiTeacherTrackUtil.levelUpShow()
        val point = popoverBean
        val flag = point?.level_upgrade?.curr_flag
        textView.text = flag
        levelText?.text = popoverBean?.level_upgrade?.next_level_name
        seekBar.visibility = View.VISIBLE
        noticeText?.visibility = View.GONE
        levelText?.visibility = View.VISIBLE
        val upgrade_name = popoverBean?.level_upgrade?.upgrade_name
        val upgrade_exp = popoverBean?.level_upgrade?.upgrade_exp
        noticeText?.text = "距离${upgrade_name}还需${upgrade_exp}经验值"
        val set = AnimatorSet()

        val animator = ObjectAnimator.ofFloat(
            progressBarLayout,
            "translationY",
            ScreenUtil.dip2px(20f).toFloat(),
            0f
        )
        animator.duration = 500

        val animator2 = ObjectAnimator.ofFloat(progressBarLayout, "alpha", 0f, 1f)
        animator2.duration = 500


        val animator4 =
            ObjectAnimator.ofFloat(noticeText, "translationY", ScreenUtil.dip2px(20f).toFloat(), 0f)
        animator4.duration = 500

        val animator6 = ObjectAnimator.ofFloat(noticeText, "alpha", 0f, 1f)
        animator6.duration = 500




        // AnimatorSet.Builder ties every with() and before() to the animator given to play(), so
        // animator2 runs alongside animator for the first 500 ms. animator4 and animator6
        // wait until animator ends.
        set.play(animator).with(animator2).before(animator4)
        set.play(animator4).with(animator6)
        set.start()

        // Positions are read as progress values. The segment math below divides 100 into segments,
        // so they are treated on a 0 to 100 scale.
        val start = popoverBean?.level_upgrade?.start ?: 0
        val end = popoverBean?.level_upgrade?.end ?: 0
        seekBar.progress = start
        // Number of score_bar points, defaulting to 2, which gives a single segment.
        val size = point?.level_upgrade?.score_bar?.size ?: 2

        val split = size - 1

        // Worked example: 5 points give split 4 and an average of 25. With start 30 and end 80,
        // split2 = ceil(3.2) = 4, floor = floor(50/25) = 2 and indexOfStart = floor(1.2) = 1.
        val average = 100.0 / split
        val split2 = ceil(end.toDouble() / average).toInt()//终点所在格数
        val floor = floor((end - start).toDouble() / average).toInt()//经验值增加的格数
        val indexOfStart = kotlin.math.floor(start.toDouble() / average).toInt()
        coverRcy?.visibility = View.VISIBLE
        coverRcy?.layoutManager = GridLayoutManager(context, split)
        val shelfSplitAdapter = ShelfSplitAdapter()
        coverRcy?.adapter = shelfSplitAdapter
        // One placeholder item per inner boundary, for example 3 items when there are 4 columns.
        shelfSplitAdapter.setList(MutableList(split - 1) { 0 })
        // Posted so that coverRcy has been laid out and its width is known before pixel distances
        // are computed.
        coverRcy?.post {
            val width = coverRcy?.width ?: 0
            // The label slides only when the gain spans at least one whole segment. A gain of 20
            // with an average of 25 gives floor 0, so there is no slide.
            val splitStart = floor > 0
            // Integer pixel widths. For example, width 1000 with 4 segments gives 250 px per
            // segment, distance 1000 for split2 4 and startDistance 250 for indexOfStart 1.
            val splitPx = width / split
            val distance = splitPx * split2
            val startDistance = splitPx * indexOfStart
            BookLogger.d("startDistance:$startDistance")
            BookLogger.d("distanceToMove:$distance")
            // Ties the seek bar fill and the label slide to the end of the notice-text animation,
            // so they run after the bar and notice have appeared.
            animator4.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    noticeText?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(p0: Animator) {
                    // Animates the seek bar's progress property from start to end over 640 ms, the
                    // same length as the label slide.
                    val animator5 = ObjectAnimator.ofInt(seekBar, "progress", start, end)
                    BookLogger.d("split:$split2")
                    BookLogger.d("floor:$floor")
                    animator5.duration = 640
                    val popS = popoverBean
                    noticeText?.text =
                        "距离${popS?.level_upgrade?.upgrade_name}还需${popS?.level_upgrade?.upgrade_exp}经验值"

                    if (splitStart) {
                        val valueAnimator =
                            TranslateAnimation(
                                startDistance.toFloat(),
                                distance.toFloat(),
                                0f,
                                0f
                            )
                        valueAnimator.duration = 640
                        // Keeps textView at its end position after the slide, because a
                        // TranslateAnimation alone would snap it back.
                        valueAnimator.setFillAfter(true)
                        textView.startAnimation(valueAnimator)
                        valueAnimator.setAnimationListener(object :
                            Animation.AnimationListener {
                            override fun onAnimationStart(p0: Animation?) {
                                textView.visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(p0: Animation?) {
                            }

                            override fun onAnimationRepeat(p0: Animation?) {

                            }

                        })
                    }
                    animator5.start()

                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }


            })

        }
    }

    //播放排行榜头顶光圈
    private fun playLight() {
        // Sizes the halo from the screen width with integer math. For example, width 1080 gives
        // 1080 × 1450 / 1125 = 1392.
        val height = ScreenUtil.getScreenWidth(context) * 1450 / 1125
        val layoutParams = lightPag.layoutParams
        layoutParams.height = height
        lightPag.visibility = View.VISIBLE
        lightPag.layoutParams = layoutParams
        val pagFile = PAGFile.Load(light)
        lightPag.setComposition(pagFile)
        lightPag.play()

        // When the halo's animation ends, it stops and is hidden. A listener is added on each
        // call.
        lightPag.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(p0: PAGView?) {
            }

            override fun onAnimationEnd(p0: PAGView?) {
                lightPag.stop()
                lightPag.visibility = View.GONE
            }

            override fun onAnimationCancel(p0: PAGView?) {
            }

            override fun onAnimationRepeat(p0: PAGView?) {
            }

            override fun onAnimationUpdate(p0: PAGView?) {
            }

        })
    }


    //播放动画音频
    private fun playPagAudio(pagFile: PAGFile, name: String) {
        // Reads the audio track embedded in the PAG file. The audio manager is created lazily,
        // bound to the top activity, and reused until disMissDialog or the rank tap releases it.
        val audioBytes = pagFile.audioBytes()
        if (pagAudioManager == null) {
            pagAudioManager = BookAudioManager(ActivityUtils.getTopActivity())
        }
        // After a 10 ms delay on the main handler, the bytes are written to a file under the given
        // name, which is then played at full volume.
        ThreadUtils.getMainHandler()
            .postDelayed(
                {
                    val path = PagUtils.save(audioBytes, name)
                    if (File(path).exists()) {
                        BookLogger.d("path exists= $path")
                    }
                    pagAudioManager?.playSound(path)
                    pagAudioManager?.setMediaPlayerVolume(1f)
                },
                10
            )
    }



}
