/*
 * Drives a paged list of media items with one core player. build() wires the player listener,
 * overlay views, menus, a lifecycle observer and a network listener. setPlaySource() then fills
 * the pager, bottom bar and first item. Each page owns a container that the player is re-bound to
 * when it is selected, whether by swipe, by auto-advance on completion or by replay, and
 * switchPlayer() then stops the player and prepares that page's source. Taps, drags and bottom-bar
 * actions go to the player after the host listener is asked whether to intercept them. Menus and
 * custom views must be added before build(), and setPlaySource() does nothing until build() has
 * run.
 */
package com.garrora.bixin_base_player.listplayer.playerimpl

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

import coil.Coil
import coil.request.ImageRequest

import com.garrora.bixin_base_player.databinding.ViewXxjListplayerBinding
import com.garrora.bixin_base_player.databinding.ViewXxjListplayerViewpagerItemBinding
import com.garrora.bixin_base_player.listplayer.data.ListPlayerInterceptType
import com.garrora.bixin_base_player.listplayer.data.XXJListPlayerSource
import com.garrora.bixin_base_player.listplayer.data.XXJListPlayerSourceType
import com.garrora.bixin_base_player.listplayer.inter.IXXJListPlayer
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerBottomViewListener
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerGestureListener
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerGuideViewListener
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerListener
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerMenuContainerViewListener
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerReplayViewListener
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerStateViewListener
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerTopViewListener
import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenu
import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenuContainControl
import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenuListener
import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenuManager
import com.garrora.bixin_base_player.listplayer.inter.view.IXXJListPlayerViewManager
import com.garrora.bixin_base_player.listplayer.menu.XXJListPlayerDefinitionMenu
import com.garrora.bixin_base_player.listplayer.menu.XXJListPlayerMenuContainControl
import com.garrora.bixin_base_player.listplayer.menu.XXJListPlayerMenuManager
import com.garrora.bixin_base_player.listplayer.menu.XXJListPlayerSpeedMenu
import com.garrora.bixin_base_player.listplayer.playerimpl.adapter.XXJListPlayerAdapter
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerBaseBottom
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerBaseView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerGestureView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerGuideView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerLoadingErrorView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerMenuContainerView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerMoreBottomView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerMoreGuideView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerReplayView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerSingleBottomView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerStateView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerTimeTipView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerTopTipView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerTopView
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerViewManager
import com.garrora.common.player.config.PlayerConfigUtil
import com.garrora.common.player.core.ICorePlayer
import com.garrora.common.player.core.factory.IPlayFactory
import com.garrora.common.player.core.mode.Auth
import com.garrora.common.player.core.mode.PlayerErrCode
import com.garrora.common.player.core.mode.Source
import com.garrora.common.player.core.mode.SourceConfig
import com.garrora.common.player.kv.PlayerKVUtil
import com.garrora.common.player.log.LogUtil
import com.garrora.common.player.utils.NetworkUtils
import com.garrora.common.player.utils.OnNetworkStatusChangedListener
import com.garrora.common.player.utils.TipsUtils

import java.util.ArrayList
import java.util.UUID

import org.json.JSONObject

/**
 * Owns a core player created from the factory and inflates its own layout into the given container
 * at construction. The lifecycle owner gates play/replay to the resumed state and triggers a
 * network retry on resume.
 */
class XXJListPlayerImpl(factory: IPlayFactory, private val container: FrameLayout, internal val lifecycleOwner: LifecycleOwner) :
    IXXJListPlayer, OnNetworkStatusChangedListener {

    companion object {
        private const val TAG = "XXJListPlayerImpl"
        /**
         * SharedPreferences key whose stored false means the first-use guide was already shown; a
         * missing key reads as true.
         */
        const val VIDEO_GUIDE_KEY = "first_user_player_key_bin_xin"
    }

    /**
     * Set only by build(); setPlaySource() checks it and returns early while it is false.
     */
    private var isBuild = false
    /**
     * True once the last item in the list has completed; while true, double tap and the bottom
     * play button call replay instead of play.
     */
    internal var isComplete = false
    /**
     * Index into sourceList of the page being played. setPlaySource(), onPageSelected and the
     * replay button are the only places that change it.
     */
    internal var currentPlayIndex = 0

    /**
     * 是否是用户暂停导致
     */
    internal var isTargetPause = false
    /**
     * Read by the double-tap toggle and by pause(); nothing shown here assigns it, so its value
     * comes from the player listener.
     */
    internal var isPlaying = false
    /**
     * The single player instance shared by every page; switchPlayer moves its surface between page
     * containers instead of creating new players.
     */
    internal var player: ICorePlayer = factory.createPlayer()
    internal lateinit var viewManager: IXXJListPlayerViewManager
    /**
     * Inflated and attached to the container immediately (attachToRoot true), so the layout exists
     * before build() runs.
     */
    internal var playerViewBinding: ViewXxjListplayerBinding = ViewXxjListplayerBinding.inflate(LayoutInflater.from(container.context), container, true)
    internal lateinit var menuManager: IXXJListPlayerMenuManager
    private lateinit var menuContainControl: IXXJListPlayerMenuContainControl
    /**
     * Applied once in initPlayer(); it is not reapplied when pages change.
     */
    private var currentSpeed = 1f
    /**
     * Replaced wholesale by setPlaySource(); every index used elsewhere (currentPlayIndex, page
     * positions) points into this list.
     */
    internal val sourceList = ArrayList<XXJListPlayerSource>() //所有屏的data
    internal lateinit var auth: Auth
    internal var isAutoPlay = false
    internal var listener: IXXJListPlayerListener? = null
    /**
     * Extra options from setPlaySource(); only "extend_player_margin" is read here, by
     * initViewPager().
     */
    private var mExtend: JSONObject? = null
    /**
     * Either the multi-item or the single-item bottom bar, chosen by list size in
     * initBottomView().
     */
    private lateinit var bottomView: XXJListPlayerBaseView
    /**
     * Filled by addTopCenterMenu() and consumed only during initMenu(), so menus added after
     * build() are never registered or bound.
     */
    internal val topCenterMenu = arrayListOf<IXXJListPlayerMenu>()
    internal val topRightMenu = arrayListOf<IXXJListPlayerMenu>()
    /**
     * Callback stored by snapShot() and left set afterwards; the bitmap is delivered outside the
     * code shown here.
     */
    internal var bitMapResultListener: ((bitmap: Bitmap) -> Unit)? = null
    private var moreGuideView: XXJListPlayerMoreGuideView? = null
    /**
     * Kept so initViewPager() can detach the previous listener before attaching a new one,
     * avoiding duplicate switchPlayer calls when setPlaySource() runs again.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var lifecycleObserver: DefaultLifecycleObserver? = null

    //自定义view列表
    private val customViews = arrayListOf<XXJListPlayerBaseView>()

    /**
     * 是否是第一次处理这屏
     */
    internal var isFirstChange = true

    /**
     * 是否是第一次初始化
     */
    internal var isFirstInit = true

    /**
     * 缓冲时是否跳过加载提示（为 false 时每次缓冲都显示加载）
     */
    internal var isFirstSetData = false

    /**
     * 是否需要重新绑定surface
     */
    internal var isNeedBindingContainer = true

    /**
     * 当前播放的错误code
     */
    internal var errorCode = PlayerErrCode.NO_ERR

    /**
     * 拦截player标识
     */
    private var mInterceptPlayer = false

    /**
     * Created on first use from the container's context, which is first needed by initGuideView().
     */
    private val sharedPreferences: SharedPreferences by lazy {
        container.context.getSharedPreferences("znxx_base_binxin_player1", Context.MODE_PRIVATE)
    }

    /**
     * Order matters: initPlayer sets the listener before anything can play, and initViews must run
     * before initMenu because initMenu looks up the registered top view to bind menu buttons.
     */
    override fun build() {
        isBuild = true
        NetworkUtils.registerListener(this)
        container.keepScreenOn = true
        initPlayer()
        initViews()
        initMenu()

        lifecycleObserver = object : DefaultLifecycleObserver {

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                //设置页面返回来之后进行重新网络判断逻辑
                if (errorCode == PlayerErrCode.NET_ERR && NetworkUtils.isConnected()) {
                    viewManager.getView(XXJListPlayerLoadingErrorView::class.java)?.hideError()
                    preparePlay()
                }
            }
        }
        // Removed again in release(); without that the owner would keep calling back into this
        // object.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver!!)
    }

    private fun initPlayer() {
        player.setPlayListener(XXJListPlayerImplInitPlayerListener(this@XXJListPlayerImpl))
        player.setSpeed(currentSpeed)
        // Interval value 1000 is passed unchanged to the player for its position timer.
        player.setPositionTimerInterval(1000)
    }

    private fun initMenu() {
        // The menu control reports show/hide requests here; showing a menu cancels the auto-hide
        // task so the controls stay visible while the menu is open.
        menuContainControl = XXJListPlayerMenuContainControl(object : IXXJListPlayerMenuListener {
            override fun onShowMenu(menuView: View) {
                clearHideTask() //设置全部置空，持续显示
                viewManager.showMenuContainerView(menuView)
            }

            override fun onHideMenu() {
                viewManager.hideMenuContainerView()
            }

            override fun onGetShowMenuViewContainer(): ViewGroup? {
                return viewManager.getView(XXJListPlayerMenuContainerView::class.java)?.getMenuContainer()
            }

        })
        menuManager = XXJListPlayerMenuManager(menuContainControl)

        // Each top menu is registered with the manager, then asked for a button view inside the
        // top bar's center container; a null button view means nothing is bound for that menu.
        for (menu in topCenterMenu) {
            menuManager.registerMenu(menu)

            viewManager.getView(XXJListPlayerTopView::class.java)?.let {
                menu.returnMenuButtonView(it.getCenterMenuContainer())?.let { it1 ->
                    it.bindCenterMenu(it1)
                }
            }
        }

        for (menu in topRightMenu) {
            menuManager.registerMenu(menu)

            viewManager.getView(XXJListPlayerTopView::class.java)?.let {
                menu.returnMenuButtonView(it.getRightMenuContainer())?.let { it1 ->
                    it.bindRightMenu(it1)
                }
            }
        }
    }

    /**
     * 注册播放器上面可以用的view
     */
    private fun initViews() {
        viewManager = XXJListPlayerViewManager(playerViewBinding.flPlayerControl)
        viewManager.registerView(XXJListPlayerGestureView(object : IXXJListPlayerGestureListener {
            override fun onDoubleTap() {
                //double click
                if (handlerInterceptPlayer(ListPlayerInterceptType.CLICK_TWICE, 0L)) return
                if (isComplete) {
                    LogUtil.logD(TAG, "replay by PlayerGestureView")
                    player.replay()
                    return
                }

                if (isPlaying) player.pause()
                else player.play()
            }

            override fun onSingleTap() {
                //执行隐藏显示页面
                viewManager.onControlClick()
            }

            // Pauses during a horizontal drag so the preview time shown matches a still frame;
            // playback resumes in onGestureHorizontalEnded unless intercepted.
            override fun onGestureHorizontal(progress: Long) {
                player.pause()
                viewManager.showProgressTimeView(progress, player.getDuration())
            }

            override fun onGestureHorizontalEnded(progress: Long, dragSpan: Long) {
                //处理拦截
                handlerInterceptPlayer(ListPlayerInterceptType.DRAG_GESTURE, progress)
                LogUtil.logD(TAG, "onGestureHorizontalEnded mInterceptPlayer:$mInterceptPlayer")
                if (mInterceptPlayer) {
                    viewManager.getView(XXJListPlayerTimeTipView::class.java)?.onVisibleChange(View.GONE)
                } else {
                    listener?.onStopTrackingTouch(progress, dragSpan)
                    player.seek(progress, true)
                    player.play()
                }
            }

            /**
             * 手势处理需要将点击及时给到viewpager
             */
            override fun touchEvent(event: MotionEvent) {
                // Forwarded to the pager so swipes between pages still work while the gesture view
                // consumes touches; any exception thrown by the pager is logged instead of
                // propagating.
                try {
                    playerViewBinding.player.onTouchEvent(event)
                } catch (e: Exception) {
                    LogUtil.logE(TAG, e.message ?: "")
                }
            }

        }), false)
        viewManager.registerView(XXJListPlayerLoadingErrorView(), false)
        // Shown right after registration so a loading indicator is visible before any source is
        // set.
        viewManager.getView(XXJListPlayerLoadingErrorView::class.java)?.onVisibleChange(View.VISIBLE)
        viewManager.registerView(XXJListPlayerTopView(object : IXXJListPlayerTopViewListener {
            override fun onBackClick() {
                listener?.obBackClick()
            }

            override fun onTouchDown() {
                clearHideTask()
            }

            override fun onTouchUp() {
                startHideTask()
            }
        }), false)
        viewManager.registerView(XXJListPlayerTimeTipView(), false)
        viewManager.registerView(XXJListPlayerStateView(object : IXXJListPlayerStateViewListener {
            override fun onPlay() {
                player.play()
            }
        }), false)

        for (customView in customViews) {
            viewManager.registerView(customView, true)
        }

        viewManager.registerView(XXJListPlayerReplayView(object : IXXJListPlayerReplayViewListener {
            override fun replay() {
                viewManager.onVisibleChange(XXJListPlayerTopView::class.java, View.GONE)

                // With several items, replay jumps to the first page; the page change then calls
                // switchPlayer. With a single item the player replays in place.
                if (sourceList.size > 1) {
                    //如果是多屏那么直接置为0
                    playerViewBinding.player.currentItem = 0
                } else {
                    player.replay()
                }
            }
        }), false)
        viewManager.registerView(XXJListPlayerMenuContainerView(object : IXXJListPlayerMenuContainerViewListener {
            override fun onContainerClick() {
                viewManager.hideMenuContainerView()
            }

        }), false)
        viewManager.registerView(XXJListPlayerTopTipView(), false)
    }

    /**
     * Called from setPlaySource() because the choice of bottom bar depends on how many sources
     * there are; the definition and speed menus must already be registered by initMenu().
     */
    private fun initBottomView() {
        val bottomViewListener = object : IXXJListPlayerBottomViewListener {
            override fun onProgressChanged(progress: Int) {
                //change view UI
                viewManager.showProgressTimeView(progress.toLong(), player.getDuration())
            }

            // Returns true when the host intercepts. auto selects ListPlayerInterceptType.AUTO,
            // otherwise DRAG_SEEKBAR, so the host can tell programmatic progress from seekbar
            // drags.
            override fun onProgressChanged(auto: Boolean, process: Long): Boolean {
                //处理拦截,这里处理好是更多及单页面拖动也会进行预览
                mInterceptPlayer = handlerInterceptPlayer(if (auto) ListPlayerInterceptType.AUTO else ListPlayerInterceptType.DRAG_SEEKBAR, process)
                if (mInterceptPlayer) {
                    return true
                }

                return false
            }

            override fun onTouchDown() {
                clearHideTask()
            }

            override fun onTouchUp() {
                startHideTask()
            }

            override fun play() {
                if (handlerInterceptPlayer(ListPlayerInterceptType.CLICK_SINGLE, 0L)) return
                if (isComplete) {
                    LogUtil.logD(TAG, "replay by initBottomView")
                    player.replay()
                } else player.play()
            }

            override fun pause() {
                player.pause()
            }

            override fun onStopTrackingTouch(progress: Long, dragSpan: Long) {
                LogUtil.logD(TAG, "onStopTrackingTouch mInterceptPlayer:$mInterceptPlayer")
                // While intercepted, the seek is not applied: the gesture view, bottom bar and
                // time tip are reset to the given progress instead.
                if (mInterceptPlayer) {
                    //当前还处于拦截的状态，不处理，需要重置player对应bottom的progress状态
                    viewManager.getView(XXJListPlayerGestureView::class.java)?.setProgress(progress)
                    viewManager.getView(XXJListPlayerBaseBottom::class.java)?.showCurrentProcessView(progress)
                    viewManager.getView(XXJListPlayerTimeTipView::class.java)?.onVisibleChange(View.GONE)
                } else {
                    listener?.onStopTrackingTouch(progress, dragSpan)
                    player.seek(progress, true)
                    player.play()
                }
            }

            override fun onStopTrackingTouch(left: Boolean, isChange: Boolean) {
                // Handles only a leftward drag past the first page. With currentPlayIndex 2, left
                // true and isChange true, the pager moves to item 1; with isChange false the guide
                // view is shown again. At index 0, or for a rightward drag, nothing happens.
                if ((currentPlayIndex == 0 && left) || !left) return
                LogUtil.logD(TAG, "onStopTrackingTouch isChange:$isChange")
                if (isChange) {
                    moreGuideView?.onInvisible()
                    playerViewBinding.player.currentItem = currentPlayIndex - 1
                } else {
                    moreGuideView?.onVisible()
                }
            }
        }

        // More than one source gets the list-style bottom bar seeded with the whole list and
        // current index; exactly one gets the single bar seeded with that source.
        if (sourceList.size > 1) {
            //多屏
            bottomView = XXJListPlayerMoreBottomView(bottomViewListener)
            viewManager.registerView(bottomView, false)
            (viewManager.getView(XXJListPlayerBaseBottom::class.java) as? XXJListPlayerMoreBottomView)?.setDataList(sourceList, currentPlayIndex)
        } else {
            //单屏
            bottomView = XXJListPlayerSingleBottomView(bottomViewListener)
            viewManager.registerView(bottomView, false)
            (viewManager.getView(XXJListPlayerBaseBottom::class.java) as? XXJListPlayerSingleBottomView)?.setPlayData(sourceList[currentPlayIndex])
        }

        // The definition menu, then the speed menu, each add a button to the bottom bar's right
        // container if the menu is registered and returns a view.
        viewManager.getView(XXJListPlayerBaseBottom::class.java)?.let {
            menuManager.getMenu(XXJListPlayerDefinitionMenu::class.java)?.let { it1 ->
                //绑定清晰度menu
                it1.returnMenuButtonView(it.getRightMenuContainer())?.let { it2 ->
                    it.bindRightMenu(it2)
                }
            }
        }
        viewManager.getView(XXJListPlayerBaseBottom::class.java)?.let {
            menuManager.getMenu(XXJListPlayerSpeedMenu::class.java)?.let { it1 ->
                //绑定倍速menu
                it1.returnMenuButtonView(it.getRightMenuContainer())?.let { it2 ->
                    it.bindRightMenu(it2)
                }
            }
        }
    }

    /**
     * Asks the listener whether to block this action; with no listener the answer is false. On a
     * block the player is paused and the state view hidden. AUTO blocks are not logged, since that
     * type is used for automatic progress updates.
     */
    private fun handlerInterceptPlayer(type: ListPlayerInterceptType, process: Long): Boolean {
        mInterceptPlayer = listener?.onInterceptPlayer(type, process) ?: false
        if (mInterceptPlayer) {
            if (type != ListPlayerInterceptType.AUTO) {
                LogUtil.logI(TAG, "handlerInterceptPlayer type:$type process:$process")
            }
            //拦截之后重置暂停的显示
            player.pause()
            viewManager.getView(XXJListPlayerStateView::class.java)?.onVisibleChange(View.GONE)
        }

        return mInterceptPlayer
    }



    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        // One page on each side stays attached, so the neighbouring item views keep their bound
        // layouts while swiping.
        playerViewBinding.player.offscreenPageLimit = 1
        val adapter = XXJListPlayerAdapter()
        // One item layout is inflated per source, each loading its foreground cover through Coil
        // asynchronously. Each item's container is where the player surface is attached once that
        // page is selected.
        val itemViews = sourceList.map { xxjListPlayerBean ->
            val binding = ViewXxjListplayerViewpagerItemBinding.inflate(LayoutInflater.from(playerViewBinding.player.context), playerViewBinding.player, false)

            // 使用Coil的imageLoader来加载图片
            val imageView = binding.ivForeground
            val imageUrl = xxjListPlayerBean.foregroundCover
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .build()
            imageLoader.enqueue(request)

            binding
        }
        adapter.setList(itemViews) //这里用替换数据源
        val layoutParams = playerViewBinding.player.layoutParams

        // Missing extend or key gives 0 and marginEnd 0; e.g. {"extend_player_margin": 12} sets
        // marginEnd to dip2px of 12 dp.
        val intExtend = mExtend?.optInt("extend_player_margin",0)?:0
        if(layoutParams is ViewGroup.MarginLayoutParams){
            layoutParams.marginEnd = if(intExtend == 0) 0 else TipsUtils.dip2px(playerViewBinding.player.context,1f * intExtend)
        }

        pageChangeListener?.let { playerViewBinding.player.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Runs on swipe, on auto-advance after completion, on replay to item 0 and on
            // setPlaySource() with a start index other than 0.
            override fun onPageSelected(position: Int) {
                //pause and next player
                currentPlayIndex = position
                isFirstChange = true
                switchPlayer()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        playerViewBinding.player.addOnPageChangeListener(pageChangeListener!!)



        // The adapter is set last, after the listener, so the page-change listener is already
        // attached when currentItem is later set.
        playerViewBinding.player.adapter = adapter
    }

    /**
     * change player params and to play
     */
    private fun switchPlayer() {
        // Expects the adapter to hold an item for currentPlayIndex, which initViewPager guarantees
        // by creating one item per source.
        viewManager.getView(XXJListPlayerTopView::class.java)?.setTitle(sourceList[currentPlayIndex].title)

        //切换时，重新绑定surfaceView
        val itemView = (playerViewBinding.player.adapter as XXJListPlayerAdapter).getItem(currentPlayIndex)
        player.bindContainView(itemView.flPlayerContainer)
        // The new container is made transparent and flagged for rebinding, which leaves the player
        // listener to reveal it when the first frame is ready.
        itemView.flPlayerContainer.alpha = 0f
        isNeedBindingContainer = true

        if (sourceList.size > 1) {
            (viewManager.getView(XXJListPlayerBaseBottom::class.java) as? XXJListPlayerMoreBottomView)?.changeIndex(currentPlayIndex)
        }

        // Stopping before preparePlay ensures the previous page's source does not keep playing
        // into the new surface.
        player.stop()
        preparePlay()
    }

    /**
     * preparePlay
     */
    internal fun preparePlay(){
        // Requires setPlaySource() to have run, because auth is lateinit and sourceList must
        // contain currentPlayIndex.
        isFirstChange = true
        val dataSource = sourceList[currentPlayIndex]
        // VIDEO_ID sources go through a Source with the stored auth and a SourceConfig of 1000;
        // every other type is passed as a direct source with a fresh random UUID string on each
        // call.
        if (dataSource.sourceType == XXJListPlayerSourceType.VIDEO_ID) {
            player.setDataSource(
                Source(
                    dataSource.source,
                    auth,
                    sourceConfig = SourceConfig(1000)
                )
            )
        } else {
            player.setDataSource(dataSource.source, UUID.randomUUID().toString())
        }

        player.prepare()
    }

    override fun setPlaySource(startPlayIndex: Int, dataList: List<XXJListPlayerSource>, auth: Auth, isAutoPlay: Boolean, extend: JSONObject?) {
        if (!isBuild) {
            LogUtil.logD(TAG, "没有调用build")
            return
        }

        // An empty list is ignored and leaves any earlier list and pager in place.
        if (dataList.isEmpty()) {
            LogUtil.logD(TAG, "没有资源")
            return
        }
        LogUtil.logI(
            TAG,
            "setPlaySource -> startPlayIndex:$startPlayIndex dataList:$dataList isAutoPlay:$isAutoPlay"
        )
        this.currentPlayIndex = startPlayIndex
        sourceList.clear()
        sourceList.addAll(dataList)
        this.auth = auth
        this.isAutoPlay = isAutoPlay
        mExtend = extend

        initBottomView()
        initViewPager()

        // Horizontal seek gestures are enabled only for a single source; with several sources
        // horizontal drags are left to the pager.
        viewManager.getView(XXJListPlayerGestureView::class.java)?.isEnableGesture(sourceList.size == 1)

        if (sourceList.size == 1) {
            viewManager.getView(XXJListPlayerGestureView::class.java)?.setPlayData(sourceList[0])
        }

        // For a start index above 0 this change of item fires onPageSelected, which calls
        // switchPlayer. Index 0 is already the current item, so no event fires and switchPlayer is
        // called directly.
        playerViewBinding.player.currentItem = currentPlayIndex
        if (startPlayIndex == 0) {
            switchPlayer()
        }
    }

    /**
     * Must be called after build(), since viewManager is lateinit and reading it before build()
     * throws.
     */
    override fun setPlayerListener(listener: IXXJListPlayerListener) {
        this.listener = listener
        viewManager?.setPlayerProxyListener(listener)
    }

    override fun isPlaying() = isPlaying

    override fun getPlayerViewManager(): IXXJListPlayerViewManager = this.viewManager

    /**
     * Only one snapshot callback is held; a second call before the bitmap arrives replaces the
     * first.
     */
    override fun snapShot(result: (Bitmap) -> Unit) {
        bitMapResultListener = result
        player.snapShotVideo()
    }

    /**
     * Replaces the list but has effect only before build(), when initMenu reads it.
     */
    override fun addTopRightMenu(menuList: List<IXXJListPlayerMenu>) {
        topRightMenu.clear()
        topRightMenu.addAll(menuList)
    }

    override fun addTopCenterMenu(menuList: List<IXXJListPlayerMenu>) {
        topCenterMenu.clear()
        topCenterMenu.addAll(menuList)
    }

    override fun showTopView() {
        this.viewManager.getView(XXJListPlayerTopView::class.java)?.onVisibleChange(View.VISIBLE)
    }

    override fun hideTopView() {
        this.viewManager.getView(XXJListPlayerTopView::class.java)?.onVisibleChange(View.GONE)
    }

    override fun showBottomView() {
        this.viewManager.getView(XXJListPlayerBaseBottom::class.java)?.onVisibleChange(View.VISIBLE)
    }

    override fun hideBottomView() {
        this.viewManager.getView(XXJListPlayerBaseBottom::class.java)?.onVisibleChange(View.GONE)
    }

    override fun clearHideTask() {
        viewManager.clearHideTask()
    }

    override fun startHideTask() {
        viewManager.startHideTask()
    }

    /**
     * Only views added before build() get registered, because initViews reads this list once.
     */
    override fun addCustomView(customView: XXJListPlayerBaseView) {
        customViews.add(customView)
    }

    override fun showCustomView(clazz: Class<out XXJListPlayerBaseView>) {
        this.viewManager.getView(clazz)?.onVisibleChange(View.VISIBLE)
    }

    override fun hideCustomView(clazz: Class<out XXJListPlayerBaseView>) {
        this.viewManager.getView(clazz)?.onVisibleChange(View.GONE)
    }

    override fun removeTopInControl() {
        this.viewManager.removeTopInControl()
    }

    override fun removeBottomInControl() {
        this.viewManager.removeBottomInControl()
    }

    override fun removeCustomInControl(clazz: Class<XXJListPlayerBaseView>) {
        this.viewManager.removeCustomInControl(clazz)
    }

    override fun addCustomInControl(clazz: Class<XXJListPlayerBaseView>) {
        this.viewManager.addCustomInControl(clazz)
    }

    override fun resetTopBottomInControl() {
        this.viewManager.resetTopBottomInControl()
    }

    override fun hidePlayControl() {
        this.viewManager.hideControl()
    }

    override fun showPlayControl() {
        this.viewManager.showControl()
    }

    override fun alwaysClearHideTask() {
        this.viewManager.alwaysClearHideTask()
    }

    override fun resumeClearHideTask() {
        this.viewManager.resumeClearHideTask()
    }

    /**
     * Disabling seek also locks pager swiping, so users cannot change page to skip content.
     */
    override fun setEnableSeek(enable: Boolean) {
        //更新viewpager可滑动
        playerViewBinding.player.setNoScroll(!enable)
        this.viewManager.setEnableSeek(enable)
    }

    override fun onVisibleChange(clazz: Class<*>, status: Int) {
        this.viewManager.onVisibleChange(clazz, status)
    }

    /**
     * Enabling scroll still defers to the gesture view's global seek permission; e.g. if
     * isAllowUserSeek is false, the pager stays locked even when enable is true.
     */
    override fun setViewPagerEnableScroll(enable: Boolean) {
        //更新viewpager可滑动
        if (enable) {
            //这里再取下手势view是否支持seek
            val scrollEnable = XXJListPlayerGestureView.isAllowUserSeek
            playerViewBinding.player.setNoScroll(!scrollEnable)
        } else {
            playerViewBinding.player.setNoScroll(true)
        }
    }

    override fun <T : XXJListPlayerBaseView> getBaseView(clazz: Class<T>): View? {
        return viewManager.getBaseView(clazz)
    }

    /**
     * 点击播放 但是只有前台才会播
     */
    override fun play() {
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) player.play()
    }

    override fun rePlay() {
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) player.replay()
    }

    /**
     * 暂停
     */
    override fun pause() {
        // Sets isTargetPause only when the player is not playing at the time of the call; the
        // pause is sent to the player either way.
        if (!isPlaying) isTargetPause = true
        player.pause()
    }

    /**
     * Stops the player, releases views and the guide, then unregisters the network listener and
     * lifecycle observer so neither calls back afterwards.
     */
    override fun release() {
        player.release()
        viewManager.release()
        moreGuideView?.onRelease()
        NetworkUtils.unregisterListener(this)
        lifecycleObserver?.let { lifecycleOwner.lifecycle.removeObserver(it) }
    }

    /**
     * 当前播放的结束
     */
    internal fun onCurrentPlayComplete() {
        // When progress caching is on, the stored position for this source is set to the full
        // duration under a key built from the source string.
        if (PlayerConfigUtil.isUseCacheProgress) {
            PlayerKVUtil.kv?.saveLong(
                "player_progress_" + sourceList[currentPlayIndex].source,
                player.getDuration()
            )
        }

        //当前完成了那么直接就不能再重新开始播放了
        sourceList[currentPlayIndex].startPlayProgress = 0

        //设置底部的进度置为完成态
        viewManager.getView(XXJListPlayerBaseBottom::class.java)?.complete(player.getDuration())
        // The listener can claim completion; this only changes the last-item case, and middle
        // items advance either way.
        val isIntercept = listener?.onComplete(currentPlayIndex) ?: false
        // With 3 sources, completing index 2 is the end (2 + 1 == 3) and shows the complete view
        // with swiping locked unless intercepted; completing index 0 moves the pager to item 1,
        // and that page change plays it.
        if (currentPlayIndex + 1 == sourceList.size) {
            isComplete = true
            if (isIntercept) {
                LogUtil.logD(TAG, "onCurrentPlayComplete intercept")
            } else {
                this.playerViewBinding.player.setNoScroll(true)
                this.playerViewBinding.viewBackground.visibility = View.VISIBLE
                viewManager.showCompleteView()
            }
        } else {
            //开始播放下一个
            isComplete = false
            playerViewBinding.player.currentItem = currentPlayIndex + 1
        }
    }



    /**
     * Shows the guide at most once per install: the flag is written false before the guide is
     * registered, so it stays off even if this call is interrupted.
     */
    internal fun initGuideView() {
        if (PlayerConfigUtil.isShowPlayerGuide) {
            if (sharedPreferences.getBoolean(VIDEO_GUIDE_KEY, true)) {
                sharedPreferences.edit().putBoolean(VIDEO_GUIDE_KEY, false).apply()

                viewManager.registerView(XXJListPlayerGuideView(object : IXXJListPlayerGuideViewListener {
                    override fun onSkip() {
                        //关闭引导页
                        viewManager.closeGuideView()
                    }
                }), false)
                viewManager.showGuideView()
            }
        }
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        // Retries a network failure only while the screen is resumed; otherwise the lifecycle
        // observer's onResume handles the retry later.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED && errorCode == PlayerErrCode.NET_ERR) {
            viewManager.getView(XXJListPlayerLoadingErrorView::class.java)?.hideError()
            preparePlay()
        }
    }

    private fun goSettingApp() {
        LogUtil.logD(TAG, "goSettingApp:")
        PlayerConfigUtil.config?.goWifiPage()
    }

    override fun onDisconnected() {
    }
}
