/*
 * Shows a fixed failure toast whenever invoked, and never reads the Boolean argument, whether null
 * or not.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.activity

import com.garrora.publish.framework.utils.ToastUtils

// 领取奖励失败
internal object RewardClaimFailedObserver: (Boolean?) -> Unit {

    override fun invoke(it: Boolean?) {
        ToastUtils.show("奖励领取失败")
    }
}
