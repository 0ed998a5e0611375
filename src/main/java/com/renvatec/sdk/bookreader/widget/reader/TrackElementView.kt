/*
 * A page element view for a track that shows an animated play icon inside a border and grows when
 * it is tapped. A tap toggles playback through the base class's media pause and resume hooks, and
 * TrackClickAnimationDelegate shows or hides the scale animation alongside. Player events drive
 * the icon animation. A TrackTranslationProcessor built with the view model supplies a flag: when
 * it is true, a tap does not start playback, and after each repositioning the flag sets the
 * border's visibility, with false hiding the border and stopping playback. Scale is applied to the
 * whole view while the icon is counter-scaled, and getAfterScaleRect reports the enlarged hit
 * area.
 */
package com.renvatec.sdk.bookreader.widget.reader

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import com.renvatec.sdk.bookreader.data.TrackInfo
import com.renvatec.sdk.bookreader.delegate.track.ITrackClickScale
import com.renvatec.sdk.bookreader.delegate.track.TrackClickAnimationDelegate
import com.renvatec.sdk.bookreader.widget.reader.translation.TrackTranslationProcessor
import com.renvatec.sdk.nb_tools.media.core.IMediaPlayer
import com.renvatec.sdk.nb_tools.media.core.PlayerListener
import com.renvatec.sdk.reader.databinding.PdpTrackViewBinding
import com.renvatec.sdk.sdk_rj.R

class TrackElementView(context: Context) : BaseElementView<TrackInfo>(context),
    PlayerListener, ITrackClickScale {

    companion object {
        const val MAX_SCALE = 1.4F
    }

    private val trackClickAnimationDelegate = TrackClickAnimationDelegate()

    /**
     * Inflated and attached to this view during construction, so it already exists when the init
     * block runs.
     */
    val binding: PdpTrackViewBinding = PdpTrackViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )


    //初始化翻译推送处理器
    private val trackTranslationTask = TrackTranslationProcessor(viewModel, this)

    /**
     * One dp converted to pixels and truncated, so a density of 2.75 gives 2; it is computed on
     * first use.
     */
    private val borderWidth: Int by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics).toInt()
    }


    init {
        // Lets children draw outside this view's bounds, which the counter-scaled icon and the
        // scale animation may need.
        this.clipChildren = false
        initTrackClickScaleDelegate(this)
    }

    /**
     * Starts only when the animation isn't already running, so it doesn't restart mid-cycle.
     * Stopping also reloads the icon resource, so the image is reset rather than frozen on the
     * frame where it stopped.
     */
    private fun anim(isPlay: Boolean) {

        val drawable = binding.ivTrackPlayAnim.drawable
        val animationDrawable = drawable as? AnimationDrawable
        if (isPlay) {
            if (animationDrawable != null && !animationDrawable.isRunning) {
                animationDrawable.start()
            }
        } else {
            animationDrawable?.stop()
            binding.ivTrackPlayAnim.setImageResource(R.drawable.pdp_repeat_play_icon_frame_anim)
        }
    }




    override fun initElementInfo(info: TrackInfo?, isAdd: Boolean) {
        super.initElementInfo(info, isAdd)

        // When the info is newly added, the translation processor re-reads it.
        if (isAdd) {
            //可能数据被更新了 需要通知翻译处理器更新数据
            trackTranslationTask.refreshInfo()
        }

    }

    override fun initTrackClickScaleDelegate(view: TrackElementView) {
        trackClickAnimationDelegate.initTrackClickScaleDelegate(view)
    }



    override fun addElementToPage(
        container: BaseElementContainer<*>,
        elementInfo: TrackInfo,
    ): BaseElementView<TrackInfo> {
        // After attaching, the icon is reset and then synced to the player: a synthetic
        // IS_PLAYING_CHANGED event runs onEvents, so the icon and the delegate match a player that
        // is already playing.
        val addElementToPage = super.addElementToPage(container, elementInfo)
        anim(false)
        onPlayerStateChanged(mPlayer?.getPlaybackState() ?: Player.STATE_IDLE)
        mPlayer?.let {
            onEvents(
                it,
                Player.Events(FlagSet.Builder().add(Player.EVENT_IS_PLAYING_CHANGED).build())
            )
        }
        return addElementToPage
    }





    override fun getCurrentScaleValue(): Float {
        // Reads scaleX only, because setCurrentScaleValue always sets both axes together.
        return this.scaleX
    }

    override fun setCurrentScaleValue(value: Float) {
        this.scaleX = value
        this.scaleY = value
        // Counter-scaling keeps the icon's visual size fixed: at 1.4 the icon gets about 0.714, so
        // the net scale is 1.0. The value must be non-zero.
        binding.ivTrackPlayAnim.scaleX = 1 / value
        binding.ivTrackPlayAnim.scaleY = 1 / value
    }

    override fun getAfterScaleRect(): RectF {

        val currentScaleValue = getCurrentScaleValue()

        val trackRectF = layoutRectF
        // Grows right and down from the layout rect's top-left corner: a width of 100 at scale 1.4
        // gives right = left + 140.
        return RectF(trackRectF.left, trackRectF.top, trackRectF.left + trackRectF.width() * currentScaleValue, trackRectF.top + trackRectF.height() * currentScaleValue)
    }


    override fun hideTrack() {

        trackClickAnimationDelegate.hideTrack()
    }


    override fun showTrackAndScaleAnimation() {
        trackClickAnimationDelegate.showTrackAndScaleAnimation()
    }

    /**
     * A tap stops playback if the track is playing; otherwise it plays only when the translation
     * flag is false.
     */
    override fun onElementClick() {
        super.onElementClick()

        if (mPlayer?.isPlaying() == true) {
            stopPlayTrackInfo()
            trackClickAnimationDelegate.hideTrack()
            return
        }

        if (!trackTranslationTask.getCurrentTranslation()) {
            trackClickAnimationDelegate.showTrackAndScaleAnimation()
            playTrackInfo()
        }
    }

    override fun translationElementView(elementInfo: TrackInfo, desiredRectF: RectF) {
        super.translationElementView(elementInfo, desiredRectF)

        // The border's visibility follows the translation flag after each repositioning.
        trackVisibility(trackTranslationTask.getCurrentTranslation())
    }

    override fun onEvents(player: IMediaPlayer, events: Player.Events) {

        // Playback-state changes, such as playback ending, are handled like is-playing changes, so
        // the icon resets and the enlarged state hides whenever the player isn't playing.
        if (
            events.contains(Player.EVENT_IS_PLAYING_CHANGED) ||
            events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)
        ) {
            onIsPlayingChanged(player.isPlaying())
            if (!player.isPlaying()) {
                trackClickAnimationDelegate.hideTrack()
            }
        }
    }

    override fun onPlayerStateChanged(state: Int) {

    }

    override fun onVolumeChanged(volume: Float) {

    }

    override fun onPlayerSpeedChanged(speed: Float) {

    }


    override fun onIsPlayingChanged(isPlaying: Boolean) {

        anim(isPlaying)
    }

    override fun onProgressUpdate(progress: Long) {

    }

    override fun onPlayerError(e: Exception) {

    }

    /**
     * Returns the same rect unchanged, so tracks apply no location adjustment.
     */
    override fun modifiedLocationRect(rectF: RectF): RectF {
        return rectF
    }

    fun trackVisibility(isVisible: Boolean) {

        binding.elementBorderLayout.visibility = if (isVisible) VISIBLE else GONE

        // Hiding also stops playback, so a hidden track doesn't keep playing.
        if (!isVisible) {
            hideTrack()
            stopPlayTrackInfo()
        }
    }

    fun playTrackInfo() {

        super.onSelfMediaResume()
        trackClickAnimationDelegate.showTrackAndScaleAnimation()
    }


    /**
     * Resets the icon directly instead of waiting for a player event to arrive.
     */
    fun stopPlayTrackInfo() {

        super.onSelfMediaPause()
        trackClickAnimationDelegate.hideTrack()
        anim(false)
    }
}
