/*
 * Refreshes cloud config and the DNS cache when the app comes back to the foreground. onBackground
 * stores the switch time, and onForeground measures the gap from it. release must be called to
 * drop the listener registered in the constructor.
 */
package com.garrora.publish.common.commonwork

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.network.OkHttpDns
import com.garrora.publish.framework.base.ContextManager

import java.lang.ref.WeakReference

/**
 * @desc 云控参数刷新
 */
class CloudConfigUpdateWork : ContextManager.OnAppStatusChangedListener {

    private val maxInterval: Int = 180 * 1000  //两次切换间隔超过这个值的时候，就刷新一次云控
    private var curTimeBack: Long = 0L  //切换到后台的时间
    private var homeRef: WeakReference<FragmentActivity>? = null

    constructor(activity: FragmentActivity) {
        homeRef = WeakReference(activity)
        ContextManager.getActivityLifecycle().addOnAppStatusChangedListener(this)
    }


    override fun onForeground(activity: Activity?) {
        val curTimeFront = System.currentTimeMillis()
        // curTimeBack starts at 0, so a foreground before any background yields a huge interval
        // that passes the check.
        val interval = curTimeFront - curTimeBack
        // Only a logged-in user who returns after more than 180 s triggers a cloud request, and
        // its callback refreshes DNS again with cloudChange.
        if (interval > maxInterval && BookUserManager.getInstance().isLogin()) {
            BookCloudControlManager.getInstance.requestCloudConfig(true) {
                OkHttpDns.getInstance(ContextManager.getContext())?.updateDNSCache(cloudChange = true)
            }
        }
        OkHttpDns.getInstance(ContextManager.getContext())?.updateDNSCache(interval)

    }

    override fun onBackground(activity: Activity?) {
        curTimeBack = System.currentTimeMillis()
    }

    fun release() {
        homeRef?.clear()
        homeRef = null
        ContextManager.getActivityLifecycle().removeOnAppStatusChangedListener(this)
    }
}
