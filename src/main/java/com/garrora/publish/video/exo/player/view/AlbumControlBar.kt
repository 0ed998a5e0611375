/*
 * A compact player bar that shows the current album track's title and a round cover, a play button
 * carrying a progress value, and a list button. While attached it listens on the default EventBus
 * and redraws from sticky events. Album data picks the track, play/pause state starts or pauses a
 * rotation of the cover, and progress updates the play button and retries the cover load. Clicks
 * go to AlbumPlayer to open the player, toggle playback or play an item chosen from the list
 * dialog.
 */
package com.garrora.publish.video.exo.player.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.extension.clickWithTrigger
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.video.exo.R
import com.garrora.publish.video.exo.databinding.ExoAlbumControlBarLayoutBinding
import com.garrora.publish.video.exo.player.AlbumData
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.HiddenControlBar
import com.garrora.publish.video.exo.player.PlayPauseState
import com.garrora.publish.video.exo.player.PlayerUtils
import com.garrora.publish.video.exo.player.ProgressState
import com.garrora.publish.video.exo.player.dialog.AlbumListDialogFragment
import com.garrora.publish.video.exo.player.dialog.asWeakReference
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlbumControlBar : ConstraintLayout {
    val TAG = "AlbumControlBar"
    lateinit var mBinding: ExoAlbumControlBarLayoutBinding
    private var animator: ValueAnimator? = null
    private var mAlbumMusic: AlbumMusic? = null
    private var mAlbum: Album? = null
    /**
     * Index into mAlbum.musics from the last AlbumData; it is also handed to the list dialog
     * together with the album.
     */
    private var currentIndex = 0
    /**
     * initImage and initText become true once the cover or title has been applied for mAlbumMusic,
     * and are reset only when a track with a different unionId arrives.
     */
    private var initImage = false
    private var initText = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        init()
    }

    private fun init() {
        mBinding = ExoAlbumControlBarLayoutBinding.inflate(LayoutInflater.from(context))
        // -1 for both width and height is MATCH_PARENT, so the inflated layout fills this bar.
        addView(mBinding.root, -1, -1)
        // Swallow clicks on the bar background
        mBinding.root.setOnClickListener { }
        mBinding.ivControlLeft.setOnClickListener {
            AlbumPlayer.openPlayer(context)
        }
        mBinding.ivControlPlay.setOnClickListener {
            AlbumPlayer.playClick(context)
        }
        mBinding.ivControlList.clickWithTrigger {
            showListDialog()
        }
    }

    fun setColor(color: Int) {
        mBinding.ivControlPlay.setColor(color)
        mBinding.ivControlList.setColor(color)
    }

    fun showListDialog() {
        // The dialog needs a FragmentActivity's fragment manager; if there is no top activity or
        // it is of another type, the click does nothing.
        val activityLifecycle = ContextManager.getActivityLifecycle()
        val activity = if (activityLifecycle != null) activityLifecycle.topActivity else null
        if (activity is FragmentActivity) {
            val fragment = AlbumListDialogFragment(object : AlbumListDialogFragment.OnAlbumItemClickListener {
                override fun onItemClick(position: Int, albumMusic: AlbumMusic) {
                    // The position picked in the dialog is passed on so AlbumPlayer can switch to
                    // that track.
                    AlbumPlayer.playClick(context, position)
                }
            }).asWeakReference().get()
            if (fragment != null) {
                val manager = activity.supportFragmentManager
                fragment.show(manager, mAlbum, currentIndex)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On register, EventBus delivers the latest sticky events, so a newly attached bar shows
        // the current track, play state and progress at once; the check avoids registering twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pausing instead of cancelling keeps the animator, so playAnim can resume the rotation
        // from its last angle after reattachment.
        if (animator != null) {
            animator!!.pause()
            animator!!.removeAllListeners()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(sticky = true)
    fun updateAlbum(albumData: AlbumData) {
        mAlbum = albumData.album
        currentIndex = albumData.index
        // A null album or an index outside musics skips the update and leaves the previous track
        // on screen, although mAlbum and currentIndex have already been replaced.
        if (mAlbum != null && currentIndex >= 0 && currentIndex < mAlbum!!.musics.size) {
            val albumMusic = mAlbum!!.musics[currentIndex]
            update(albumMusic)
        }
    }

    fun update(albumMusic: AlbumMusic) {
        // If the same track is sent again, the flags stay set, so its title and cover are not
        // applied a second time.
        if (mAlbumMusic != null) {
            if (mAlbumMusic!!.unionId != albumMusic.unionId) {
                //不一样则重新初始化
                initImage = false
                initText = false
                mAlbumMusic = albumMusic
            }
        } else {
            mAlbumMusic = albumMusic
            initImage = false
            initText = false
        }
        // Progress goes back to 0 on every update, including repeats of the same track, until the
        // next ProgressState raises it.
        mBinding.ivControlPlay.progress = 0f
        if (!initText) {
            mBinding.tvControlText.text = albumMusic.title
            initText = true
        }
        initImage()
    }

    private fun initImage() {
        if (initImage) return
        if (mAlbumMusic != null && mAlbumMusic!!.coverUrls != null) {
            val coverUrls = mAlbumMusic!!.coverUrls
            // initImage is set only inside this callback, so if no URL is delivered the flag stays
            // false and later calls try again.
            PlayerUtils.getValidImageUrl(coverUrls) { imgUrl: String ->
                ImageLoadingUtil.loadImgForCircle(
                    context.applicationContext,
                    imgUrl,
                    R.drawable.exo_eeeeee_circle,
                    mBinding.ivControlLeftCenter
                )
                BookLogger.i(TAG, "image load url = $imgUrl")
                initImage = true
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updatePlayPause(pauseState: PlayPauseState) {
        mBinding.ivControlPlay.isPlay = pauseState.isPlay
        if (pauseState.isPlay) {
            playAnim()
        } else {
            stopAnim()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateProgress(progressState: ProgressState) {
        if (progressState.progress > 0) {
            // Converts to a percentage: progress 30000 with duration 120000 gives 30000 * 100 /
            // 120000 = 25.
            val progress = progressState.progress * 100f / progressState.duration
            mBinding.ivControlPlay.progress = progress
            BookLogger.i(TAG, "progress = $progress%")
        }
        // Retries the cover on each progress tick until one load has set initImage.
        initImage()
    }

    @Subscribe
    fun hiddenControlBar(hiddenControlBar: HiddenControlBar) {
        // Nothing in this class makes the bar visible again.
        visibility = GONE
    }

    fun playAnim() {
        // An existing animator is resumed so the cover keeps turning from where it paused instead
        // of jumping back to 0.
        if (animator != null) {
            animator!!.resume()
            return
        }
        // Goes from 0 to 360 degrees over 10000 ms with a linear interpolator and endless repeats,
        // which is one full turn of the cover every 10 seconds at constant speed.
        animator = ValueAnimator.ofFloat(0f, 360f)
        if (animator != null) {
            animator!!.duration = 10000
            animator!!.interpolator = LinearInterpolator()
            animator!!.repeatCount = -1
            animator!!.addUpdateListener { animation: ValueAnimator ->
                val angle = animation.animatedValue as Float
                mBinding.ivControlLeftCenter.rotation = angle
            }
            animator!!.start()
        }
    }

    fun stopAnim() {
        if (animator != null) {
            animator!!.pause()
        }
    }
}
