/*
 * Holds the player's data bean with weak references to its root, UI, tip and selector views, plus
 * a network helper and a UI callback listener, and wires them to each other. initData hands this
 * bean and the listener to the UI view and points it at the selector and tip views. It then gives
 * each selector its list and business type and points the selector back at the UI view. The
 * replace methods swap a list in the data bean and push it to the live selector, and every view
 * call is skipped once that view is gone.
 */
package com.garrora.publish.player.bean

import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.garrora.publish.player.base.BaseAudioTrackSelectView
import com.garrora.publish.player.base.BaseDefinitionSelectView
import com.garrora.publish.player.base.BasePlayerNetHelper
import com.garrora.publish.player.base.BaseSpeedSelectView
import com.garrora.publish.player.base.BaseTipView
import com.garrora.publish.player.base.BookBaseUiView
import com.garrora.publish.player.listener.IPlayerUiCallbackListener

import java.lang.ref.WeakReference

class BookPlayerBean(
    //播放器数据
    val playerDataBean: BookPlayerDataBean,
    //根视图
    var rootView: WeakReference<ViewGroup>? = null,
    //播放器view
    var uiView: WeakReference<BookBaseUiView<out ViewBinding>>? = null,
    //播放器提示view
    var tipView: WeakReference<BaseTipView<out ViewBinding>>? = null,
    //清晰度view是否可操作
    var isDefinitionSelectViewAttach: Boolean = true,
    //清晰度选择view
    var definitionSelectView: WeakReference<BaseDefinitionSelectView<out ViewBinding>>? = null,
    //播放速率view是否可操作
    var isSpeedSelectViewAttach: Boolean = true,
    //播放速率view
    var speedSelectView: WeakReference<BaseSpeedSelectView<out ViewBinding>>? = null,
    //播放器音轨view是否可操作
    var isAudioTrackSelectViewAttach: Boolean = true,
    //播放器音轨view
    var audioTrackSelectView: WeakReference<BaseAudioTrackSelectView<out ViewBinding>>? = null,
    //播放器网络辅助类
    var netHelper: BasePlayerNetHelper? = null,
    //播放器view监听回调
    var uiViewCallbackListener: IPlayerUiCallbackListener? = null
) : BookBasePlayerBean() {

    /**
     * 是否为播放器为ali播放器
     */
    fun isAliPlayer(): Boolean {
        // Only player types 2 and 3 count here; a value outside 0 to 3 makes both this and
        // isPsPlayer return false.
        return playerDataBean.playerType == 3
                || playerDataBean.playerType == 2
    }

    /**
     * 是否为自研播放器
     */
    fun isPsPlayer(): Boolean {
        return playerDataBean.playerType == 0
                || playerDataBean.playerType == 1
    }

    /**
     * 替换清晰度列表
     */
    fun replaceDefinitionList(definitionList: List<BookDefinitionBean>?) {
        // The incoming list is copied into a new mutable list, so later changes to the caller's
        // list don't reach the bean; null clears the stored list.
        this.playerDataBean.definitionList = definitionList?.toMutableList()
        // The selector is refreshed only while its view is still alive; otherwise only the data
        // bean changes.
        this.definitionSelectView?.get()?.initDefinitionList(this.playerDataBean.definitionList)
    }

    /**
     * 替换音轨列表
     */
    fun replaceAudioTrackList(audioTrackList: List<BookAudioTrackBean>?) {
        this.playerDataBean.audioTrackList = audioTrackList?.toMutableList()
        this.audioTrackSelectView?.get()
                ?.initAudioTrackList(this.playerDataBean.audioTrackList)
    }

    /**
     * 把当前的播放器数据和监听重新关联到各个 view 上
     */
    fun initData() {
        uiView?.get()?.let {
            // The UI view gets a weak reference to this bean, and the selector and tip listeners
            // passed below may be null if those views were never set or already collected.
            it.setPlayerBean(WeakReference(this))
            it.setPlayerViewCallbackListener(uiViewCallbackListener)
            it.setDefinitionListener(definitionSelectView?.get())
            it.setSpeedListener(speedSelectView?.get())
            it.setAudioTrackListener(audioTrackSelectView?.get())
            it.setTipListener(tipView?.get())
        }
        // The net helper receives this bean and the tip view, or null when no tip view remains.
        netHelper?.initData(this, tipView?.get())
        definitionSelectView?.get()?.let {
            it.initDefinitionList(playerDataBean.definitionList)
            it.setBusinessType(playerDataBean.businessType)
            playerDataBean.definitionList?.takeUnless { d -> d.isEmpty() }?.let { d ->
                it.initDefinitionList(d)
            }
            it.setPlayerViewListener(uiView?.get())
            // Visibility is reset to whatever the selector reports as its initial state.
            it.visibility = it.getInitVisibility()
        }
        audioTrackSelectView?.get()?.let {
            it.initAudioTrackList(playerDataBean.audioTrackList)
            it.setBusinessType(playerDataBean.businessType)
            playerDataBean.audioTrackList?.takeUnless { data -> data.isEmpty() }?.let { data ->
                it.initAudioTrackList(data)
            }
            it.setPlayerViewListener(uiView?.get())
            it.visibility = it.getInitVisibility()
        }
        // The speed selector gets no list, only the business type and the UI view as listener.
        speedSelectView?.get()?.let {
            it.setBusinessType(playerDataBean.businessType)
            it.setPlayerViewListener(uiView?.get())
            it.visibility = it.getInitVisibility()
        }
        tipView?.get()?.let {
            it.setPlayerBean(WeakReference(this))
            it.setPlayerViewListener(uiView?.get())
        }
    }

    /**
     * 创建一个新的播放器数据类
     */
    fun createNewPlayerData(): BookPlayerDataBean {
        // Carries over the current settings except the cover url, which is always null in the new
        // bean; the current definition list object is passed as is.
        return BookPlayerDataBean(
                playerDataBean.openGlRender,
                playerDataBean.decodeType,
                playerDataBean.playerType,
                playerDataBean.moduleType,
                playerDataBean.playerScale,
                playerDataBean.businessType,
                playerDataBean.url,
                coverUrl = null,
                aliBean = playerDataBean.aliBean,
                playerDataBean.isAccurateSeek,
                playerDataBean.isAuto,
                playerDataBean.startTime,
                playerDataBean.volume,
                playerDataBean.speed,
                playerDataBean.isCanResumePlay,
                playerDataBean.isCanResumeWithNoWifi,
                tag = playerDataBean.tag,
                isIgnoreNet = playerDataBean.isIgnoreNet,
                isAgreePlayBy4G = playerDataBean.isAgreePlayBy4G,
                definitionList = playerDataBean.definitionList,
                videoWidth = playerDataBean.videoWidth,
                videoHeight = playerDataBean.videoHeight
        )
    }
}
