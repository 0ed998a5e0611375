/*
 * Bridges a NetWatchdog to a player helper by forwarding the watchdog's network-change callbacks
 * to the helper's own handlers. Callers start watching with a context, supply data through
 * setPlayer and initData, and stop watching to release the watchdog. Subclasses see the player,
 * player bean and tip listener as protected fields.
 */
package com.garrora.publish.player.base

import android.content.Context
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.player.BookVideoPlayer
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.listener.IBookPlayerNetListener
import com.garrora.publish.player.listener.IPlayerTipListener

abstract class BasePlayerNetHelper : IBookPlayerNetListener {

    private var mNetWatchdog: NetWatchdog? = null

    protected var mTipListener: IPlayerTipListener? = null
    protected var mPlayer: BookVideoPlayer? = null
    protected var mPlayerBean: BookPlayerBean? = null

    /**
     * Maps onNetDisconnected to onNetDisconnect; the other two callbacks keep their names.
     */
    private val netChangeListener = object: NetWatchdog.NetChangeListener{
        override fun onWifiTo4G() {
            this@BasePlayerNetHelper.onWifiTo4G()
        }

        override fun on4GToWifi() {
            this@BasePlayerNetHelper.on4GToWifi()
        }

        override fun onNetDisconnected() {
            this@BasePlayerNetHelper.onNetDisconnect()
        }

    }

    fun startWatch(context: Context?) {
        if (context == null) {
            return
        }
        // A watchdog is made only once per start/stop cycle, so a later context is ignored until
        // stopWatch clears it. The listener is reattached and watching restarted on every call
        // with a context.
        if (null == mNetWatchdog) {
            mNetWatchdog = NetWatchdog(context)
        }
        mNetWatchdog?.netChangeListener = netChangeListener
        mNetWatchdog?.startWatch()
    }

    fun stopWatch() {
        mNetWatchdog?.stopWatch()
        mNetWatchdog = null
    }

    fun setPlayer(player: BookVideoPlayer?) {
        mPlayer = player
    }

    fun initData(playerBean: BookPlayerBean? = null, tipListener: IPlayerTipListener? = null) {
        mPlayerBean = playerBean
        mTipListener = tipListener
    }

}
