/*
 * Full-screen activity that plays one fixed video through the player view and logs the player's
 * callbacks. initData hides the system bars, sets up the player and its listeners, then gives it a
 * data source. Playback starts from the prepared listener, not from where the source is set. The
 * activity's onPause and onResume forward to the player, and onResume restarts playback if the
 * player is still paused afterwards. Incoming intents are ignored.
 */
package com.garrora.publish.monkeybook.main.activity

import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.databinding.MkVideoTestActivityBinding
import com.garrora.publish.monkeybook.main.vm.MonkeyVideoTestViewModel
import com.garrora.publish.video.player.bean.BookVpDataSource
import com.garrora.publish.video.player.bean.BookVpErrorInfo
import com.garrora.publish.video.player.listener.BookVpErrorViewListener
import com.garrora.publish.video.player.mode.BookVpScaleMode

class MonkeyVideoTestActivity : BaseVmActivity<MkVideoTestActivityBinding,MonkeyVideoTestViewModel>() {

    companion object{
        private  const val M_TAG = "MonkeyVideoTestActivity"
    }

    /**
     * Fixed id handed to BookVpDataSource in startPlayVideo; nothing else in this activity reads
     * it.
     */
    private val fid = "HD_gv_dfa722a243d98"

    override fun getViewBinding(): MkVideoTestActivityBinding {
       return MkVideoTestActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): MonkeyVideoTestViewModel {
        // NewInstanceFactory builds the view model by reflection, so MonkeyVideoTestViewModel
        // needs a public no-argument constructor; the instance is scoped to this activity.
        return ViewModelProvider(this,ViewModelProvider.NewInstanceFactory()).get(MonkeyVideoTestViewModel::class.java)
    }

    override fun initData() {
        ImmersionBar.with(this, false).apply {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }
        // Setup runs before the source is set, so the renderer, scaling mode and prepared listener
        // are already in place when the player begins loading.
        initVideoPlayer()
        startPlayVideo()
    }

    /**
     * 视频暂停
     */
    private fun videoOnPause() {
        mBinding.videoPlayer.onPause()
    }

    /**
     * 视频恢复播放
     */
    private fun videoOnResume() {
        BookLogger.e(M_TAG, "videoOnResume")
        mBinding.videoPlayer.onResume()
        // The state is read right after the player's onResume, so this log shows whether that call
        // already resumed playback.
        BookLogger.e(M_TAG, "videoOnResume--getPlayerState== " + mBinding.videoPlayer.getPlayerState())
        // 2: paused state
        if (mBinding.videoPlayer.getPlayerState() == 2) {
            mBinding.videoPlayer.start()
            BookLogger.e(M_TAG, "videoOnResume--start()")
        }
    }

    private fun startPlayVideo() {
        // The current user id is attached as the trace id before the source is handed to the
        // player.
        val dataSource = BookVpDataSource(this, fid, 1)
        dataSource.userTraceId = BookUserManager.getInstance().userid
        mBinding.videoPlayer.setLocalSource(dataSource)
    }

    private fun initVideoPlayer() {
        mBinding.videoPlayer.setIsOpenGLRender(true)
        // init is called after the OpenGL render flag and before the local-file flag, scaling mode
        // and listeners, keeping the order the player is configured in.
        mBinding.videoPlayer.init("1")
        mBinding.videoPlayer.setIsLocalFile(false)
        mBinding.videoPlayer.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FIT)
        mBinding.videoPlayer.hideCoverView()
        //seek开始
        mBinding.videoPlayer.setOnSeekStartListener { currentPosition, seekPosition -> BookLogger.e(M_TAG, "setOnSeekStartListener---index:$currentPosition,duration:$seekPosition") }
        //seek完成
        mBinding.videoPlayer.setOnSeekCompleteListener { completed -> BookLogger.e(M_TAG, "内容播放器seek完成：$completed") }
        //返回按钮
        mBinding.videoPlayer.setOnBackClickListener { BookLogger.e(M_TAG, "点击返回按钮") }
        mBinding.videoPlayer.setOnDisagress4GListener { BookLogger.e(M_TAG, "不适用4G播放--关闭") }
        //错误监听
        mBinding.videoPlayer.setOnErrorListener(object : BookVpErrorViewListener {
            override fun onError(errorInfo: BookVpErrorInfo?) {
                BookLogger.e(M_TAG, "视频播放错误：" + errorInfo)
            }

            override fun onErrorClick() {
                BookLogger.e(M_TAG, "视频播放错误点击")
            }

            override fun onReTry() {
                BookLogger.e(M_TAG, "视频播放错误--重试")
            }

        })
        mBinding.videoPlayer.setOnFirstFrameStartListener { BookLogger.e(M_TAG, "首帧播放成功") }
        //播放完成
        mBinding.videoPlayer.setOnCompletionListener { _, _, _, _ -> BookLogger.e(M_TAG, "视频播放完成") }
        // On first load this listener is the only code here that calls start, so without it the
        // video would load but not play.
        mBinding.videoPlayer.setOnPreparedListener {
            BookLogger.e(M_TAG, "视频准备完成")
            mBinding.videoPlayer.start()
        }
        //点击清晰度
        mBinding.videoPlayer.setDefinitionClickListener { mBinding.videoPlayer.controlHideView() }
    }

    /**
     * Pausing the player after super.onPause keeps the video from running while the activity is in
     * the background.
     */
    override fun onPause() {
        super.onPause()

        videoOnPause()
    }

    override fun onResume() {
        super.onResume()
        videoOnResume()
    }

    override fun onDestroy() {
        // This is logged before super.onDestroy, while the binding and player are still available.
        BookLogger.i(M_TAG, "position:" + mBinding.videoPlayer.mCurrentPosition + ",max:" + mBinding.videoPlayer.duration)
        super.onDestroy()
    }

    /**
     * The launching intent carries nothing this activity uses.
     */
    override fun onPrepareIntent(intent: Intent) {

    }


}
