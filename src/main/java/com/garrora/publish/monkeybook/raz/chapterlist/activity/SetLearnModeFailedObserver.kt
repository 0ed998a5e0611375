/*
 * Shows a fixed toast saying the learning mode could not be set, and never reads the Boolean
 * argument.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.activity

import com.garrora.publish.framework.utils.ToastUtils

// 设置学习模式失败
internal object SetLearnModeFailedObserver: (Boolean?) -> Unit {

    override fun invoke(it: Boolean?) {
        ToastUtils.show("学习模式设置失败")
    }
}
