/*
 * Turns network changes into player tips. A switch from Wi-Fi to mobile data shows either a toast
 * or a 4G tip, a switch back hides that tip, and a disconnect shows its own tip. No 4G tip or
 * toast is shown when there is no player data.
 */
package com.garrora.publish.common.player

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.player.base.BasePlayerNetHelper
import com.garrora.publish.video.player.R

/**
 * 4G提示帮助类
 */

class PlayerCommonNetHelper : BasePlayerNetHelper() {
    override fun onWifiTo4G() {
        if (mPlayerBean == null || mPlayerBean?.playerDataBean == null) {
            return
        }
        val playerDataBean = mPlayerBean?.playerDataBean
        BookLogger.i(TAG, "onWifiTo4G--isIgnoreNet:" + playerDataBean?.isIgnoreNet + ",isAgreePlayBy4G:" + playerDataBean?.isAgreePlayBy4G)

        if (playerDataBean == null) {
            return
        }
        // isIgnoreNet suppresses both tips; once play over 4G has been agreed, only a toast is
        // shown.
        if (playerDataBean.isIgnoreNet) {
            return
        }
        if (playerDataBean.isAgreePlayBy4G) {
            mTipListener?.showToast(R.string.video_net_is_4G)
        } else {
            mTipListener?.show4gTip()
        }
    }

    override fun on4GToWifi() {
        BookLogger.i(TAG, "on4GToWifi")
        mTipListener?.hide4gTip()
    }

    override fun onNetDisconnect() {
        BookLogger.i(TAG, "onNetDisconnected")
        mTipListener?.showNetDisconnectedTip()
    }

    companion object {
        private const val TAG = "PlayerCommonNetHelper"
    }
}
