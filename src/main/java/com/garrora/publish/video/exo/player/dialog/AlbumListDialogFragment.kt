/*
 * Shows an album's tracks as a bottom dialog capped at 80% of the screen height and reports which
 * track the user taps. show() stores the album and sets isShow, which blocks a second show until
 * onDismiss clears it. On each resume initData builds a fresh adapter from the stored album and
 * registers with EventBus. Sticky AlbumData and PlayPauseState events then refresh the list, the
 * playing row and the pause state, until onPause or onDestroyView unregisters. A tap hands the
 * position and track to the listener and dismisses the dialog.
 */
package com.garrora.publish.video.exo.player.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.video.exo.R
import com.garrora.publish.video.exo.databinding.ExoAlbumListDialogLayoutBinding
import com.garrora.publish.video.exo.player.AlbumData
import com.garrora.publish.video.exo.player.PlayPauseState
import com.garrora.publish.video.exo.player.PlayerService
import com.garrora.publish.video.exo.player.PlayerServiceActivity
import com.garrora.publish.video.exo.player.adapter.AlbumListAdapter
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusic
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives track picks; onDestroyView sets it to null, so no pick is reported after the view is
 * gone.
 */
class AlbumListDialogFragment(var listener: OnAlbumItemClickListener? = null) : DialogFragment() {
    lateinit var mBinding: ExoAlbumListDialogLayoutBinding
    private var mAlbum: Album? = null
    var albumListAdapter: AlbumListAdapter? = null
    /**
     * True from a successful show() until onDismiss, so a repeated show() on the same instance
     * does nothing.
     */
    private var isShow = false
    /**
     * Playing position; set by the three-argument show() and replaced by every AlbumData event.
     */
    private var mIndex = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = NoStateDialog(requireContext(), theme)
        dialog.setCanceledOnTouchOutside(true) // 外部点击是否可以关闭
        // A transparent window background lets the inflated layout's own background and shape show
        // through.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true // 是否可以通过点击Back键取消
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ExoAlbumListDialogLayoutBinding.inflate(inflater)
        // For a 2000 px tall screen this caps the list at 1600 px.
        mBinding.root.maxHeight = (ScreenUtil.getScreenHeight(context) * 0.8).toInt()
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        val view = view
        if (view != null) {
            (view.parent as View) // 获取它的父容器。
            // Done in onStart, once the dialog window exists: full width, pinned to the bottom,
            // height wrapping the content up to the cap above.
            dialog?.window?.setGravity(Gravity.BOTTOM) // dialog显示在底部。
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) // 设置dialog的布局，宽是填充父容器。
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the foreground attaches a new adapter.
        initData()
    }

    override fun onPause() {
        super.onPause()
        // Events stop while paused; initData registers again on resume and the sticky events bring
        // back the latest state.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun show(manager: FragmentManager, album: Album?) {
        if (isShow) return
        mAlbum = album
        super.show(manager, javaClass.simpleName)
        isShow = true
    }

    /**
     * If super.show throws, the exception is swallowed and isShow stays false, so a later call can
     * try again.
     */
    fun show(manager: FragmentManager, album: Album?, index: Int) {
        if (isShow) return
        mAlbum = album
        mIndex = index
        try {
            super.show(manager, javaClass.simpleName)
            isShow = true
        } catch (e: Exception) {
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShow = false
    }

    /**
     * init data info
     */
    fun initData() {
        // With no album no adapter exists, so AlbumData events before the next resume only update
        // mAlbum and mIndex.
        mAlbum?.let { mAlbum ->
            albumListAdapter = AlbumListAdapter(WeakReference<Context>(requireContext()), 1)
            mBinding.recyclerView.setLayoutManager(LinearLayoutManager(context))
            mBinding.recyclerView.setAdapter(albumListAdapter)
            albumListAdapter?.setList(mAlbum.musics)
            // The click passes the track at that position from the album currently shown, then
            // closes the dialog.
            albumListAdapter?.setOnItemClickListener { _, position ->
                this@AlbumListDialogFragment.mAlbum?.let { listener?.onItemClick(position, it.musics.get(position)) }
                dismiss()
            }
        }
        // Registering after the adapter is set up means the sticky events delivered at
        // registration reach the new adapter.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * No thread mode is given, so EventBus runs this on the thread that posts AlbumData.
     */
    @Subscribe(sticky = true)
    fun updateAlbum(albumData: AlbumData) {
        // The list is replaced only when the album differs, and a null album leaves the shown list
        // as it was.
        if (albumData.album != mAlbum) {
            albumData.album?.let { albumListAdapter?.setList(it.musics) }
        }
        mAlbum = albumData.album
        mIndex = albumData.index
        // Indexes outside the track list are ignored: with 5 tracks, index 5 or -1 neither
        // highlights nor scrolls.
        if (mAlbum != null && mIndex >= 0 && mIndex < mAlbum!!.musics.size) {
            albumListAdapter?.updatePlayingIndex(mIndex)
            val layoutManager = mBinding.recyclerView.getLayoutManager()
            (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(mIndex, 0)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updatePlayPause(pauseState: PlayPauseState) {
        // The adapter takes a paused flag, so the event's playing flag is inverted.
        albumListAdapter?.updatePauseState(!pauseState.isPlay)
    }

    override fun onDestroyView() {
        // References are dropped before the view is torn down, so the adapter's click lambda
        // cannot reach the listener afterwards.
        listener = null
        mAlbum = null
        albumListAdapter?.setOnItemClickListener(null)
        albumListAdapter = null
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The host activity's service when it is a PlayerServiceActivity, otherwise null.
     */
    private val service: PlayerService?
        private get() {
            val activity = activity
            return if (activity is PlayerServiceActivity) {
                activity.mService
            } else null
        }

    interface OnAlbumItemClickListener {
        /**
         * 点击
         *
         * @param position
         * @param albumMusic
         */
        fun onItemClick(position: Int, albumMusic: AlbumMusic)
    }
}
