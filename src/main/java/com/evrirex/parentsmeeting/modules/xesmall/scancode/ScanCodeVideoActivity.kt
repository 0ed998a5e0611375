/*
 * Plays one video in landscape, and swaps the player for a retry or error panel when loading
 * fails. initData checks the network, reads subject and video ids from the launch intent's JSON
 * extra, and asks the view model for the video URL using the current student id. It then either
 * plays the result or shows an error state through setPageStatus. A lifecycle observer pauses and
 * resumes the player with the activity and releases it on destroy. Back presses and the
 * end-of-video back button both open a confirmation dialog, which pauses playback while it is
 * open.
 */
package com.evrirex.parentsmeeting.modules.xesmall.scancode

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.evrirex.common.base.ContextInstance
import com.evrirex.common.business.UserBll
import com.evrirex.common.pad.WindowAdaptionUtil
import com.evrirex.lib.contentbase.base.BaseActivity
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils
import com.evrirex.lib.framework.utils.NetWorkHelper
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerListener
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack
import com.evrirex.parentsmeeting.modules.xesmall.R
import com.evrirex.parentsmeeting.modules.xesmall.databinding.ActivityScanCodeVideoBinding
import com.evrirex.parentsmeeting.modules.xesmall.widget.MallPlayVideoView
import com.evrirex.ui.dialog.ConfirmAlertDialog

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class ScanCodeVideoActivity : BaseActivity<ScanCodeViewModel, ActivityScanCodeVideoBinding>(),
        PlayerListener, VPlayerCallBack.VPlayerListener, MallPlayVideoView.IMuteCallBack {

    /** 是否显示Dialog */
    private var isDialogShow = false

    /** 是否播放中 */
    private var isPlaying = false
    /**
     * Holds the ids read by parserIntentData. The same object is reused across retries, so a
     * failed parse keeps the ids from the previous one.
     */
    private var scanCodeVideoItem = ScanCodeVideoItem()

    /** 返回的视频数据 */
    private var scanCodeVideoBean: ScanCodeVideoBean? = null

    /**
     * Status codes for setPageStatus; any other value leaves the views unchanged.
     */
    private val PAGE_SHOW = 2
    private val PAGE_ERROR = 3
    private val PAGE_NET_ERROR = 4


    override fun isPadAlwaysFullScreen(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_code_video)
        // A portrait launch is switched to landscape. On pads the window also goes full screen,
        // and release() turns that off again.
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            WindowAdaptionUtil.setFullScreen(activity, true)
        }
    }

    /**
     * Copies productInfo.subjectId and videoId from the JSON extra into scanCodeVideoItem. A
     * missing or empty extra, a missing productInfo, or malformed JSON (caught below) leaves the
     * item's ids as they were.
     */
    private fun parserIntentData() {
        try {
            if (activity.intent != null) {
                if (activity.intent.hasExtra("extrakey_jsonparam")) {
                    val json = activity.intent.getStringExtra("extrakey_jsonparam")
                    if (TextUtils.isEmpty(json)) {
                        return
                    }
                    val jsonObj = JSONObject(json)
                    val productInfoObj = jsonObj.optJSONObject("productInfo")
                    if (productInfoObj != null) {
                        scanCodeVideoItem.subjectId = productInfoObj.optString("subjectId")
                        scanCodeVideoItem.videoId = productInfoObj.optString("videoId")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        bindingView.vvScanCodeVideo.onCreate()
        bindingView.vvScanCodeVideo.setPlayerListener(this)
        bindingView.vvScanCodeVideo.setVPlayerListener(this)
        bindingView.vvScanCodeVideo.setIMuteCallBack(this)
        bindingView.vvScanCodeVideo.disable(true)
        // The observer is registered only when the context is a FragmentActivity, and once for
        // each call to initView.
        initLifecycle(activity)
    }

    public override fun initData() {
        // When offline it shows the network error panel and returns before parsing or requesting.
        // The retry button calls this method again, so each retry rereads the intent, requests the
        // URL again and observes the new result.
        if (!NetWorkHelper.isNetworkAvailable(activity)) {
            setPageStatus(PAGE_NET_ERROR,"网络异常，请重试")
            return
        }
        parserIntentData()
        viewModel.getVideoUrl(scanCodeVideoItem.subjectId, scanCodeVideoItem.videoId,
                UserBll.getInstance().myUserInfoEntity.stuId).observe(this) {
            it?.let {
                scanCodeVideoBean = it
            }
            // A null result keeps the previous bean and shows the data error panel. An expired
            // result shows its expireMsg with the retry button hidden. Any other result shows the
            // player and plays its URL with a fixed referer header.
            if (it == null) {
                setPageStatus(PAGE_ERROR,"数据异常，请重试")
            }else if (it.isExpire) {
                setPageStatus(PAGE_ERROR,it.expireMsg,true)
            } else {
                setPageStatus(PAGE_SHOW)
                val headers = HashMap<String, String>()
                headers["referer"] = "https://api.example/galaxyapi"
                bindingView.vvScanCodeVideo.playNewVideo(Uri.parse(it.videoUrl),it.videoName, headers)
            }
        }
    }

    private fun initLifecycle(context: Context) {
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    // Resumes only if the player is initialized, ismIsEnd() is false and playback
                    // was running when onPause last ran, so a video the user had paused stays
                    // paused.
                    if (bindingView.vvScanCodeVideo.isInitialized
                            && !bindingView.vvScanCodeVideo.ismIsEnd() && isPlaying) {
                        start()
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    if (bindingView.vvScanCodeVideo.isInitialized) {
                        // Recorded before pausing so that onResume can tell whether to restart
                        // playback.
                        isPlaying = bindingView.vvScanCodeVideo.isPlaying
                        bindingView.vvScanCodeVideo.pausePlayer()
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    release()
                }
            })
        }
    }

    override fun initListener() {
        bindingView.tvScanCodeRetry.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View) {
                initData()
            }
        })
    }

    /**
     * 视图状态
     */
    private fun setPageStatus(status: Int, text: String = "",isExpire: Boolean = false) {
        // PAGE_SHOW ignores text and isExpire. In both error states an empty text keeps whatever
        // message the panel already shows.
        if (status == PAGE_SHOW) {
            bindingView.llScanCodeRetry.visibility = View.GONE
            bindingView.vvScanCodeVideo.visibility = View.VISIBLE
        } else if (status == PAGE_ERROR) {
            bindingView.vvScanCodeVideo.visibility = View.GONE
            bindingView.llScanCodeRetry.visibility = View.VISIBLE
            bindingView.ivScanCodeRetryImg.setImageDrawable(activity.resources
                    .getDrawable(R.drawable.bg_follow_request_empty))
            if (!TextUtils.isEmpty(text)) {
                bindingView.tvScanCodeRetryContent.text = text
            }
            // The retry button is hidden only for expired videos. The network error branch does
            // not set its visibility, so the button keeps whatever state it was last given.
            bindingView.tvScanCodeRetry.visibility = if (isExpire) View.GONE else View.VISIBLE
        } else if (status == PAGE_NET_ERROR) {
            bindingView.vvScanCodeVideo.visibility = View.GONE
            bindingView.llScanCodeRetry.visibility = View.VISIBLE
            bindingView.ivScanCodeRetryImg.setImageDrawable(activity.resources
                    .getDrawable(R.drawable.bg_follow_request_error))
            if (!TextUtils.isEmpty(text)) {
                bindingView.tvScanCodeRetryContent.text = text
            }
        }
    }

    /** VPlayerListener start **/

    override fun changeLOrP() {

    }

    override fun getPSServerList(type: Int, count: Int, flag: Boolean) {

    }

    override fun removeLoadingView() {

    }

    override fun onOpenStart() {

    }

    override fun onOpenSuccess() {

    }

    override fun onOpenFailed(errorCode: Int, errorType: Int) {

    }

    override fun onCloseStart() {

    }

    override fun onCloseComplete() {

    }

    override fun onPlayOpenStart() {

    }

    override fun onPlayOpenSuccess() {

    }

    override fun onHWRenderFailed() {

    }

    override fun onBufferStart() {

    }

    override fun onBufferComplete() {

    }

    override fun onBufferProgress() {

    }

    override fun onDownloadRateChanged(rate: Int) {

    }

    override fun onSeekComplete() {

    }

    override fun onShare() {

    }

    override fun resultFailed(currPosition: Int, maxPosition: Int) {

    }

    override fun onSeekTo(seekPositon: Long) {

    }

    override fun onPlaying(fromPostion: Long, duration: Long) {

    }

    override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {

    }

    override fun onPlayError() {

    }

    /**
     * Always reports to the player that sound is not muted.
     */
    override fun isMute(): Boolean {
        return false
    }

    /** VPlayerListener end **/

    override fun onPlaybackComplete() {
        // Pauses if the video is still playing, then overlays an end view. Its replay button
        // removes the overlay, reattaches the controller, re-enables playback and starts again.
        // Its back button goes through the same exit confirmation as a back press.
        if (bindingView.vvScanCodeVideo.isPlaying) {
            bindingView.vvScanCodeVideo.pause()
        }
        val view: View = LayoutInflater.from(activity).inflate(R.layout.layout_video_retry, null, false)
        view.findViewById<TextView>(R.id.ct_scan_code_video_retyr).setOnClickListener {
            bindingView.vvScanCodeVideo.removeEndView(view)
            bindingView.vvScanCodeVideo.attachMediaController()
            bindingView.vvScanCodeVideo.setIsCanPlay(true)
            bindingView.vvScanCodeVideo.start()
        }
        view.findViewById<ImageView>(R.id.player_iv_video_end_back).setOnClickListener {
            onUserBackPressed()
        }
        bindingView.vvScanCodeVideo.addEndView(view)
    }

    override fun onUserBackPressed() {
        showCancelDialog()
    }

    private fun showCancelDialog() {
        // isDialogShow stops a second press from stacking another dialog while one is open, and
        // both buttons clear it.
        if (isDialogShow) {
            return
        }
        val confirmAlertDialog = ConfirmAlertDialog(activity, null, false, 2)
        confirmAlertDialog.initInfo(title, "确定退出当前学习吗?")
        confirmAlertDialog.setVerifyShowText("是的")
        confirmAlertDialog.setCancelShowText("暂不")
        confirmAlertDialog.showDialog(true, false)
        confirmAlertDialog.setVerifyBtnListener { v: View? ->
            confirmAlertDialog.cancelDialog()
            activity.finish()
            isDialogShow = false
        }
        confirmAlertDialog.setCancelBtnListener { v: View? ->
            confirmAlertDialog.cancelDialog()
            // Cancel resumes with start() even if the video was already paused before the dialog
            // opened.
            start()
            isDialogShow = false
        }
        // Playback is paused as soon as the dialog is shown.
        pause()
        isDialogShow = true
    }

    private fun pause() {
        if (bindingView.vvScanCodeVideo.isInitialized) {
            bindingView.vvScanCodeVideo.pausePlayer()
        }
    }

    private fun start() {
        if (bindingView.vvScanCodeVideo.isInitialized) {
            bindingView.vvScanCodeVideo.startPlayer()
        }
    }

    private fun release() {
        // Stops, releases and destroys the player in that order, then leaves pad full screen. Any
        // exception is printed and swallowed so that destroy can continue.
        try {
            if (bindingView.vvScanCodeVideo != null) {
                bindingView.vvScanCodeVideo.stopPlayer()
                bindingView.vvScanCodeVideo.release()
                bindingView.vvScanCodeVideo.onDestroy()
            }
            if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
                WindowAdaptionUtil.setFullScreen(activity, false)
            }
            // Clearing this activity from ContextInstance is posted through XesMainHandlerUtils
            // rather than run inline.
            XesMainHandlerUtils.post {
                ContextInstance.getInstance().clear(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getPvBuryParams(): Any? {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("url", scanCodeVideoBean?.videoUrl)
            // Integer division drops the remainder, so 65400 gives 65. If put throws
            // JSONException, the base class's parameters are returned instead.
            jsonObject.put("duration", bindingView.vvScanCodeVideo.currentPosition/1000)
            return jsonObject.toString()
        } catch (e: JSONException) {

        }
        return super.getPvBuryParams()
    }
}
