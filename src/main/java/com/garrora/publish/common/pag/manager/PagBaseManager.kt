/*
 * Plays a reward animation from a PAG file chosen by the award type given at construction, inside
 * a parent view group supplied by the caller. Both show entry points store the per-show state and
 * then run one setup path that loads the asset, lets subclasses rewrite or rescale it, starts its
 * embedded audio and attaches a new PAGView. When the animation ends, or when endPagView is called
 * if the user ends it, the view is stopped and removed, the parent is emptied and hidden, and the
 * completion callback runs. Audio for PAG files and raw resources goes through one lazily created
 * audio manager.
 */
package com.garrora.publish.common.pag.manager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.common.BookAudioManager
import com.garrora.publish.common.pag.ZYPraiseShowInterface
import com.garrora.publish.common.pag.enums.PagTransitionEnums.ZYPraiseAwardType
import com.garrora.publish.common.pag.util.PagConfigUtil
import com.garrora.publish.common.utils.PagUtils
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ThreadUtils
import java.io.File
import kotlin.math.min
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGView

/**
 * The award type is fixed for the instance and alone selects the asset; the fields below are
 * overwritten on every show call.
 */
open class PagBaseManager(protected val awardType: ZYPraiseAwardType) : ZYPraiseShowInterface {
    /**
     * Uses the runtime class, so subclasses log under their own name.
     */
    val TAG: String = this.javaClass.simpleName
    protected var boxType: ZYPraiseAwardType? = null
    protected var completionCallback: (() -> Unit)? = null
    /**
     * When true, the end of the animation does not tear anything down, and the caller must call
     * endPagView itself.
     */
    protected var endByUser = false

    protected var superView: ViewGroup? = null
    protected var replaceData: Map<String, Any> = emptyMap()
    var pagView: PAGView? = null
    protected var pagImageViewListener: PAGView.PAGViewListener? = null
    /**
     * Created on first playback from the top activity and then reused by both playPagAudio and
     * playRawAudio.
     */
    private var pagAudioManager: BookAudioManager? = null

    override fun showPagImageViewWithPraiseType(
        boxType: ZYPraiseAwardType,
        superView: ViewGroup,
        replaceData: Map<String, Any>?,
        completionCallback: (() -> Unit)?
    ) {
        this.boxType = boxType
        this.endByUser = false
        this.replaceData = replaceData ?: emptyMap()
        this.completionCallback = completionCallback
        setupViewWithSuperView(superView)
    }

    override fun showPagImageViewWithSuperView(
        endByUser: Boolean,
        superView: ViewGroup,
        replaceData: Map<String, Any>?,
        completionCallback: (() -> Unit)?
    ) {
        this.replaceData = replaceData ?: emptyMap()
        this.completionCallback = completionCallback
        // boxType is not set on this path and keeps the value from any earlier call. endByUser
        // is reset by later showPagImageViewWithPraiseType calls.
        this.endByUser = endByUser
        setupViewWithSuperView(superView)
    }

    /**
     * Any award type not matched below returns at once without creating a view and without
     * invoking the completion callback. A null asset, a null result from the replace hook or a
     * null view each invoke the callback and stop there, so the caller is not left waiting.
     */
    private fun setupViewWithSuperView(superView: ViewGroup) {
        this.superView = superView

        var pagName = ""
        var pagDesc = ""

        // Some types share one asset: CoinGet reuses the portrait coin file, and ReadTree reuses
        // the single-card file of the type above it.
        when (awardType) {
            ZYPraiseAwardType.PortraitPraiseAwardTypeSingleCard -> {
                pagName = "jili_prase_single_card_portrait"
                pagDesc = "竖屏单卡牌";
            }

            ZYPraiseAwardType.PortraitPraiseAwardTypeDoubleCard -> {
                pagName = "jili_prase_double_card_portrait";
                pagDesc = "竖屏双卡牌";
            }
            ZYPraiseAwardType.PortraitPraiseAwardTypeExp -> {
                pagName = "jili_prase_exp_portrait";
                pagDesc = "竖屏经验";
            }
            ZYPraiseAwardType.PortraitPraiseAwardTypeCoin -> {
                pagName = "jili_prase_coin_portrait";
                pagDesc = "竖屏book币";
            }

            ZYPraiseAwardType.PortraitPraiseAwardTypeClockIn -> {
                pagName = "jili_clock_in_success_protrait";
                pagDesc = "打卡";
            }

            ZYPraiseAwardType.PortraitPraiseAwardTypeRanking -> {
                pagName = "jili_bangdan_upgrade_protrait";
                pagDesc = "榜单";
            }

            ZYPraiseAwardType.PortraitPraiseAwardTypeCoinGet -> {
                pagName = "jili_prase_coin_portrait";
                pagDesc = "金币收起";
            }

            ZYPraiseAwardType.PortraitPraiseAwardTypeLevelUp -> {
                pagName = "jili_level_upgrade_protrait";
                pagDesc = "等级提升";
            }

            ZYPraiseAwardType.PortraitPraiseAwardTypeLevelUpLight -> {
                pagName = "jili_bangdan_light";
                pagDesc = "等级提升灯光";
            }

            ZYPraiseAwardType.PortraitPraiseAwardTypeVipCard -> {
                pagName = "vip_free_get";
                pagDesc = "获取vip";
            }

            ZYPraiseAwardType.PortraitPraiseAwardTypeVipCopy -> {
                pagName = "maintab/vip_from_copy.pag";
                pagDesc = "剪切板获取vip";
            }
            ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCard -> {
                pagName = "jili_prase_single_card_lanscape";
                pagDesc = "横屏单卡牌";
            }
            ZYPraiseAwardType.LandscapePraiseAwardTypeDoubleCard -> {
                pagName = "jili_prase_double_card_lanscape";
                pagDesc = "横屏双卡牌";
            }

            ZYPraiseAwardType.LandscapePraiseAwardTypeCoinAndExp, ZYPraiseAwardType.LandscapePraiseAwardTypeCoinAndExpRaz -> {
                pagName = "jili_prase_coin_exp_lanscape";
                pagDesc = "横屏经验&book币";
            }

            ZYPraiseAwardType.LandscapePraiseAwardTypeDisneyTransition -> {
                pagName = "disney_transition";
                pagDesc = "迪士尼环节转场动画";
            }

            ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCardDisneyAndRAZ -> {
                pagName = "jili_prase_single_card_lanscape_disney";
                pagDesc = "横屏单卡牌迪士尼&RAZ专用";
            }

            ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCardReadTree -> {
                pagName = "jili_prase_single_card_lanscape_disney";
                pagDesc = "阅读树单卡牌";
            }

            ZYPraiseAwardType.LandscapePraiseAwardTypeNone -> {
                pagName = "zy_teacher_nonejili_landscape";
                pagDesc = "无奖励";
            }

            else -> return
        }
        BookLogger.i(TAG, "pagName= $pagName, pagDesc= $pagDesc")

        val file = PagConfigUtil.getPagFile(pagName) ?: run {
            completionCallback?.invoke()
            return
        }

        val pagFile = replaceViewWithReplaceData(replaceData, file) ?: run {
            completionCallback?.invoke()
            return
        }
        // Audio is started before the view is created and plays after its own delay, whether or
        // not the view is created afterwards.
        playPagAudio(pagFile, pagName)
        pagView = PagConfigUtil.createPagViewWithFrame(superView, pagFile)

        // Only these two types get the constrained, height-capped size from setViewParams;
        // setViewParams ignores a null view.
        if (awardType == ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCardDisneyAndRAZ || awardType == ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCardReadTree) {
            setViewParams(pagView)
        }

        // This hook runs before the null check below, so overrides may see pagView as null.
        changePageScaleModel();

        if (pagView == null) {
            completionCallback?.invoke()
            return;
        }


        // Kept in a field so releasePagView can detach the same listener instance.
        pagImageViewListener = object : PAGView.PAGViewListener {
            override fun onAnimationCancel(pagView: PAGView) {}

            override fun onAnimationEnd(pagView: PAGView) {
                if (!endByUser) {
                    endPagView()
                }
            }

            override fun onAnimationRepeat(pagView: PAGView) {}

            override fun onAnimationStart(pagView: PAGView) {
                // The parent is made visible only once playback actually starts.
                ThreadUtils.runOnUiThread { superView.visibility = View.VISIBLE }
            }

            override fun onAnimationUpdate(pagView: PAGView) {}
        }
        pagView?.addListener(pagImageViewListener)
        pagView?.play()
    }

    /**
     * Hook for subclasses to change how the view scales its content; empty by default.
     */
    open fun changePageScaleModel() {}

    /**
     * Hook for subclasses to fill the file with values from replaceData; returning null aborts the
     * show and invokes the completion callback.
     */
    open fun replaceViewWithReplaceData(replaceData: Map<String, Any>, pagFile: PAGFile): PAGFile? {
        return pagFile
    }


    /**
     * Does nothing when the file has no embedded audio. If no manager exists and none can be made,
     * the delayed block still runs but plays nothing.
     */
    fun playPagAudio(pagFile: PAGFile, pagName: String) {
        val audioBytes = pagFile.audioBytes()
        if (audioBytes != null) {
            if (pagAudioManager == null) {
                try {
                    if (ObjectUtils.isNotEmpty(ActivityUtils.getTopActivity())) {
                        pagAudioManager = BookAudioManager(ActivityUtils.getTopActivity())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            //延时播放声音
            ThreadUtils.getMainHandler().postDelayed({
                val contextManager = ContextManager.getContext()
                // For pagName "jili_bangdan_light" this resolves to <external files
                // dir>/pagFile/jili_bangdan_light.mp3, so the bytes are written once and the
                // cached file is reused on later shows.
                var dermis = contextManager.getExternalFilesDir(null)!!.absolutePath + File.separator + "pagFile/" + pagName + ".mp3"
                val f = File(dermis)
                if (!f.exists()) {
                    BookLogger.e("path not exists= $dermis")
                    // The path returned by save replaces the expected one, and the existence check
                    // below decides whether anything plays.
                    dermis = PagUtils.save(audioBytes, pagName)
                }
                if (File(dermis).exists()) {
                    pagAudioManager?.playSound(dermis)
                    pagAudioManager?.setMediaPlayerVolume(1f)
                }
            }, 50)
        }
    }

    /**
     * Zero and negative ids are ignored; otherwise it plays the raw resource after the same 50 ms
     * delay and at the same full volume as PAG audio.
     */
    fun playRawAudio(audioId: Int) {
        if (audioId > 0) {
            if (pagAudioManager == null) {
                try {
                    if (ObjectUtils.isNotEmpty(ActivityUtils.getTopActivity())) {
                        pagAudioManager = BookAudioManager(ActivityUtils.getTopActivity())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            //延时播放声音
            ThreadUtils.getMainHandler().postDelayed({
                pagAudioManager?.playSound(audioId)
                pagAudioManager?.setMediaPlayerVolume(1f)
            }, 50)
        }
    }

    open fun pagAnimationEnd(pagView: PAGImageView) {}

    /**
     * Teardown is handed to the UI thread, and any exception there is only printed, so a failed
     * removal still leaves the callback to run.
     */
    override fun endPagView() {
        ThreadUtils.runOnUiThread {
            try {
                releasePagView()
                superView?.removeView(pagView)
                superView?.removeAllViews()
                superView?.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Invoked on the calling thread right after the teardown is posted, not from inside the
        // posted block.
        completionCallback?.invoke();
    }

    /**
     * Closes the shared audio manager, detaches the listener and stops the view; removing the view
     * from its parent is left to endPagView.
     */
    fun releasePagView() {
        pagAudioManager?.close()
        pagView?.removeListener(pagImageViewListener)
        pagView?.stop()
        pagView?.visibility = View.GONE
    }

    override fun getContext(): Context? {
        return superView?.context
    }

    /**
     * Centres the view in its parent with constraints and gives it a fixed 8:9 width-to-height
     * size.
     */
    fun setViewParams(view: View?) {
        if (view != null) {
            // Requires the view's layout params to be ConstraintLayout params and its parent to be
            // a ViewGroup, and getContext below requires superView to be set.
            val params = view.layoutParams as ConstraintLayout.LayoutParams

            val rootViewId = (view.parent as ViewGroup).id //找到父布局的id

            params.topToTop = rootViewId
            params.bottomToBottom = rootViewId
            params.startToStart = rootViewId
            params.endToEnd = rootViewId

            val maximumHeight = ScreenUtil.dip2px(720F)
            val heightPixels = getContext()!!.resources.displayMetrics.heightPixels
            // For a screen 1080 px high, 1080 × 1.34 = 1447; if dip2px(720F) returns 1440, the
            // height is 1440.
            val realDestHeight = min(maximumHeight, (heightPixels * 1.34).toInt())

            params.height = realDestHeight
            // With a height of 1440 the width is 1440 / 9 × 8 = 1280.
            params.width = (params.height.toFloat() / 9 * 8).toInt()

            view.layoutParams = params
        }
    }
}
