/*
 * Opens the scan result activity from a web-style jump: fromFlag becomes an int flag and
 * jump_string is passed as san_result_for_web, with flags that reuse an existing instance of the
 * activity.
 */
package com.garrora.publish.common.jump.page

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.jump.ext.initSourceId
import com.garrora.publish.common.utils.DataTransferUtil

class PageVideoListJump:PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        val fromFlag = jumpBean.paramObj?.optString("fromFlag").orEmpty()
        // fromFlag arrives as a string and is converted by DataTransferUtil, with 0 given as its
        // default.
        val intFlag = DataTransferUtil.stringToInteger(fromFlag,0)
        val jumpString = jumpBean.paramObj?.optString("jump_string").orEmpty()
        // Unlike PageScanResultJump, there is no emptiness check here, so navigation happens even
        // without jump_string.
        ARouter.getInstance()
            .build("/course/BookScanResultMainActivity")
            .withInt("scan_result_flag", intFlag)
            .initSourceId(jumpBean)
            .withString("san_result_for_web", jumpString)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()
    }
}
