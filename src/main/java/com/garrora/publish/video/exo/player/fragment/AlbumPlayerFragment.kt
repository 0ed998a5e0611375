/*
 * Drives the album audio player screen by linking an activity-shared view model, a bound
 * PlayerService and the control view in the layout. initData reads the level id from the host
 * intent and observes the service, the album, per-track music info and network state from the
 * shared view model. It then registers the control view's callbacks. Once a service arrives,
 * bindService registers the control view with it and copies title, position, pause and speed state
 * into fields, and onDestroy removes that registration. The dialogs and error handling send
 * commands back through the service, while AlbumPlayer.audioTrackListener receives the tracking
 * calls.
 */
package com.garrora.publish.video.exo.player.fragment

import android.app.Dialog
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.video.exo.R
import com.garrora.publish.video.exo.bean.BKRepeatModeBean
import com.garrora.publish.video.exo.bean.BookAuSpeedBean
import com.garrora.publish.video.exo.control.agreement.BookAuControlInterface
import com.garrora.publish.video.exo.core.BKVpPlaybackException
import com.garrora.publish.video.exo.databinding.ExoFragmentAlbumPlayerLayoutBinding
import com.garrora.publish.video.exo.dialog.BookAuSpeedSelectDialog
import com.garrora.publish.video.exo.listener.BookAuControlExternalListener
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.PlayerService
import com.garrora.publish.video.exo.player.PlayerServiceActivity
import com.garrora.publish.video.exo.player.dialog.AlbumListDialogFragment
import com.garrora.publish.video.exo.player.dialog.asWeakReference
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusic
import com.garrora.publish.video.exo.player.vm.AlbumListViewModel
import com.garrora.publish.video.exo.player.vm.AlbumPlayerServiceViewModel

/**
 * 专辑音频播放页面
 */
class AlbumPlayerFragment : BaseVmFragment<ExoFragmentAlbumPlayerLayoutBinding, AlbumListViewModel>() {
    /**
     * Shared with the host activity through activityViewModels, so a service or album that the
     * activity posts reaches this fragment.
     */
    private val activityViewModel by activityViewModels<AlbumPlayerServiceViewModel>()
    /**
     * Created on the first speed click and reused afterwards, so its listener is set only once.
     */
    private var auSpeedSelectDialog: BookAuSpeedSelectDialog? = null
    /**
     * Filled from the intent extra "key_level_id" and left empty when that extra is missing;
     * passed to the lyric tracking call.
     */
    var bookUnionId = ""
    /**
     * Index into album.musics, kept in step with the service's currentPosition; currPlayUrl reads
     * it.
     */
    private var currentPosition = 0
    private var isPause = false
    /**
     * Latest speed reported by the service; it is null until the service emits one.
     */
    private var speedMode: BookAuSpeedBean? = null
    /**
     * NewInstanceFactory with this fragment as owner, so the view model is scoped to the fragment,
     * not the activity.
     */
    override fun getMViewModel(): AlbumListViewModel =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            AlbumListViewModel::class.java
        )
    /**
     * Written both by the albumData observer and by bindService, so whichever runs last decides
     * the album.
     */
    private var album: Album? = null
    /**
     * Track last passed to setPlayerStyle; the lyric listener reads its ids and title.
     */
    private var audioMusic: AlbumMusic? = null
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ExoFragmentAlbumPlayerLayoutBinding {
        // Uses the fragment's own layoutInflater and ignores container, so the view is not
        // attached during inflation.
        return ExoFragmentAlbumPlayerLayoutBinding.inflate(layoutInflater)
    }

    override fun initData() {
        activity?.intent?.let {
            bookUnionId = it.getStringExtra("key_level_id") ?: ""
        }
        // Null emissions are skipped; each non-null service goes to bindService.
        activityViewModel.service.observe(this) {
        if (it != null) {
                bindService(it)
            }
        }
        activityViewModel.albumData.observe(this) {
            this.album = it
            mBinding?.tvTitle?.text = it.subTitle
        }
        activityViewModel.albumMusicInfo.observe(this) {
            BookLogger.e(
                TAG,
                "albumMusicInfo data $it"
            )
            if (it != null) {
                // Does nothing if no album has arrived yet. Every track whose unionId matches the
                // info's unionid receives it and restyles the player.
                this.album?.musics?.forEach { music ->
                    if (music.unionId == it.unionid) {
                        music.musicInfo = it
                        setPlayerStyle(music)
                    }
                }
            }
        }
        activityViewModel.netConnected.observe(this) {
            // Only an explicit false opens the network error dialog; null or true are ignored. The
            // cast assumes the host is PlayerServiceActivity.
            if (it != null && !it) {
                (activity as PlayerServiceActivity).showNetErrorDialog()
            }
        }
        // While lyrics are shown the title is hidden; the lyric state is reported only once a
        // track has been styled.
        mBinding?.bookAuControlView?.setOnLrcStateChangeListener { show, processLrc ->
            mBinding?.tvTitle?.visibility = if (show) View.GONE else View.VISIBLE
            audioMusic?.let { audioMusic ->
                AlbumPlayer.audioTrackListener?.showMusicdisplayMoperationDoc(
                    bookUnionId, audioMusic.unionId, audioMusic.title, processLrc
                )
            }
        }
        mBinding?.ivBack?.setOnClickListener {
            activity?.onBackPressed()
        }
        // Stays hidden until setPlayerStyle receives a track with music info.
        mBinding?.bookAuControlView?.setIsShowRepeatOne(false); //隐藏单曲循环播放按钮
        mBinding?.bookAuControlView?.setBookAuControlClickListener(object :BookAuControlExternalListener{
            override fun viewSpeedClick() { //倍速按钮点击
                showAuSpeedSelectDialog()
                BookLogger.i(TAG, "倍速按钮点击")
            }

            override fun updateMediaItemPositionDiscontinuity(
                oldPeriodIndex: Int,
                oldPositionMs: Long,
                newPeriodIndex: Int,
                newPositionMs: Long,
            ) {
            }

            override fun onProgressUpdate(
                position: Long,
                bufferedPosition: Long,
                duration: Long,
            ) {}

            override fun updateMediaItemTransition(
                periodIndex: Int,
                isFirstItem: Boolean,
                isLastItem: Boolean,
            ) {
                // On every item change, repeat is reset for the last item before the play count is
                // reported.
                service?.exoAuManager?.setLastMediaItemRepeatToOff()
                BookLogger.i(TAG, "切换媒体文件")

                AlbumPlayer.audioTrackListener?.audioPlayAllCount()
            }

            override fun onPlayError(exoPlaybackException: BKVpPlaybackException?) {
                BookLogger.d(TAG, "onPlayError")
                // mActivity!! throws if the fragment has no activity at that moment.
                ToastUtils.show(mActivity!!.resources.getString(R.string.exo_audio_play_error))
                //播放错误时,
                if (service?.exoAuManager != null) {

                    // Only in repeat mode 2, and only while hasNet is true, does the error skip to
                    // the next item; otherwise playback stays on the failed item.
                    var repeatMode: Int = service?.exoAuManager!!.getRepeatMode()

                    BookLogger.d(TAG, "onPlayError--repeatMode== $repeatMode")

                    if (repeatMode == 2) {
                        if (service?.exoAuManager!!.hasNet()) {
                            service?.exoAuManager?.seekToNext()
                        }
                    }
                }
                if (exoPlaybackException != null) {
                    val errorCodeName = exoPlaybackException.code.toString()
                    val errorMsg = exoPlaybackException.msg
                    // Empty when the album or index cannot supply a URL.
                    val url: String = currPlayUrl
                    BookLogger.i(
                        TAG,
                        "onPlayError--errorCode== $errorCodeName   errorMsg== $errorMsg   url== $url"
                    )
                    AlbumPlayer.audioTrackListener?.audioPlayErrorCount(url,errorCodeName, errorMsg) //上报音频播放失败

                }

            }

            override fun onClickViewNeedAgree4G() {}

            override fun onClickPlayList() {
                super.onClickPlayList()
                showPlayListDialog()
            }


        })
        BookLogger.e(TAG,"album = $album")
    }
    private val currPlayUrl: String
        //当前播放的真实URL路径
        get() {
            // With three tracks, currentPosition 1 gives the second track's audioUrl, and
            // currentPosition 3 gives "". A null audioUrl also gives "".
            if (album?.musics.isNullOrEmpty()) {
                return ""
            } else {
                return if ((album?.musics?.size ?: 0) > currentPosition) {
                    album?.musics?.get(currentPosition)?.audioUrl ?: ""
                } else {
                    ""
                }
            }
        }
    /**
     * Observers use the fragment as lifecycle owner, so they stop together with it.
     */
    fun bindService(service:PlayerService) {
        service.addControlInterface(controlInterface)
        service.playerState.title.observe(this) {
            setTitle(it)
        }
        // Overwrites any album the view model delivered earlier.
        album = service.album
        service.playerState.currentPosition.observe(this) {
            currentPosition = it
            // The current music is read only for logging.
            val music = service.currentMusic
            BookLogger.e(
                TAG,
                "music = $music"
            )
        }
        service.playerState.isPause.observe(this) {
            isPause = it
        }
        service.playerState.speedMode.observe(this) {
            speedMode = it
        }

    }

    /**
     * With a null track or no musicInfo, only the field is stored and the view stays as it was.
     * Otherwise the view is reset first, so nothing from the previous track remains before the new
     * images and subtitles are applied.
     */
    fun setPlayerStyle(audioMusic: AlbumMusic?) {
        this.audioMusic = audioMusic
        audioMusic?.musicInfo?.let {
            mBinding?.bookAuControlView?.resetView()
            mBinding?.bookAuControlView?.setPlayerBg(it.audio_bg_img)

            mBinding?.bookAuControlView?.setSeekIcon(it.audio_slide_img)

            mBinding?.bookAuControlView?.setCenterPag(it.audio_pag_img)

            // Track image first and column image second; either one may be null.
            val icon = listOf(it.audio_img,album?.columnImg)

            mBinding?.bookAuControlView?.setCenterImg(icon)

            mBinding?.bookAuControlView?.setAudioSrt(it.audio_srt,it.audio_text)

            mBinding?.bookAuControlView?.setIsShowRepeatOne(true); //显示单曲循环播放按钮
            // A background image gives a black title; no background gives a white one.
            if (!TextUtils.isEmpty(it.audio_bg_img)) {
                mBinding?.tvTitle?.setTextColor(Color.BLACK)
            }else {
                mBinding?.tvTitle?.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * Reads the binding on each access, so it is null once the binding is gone; add and remove
     * then receive null.
     */
    val controlInterface: BookAuControlInterface?
        get(){
            return mBinding?.bookAuControlView
        }

    fun setTitle(title: String) {
        mBinding?.bookAuControlView?.setNameIvText(title)
    }


    /**
     * Takes the album from the activity's service rather than from the field. If it is missing, a
     * toast is shown and no dialog opens.
     */
    fun showPlayListDialog() { //展示整个播放列表
        val service = (activity as PlayerServiceActivity).mService
        val album  = service?.album
        if (album == null) {
            ToastUtils.show("没有获取到数据！")
            return
        }
        val weakRef =
            AlbumListDialogFragment(object : AlbumListDialogFragment.OnAlbumItemClickListener {
                override fun onItemClick(position: Int, albumMusic: AlbumMusic) {
                   // Reads the fragment's service at click time and plays the chosen list index.
                   this@AlbumPlayerFragment.service?.playByIndex(position)
                }
            }).asWeakReference()
        // The reference is read right after construction, while the dialog is still strongly held.
        weakRef.get()?.show(childFragmentManager, album)
    }

    /**
     * Delegates straight to the control view and is null when there is no binding.
     */
    val repeatModes: List<BKRepeatModeBean?>?
        get() {
            return mBinding?.bookAuControlView?.repeatModes
        }
    //显示播放速度选择弹窗
    private fun showAuSpeedSelectDialog() { //显示速度选择列表
        if (auSpeedSelectDialog == null) {
            auSpeedSelectDialog =
                BookAuSpeedSelectDialog(context, false, 1)
            auSpeedSelectDialog?.setCanceledOnTouchOutsideAndKeyBack(true, true)
            auSpeedSelectDialog?.setBookAuSpeedSelectDialogListener(object :
                BookAuSpeedSelectDialog.BookAuSpeedSelectDialogListener {
                override fun onItemClick(bean: BookAuSpeedBean?, dialog: Dialog?) {
                    if (bean != null) {
                        // Only a non-null choice changes the speed and is reported; the dialog
                        // closes in either case.
                        service?.setSpeed(bean.speedNum)
                        AlbumPlayer.audioTrackListener?.hmkClickAudioSpeed(""+ bean.speedNum)
                    }
                    dialog?.dismiss()
                }

                override fun onCancelClick(dialog: Dialog?) {
                    dialog?.dismiss()
                }
            })
        }
        // Passes the last known speed, which is null before the service has reported one.
        auSpeedSelectDialog?.show(speedMode)
    }

    override fun onResume() {
        super.onResume()
        val album = album
        if (album != null) {
            // Reports a page view on every resume once an album is known, with an empty third
            // argument.
            AlbumPlayer.audioTrackListener?.hmkPvAudioDisPlayBlankBlank(album.levelUnionId,album.lectureUnionId, "") //进入界面
        }
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the interface that bindService added.
        val service = (activity as PlayerServiceActivity).mService
        service?.removeControlInterface(controlInterface)
    }

    /**
     * Resolved from the activity on every access, so it follows the activity's current mService
     * and is null until that is set.
     */
    private val service: PlayerService?
        get() = (activity as PlayerServiceActivity).mService

}
