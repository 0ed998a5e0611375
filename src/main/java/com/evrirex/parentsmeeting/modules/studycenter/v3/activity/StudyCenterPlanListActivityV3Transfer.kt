/*
 * Routing screen that shows only a transparent, full-size empty layout. It forwards its own launch
 * intent to the pad or phone plan list screen and closes itself, with enter and exit animations
 * turned off.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.activity

import android.os.Bundle
import android.widget.LinearLayout

import com.evrirex.common.base.XesBaseActivity
import com.evrirex.common.business.XesBusinessUtils
import com.evrirex.common.util.StatusBarConfig
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils
import com.evrirex.lib.framework.are.ContextManager
import com.evrirex.parentsmeeting.modules.studycenter.R

/**
 * 课程中心页--v3版本
 * 按设备类型转发到对应页面
 */
class StudyCenterPlanListActivityV3Transfer : XesBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        XesBusinessUtils.setSteep(this, true)
        val view = LinearLayout(this)
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        view.setBackgroundColor(getColor(R.color.transparent))
        setContentView(view)

        // The incoming intent is reused and only its target class changes, so any extras the
        // caller passed reach the chosen screen.
        val intent = intent
        intent.setClass(
            this,
            if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                StudyCenterPlanListActivityV3Pad :: class.java
            } else {
                StudyCenterPlanListActivityV3 :: class.java
            }
        )
        startActivity(intent)
        // Finishing right after the start leaves this screen off the back stack.
        finish()
    }

    override fun onStatusBarConfig(statusBarConfig: StatusBarConfig?) {

    }

    override fun finish() {
        super.finish()
        // This runs after super.finish, so closing also has no animation.
        overridePendingTransition(0, 0)
    }

    override fun setPadOrientationIfNeed() {

    }
}
