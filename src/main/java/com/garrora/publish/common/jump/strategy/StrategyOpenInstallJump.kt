/*
 * Makes sure the user is logged in and MainActivity is in the stack before running the page jump.
 * When either is missing, onFireJump opens login or MainActivity and reports the jump unconsumed
 * on arrival, so the page jump is not performed in that call. Only when both hold does it finish a
 * listed top page and hand over to the base jump. jumpWhileUrlEmpty instead opens main or login
 * and reports the jump consumed on arrival.
 */
package com.garrora.publish.common.jump.strategy

import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils

/**
 *openinstall上面用的的版本策略
 */
class StrategyOpenInstallJump : StrategyJump() {
    /**
     * Simple class names of top activities that are finished before the base jump runs.
     */
    private val blackPageList = mutableListOf<String>("FakeLiveActivity")

    /**
     * Runs the base host check first, then sets waitMode 1 for path /10016; the base jump waits
     * only on waitMode 2.
     */
    override fun initData() {
        super.initData()
        this.jumpBean?.let { bean ->
            //函数id为 10016，则改为wait
            if (bean.path == "/10016") {
                bean.waitMode = 1
            }
        }
    }

    /**
     * The callback fires only on arrival; for MainActivity, onLost or onInterrupt leave it
     * uncalled.
     */
    override fun jumpWhileUrlEmpty(isRoot: Boolean, consumeCallback: (Boolean) -> Unit) {
        if (isLogin()) {
            ARouter.getInstance().build("/app/MainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(ActivityUtils.getTopActivity(), object : NavigationCallback {
                    override fun onFound(postcard: Postcard) {}
                    override fun onLost(postcard: Postcard) {}
                    override fun onArrival(postcard: Postcard) {
                        consumeCallback.invoke(true)
                    }

                    override fun onInterrupt(postcard: Postcard) {}

                })
        } else {
            ARouter.getInstance().build("/user/LoginActivity")
                .navigation(ActivityUtils.getTopActivity(), object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                        consumeCallback.invoke(true)
                    }
                })
        }

    }

    override fun onFireJump(isRoot: Boolean, consumeCallback: (Boolean) -> Unit) {
        // A root launch is left unconsumed without any navigation.
        if (isRoot) {
            BookLogger.d(tag, "onFireJump----1")
            consumeCallback.invoke(false)
            return
        }
        // Opens login and reports false on arrival, so the page jump itself is skipped in this
        // call.
        if (!isLogin()) {
            BookLogger.d(tag, "onFireJump----2")
            ARouter.getInstance().build("/user/LoginActivity")
                .navigation(ActivityUtils.getTopActivity(), object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                        consumeCallback.invoke(false)
                    }
                })
            return
        }
        // The main screen is missing from the stack, so it is opened with CLEAR_TOP and the jump
        // is again reported unconsumed on arrival.
        if (!isMainExist()) {
            BookLogger.d(tag, "onFireJump----4")
            ARouter.getInstance().build("/app/MainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(null, object : NavigationCallback {
                    override fun onFound(postcard: Postcard) {}
                    override fun onLost(postcard: Postcard) {}
                    override fun onArrival(postcard: Postcard) {
                        consumeCallback.invoke(false)
                    }

                    override fun onInterrupt(postcard: Postcard) {}

                })
        } else {
            BookLogger.d(tag, "onFireJump----3")
            // getTopActivity is called for each use, so the check, the name and the finish each
            // read the current top activity.
            if (ActivityUtils.getTopActivity() != null) {
                val className = ActivityUtils.getTopActivity().javaClass.simpleName
                if (blackPageList.contains(className)) {
                    ActivityUtils.finishActivity(ActivityUtils.getTopActivity())
                }
            }
            // Only this branch performs the page jump; the callback value comes from the base
            // jump.
            jump(consumeCallback)
        }
    }

}
