/*
 * Adds a debug-panel entry through AbstractKit: its icon and name come from resources, and
 * clicking it opens InfoViewActivity.
 */
package com.garrora.publish.dokit

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.didichuxing.doraemonkit.kit.AbstractKit
import com.garrora.publish.common.R
import com.garrora.publish.dokit.activity.InfoViewActivity

/**
 * describe: 查询状态和点击清空
 *
 */
class InfoViewKit : AbstractKit() {
    /**
     * Nothing is set up at app start.
     */
    override fun onAppInit(context: Context?) {
    }

    override fun getIcon(): Int {
        return R.drawable.common_aio_close_icon
    }

    override fun getName(): Int {
        return R.string.common_dokit_info_view
    }

    /**
     * Launches InfoViewActivity from the calling activity and returns true every time.
     */
    override fun onClickWithReturn(activity: Activity): Boolean {
        val intent = Intent(activity, InfoViewActivity::class.java)
        activity.startActivity(intent)
        return true
    }

}
