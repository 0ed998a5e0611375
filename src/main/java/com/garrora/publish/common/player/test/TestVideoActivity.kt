/*
 * Lets a tester start one of four playback sources from radio buttons, describe it with
 * BookPlayerDataBuilder and hand it to PlayerLiteManager, which prepares the player inside the
 * layout's player frame. Every play method first calls initVideoView, which creates the shared
 * CommonVideoUiView and the completion listener only once. That listener starts the other source
 * of the same player type, so the two ids or two URLs alternate. The id-based source goes through
 * the view model, whose LiveData result arrives in playAliVideo. Pause, resume and destroy forward
 * the current playerBean to PlayerLiteManager, and the tiny-window callback detaches the player
 * into a service.
 */
package com.garrora.publish.common.player.test

import android.content.Intent
import android.content.res.Configuration
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.databinding.CommonActTestVideoBinding
import com.garrora.publish.common.player.BookPlayerDataBuilder
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.player.BookVideoPlayer
import com.garrora.publish.player.base.BookBasePlayer
import com.garrora.publish.player.bean.BookDefinitionBean
import com.garrora.publish.player.bean.BookPlayerAliBean
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.bean.BookPlayerDataBean
import com.garrora.publish.player.listener.IBookPlayerListener
import com.garrora.publish.player.listener.IPlayerUiCallbackListener
import com.garrora.publish.player.manager.PlayerLiteManager
import com.garrora.publish.player.utils.BookPlayerUtil

class TestVideoActivity : BaseVmActivity<CommonActTestVideoBinding, TestVideoViewModel>() {

    /**
     * Description of the source now playing; every play method replaces it, and the completion
     * listener and lifecycle callbacks read it.
     */
    private var playerBean: BookPlayerBean? = null
    /**
     * Nullable result of the last preparePlayer call; every use goes through a safe call.
     */
    private var player: BookVideoPlayer? = null

    private var hasStart: Boolean = false
    private var mUiView: CommonVideoUiView? = null
    /**
     * Read by initData to decide whether to take over a stored player instead of waiting for the
     * start button.
     */
    private var isFromFloat: Boolean = false
    /**
     * Created once by initCompleteListener and added to each new player, so every source shares
     * the same next-source logic.
     */
    private var completedListener: IBookPlayerListener.OnCompletedListener? = null

    /**
     * Tags compared in the completion listener: after mFid finishes, mNextFid plays, and after any
     * other type 1 tag, mFid plays.
     */
    private val mFid = "VE_Vw81Xo4l92PNJJzE"
    private val mNextFid = "VE_a8NK7NlozLLjgAJx"

    //测试环境视频vid
    private val mNextAliId = "983fe694fc624491b3b4402fadfb72b2"
    /**
     * The completion listener alternates between these two: after mAliId it fetches mNextAliId,
     * and after any other type 2 tag it fetches mAliId.
     */
    private val mAliId = "666097ea63a144549da6fbf880d91d79"

    /**
     * Overwritten with the edit-text content when the audio-track source starts; playAliAudioTrack
     * compares its url with this value to pick tag track1 or track2.
     */
    private var mAliUrlAudioTrack =
        "https://media-test.example/customerTrans/21d5d1b0264754ee84d7ae1fd5e59d35/3abe4060-18ad098dc87-0005-888f-fc8-2d024.mp4?auth_key=YOUR_AUTH_KEY"

    /**
     * Empty, so when track1 completes, playAliAudioTrack returns at its empty check and nothing
     * further is played.
     */
    private val mNextAliUrlAudioTrack =
        "";

    /**
     * Path appended to each of three base URLs in playAliUrlDefinition; a url equal to it gets tag
     * definition1.
     */
    private var mAliUrlDefinition =
        "cb20001/7/2023-04-27/722e060ca7e1cb88e80d5003ea944b5a/index.m3u8";

    /**
     * Empty, so when definition1 completes, playAliUrlDefinition returns at its empty check.
     */
    private var mNextAliUrlDefinition =
        "";

    override fun getViewBinding(): CommonActTestVideoBinding {
        return CommonActTestVideoBinding.inflate(layoutInflater)
    }

    override fun onPrepareIntent(intent: Intent) {
        isFromFloat = intent.getBooleanExtra("key_is_from_float", false)
        BookLogger.i(TAG, "onPrepareIntent isFromFloat:$isFromFloat")
    }

    /**
     * Hides the status bar, subscribes to the view model, optionally takes over a handed-over
     * player, wires the start button and then restores the last entered URL into the edit text.
     */
    override fun initData() {
        ImmersionBar.with(this, false)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .init()
        initObserver()
        if (isFromFloat) {
            // Takes the stored player and clears it. If none is stored, nothing is played here and
            // the start button and the saved URL are still set up below.
            val basePlayerAndClear = BookPlayerUtil.getBasePlayerAndClear()
            if (basePlayerAndClear != null) playFromFloat(basePlayerAndClear.playerBean.playerDataBean, basePlayerAndClear)
        }
        mBinding.tvStartPlay.setOnClickListener {
            if (!hasStart) {
                // The checked radio button picks the source; if none of the first three is
                // checked, the definition-list source is used.
                if (mBinding.rbIjk.isChecked){
                    playPsVideo(mFid)
                }else if (mBinding.rbAliAuth.isChecked){
                    // Playback starts only later, when aliVideoInfoLiveData emits and the observer
                    // calls playAliVideo.
                    mViewModel.getAliVideoInfo(mAliId)
                }else if (mBinding.rbAliAudioTrack.isChecked){
                    mAliUrlAudioTrack = mBinding.etUrl.text.toString()
                    // The entered text is saved under KEY_URL before the empty check, so an empty
                    // entry also overwrites the stored value.
                    BookShareDataManager.getInstance().put (
                        KEY_URL,
                        mAliUrlAudioTrack,
                        2
                    )
                    // Returning here skips setting hasStart, so the button can be pressed again
                    // after an empty entry.
                    if (mAliUrlAudioTrack.isEmpty()) return@setOnClickListener
                    playAliAudioTrack(mAliUrlAudioTrack)
                }else{
                    playAliUrlDefinition(mAliUrlDefinition)
                }
                // This is set once a source is started, so the button starts at most one
                // source per activity instance.
                hasStart = true
            }
        }

        // Prefills the URL field with the value saved by an earlier start, or empty if none was
        // saved.
        mBinding.etUrl.setText(BookShareDataManager.getInstance().getString (
            KEY_URL,
            "",
            2
        ))
    }

    private fun initObserver() {
        // Every emission rebuilds the player, including those requested by the completion listener
        // after a type 2 source ends.
        mViewModel.aliVideoInfoLiveData.observe(this) {
            BookLogger.i(TAG, "initObserver aliVideoInfoLiveData:${GsonUtil.getInstance().objToJson(it)}")
            playAliVideo(it)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Repeats the status-bar hiding from initData each time the window regains focus.
        if (hasFocus) {
            ImmersionBar.with(this, false)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init()
        }
    }

    /**
     * Rebuilds a description from the stored data bean and passes the existing player to
     * preparePlayer. A definition list is added only for player type 1 and is regenerated from the
     * bean's tag, for example tag abc gives FHD_abc, HD_abc and LD_abc; other types pass null.
     */
    private fun playFromFloat(dataBean: BookPlayerDataBean, basePlayer: BookBasePlayer) {
        BookLogger.i(TAG, "playFromFloat")
        initVideoView()
        val uiView = mUiView ?: return
        val builder = BookPlayerDataBuilder(this)
            .withRootView(mBinding.flPlayerLayout)
            .withUiView(uiView)
            .withUiViewCallbackListener(callbackListener)
            .withDefinitionList(dataBean.takeIf { it.playerType == 1 }?.let { getPsDefinitionList(it.tag) })
        playerBean = builder.buildWithDataBean(dataBean)
        val player = PlayerLiteManager.instance.preparePlayer(playerBean, basePlayer)
        this.player = player
        player?.addOnCompletedListener(completedListener)
    }

    /**
     * Builds a type 2 source from the fetched info: mediaId becomes the URL, playAuth, region and
     * domain go into BookPlayerAliBean with HD, and videoId, or empty when null, becomes the tag
     * the completion listener compares with mAliId.
     */
    private fun playAliVideo(testVideoBean: TestAliVideoBean) {
        BookLogger.i(TAG, "playAliVideo")
        initVideoView()
        val uiView = mUiView ?: return
        val builder = BookPlayerDataBuilder(this)
            .withRootView(mBinding.flPlayerLayout)
            .withUiView(uiView)
            .withUiViewCallbackListener(callbackListener)
            .withUrl(testVideoBean.mediaId)
        playerBean = builder.withAliBean(BookPlayerAliBean(testVideoBean.playAuth, testVideoBean.region, testVideoBean.domain, "HD"))
            .withTag(testVideoBean.videoId ?: "")
            .withAuto(true)
            .withOpenGlRender(false)
            .withPlayerType(2)
            .withBusinessType(3)
            .build()
        val player = PlayerLiteManager.instance.preparePlayer(playerBean)
        this.player = player
        player?.addOnCompletedListener(completedListener)
    }

    /**
     * Expands one path into FHD, HD and LD entries by prefixing three bases; the FHD entry is
     * marked selected and its URL starts playback. A url equal to mAliUrlDefinition gets tag
     * definition1, and any other url gets definition2.
     */
    private fun playAliUrlDefinition(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        BookLogger.i(TAG, "playAliUrlVideo")
        val alDefinitionList = mutableListOf(
            BookDefinitionBean(url = "https://cdn-test.example/FHD/" + url, resolution = "FHD", resolutionTitle = "超清 1080P"
                , resolutionTabName = "超清", isSelected = true),
            BookDefinitionBean(url = "https://cdn-test.example/HD/" + url, resolution = "HD", resolutionTitle = "高清 1080P", resolutionTabName = "高清"),
            BookDefinitionBean(url = "https://cdn-test.example/LD/" + url, resolution = "LD", resolutionTitle = "标清 480P", resolutionTabName = "标清"),
        )

        initVideoView()
        val uiView = mUiView ?: return
        val builder = BookPlayerDataBuilder(this)
            .withRootView(mBinding.flPlayerLayout)
            .withUiView(uiView)
            .withUiViewCallbackListener(callbackListener)
            .withUrl(alDefinitionList[0].url)
            .withTag(if(url == mAliUrlDefinition) "definition1" else "definition2")
            .withAuto(true)
            .withDefinitionList(alDefinitionList)
            .withOpenGlRender(false)
            .withPlayerType(3)
            .withBusinessType(3)
        playerBean = builder.build()
        val player = PlayerLiteManager.instance.preparePlayer(playerBean)
        this.player = player
        player?.addOnCompletedListener(completedListener)
    }

    /**
     * Plays one URL as type 3 with the audio-track selector enabled; a null or empty URL returns
     * before any view is created.
     */
    private fun playAliAudioTrack(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        BookLogger.i(TAG, "playAliUrlVideo")
        initVideoView()
        val uiView = mUiView ?: return
        val builder = BookPlayerDataBuilder(this)
            .withRootView(mBinding.flPlayerLayout)
            .withUiView(uiView)
            .withUiViewCallbackListener(callbackListener)
            .withUrl(url)
            .withTag(if(url == mAliUrlAudioTrack) "track1" else "track2")
            .withAuto(true)
            .withAudioTrackSelectView(true)
            .withOpenGlRender(false)
            .withPlayerType(3)
            .withBusinessType(3)
        playerBean = builder.build()
        val player = PlayerLiteManager.instance.preparePlayer(playerBean)
        this.player = player
        player?.addOnCompletedListener(completedListener)
    }

    /**
     * Starts a type 1 source whose URL is the FHD fid, for example fid abc plays FHD_abc, while
     * the tag keeps the plain fid for the completion listener.
     */
    private fun playPsVideo(fid: String) {
        BookLogger.i(TAG, "playPsVideo")
        initVideoView()
        val uiView = mUiView ?: return
        val definitionList = getPsDefinitionList(fid)
        val builder = BookPlayerDataBuilder(this)
            .withRootView(mBinding.flPlayerLayout)
            .withUiView(uiView)
            .withUiViewCallbackListener(callbackListener)
            .withUrl(definitionList[0].fid)
            .withTag(fid)
            .withAuto(true)
            .withOpenGlRender(false)
            .withPlayerType(1)
            .withModuleType(1)
            .withBusinessType(3)
            .withDefinitionList(definitionList)
        playerBean = builder.build()
        val player = PlayerLiteManager.instance.preparePlayer(playerBean)
        this.player = player
        player?.addOnCompletedListener(completedListener)
    }

    /**
     * Builds the listener only when absent. On completion it reads the current playerBean's type
     * and tag. Type 2 fetches the other id through the view model, and type 1 plays the other fid.
     * For type 3, track1 maps to the next track URL, track2 to the first, definition1 to the next
     * path and definition2 to the first.
     */
    private fun initCompleteListener() {
        if (completedListener == null) {
            completedListener = object : IBookPlayerListener.OnCompletedListener {
                override fun onCompleted() {
                    BookLogger.i(
                        TAG,
                        "onCompleted:playingTime= ${player?.getPlayingTime()},tag:${playerBean?.playerDataBean?.tag}"
                    )

                    playerBean?.playerDataBean?.takeIf { it.playerType == 2 }?.let {
                        // Any tag other than mAliId, including an empty one, leads back to mAliId.
                        if (it.tag == mAliId) {
                            mViewModel.getAliVideoInfo(mNextAliId)
                        } else {
                            mViewModel.getAliVideoInfo(mAliId)
                        }
                    }

                    playerBean?.playerDataBean?.takeIf { it.playerType == 1 }?.let {
                        if (it.tag == mFid) {
                            playPsVideo(mNextFid)
                        } else {
                            playPsVideo(mFid)
                        }
                    }

                    playerBean?.playerDataBean?.takeIf { it.playerType == 3 }?.let {
                        // Type 3 tags outside these four start nothing.
                        if (it.tag == "track1") {
                            playAliAudioTrack(mNextAliUrlAudioTrack)
                        } else if (it.tag == "track2") {
                            playAliAudioTrack(mAliUrlAudioTrack)
                        }  else if (it.tag == "definition1") {
                            playAliUrlDefinition(mNextAliUrlDefinition)
                        }   else if (it.tag == "definition2") {
                            playAliUrlDefinition(mAliUrlDefinition)
                        }
                    }
                }
            }
        }
    }

    /**
     * The same three levels as the URL list, but each entry carries a prefixed fid instead of a
     * URL, with FHD selected.
     */
    private fun getPsDefinitionList(fid: String): MutableList<BookDefinitionBean> {
        return mutableListOf(
            BookDefinitionBean(fid = "FHD_$fid", resolution = "FHD", resolutionTitle = "超清 1080P", resolutionTabName = "超清", isSelected = true),
            BookDefinitionBean(fid = "HD_$fid", resolution = "HD", resolutionTitle = "高清 1080P", resolutionTabName = "高清"),
            BookDefinitionBean(fid = "LD_$fid", resolution = "LD", resolutionTitle = "标清 480P", resolutionTabName = "标清"),
        )
    }

    /**
     * One UI view is reused for every source; full-screen and tiny-window controls are enabled
     * only when it is first created.
     */
    private fun initVideoView() {
        if (mUiView == null) {
            mUiView = CommonVideoUiView(this)
            mUiView?.isFullScreenEnable = true
            mUiView?.isTinyWindowEnable = true
        }
        initCompleteListener()
    }

    private val callbackListener: IPlayerUiCallbackListener = object : IPlayerUiCallbackListener {
        override fun onBackClick() {
            finish()
        }

        override fun showTinyWindow() {
            // Does nothing while the app is in the background; otherwise it detaches the player,
            // starts PlayerTestFloatService and closes this activity.
            if (ContextManager.ACTIVITY_LIFECYCLE.isAppForeground) {
                PlayerLiteManager.instance.detachPlayer(true)
                startService(Intent(this@TestVideoActivity, PlayerTestFloatService::class.java))
                finish()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards configuration changes to the current player, if any.
        player?.changeConfiguration()
    }

    override fun onPause() {
        // Pause is forwarded before super, and resume after super; both pass the current
        // playerBean, which is null until a source starts.
        PlayerLiteManager.instance.pausePlayerWithLifecycle(playerBean)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        PlayerLiteManager.instance.resumePlayerWithLifecycle(playerBean)
    }

    override fun onDestroy() {
        // Releases through the current playerBean before the activity is torn down.
        PlayerLiteManager.instance.releasePlayer(playerBean)
        super.onDestroy()
    }

    companion object {
        /**
         * Shared-data key for the last entered audio-track URL, used both when saving on start and
         * when prefilling.
         */
        const val KEY_URL = "KEY_TEST_VIDEO_URL"
    }
}
