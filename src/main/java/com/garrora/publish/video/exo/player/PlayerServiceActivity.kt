/*
 * Hosts the album audio player screen: it reads launch extras, shows either the album list or the
 * player fragment, binds to PlayerService and keeps the service's album and play index in step
 * with album data from the view model. Control starts in onCreate, which calls startBindService
 * and then initAlbumData. Album data arrives through the albumData LiveData, and the service
 * arrives through PlayerServiceConnection, which calls back into the activity. A play request made
 * before the service is bound is parked in readyPlayIndex and carried out by servicePlayAlbum once
 * the service connects, provided the album is already loaded. Network changes reported by the
 * service's audio manager raise a 4G confirmation dialog or a network error dialog.
 */
package com.garrora.publish.video.exo.player

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.dialog.BaseCommonActionListener
import com.garrora.publish.common.dialog.CommonMsgTwoBtnDialog
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.video.exo.R
import com.garrora.publish.video.exo.audio.BkExoAuNetWorkManager
import com.garrora.publish.video.exo.databinding.ExoActivityPlayerServiceLayoutBinding
import com.garrora.publish.video.exo.player.dialog.NetErrorDialogFragment
import com.garrora.publish.video.exo.player.dialog.asWeakReference
import com.garrora.publish.video.exo.player.fragment.AlbumListFragment
import com.garrora.publish.video.exo.player.fragment.AlbumPlayerFragment
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.vm.AlbumPlayerServiceViewModel
import java.lang.ref.WeakReference

/**
 * 专辑播放器页面
 */
class PlayerServiceActivity : BaseVmActivity<ExoActivityPlayerServiceLayoutBinding, AlbumPlayerServiceViewModel>() {
    /**
     * Values of the "xt_player_view_type" extra. LIST opens the list fragment and only binds to a
     * service already running; PLAYER and NOTIFICATION open the player fragment and start the
     * service at once.
     */
    companion object {
        val M_TAG = "专辑播放器"
        // 播放列表
        val VIEW_TYPE_LIST = 0
        // 显示播放界面
        val VIEW_TYPE_PLAYER = 1
        // 显示播放界面 ，退到后台到通知栏
        val VIEW_TYPE_NOTIFICATION = 2
    }


    /**
     * Holds one of the VIEW_TYPE_* values; it picks the first fragment, how the service is bound,
     * and whether the album comes from the service (NOTIFICATION) or from the view model.
     */
    var viewType = 0
    var unionId=""
    var bookUnionId="" // 书 unionid
    var lectureUnionId=""
    var isChildBook = false
    var fromKey=""//跳转来源标志
    /**
     * -1 means no pending index; it is read by the albumData observer and by servicePlayAlbum, and
     * after recreation it holds the saved play position.
     */
    var readyPlayIndex=-1 // 准备播放的位置，服务绑定之后用来播放
    var count = 0
    var album: Album? = null // 当前专辑数据
    /**
     * Set only by the service's position observer, so it stays null until the first non-negative
     * position; onPlayClick compares against it to choose between switching tracks and refreshing
     * info.
     */
    private var currentPosition: Int? = null // 当前播放的位置
    var mService: PlayerService? = null
    /**
     * True once a bind has been requested; onDestroy and stop call unbindService only when it is
     * set.
     */
    var isBindService = false
    var startBindTime:Long = 0 // 开始绑定服务时间
    /**
     * The same connection instance must be passed to unbindService, so it is created once per
     * activity.
     */
    private var serviceConnection = PlayerServiceConnection(WeakReference(this))
    var serviceAlbumInited = false // 服务 专辑是否初始化
    var hasAlbumData = false // 是否已经有专辑数据
    var prepareIntent: Intent? = null
    var netErrorDialogShow = false // 是否显示网络错误弹窗
    var netChangeDialog: CommonMsgTwoBtnDialog? = null // 网络改变弹窗
    var netErrorDialogFragment: WeakReference<NetErrorDialogFragment>? = null // 网络错误弹窗


    override fun initData() {
    }

    fun setData() {
    }

    override fun getViewBinding(): ExoActivityPlayerServiceLayoutBinding {
        return ExoActivityPlayerServiceLayoutBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are read before startBindService because viewType decides whether the service
        // is started, only bound, or left alone.
        BookLogger.e(TAG, "onCreate $this")
        intent?.let {
            bookUnionId = it.getStringExtra("key_level_id") ?: ""
            isChildBook = it.getBooleanExtra("mk_is_child_book", false)
            lectureUnionId = it.getStringExtra("key_lecture_id") ?: ""
            unionId = it.getStringExtra("key_unit_id") ?: ""
            viewType = it.getIntExtra("xt_player_view_type", VIEW_TYPE_LIST)
            fromKey = it.getStringExtra("studycontent_intent_from_key") ?: ""
            readyPlayIndex = it.getIntExtra("xt_player_index", -1)
            hasAlbumData = it.getBooleanExtra("xt_has_album_data", false)
        }
        startBindService()
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.viewStatus.setOnViewClickListener {
            loadData()
        }

        // fragment 跳转
        var openFragment: BaseVmFragment<*, *>? = null
        // Both branches show loading; initAlbumData switches to content when album data arrives,
        // or at once for NOTIFICATION.
        if (viewType == VIEW_TYPE_LIST) {
            mBinding.viewStatus.showLoading()
            openFragment = AlbumListFragment()
        } else {
            mBinding.viewStatus.showLoading()
            openFragment = AlbumPlayerFragment()
        }

        // The fragment is added only on a fresh start; after recreation the FragmentManager
        // restores its own fragments, and adding another would stack a duplicate in
        // content_layout.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.content_layout, openFragment, openFragment.javaClass.simpleName)
            transaction.commit()
            BookLogger.e(TAG, "create fragmant = " + openFragment.javaClass.simpleName)
        } else {
            supportFragmentManager.findFragmentByTag(openFragment.javaClass.simpleName)
            BookLogger.e(TAG, "restore fragmant = " + openFragment.javaClass.simpleName)
        }
        initAlbumData()

    }

    override fun onViewCreate() {
        super.onViewCreate()
        hideSystemUI()
    }

    override fun onPrepareIntent(intent: Intent) {
        prepareIntent = intent
    }

    private fun initAlbumData() {
        // NOTIFICATION returns before any observer is registered, so the album later taken from
        // the service does not trigger onPlayClick here.
        if (viewType == VIEW_TYPE_NOTIFICATION) {
            mBinding.viewStatus.showContent()
            return
        }
        mViewModel.albumData.observe(this) {
            album =it
            mBinding.ivBack.visibility = View.GONE
            mBinding.viewStatus.showContent()
            if (viewType == VIEW_TYPE_PLAYER) {
                // Example: readyPlayIndex 3 plays index 3; with -1 the unit id is searched, and if
                // no track matches, null is passed, which onPlayClick treats as a plain play
                // request.
                val index =if (readyPlayIndex>=0) readyPlayIndex else getIndexByUnionId(album,unionId)
                onPlayClick(index)
            }
        }
        mViewModel.loadDataError.observe(this) {
            if (it) {
                mBinding.viewStatus.showError()
                mBinding.ivBack.visibility = View.VISIBLE
            }
        }
        // Loaded info is attached to the matching track, so a later getAudioInfo call for that
        // track posts the cached info instead of loading it again.
        mViewModel.albumMusicInfo.observe(this) { musicInfo ->
            musicInfo?.let {
                album?.musics?.forEach { audio ->
                    if (audio.unionId == it.unionid) {
                        audio.musicInfo = it
                    }
                }
            }
        }
        // When the caller says album data already exists, AlbumPlayer.album is reused; setValue
        // delivers it to the observer above, and a network load happens only if that album is
        // null.
        if (hasAlbumData) {
            val playerAlbum = AlbumPlayer.album
            if (playerAlbum != null) {
                mViewModel.albumData.setValue(playerAlbum)
                return
            }
        }
        loadData()
    }

    private fun loadData() {
        mViewModel.loadAlbumData(bookUnionId, lectureUnionId, isChildBook)
    }

    /**
     * 开始绑定服务
     */
    private fun startBindService() {
        // Nothing to do once a service is connected. Otherwise PLAYER and NOTIFICATION start the
        // service, while LIST binds only if PlayerService.isStarted; in any other case the first
        // onPlayClick starts it.
        if (mService != null) {
            return
        }
        startBindTime = System.currentTimeMillis()
        if (viewType == VIEW_TYPE_PLAYER || viewType == VIEW_TYPE_NOTIFICATION) {
            // 点击播放时，初始化服务，并连接到服务
            PlayerService.initService(this, serviceConnection)
            isBindService = true
        } else if (viewType == VIEW_TYPE_LIST && PlayerService.isStarted) {
            PlayerService.bindService(this, serviceConnection)
            isBindService = true
        }
    }


    /**
     * Called by the connection after mService is set. In NOTIFICATION mode the service's album is
     * taken as the activity's album; otherwise the activity's album is pushed to the service.
     */
    private fun onServiceConnected(service: PlayerService) {
        if (viewType == VIEW_TYPE_NOTIFICATION) {
            album = service.album // 通知栏启动时，带着专辑数据
            mViewModel.albumData.value = service.album
        } else {
            servicePlayAlbum()
        }
        mViewModel.service.value = service
        // 监听当前播放位置
        mService?.playerState?.currentPosition?.observe(this) {
                // Negative positions are skipped so currentPosition only holds real track indexes.
                if (it < 0) {
                    return@observe
                }
                currentPosition = it
                getAudioInfo(album, it)
        }

        mService?.exoAuManager?.setNetConnectedListener(object : BkExoAuNetWorkManager.NetConnectedListener {
            override fun onNetConnected() {
                BookLogger.d(TAG, "$M_TAG 网络已经连接")
            }

            override fun onNetUnConnected() {
                BookLogger.d(TAG, "$M_TAG 网络断开")
                showNetErrorDialog()
            }

            override fun networkWifiTo4G() {
                BookLogger.d(TAG, "$M_TAG wifi 切 4G")
                // "!= false" counts a missing service or manager as true. A toast is shown when
                // playback is idle, 4G use was already accepted, or the state is unknown. Only
                // active playback without prior consent is paused and followed by the confirmation
                // dialog, with -1 meaning resume the current track.
                if (mService?.exoAuManager?.playStateIsIdle() != false  || mService?.exoAuManager?.isAgress4G() != false) {
                    ToastUtils.show(resources.getString(R.string.common_net_use_4g_flow))
                } else {
                    mService?.exoAuManager?.pause()
                    BookLogger.d(TAG, "$M_TAG wifi 切 4G--show net dialog")
                    showNetChangeTipView(-1)
                }
            }

            override fun network4GToWifi() {
                BookLogger.d(TAG, "$M_TAG 4g 切 wifi")
                ToastUtils.show(resources.getString(R.string.common_net_use_wifi_flow))
            }

        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        BookLogger.e(TAG, "onNewIntent $this")
        intent?.let {
            // Only viewType is updated from the new intent; the ids from the first launch stay as
            // they were.
            viewType =
                    it.getIntExtra("xt_player_view_type", VIEW_TYPE_LIST)
            if (viewType == VIEW_TYPE_PLAYER || viewType == VIEW_TYPE_NOTIFICATION) {
                openPlayingFragment()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        BookLogger.e(TAG, "onResume $this")
    }

    override fun onPause() {
        super.onPause()
        BookLogger.e(TAG, "onPause $this")
    }


    override fun onDestroy() {
        // The network listener is an anonymous object that calls into this activity, so it is
        // removed before the service can outlive the activity.
        netErrorDialogFragment=null
        mService?.exoAuManager?.setNetConnectedListener(null)
        if (isBindService) {
            unbindService(serviceConnection)
            isBindService = false
        }
        super.onDestroy()
        // When opened from the "cameraShowNotice" source, the service is stopped along with the
        // activity.
        if ("cameraShowNotice" == fromKey) {
            PlayerService.stopService(this)
        }
        BookLogger.e(TAG, "onDestroy $this")
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("key_level_id", bookUnionId)
        outState.putString("key_lecture_id", lectureUnionId)
        outState.putString("key_unit_id", unionId)
        outState.putString("studycontent_intent_from_key", fromKey)
        // The current play position is saved under the same key as the launch index, so recreation
        // resumes at that track; 0 is saved if nothing has played yet.
        outState.putInt("xt_player_index", currentPosition?:0)
        outState.putInt("xt_player_view_type", viewType)
        outState.putBoolean("mk_is_child_book", isChildBook)
        outState.putBoolean("xt_has_album_data", hasAlbumData)
    }


    /**
     * Runs after onCreate, so these values replace the intent values for every later read of these
     * fields.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        bookUnionId = savedInstanceState.getString("key_level_id") ?: ""
        isChildBook = savedInstanceState.getBoolean("mk_is_child_book", false)
        lectureUnionId = savedInstanceState.getString("key_lecture_id") ?: ""
        unionId = savedInstanceState.getString("key_unit_id") ?: ""
        viewType = savedInstanceState.getInt("xt_player_view_type", VIEW_TYPE_LIST)
        fromKey = savedInstanceState.getString("studycontent_intent_from_key") ?: ""
        readyPlayIndex = savedInstanceState.getInt("xt_player_index", -1)
        hasAlbumData = savedInstanceState.getBoolean("xt_has_album_data", false)
    }

    /**
     * 点击播放或者切换播放
     * index null 时，代表点击  播放
     */
    fun onPlayClick(index: Int?=null) {
        // Without a service, the index is kept (-1 for null) and the service is started and bound;
        // servicePlayAlbum plays it on connect.
        if (mService == null) {
            readyPlayIndex = index?:-1
            PlayerService.initService(this, serviceConnection)
            isBindService = true
            return

        }
        // Albums are compared with equals; a different album is pushed to the service and played
        // from index, or from 0 when index is null.
        var needUpdateAlbum = album != null && !album!!.equals(mService!!.album)
        if (needUpdateAlbum) {
            // 专辑内容变了
            mService?.album = album // 更新专辑
            BookLogger.e(TAG, "onPlayClick update album data, play index $index")
            mService?.playByIndex(index?:0)
        } else {
            album = mService?.album
            index?.let {
                // 切换播放
                if (currentPosition != it) {
                    mService?.playByIndex(it)
                } else {
                    getAudioInfo(album,it)
                }
            }?: run {
                // A null index on the player page does nothing more, because playback there is
                // started by the albumData observer or servicePlayAlbum.
                if (viewType != VIEW_TYPE_PLAYER) {
                    // 不是播放界面，而是播放列表，点击直接播放
                    mService?.playAll()
                }
            }
            BookLogger.e(TAG, "onPlayClick play index $index")

        }

    }

    /**
     * 获取指定位置的音频信息
     */
    private fun getAudioInfo(album: Album?, position:Int) {
        // Positions at or past the end of musics are ignored.
        album?.takeIf { position < it.musics.size }?.let {
            val audio = it.musics[position]
            audio.musicInfo?.let { info ->
                // 已经加载过则直接发送
                mViewModel.albumMusicInfo.postValue(info)
                return
            }
            // Null is posted first so observers drop the previous track's info while the new info
            // loads; postValue delivers asynchronously on the main thread.
            mViewModel.albumMusicInfo.postValue(null)
            mViewModel.loadAudioInfo( it.levelUnionId, it.lectureUnionId, audio.unionId)
        }
    }

    private fun servicePlayAlbum() {
        // If the album has not loaded yet, nothing happens here, and the albumData observer's
        // onPlayClick later pushes the album to the service.
        mService?.run {
            this@PlayerServiceActivity.album?.let {
                this.album = it
                if (readyPlayIndex >= 0) {
                    this.playByIndex(readyPlayIndex)
                } else {
                    this.playAll()
                }
                serviceAlbumInited = true
            }
        }
    }



    private fun openPlayingFragment() {
        // The player fragment is pushed only when it is not already on top, so repeated
        // notification taps do not stack copies.
        getTopFragment()?.let {
            if (it is AlbumPlayerFragment) {
                return
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.content_layout, AlbumPlayerFragment(), "AlbumPlayerFragment")
        transaction.addToBackStack("AlbumPlayerFragment")
        transaction.commit()
    }

    fun data(view: View) {
        mViewModel.loadAlbumData( "gc_b954b4fbce314",  "gc_b8f7c5ebd16cc")
    }

    fun play(view: View) {
        PlayerService.initService(this, serviceConnection)
        isBindService = true
    }

    fun playNext(view: View) {
        showNetErrorDialog()
    }

    fun playPre(view: View) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.content_layout, AlbumListFragment(), "AlbumListFragment")
        transaction.addToBackStack("AlbumListFragment")
        transaction.commit()
    }

    fun stop(view: View) {
        // mService is cleared here because unbindService does not trigger onServiceDisconnected,
        // which the system calls only when a connection is lost.
        if (isBindService) {
            unbindService(serviceConnection)
            mService = null
            isBindService = false
        }
        PlayerService.stopService(this)

    }

    /**
     * Fragments pushed onto the back stack by openPlayingFragment or playPre are popped one at a
     * time before the activity itself closes.
     */
    override fun onBackPressed() {
        val fm = supportFragmentManager
        val backStackCount = fm.backStackEntryCount
        if (backStackCount > 0) {
            fm.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    fun getTopFragment(): Fragment? {
        val fm = supportFragmentManager
        val position = fm.backStackEntryCount
        if (position > 0) {
            // Back stack entries are added with the same string as name and tag, so the entry name
            // finds the fragment.
            return fm.findFragmentByTag(fm.getBackStackEntryAt(position - 1).name!!)
        }
        // With an empty back stack, the first visible fragment in the manager's list counts as the
        // top one.
        for (fragment in fm.fragments) {
            if (fragment != null && fragment.isVisible) {
                return fragment
            }
        }
        return null
    }

    fun showNetChangeTipView(selectPosition: Int) {
        // The dialog is built once and reused; it cannot be cancelled by touching outside or by
        // the back key, so a button must be chosen.
        if (netChangeDialog == null) {
            netChangeDialog = CommonMsgTwoBtnDialog(
                this,
                resources.getString(R.string.common_net_no_wifi),
                resources.getString(R.string.common_cancel),
                resources.getString(R.string.common_net_use_4g))
            netChangeDialog?.setCanceledOnTouchOutsideAndKeyBack(false, false)

        }
        netChangeDialog?.let {
            // The listener is set again on every call so the buttons use the current
            // selectPosition.
            it.setBaseCommonActionListener(object : BaseCommonActionListener {
                override fun onClickLeft(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun onClickRight(dialog: Dialog) {
                    dialog.dismiss()
                    BookLogger.d(TAG, "$M_TAG showNetChangeTipView--onClickRight== $selectPosition")
                    mService?.exoAuManager?.let {
                        // Accepting records the 4G consent time, then either selects the given
                        // item or, for -1, resumes playback unless the player is idle.
                        it.saveAgress4GTime()
                        if (selectPosition != -1) {
                            it.selectMediaItem(selectPosition)
                        } else if (!it.playStateIsIdle()) {
                            it.startPlay()
                        }
                    }

                }

            })
        }

        netChangeDialog?.show()
    }


    fun showNetErrorDialog() {
        // The error dialog appears only over the player fragment, and the flag stops a second one
        // while the first is showing; its dismiss callback clears the flag.
        if (getTopFragment() !is AlbumPlayerFragment) return
        if (netErrorDialogShow) return
        val netErrorDialogFragment = NetErrorDialogFragment {
            netErrorDialogShow = false
        }.asWeakReference()
        netErrorDialogFragment.get()?.show(supportFragmentManager)
        netErrorDialogShow = true
    }

    /**
     * Holds the activity weakly so the connection, which the system keeps while bound, does not
     * keep a destroyed activity in memory.
     */
    class PlayerServiceConnection(var activityRef: WeakReference<PlayerServiceActivity>) :
        ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // 绑定服务的组件 与服务之间的通信
            val activity = activityRef.get() ?: return
            // Binders of any other type are ignored, leaving mService null.
            if (service is PlayerService.ServiceBinder) {
                activity.isBindService = true
                activity.mService = service.service
                BookLogger.e(activity.TAG, "onServiceConnected ${activity.mService}  time = ${System.currentTimeMillis() - activity.startBindTime}")
                activity.onServiceConnected(service.service)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // 绑定服务的组件 与服务之间的通信
            val activity = activityRef.get() ?: return
            BookLogger.e(activity.TAG, "onServiceDisconnected ${activity.mService}")
            // Clearing both the field and the view model's service lets onPlayClick start a new
            // service on the next tap.
            activity.mService = null
            activity.mViewModel.service.value = null
        }

    }

    fun getIndexByUnionId(album: Album?,unionId:String): Int? {
        // Returns null for an empty id, a missing album or an empty track list.
        if (TextUtils.isEmpty(unionId) || album == null || album?.musics.isNullOrEmpty()) return null
        // Returns the first match; for example, with track ids a, b and c, the unit id b gives 1,
        // and an id not in the list gives null.
        album?.musics?.forEachIndexed { index,it->
            if (unionId == it.unionId) {
                return index
            }
        }
        return null

    }

}
