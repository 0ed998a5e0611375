/*
 * Handles launches from an official-account message. Both entry points test the same things in the
 * same order: a root start goes to the launcher, a logged-out user goes to the login page, and a
 * missing main page opens the main page with CLEAR_TOP. When all checks pass, jumpWhileUrlEmpty
 * stays on the current page and onFireJump closes a listed top page, then jumps. In
 * jumpWhileUrlEmpty each branch reports the event as consumed, while onFireJump reports it as not
 * consumed. Callbacks run only from onArrival, so a navigation that never arrives never calls
 * consumeCallback.
 */
package com.garrora.publish.common.jump.strategy

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils

/**
 * 公众号跳转策略
 * 公众号推送不用推送任务
 * 当URL为空时，已登录且主页存在，停留当前页面
 **/
class StrategyWxOpenLaunchJump : StrategyJump(){

    /**
     * An instance list that is checked whether or not the app is in the foreground.
     */
    private val blackPageList = mutableListOf(
        "FakeLiveActivity"
    )
    /**
     * 当URL为空时，已登录且主页存在，停留当前页面
     * @param isRoot 是否rootActivity启动
     * @param consumeCallback 事件是否消费回调 true:事件被消费,false:事件流向下走
     * **/
    override fun jumpWhileUrlEmpty(isRoot: Boolean, consumeCallback: (consume: Boolean) -> Unit) {
        // A root start is checked before the login state, so a logged-out root start still goes to
        // the launcher.
        if (isRoot) {
            BookLogger.d(tag, "jumpWhileUrlEmpty-----1:isRoot")
            //启动启动页
            ARouter.getInstance().build("/app/LauncherActivity").navigation(null,object :NavCallback(){
                override fun onArrival(postcard: Postcard?) {
                    consumeCallback.invoke(true)
                }
            })
        } else if (!isLogin()) {
            BookLogger.d(tag, "jumpWhileUrlEmpty-----2:is not login")
            // The login page opens on top of the current top activity.
            ARouter.getInstance().build("/user/LoginActivity").navigation(ActivityUtils.getTopActivity(),object :NavCallback(){
                override fun onArrival(postcard: Postcard) {
                    consumeCallback.invoke(true)
                }
            })
        } else if (!isMainExist()) {
            //没有主页时启动主页
            ARouter.getInstance().build("/app/MainActivity").withFlags(FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(null, object : NavigationCallback {
                    // Only onArrival reports back; these empty callbacks leave the event
                    // unreported.
                    override fun onFound(postcard: Postcard) {
                    }

                    override fun onLost(postcard: Postcard) {
                    }

                    override fun onArrival(postcard: Postcard) {
                        consumeCallback.invoke(true)
                    }

                    override fun onInterrupt(postcard: Postcard) {
                    }
                })
        } else {
            // Logged in with the main page present: nothing opens, and the event counts as
            // consumed.
            consumeCallback.invoke(true)
        }
    }

    /**
     * Follows the same branch order as jumpWhileUrlEmpty, but reports false so that later handlers
     * still receive the event.
     */
    override fun onFireJump(isRoot: Boolean, consumeCallback: (consume: Boolean) -> Unit) {
        if (isRoot) {
            BookLogger.d(tag, "onFireJump-----1:isRoot")
            ARouter.getInstance().build("/app/LauncherActivity").navigation(null,object :NavCallback(){
                override fun onArrival(postcard: Postcard?) {
                    consumeCallback.invoke(false)
                }
            })
        } else if (!isLogin()) {
            BookLogger.d(tag, "onFireJump-----2:is not login")
            ARouter.getInstance().build("/user/LoginActivity").navigation(ActivityUtils.getTopActivity(),object :NavCallback(){
                override fun onArrival(postcard: Postcard) {
                    consumeCallback.invoke(false)
                }
            })
        } else if (isMainExist()) {
            BookLogger.d(tag, "onFireJump-----3:main is exist")
            if (ActivityUtils.getTopActivity() != null) {
                val topActivityName = ActivityUtils.getTopActivity().javaClass.simpleName
                //顶部为黑名单页面时先关闭
                if (blackPageList.contains(topActivityName)) {
                    // Only the single top page is closed, even if listed pages lie deeper in the
                    // stack.
                    ActivityUtils.finishActivity(ActivityUtils.getTopActivity())
                }
            }
            // The shared jump handles the URL and reports consumption itself.
            jump(consumeCallback)
        } else {
            BookLogger.d(tag, "onFireJump-----4:main is not exist")
            ARouter.getInstance().build("/app/MainActivity").withFlags(FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(null, object : NavigationCallback {
                    override fun onFound(postcard: Postcard) {
                    }

                    override fun onLost(postcard: Postcard) {
                    }

                    override fun onArrival(postcard: Postcard) {
                        consumeCallback.invoke(false)
                    }

                    override fun onInterrupt(postcard: Postcard) {
                    }
                })
        }
    }


    /**
     * No click is recorded, because these messages carry no push task.
     */
    override fun afterJump() {
    }
}
