/*
 * Shows a fixed toast saying the weekly plan change failed, and never reads the Boolean argument.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.activity

import com.garrora.publish.framework.utils.ToastUtils

// 更改周计划失败
internal object WeeklyPlanChangeFailedObserver: (Boolean?) -> Unit {

    override fun invoke(it: Boolean?) {
        ToastUtils.show("周计划修改失败")
    }
}
