/*
 * Shows an album's track list under a collapsing header and keeps the list's highlight in step
 * with a shared player service. The album arrives through the activity-scoped view model. Each
 * emission fills the views in setData and then calls restorePlayStatus. The service LiveData also
 * calls restorePlayStatus, so whichever of album or service arrives last registers the playback
 * observers, and it does so only once. Scrolling the app bar fades the title and swaps the back
 * icon. Play clicks go to the host PlayerServiceActivity.
 */
package com.garrora.publish.video.exo.player.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.video.exo.R
import com.garrora.publish.video.exo.databinding.ExoFragmentAlbumListLayoutBinding
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.PlayerService
import com.garrora.publish.video.exo.player.PlayerServiceActivity
import com.garrora.publish.video.exo.player.PlayerUtils
import com.garrora.publish.video.exo.player.adapter.AlbumListAdapter
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.vm.AlbumListViewModel
import com.garrora.publish.video.exo.player.vm.AlbumPlayerServiceViewModel
import java.lang.ref.WeakReference

@Deprecated("废弃")
class AlbumListFragment : BaseVmFragment<ExoFragmentAlbumListLayoutBinding, AlbumListViewModel>() {
    /**
     * Filled by the albumData observer; restorePlayStatus does nothing while it is still null.
     */
    var album: Album? = null
    private lateinit var albumListAdapter: AlbumListAdapter
    /**
     * Zero means no back icon has been set yet, so the first call to setBackResId always applies
     * its resource.
     */
    private var currentBackResId = 0
    /**
     * Scoped to the host activity, so it holds the same album and service instances the activity
     * publishes.
     */
    private val activityViewModel: AlbumPlayerServiceViewModel by activityViewModels()

    override fun getMViewModel(): AlbumListViewModel =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            AlbumListViewModel::class.java
        )

    /**
     * Inflates with the fragment's own inflater and ignores container, so the binding is not
     * attached to a parent here.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ExoFragmentAlbumListLayoutBinding =
        ExoFragmentAlbumListLayoutBinding.inflate(layoutInflater)

    override fun initData() {
        // The adapter is lateinit and both observers below use it, so it has to be created before
        // they are registered.
        albumListAdapter = AlbumListAdapter(WeakReference(requireContext()))
        albumListAdapter.setColorType(AlbumListAdapter.ColorType.BLUE)
        mBinding?.recyclerView?.adapter = albumListAdapter
        mBinding?.recyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        mBinding?.ivBack?.setOnClickListener {
            activity?.onBackPressed()
        }
        mBinding?.collapsing?.title = "test title"
        // 总的滑动范围
        val scrollRange = ScreenUtil.dip2px(300f)
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses, hence the abs.
        mBinding?.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = minOf(Math.abs(verticalOffset), scrollRange)
            // The offset is an integer pixel count, so the range is converted to float to avoid
            // integer division yielding 0.
            val fraction = offset / scrollRange.toFloat()
            // Past the full range the offset is capped, so alpha reaches 1 and the icon turns black.
            // Below a fraction of 0.4 the title stays hidden, then alpha equals the fraction. With
            // a 300dp range, a 150dp offset gives 0.5, so alpha is 0.5 and the icon stays white.
            if (offset <= scrollRange) {
                // title渐变
                mBinding?.rlTitle?.alpha = if (fraction < 0.4) 0f else fraction * 1f
                // 按钮样式
                setBackResId(if(fraction > 0.7) R.drawable.exo_album_black_back else R.drawable.exo_album_white_back)
            }
        })

        // Every new album repaints the header and list, but restorePlayStatus subscribes only on
        // its first successful run.
        activityViewModel.albumData.observe(
            this
        ) { data: Album ->
            album = data
            setData(album!!)
            //恢复播放状态
            restorePlayStatus()
        }
        // A null service is ignored; a later non-null value retries the subscription.
        activityViewModel.service.observe(this, Observer<PlayerService> {
            if (it != null) {
                restorePlayStatus()
            }
        })
    }

    /**
     * Set once both service and album are present, so repeated album or service emissions don't
     * add duplicate observers.
     */
    private var serviceInited = false
    private fun restorePlayStatus() {
        if (getService() != null && album != null && !serviceInited) {
            serviceInited = true
            val service = getService()
            if (service != null) {
                service.playerState.currentPosition?.observe(this) { position: Int ->
                    if (service.album == album) {
                        playPagByIndex(
                            position
                        )
                    }
                }
                service.playerState.isPause.observe(
                    this
                ) { isPause: Boolean ->
                    albumListAdapter.updatePauseState(
                        isPause
                    )
                }
            }
        }
    }

    fun playPagByIndex(index: Int) {
        albumListAdapter.updatePlayingIndex(index)
    }

    /**
     * The offset listener calls this on every scroll step, so the image is reset only when the
     * resource actually changes.
     */
    fun setBackResId(resourceId : Int){
        if(currentBackResId == 0 || currentBackResId != resourceId) {
            currentBackResId = resourceId
            mBinding?.ivBack?.setImageResource(currentBackResId)
        }
    }


    /**
     * Re-running this replaces the click listeners and colors, so it can be called again for each
     * new album.
     */
    fun setData(album: Album) {
        mBinding?.headIvPlayAll?.setOnClickListener {
            AlbumPlayer.canShowControlBar = true
            playPagByIndex(0)
            (activity as PlayerServiceActivity).onPlayClick()
        }
        var disColor = Color.WHITE

        // With no list color, the page stays white and uses a red play-all icon, dark count text
        // and a black control bar. Otherwise the hex string, for example "#1A2B3C", becomes the
        // background and control-bar color. Color.parseColor throws IllegalArgumentException if
        // the string is malformed.
        if (TextUtils.isEmpty(album.audioListColor)) {
            mBinding?.headIvPlayAll?.setImageResource(R.drawable.exo_album_play_all_red)
            albumListAdapter.setColorType(AlbumListAdapter.ColorType.WHITE)
            setTextCountStyle(Color.parseColor("#333333"),
                R.drawable.exo_album_list_left_333_icon)
            AlbumPlayer.controlBar?.setColor(Color.BLACK)
        } else {
            mBinding?.headIvPlayAll?.setImageResource(R.drawable.exo_album_play_all_white)
            albumListAdapter.setColorType(AlbumListAdapter.ColorType.BLUE)
            setTextCountStyle(Color.WHITE, R.drawable.exo_album_list_left_icon)
            disColor = Color.parseColor(album.audioListColor)
            AlbumPlayer.controlBar?.setColor(disColor)
        }
        mBinding?.fragmentLayout?.setBackgroundColor(disColor)
        mBinding?.headPlayAllLayout?.setBackgroundColor(disColor)

        // Top-to-bottom gradient from transparent to the page color, so the header image fades
        // into the background.
        val colors = intArrayOf(Color.TRANSPARENT, disColor)
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        mBinding?.titleLayout?.background = drawable
        val coverPath = album.playerBgImg
        ImageLoadingUtil.loadImg(context,
            coverPath, R.drawable.exo_eeeeee_bg,  mBinding?.ivTitleBg)

        albumListAdapter.setList(album.musics)
        albumListAdapter.notifyDataSetChanged()
        mBinding?.tvTitle?.text = album.subTitle
        mBinding?.headTvTitle?.text = album.subTitle
        mBinding?.headTvTitle?.setTextColor(albumListAdapter.textColor)
        mBinding?.headTvCount?.text = "共" + album.musics.size + "首"
        // Header height is derived from screen width: 0.7 of it on a pad, otherwise 0.9. For
        // example, a 1080px-wide phone gets 972px.
        mBinding?.ivTitleBg?.let { ivTitleBg ->
            if (PlayerUtils.isPad(ivTitleBg.context)) {
                ivTitleBg.layoutParams.height =
                    ((ScreenUtil.getScreenWidth(
                        ivTitleBg.context
                    ) * 0.7).toInt())
            } else {
                ivTitleBg.layoutParams.height =
                    ((ScreenUtil.getScreenWidth(
                        ivTitleBg.context
                    ) * 0.9).toInt())
            }
        }

        ImageLoadingUtil.loadImg(getContext(),album.columnImg, mBinding?.ivTitleBg)
        // Item clicks highlight the row at once and pass its position to the activity to start
        // playback there.
        albumListAdapter.setOnItemClickListener { view, position: Int ->
            AlbumPlayer.canShowControlBar = true
            playPagByIndex(position)
            (activity as PlayerServiceActivity).onPlayClick(position)
        }
    }

    fun setTextCountStyle(color: Int, resId: Int) {
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is given its
        // intrinsic size first.
        val leftDrawable =
            resources.getDrawable(resId)
        leftDrawable.setBounds(0,
            0,
            leftDrawable.intrinsicWidth,
            leftDrawable.intrinsicHeight)
        mBinding?.headTvCount?.setCompoundDrawables(leftDrawable, null, null, null)
        mBinding?.headTvCount?.setTextColor(color)
    }

    private fun getService() : PlayerService? {
        // The cast throws if the fragment is detached or hosted by any other activity type.
        return (activity as PlayerServiceActivity).mService
    }

    override fun onResume() {
        super.onResume()
    }
}
