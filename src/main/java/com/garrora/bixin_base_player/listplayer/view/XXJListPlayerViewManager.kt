/*
 * Manages the overlay views of a list player inside one container. Each registered view is added
 * to the container hidden and stored under a class name, so callers can look it up by class and
 * show or hide it. Playback events (play, pause, complete, error, resume) each set a fixed mix of
 * visible and hidden views. A screen tap toggles the control group held in controls. A main-thread
 * Handler hides the controls five seconds after they appear unless alwaysClearHideTask is set, and
 * closes the guide after five seconds; release cancels both tasks.
 */
package com.garrora.bixin_base_player.listplayer.view

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerListener
import com.garrora.bixin_base_player.listplayer.inter.view.IXXJListPlayerViewManager
import com.garrora.common.player.core.mode.PlayerErrCode
import com.garrora.common.player.log.LogUtil

class XXJListPlayerViewManager(private val container: ViewGroup) : IXXJListPlayerViewManager {

    private var isShowControl = false//控制控件都是联动展示和隐藏的，用这个变量来控制
    /**
     * When true, showControl leaves the controls visible instead of scheduling the five-second
     * auto-hide; alwaysClearHideTask and resumeClearHideTask set and clear it.
     */
    private var alwaysClearHideTask = false
    /**
     * Receives onTopAndBottomShow each time showControl or hideControl runs.
     */
    private var listener: IXXJListPlayerListener? = null

    /**
     * 所有的控件
     */
    private val viewMap: MutableMap<String, XXJListPlayerBaseView> = mutableMapOf()
    /**
     * 外部自定义的控件
     */
    private val customViewName = mutableListOf<Class<XXJListPlayerBaseView>>()
    /**
     * 控制操作时同时操作的控件
     */
    private val controls: HashSet<Class<out XXJListPlayerBaseView>> = hashSetOf()
    /**
     * Bound to the main looper so the hide and guide tasks run on the UI thread, where view
     * visibility can be changed.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val hideTask = Runnable {//点击屏幕隐藏控件的任务
        hideControl()
    }
    private val guideTask = Runnable {//隐藏引导页
        getView(XXJListPlayerGuideView::class.java)?.onVisibleChange(View.GONE)
    }

    /**
     * Top and bottom bars form the default control group; resetTopBottomInControl adds exactly
     * these two back after removals.
     */
    init {
        controls.add(XXJListPlayerBaseBottom::class.java)
        controls.add(XXJListPlayerTopView::class.java)
    }

    /**
     * Any XXJListPlayerBaseBottom subclass is stored under the base class name, so
     * getView(XXJListPlayerBaseBottom::class.java) finds whichever bottom variant was registered.
     * Other views use their runtime class name, so a second instance of the same class replaces
     * the map entry while both stay in the container. The view is added GONE, so nothing shows
     * until a show call.
     */
    override fun registerView(xxjListPlayerBaseView: XXJListPlayerBaseView, isOutCustom: Boolean) {
        LogUtil.logI(TAG, "registerView ->$xxjListPlayerBaseView isOutCustom：$isOutCustom")
        val initView = xxjListPlayerBaseView.initView(container)
        if (xxjListPlayerBaseView is XXJListPlayerBaseBottom) {
            viewMap[XXJListPlayerBaseBottom::class.java.name] = xxjListPlayerBaseView
        } else {
            viewMap[xxjListPlayerBaseView.javaClass.name] = xxjListPlayerBaseView
        }
        initView.visibility = View.GONE
        container.addView(initView)

        if (isOutCustom) {
            // A list, so registering the same custom class twice records it twice.
            customViewName.add(xxjListPlayerBaseView.javaClass as Class<XXJListPlayerBaseView>)
        }
    }

    override fun onVisibleChange(clazz: Class<*>, status: Int) {
        LogUtil.logI(TAG, "onVisibleChange ->$clazz status：$status")
        // Unregistered classes are ignored; a bottom view must be addressed through the base class
        // key.
        val view = viewMap[clazz.name] ?: return
        view.onVisibleChange(status)
    }

    override fun <T : XXJListPlayerBaseView> getView(clazz: Class<T>): T? {
        // Returns null when nothing is stored under the name or the stored view is not a T; a
        // bottom subclass passed here finds nothing.
        return viewMap[clazz.name] as? T
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAllOutCustomViewName(): MutableList<Class<XXJListPlayerBaseView>> {
        // Returns the live list, so a caller's changes affect later bulk hides.
        return customViewName
    }

    /**
     * Hides the control group first, which also cancels the auto-hide, then the flagged custom
     * views, the replay view and the time tip, and only then fills and shows the menu.
     */
    override fun showMenuContainerView(menuView: View) {
        LogUtil.logI(TAG, "showMenuContainerView")
        hideControl()
        //隐藏自定义需要隐藏的
        getAllOutCustomViewName().forEach { clazz ->
            getView(clazz)?.takeIf { it.isNeedGone }?.also {
                getView(clazz)?.onVisibleChange(View.GONE)
            }
        }
        //隐藏播放完成界面
        getView(XXJListPlayerReplayView::class.java)?.onVisibleChange(View.GONE)
        //隐藏拖动进度条提示
        getView(XXJListPlayerTimeTipView::class.java)?.onVisibleChange(View.GONE)
        //显示菜单
        getView(XXJListPlayerMenuContainerView::class.java)?.showMenu(menuView)
        getView(XXJListPlayerMenuContainerView::class.java)?.onVisibleChange(View.VISIBLE)
    }

    override fun hideMenuContainerView() {
        LogUtil.logI(TAG, "hideMenuContainerView")
        getView(XXJListPlayerMenuContainerView::class.java)?.onVisibleChange(View.GONE)
    }

    override fun showCompleteView() {
        LogUtil.logI(TAG, "showCompleteView")
        // Cancels the auto-hide without changing isShowControl. The replay view and top bar are
        // shown while gestures, menu and bottom bar are hidden.
        clearHideTask()
        //隐藏自定义view
        getAllOutCustomViewName().forEach { clazz ->
            getView(clazz)?.takeIf { view -> view.isNeedGone }?.also {
                getView(clazz)?.onVisibleChange(View.GONE)
            }
        }
        getView(XXJListPlayerTimeTipView::class.java)?.onVisibleChange(View.GONE)
        getView(XXJListPlayerReplayView::class.java)?.onVisibleChange(View.VISIBLE)
        getView(XXJListPlayerGestureView::class.java)?.onVisibleChange(View.GONE)
        getView(XXJListPlayerMenuContainerView::class.java)?.onVisibleChange(View.GONE)
        getView(XXJListPlayerBaseBottom::class.java)?.onVisibleChange(View.GONE)
        getView(XXJListPlayerTopView::class.java)?.onVisibleChange(View.VISIBLE)
    }

    override fun hideCompleteView() {
        LogUtil.logI(TAG, "hideCompleteView")
        getView(XXJListPlayerReplayView::class.java)?.onVisibleChange(View.GONE)
    }

    override fun onPlay() {
        LogUtil.logI(TAG, "onPlay")
        getView(XXJListPlayerBaseBottom::class.java)?.setPlayStatus(true)
        getView(XXJListPlayerStateView::class.java)?.onVisibleChange(View.GONE)//隐藏暂停图标
        getView(XXJListPlayerReplayView::class.java)?.onVisibleChange(View.GONE)//隐藏播放完成界面
        getView(XXJListPlayerTimeTipView::class.java)?.onVisibleChange(View.GONE)//隐藏时间提示
    }

    override fun onPause() {
        LogUtil.logI(TAG, "onPause")
        getView(XXJListPlayerBaseBottom::class.java)?.setPlayStatus(false)
        val tipView = getView(XXJListPlayerTimeTipView::class.java)
        // The pause icon is skipped while the drag time tip is visible so the two don't overlap;
        // the play status above is still updated.
        if (tipView != null && tipView.isVisible) return//如果时间提示显示就不显示暂停图标
        getView(XXJListPlayerStateView::class.java)?.onVisibleChange(View.VISIBLE)
    }

    override fun removeTopInControl() {
        LogUtil.logI(TAG, "removeTopInControl")
        controls.remove(XXJListPlayerTopView::class.java)
    }

    override fun removeBottomInControl() {
        LogUtil.logI(TAG, "removeBottomInControl")
        controls.remove(XXJListPlayerBaseBottom::class.java)
    }

    /**
     * controls is a set, so removing an absent class or adding a present one changes nothing.
     * Changes apply on the next show or hide, and visible views keep their state.
     */
    override fun removeCustomInControl(clazz: Class<XXJListPlayerBaseView>) {
        controls.remove(clazz)
    }

    override fun addCustomInControl(clazz: Class<XXJListPlayerBaseView>) {
        controls.add(clazz)
    }

    override fun resetTopBottomInControl() {
        LogUtil.logI(TAG, "resetTopBottomInControl")
        controls.add(XXJListPlayerBaseBottom::class.java)
        controls.add(XXJListPlayerTopView::class.java)
    }

    override fun onControlClick() {
        LogUtil.logI(TAG, "onControlClick")
        // isShowControl changes only in showControl and hideControl, so it reflects the last group
        // show or hide.
        if (isShowControl) {
            hideControl()
        } else {
            showControl()
        }
    }

    override fun startHideTask() {
        LogUtil.logI(TAG, "startHideTask")
        // Removing first makes repeated calls restart the 5000 ms countdown instead of queuing
        // several hides.
        handler.removeCallbacks(hideTask)
        handler.postDelayed(hideTask, 5 * 1000)
    }

    override fun clearHideTask() {
        LogUtil.logI(TAG, "clearHideTask")
        handler.removeCallbacks(hideTask)
    }

    override fun showControl() {
        LogUtil.logI(TAG, "showControl")
        // Only classes currently in controls are shown; unregistered ones are skipped because
        // getView returns null.
        for (c in controls) {
            getView(c)?.onVisibleChange(View.VISIBLE)
        }
        isShowControl = true
        listener?.onTopAndBottomShow(true)
        if (!alwaysClearHideTask) {
            startHideTask()
        }
    }

    override fun hideControl() {
        LogUtil.logI(TAG, "hideControl")
        for (c in controls) {
            getView(c)?.onVisibleChange(View.GONE)
        }
        isShowControl = false
        listener?.onTopAndBottomShow(false)
        // Cancels any pending auto-hide so a manual hide leaves no stale task.
        clearHideTask()
    }

    override fun alwaysClearHideTask() {
        alwaysClearHideTask = true
    }

    override fun resumeClearHideTask() {
        alwaysClearHideTask = false
    }

    override fun showProgressTimeView(progress: Long, totalDuration: Long) {
        //隐藏暂停图标
        getView(XXJListPlayerStateView::class.java)?.onVisibleChange(View.GONE)
        getView(XXJListPlayerTimeTipView::class.java)?.showProgressTimeView(progress, totalDuration)
        getView(XXJListPlayerTimeTipView::class.java)?.onVisibleChange(View.VISIBLE)
    }

    override fun onError(errorCode: PlayerErrCode, onErrorRetry: () -> Unit) {
        LogUtil.logI(TAG, "onError")
        // Cancels the auto-hide and hides every view except the top bar and error view. It then
        // shows the top bar and passes the error text, button label and retry callback to the
        // error view.
        clearHideTask()
        hideAllViewsWhenError()
        getView(XXJListPlayerTopView::class.java)?.onVisibleChange(View.VISIBLE)
        getView(XXJListPlayerLoadingErrorView::class.java)?.showError(errorCode.des, errorCode.button, onErrorRetry)
    }

    override fun onResumeSuccess() {
        LogUtil.logI(TAG, "onResumeSuccess")
        // Shows the controls again, which schedules the auto-hide unless alwaysClearHideTask is
        // set.
        showControl()
        getView(XXJListPlayerLoadingErrorView::class.java)?.hideAllView()
    }

    override fun showGuideView() {
        getView(XXJListPlayerGuideView::class.java)?.onVisibleChange(View.VISIBLE)
        // The guide hides itself after 5000 ms unless closeGuideView cancels the task first.
        handler.postDelayed(guideTask, 5 * 1000)
    }

    override fun closeGuideView() {
        getView(XXJListPlayerGuideView::class.java)?.onVisibleChange(View.GONE)
        handler.removeCallbacks(guideTask)
    }

    override fun release() {
        LogUtil.logI(TAG, "release")
        // Stops both delayed tasks so neither touches views after release; registered views stay
        // in the container.
        handler.removeCallbacks(guideTask)
        handler.removeCallbacks(hideTask)
    }

    override fun <T : XXJListPlayerBaseView> getBaseView(clazz: Class<T>): View? {
        return getView(clazz)?.baseView
    }

    override fun setEnableSeek(enable: Boolean) {
        LogUtil.logI(TAG, enable.toString())
        // These are class-level fields, so the setting applies to every bottom and gesture view,
        // not only this manager's.
        XXJListPlayerBaseBottom.isAllowUserSeek = enable
        XXJListPlayerGestureView.isAllowUserSeek = enable
    }

    override fun setPlayerProxyListener(listener: IXXJListPlayerListener?) {
        this.listener = listener
    }

    /**
     * 出错时隐藏除顶部和错误页以外的所有控件
     */
    private fun hideAllViewsWhenError() {
        LogUtil.logI(TAG, "hideAllViews")
        viewMap.forEach {
            // Compares map keys with the two exempt class names; bottom views, stored under the
            // base key, are hidden too.
            if (it.key != XXJListPlayerTopView::class.java.name.toString() && it.key != XXJListPlayerLoadingErrorView::class.java.name.toString())
                it.value.onVisibleChange(View.GONE)
        }
    }

    companion object {
        const val TAG = "XXJListPlayerViewManager"
    }
}
