/*
 * Runs the same login and main-screen checks as the open-install strategy, with one addition: a
 * navStyle parameter equal to poprootpush reopens MainActivity with CLEAR_TOP even when it already
 * exists. Any branch that opens login or main reports the jump unconsumed on arrival, and only the
 * remaining branch finishes a listed top page and runs the base jump. When no url is given,
 * jumpWhileUrlEmpty opens main or login and reports the jump consumed.
 */
package com.garrora.publish.common.jump.strategy

import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.framework.utils.ActivityUtils

class StrategyOutlineJump : StrategyJump() {

    /**
     * Simple class names of top activities that are finished before the base jump runs.
     */
    private val blackPageList = mutableListOf<String>("FakeLiveActivity")

    /**
     * Adds waitMode 1 for path /10016 after the base host check; only waitMode 2 makes the base
     * jump wait.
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
     * Consumed only on arrival; for MainActivity, a lost or interrupted navigation never calls
     * back.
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
        // A root launch stays unconsumed and nothing is opened.
        if (isRoot) {
            consumeCallback.invoke(false)
            return
        }
        // Without login, the login screen opens and the jump is reported unconsumed when it
        // arrives.
        if (!isLogin()) {
            ARouter.getInstance().build("/user/LoginActivity")
                .navigation(ActivityUtils.getTopActivity(), object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                        consumeCallback.invoke(false)
                    }
                })
            return
        }
        // Null when there are no parameters or no jump bean; optString gives an empty string for a
        // missing key, and neither value matches poprootpush.
        var navStyle = this.jumpBean?.paramObj?.optString("navStyle")
        // With poprootpush, MainActivity is always reopened and the page jump is not performed in
        // this call, even when main is already in the stack.
        if((("poprootpush" == navStyle)|| !(isMainExist()))){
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
        }else{
            // A top activity whose simple name is listed is finished before jumping; each
            // getTopActivity call reads the current top.
            if (ActivityUtils.getTopActivity() != null) {
                val className = ActivityUtils.getTopActivity().javaClass.simpleName
                if (blackPageList.contains(className)) {
                    ActivityUtils.finishActivity(ActivityUtils.getTopActivity())
                }
            }
            // Only this branch runs the page jump, and its consumed result comes from the base
            // jump.
            jump(consumeCallback)
        }
    }

}
