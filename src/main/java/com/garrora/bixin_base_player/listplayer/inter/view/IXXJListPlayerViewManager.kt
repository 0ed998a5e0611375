/*
 * Declares the contract a list player uses to manage its overlay views. It covers registering view
 * instances and showing or hiding the control, guide, complete and menu container views. It also
 * covers driving a hide task, reporting progress, errors and visibility changes, and adding or
 * removing custom views in the control area.
 */
package com.garrora.bixin_base_player.listplayer.inter.view

import android.view.View

import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerListener
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerBaseView
import com.garrora.common.player.core.mode.PlayerErrCode

interface IXXJListPlayerViewManager {

    fun registerView(xxjListPlayerBaseView: XXJListPlayerBaseView, isOutCustom: Boolean)

    fun onPause()

    fun clearHideTask()

    fun alwaysClearHideTask()

    fun resumeClearHideTask()

    fun startHideTask()

    fun hideMenuContainerView()

    fun closeGuideView()

    fun showCompleteView()

    fun hideCompleteView()

    fun onControlClick()

    fun hideControl()

    fun onPlay()

    fun showGuideView()

    fun showControl()

    fun removeTopInControl()

    fun removeBottomInControl()

    fun resetTopBottomInControl()

    fun release()

    /**
     * getView's result is typed as the requested class, while getBaseView's result is only a plain
     * View.
     */
    fun <T : XXJListPlayerBaseView> getView(clazz: Class<T>): T?

    fun <T : XXJListPlayerBaseView> getBaseView(clazz: Class<T>): View?

    fun setEnableSeek(enable: Boolean)

    fun showProgressTimeView(progress: Long, totalDuration: Long)

    fun showMenuContainerView(menuView: View)

    /**
     * onError receives the error code together with a callback the implementation can invoke to
     * retry.
     */
    fun onError(errorCode: PlayerErrCode, onErrorRetry: () -> Unit)

    fun setPlayerProxyListener(listener: IXXJListPlayerListener?)

    fun onVisibleChange(clazz: Class<*>, status: Int)

    fun onResumeSuccess()

    fun getAllOutCustomViewName(): List<Class<XXJListPlayerBaseView>>

    fun addCustomInControl(clazz: Class<XXJListPlayerBaseView>)

    fun removeCustomInControl(clazz: Class<XXJListPlayerBaseView>)

}
