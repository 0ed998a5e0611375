/*
 * Provides a ConstraintLayout base for player tip screens that inflates a subclass-supplied
 * ViewBinding and manages three two-button dialogs: a general error, a no-network error and a
 * mobile-data reminder. Each show method first dismisses any open dialog through hideAllDialog, so
 * at most one of these dialogs is referenced at a time. Left buttons dismiss and forward onExit to
 * mPlayerViewListener. Right buttons go through onDialogRightClick, which rechecks the network and
 * then retries, continues or accepts mobile playback by tip mode. Playback actions need setPlayer
 * and setPlayerBean first.
 */
package com.garrora.publish.player.base

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.player.BookVideoPlayer
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.listener.IPlayerTipListener
import com.garrora.publish.player.listener.IPlayerUiListener
import com.garrora.publish.player.utils.BookPlayerUtil
import com.garrora.publish.video.player.R
import com.garrora.publish.video.player.bean.BookVideoDialogBean
import com.garrora.publish.video.player.listener.BookVideoDialogListener
import com.garrora.publish.video.player.manager.BookVideoPlayerManager
import java.lang.ref.WeakReference

/**
 * 播放器提示页面基类，所有的提示页面需要继承自此类
 */
abstract class BaseTipView<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IPlayerTipListener {

    companion object {
        private const val TAG = "BaseTipView"
    }

    /**
     * 使用 ViewBinding 配置自定义布局
     */
    protected var mBinding: VB

    /**
     * Held as weak references, so this view does not keep the player or its bean alive; every use
     * goes through get() and does nothing once the referent is gone or was never set.
     */
    protected var mPlayer: WeakReference<BookVideoPlayer>? = null
    private var mPlayerBean: WeakReference<BookPlayerBean>? = null
    protected var mPlayerViewListener: IPlayerUiListener? = null

    /**
     * Each dialog reference is set back to null after dismissal, so a hide call on an already
     * closed dialog does nothing.
     */
    private var errorDialog: Dialog? = null
    private var netErrorDialog: Dialog? = null
    private var remind4GDialog: Dialog? = null

    /**
     * 具体业务，业务类型
     */
    protected var mBusinessType: Int = 0

    /**
     * 由具体视图实现，用于获取具体的 ViewBinding
     */
    protected abstract fun getViewBinding(layoutInflater: LayoutInflater): VB

    /**
     * Runs inside the base constructor, before any subclass property initializers, so
     * getViewBinding and initView must not rely on subclass fields.
     */
    init {
        val layoutInflater = LayoutInflater.from(context)
        mBinding = getViewBinding(layoutInflater)

        initView()
    }

    protected abstract fun initView()

    /**
     * A null argument keeps the previous value, which starts at 0.
     */
    open fun setBusinessType(businessType: Int?) {
        businessType?.run {
            mBusinessType = this
        }
    }

    fun setPlayer(player: WeakReference<BookVideoPlayer>?) {
        mPlayer = player
    }

    fun setPlayerBean(playerBean: WeakReference<BookPlayerBean>?) {
        mPlayerBean = playerBean
    }

    override fun showToast(resId: Int) {
        ToastUtils.show(context.getString(resId))
    }

    /**
     * Null or empty text shows nothing.
     */
    override fun showToast(text: String?) {
        text?.takeIf { it.isNotEmpty() }?.let { ToastUtils.show(it) }
    }


    protected fun createDialog(
        msg: String,
        leftText: String,
        rightText: String,
        listener: BookVideoDialogListener
    ): Dialog {
        // The bean is turned into JSON only for the log line; the dialog itself is built by the
        // shared BookVideoPlayerManager instance.
        val dialogBean = BookVideoDialogBean(msg, leftText, rightText)
        BookLogger.i(TAG, "showError--->dialogBean:" + GsonUtil.getInstance().objToJson(dialogBean))
        return BookVideoPlayerManager.getInstance().createMsgTwoBtnDialog(dialogBean, listener)
    }

    /**
     * 点击了Dialog的右侧按钮
     */
    private fun onDialogRightClick(tipMode: Int = 1) {
        // Without network every mode is rerouted to the no-network dialog with the same tipMode,
        // so its right button tries the same action again. Example: mode 2 while offline shows the
        // net error dialog, and pressing its right button once back online reaches onAgree4G.
        if (!NetWatchdog.hasNet(context)) {
            showNetError(tipMode)
        } else {
            // Mode 3 resumes through start, mode 2 records mobile-data consent and then starts,
            // and any other value calls retry on the player.
            when (tipMode) {
                3 -> {
                    continuePlay()
                }

                2 -> {
                    onAgree4G()
                }

                else -> {
                    retryPlay()
                }
            }
        }
    }

    override fun showError(tipText: String?, rightText: String?, tipMode: Int) {
        hideAllDialog()

        // A null tipText falls back to the generic network error string.
        val mText = tipText ?: context.getString(R.string.video_net_error)


        // Modes 2 and 3 label the right button as confirm and every other mode as try again,
        // matching the action onDialogRightClick takes for that mode.
        val mTipRight = when (tipMode) {
            3 -> context.getString(R.string.video_sure)
            2 -> context.getString(R.string.video_sure)
            else -> context.getString(R.string.video_try)
        }

        errorDialog = createDialog(
            mText,
            context.getString(R.string.video_out),
            mTipRight,
            object : BookVideoDialogListener {
                override fun onClickLeft(dialog: Dialog?) {
                    dialog?.dismiss()

                    mPlayerViewListener?.onExit()
                }

                override fun onClickRight(dialog: Dialog?) {
                    dialog?.dismiss()

                    onDialogRightClick(tipMode)
                }
            }
        )

        errorDialog?.show()
    }

    /**
     * Dismisses only when showing, then drops the reference either way.
     */
    override fun hideError() {
        errorDialog?.run {
            if (isShowing) {
                errorDialog?.dismiss()
            }
        }
        errorDialog = null
    }

    override fun showNetError(tipMode: Int) {
        hideAllDialog()

        val mText = context.getString(R.string.video_net_off)
        netErrorDialog = createDialog(
            mText,
            context.getString(R.string.video_out),
            context.getString(R.string.video_sure),
            object : BookVideoDialogListener {
                override fun onClickLeft(dialog: Dialog?) {
                    dialog?.dismiss()

                    mPlayerViewListener?.onExit()
                }

                override fun onClickRight(dialog: Dialog?) {
                    dialog?.dismiss()

                    onDialogRightClick(tipMode)
                }
            }
        )

        netErrorDialog?.show()
    }

    override fun hideNetError() {
        netErrorDialog?.run {
            if (isShowing) {
                netErrorDialog?.dismiss()
            }
        }
        netErrorDialog = null
    }

    override fun show4gTip() {
        // Pauses only when isState(3, 2) holds for the player, and sets isCanResumePlay so that
        // hide4gTip can restart playback afterwards.
        mPlayer?.get()
            ?.takeIf { instance -> instance.isState(3, 2) }
            ?.run {
                this@BaseTipView.mPlayerBean?.get()?.playerDataBean?.isCanResumePlay = true
                pause()
            }

        hideAllDialog()

        val dialogBean = BookVideoDialogBean(
            context.getString(R.string.video_net_is_4G_dialog),
            context.getString(R.string.video_out),
            context.getString(R.string.video_sure)
        )
        BookLogger.i(TAG, "remindBy4G--->dialogBean:" + GsonUtil.getInstance().objToJson(dialogBean))
        remind4GDialog =
            BookVideoPlayerManager.getInstance().createMsgTwoBtnDialog(dialogBean, object : BookVideoDialogListener {
                override fun onClickLeft(dialog: Dialog) {
                    dialog.dismiss()

                    mPlayerViewListener?.onExit()
                }

                override fun onClickRight(dialog: Dialog) {
                    dialog.dismiss()
                    // The consent time is saved before onDialogRightClick(2), so it is stored even
                    // if the network check then shows the no-network dialog instead of starting
                    // playback.
                    BookPlayerUtil.saveAgree4GTime()
                    onDialogRightClick(2)
                }
            })
        remind4GDialog?.show()
    }

    override fun hide4gTip() {
        remind4GDialog?.run {
            if (isShowing) {
                remind4GDialog?.dismiss()
            }
        }
        remind4GDialog = null

        // Restarts playback only if show4gTip paused it (isCanResumePlay is set) and the bean is
        // not marked as being in the background.
        mPlayerBean?.get()?.run {
            if (playerDataBean.isCanResumePlay && !playerDataBean.isBackground) {
                mPlayer?.get()?.run {
                    start()
                }
            }
        }
    }

    override fun showNetDisconnectedTip() {
        ToastUtils.show(resources.getString(R.string.video_net_off_2))
    }

    /**
     * The matching show method only posts a toast, so this has nothing to remove.
     */
    override fun hideNetDisconnectedTip() {
    }

    override fun retryPlay() {
        // 【重试】点击了重试按钮
        mPlayer?.get()?.retry()
    }

    override fun continuePlay() {
        // 【继续播放】点击了继续播放按钮
        mPlayer?.get()?.start()
    }

    /**
     * Only the weakly held bean records consent; if the bean is gone, start still runs without the
     * flag being set.
     */
    override fun onAgree4G() {
        // 点击了 同意，不再提示
        mPlayerBean?.get()?.playerDataBean?.isAgreePlayBy4G = true
        mPlayer?.get()?.start()
    }

    /**
     * Only dismisses dialogs; the player, bean and listener references are kept.
     */
    override fun release() {
        hideAllDialog()
    }

    override fun setPlayerViewListener(playerViewListener: IPlayerUiListener?) {
        this.mPlayerViewListener = playerViewListener
    }

    /**
     * Dismisses and clears all three dialogs; called at the start of every show method and from
     * release.
     */
    private fun hideAllDialog() {
        errorDialog?.run {
            if (isShowing) {
                errorDialog?.dismiss()
            }
        }
        errorDialog = null

        netErrorDialog?.run {
            if (isShowing) {
                netErrorDialog?.dismiss()
            }
        }
        netErrorDialog = null

        remind4GDialog?.run {
            if (isShowing) {
                remind4GDialog?.dismiss()
            }
        }
        remind4GDialog = null
    }


}
