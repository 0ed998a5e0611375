/*
 * Handles taps on push notifications. When the user is logged in and the main page exists, it
 * closes listed pages on top, records a hot app wake-up, then hands off to the shared jump.
 * Otherwise it reopens the launcher route in a fresh task and reports the event as not consumed.
 * afterJump records the click against the push task id.
 */
package com.garrora.publish.common.jump.strategy

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.ActivityUtils

/**
 * 推送跳转
 **/
class StrategyPushJump:StrategyJump(){

    /**
     * blackPageList closes its pages only when the app is in the background; allBlackPageList
     * closes its pages whatever the app state.
     */
    companion object{
        //应用在后台时，顶部为这些页面需要先关闭
        private val blackPageList = mutableListOf("BookScanActivity")
        //顶部为这些页面时总是先关闭
        private val allBlackPageList = mutableListOf(
            "FakeLiveActivity"
        )
    }
    //从jumpBean的customMap中取推送任务id上报点击
    override fun afterJump() {
        // A missing customMap or task_id entry is still reported, as an empty string.
        var taskId = jumpBean?.customMap?.get("task_id")?.toString()?:""
        CommonAioTrackUtil.pushClick(taskId)
    }

    override fun onFireJump(isRoot: Boolean, consumeCallback: (consume: Boolean) -> Unit) {
        if (isLogin() && isMainExist()){//处于登录且主页存在的情况下
            if (ActivityUtils.getTopActivity() != null) {
                val topActivityName = ActivityUtils.getTopActivity().javaClass.simpleName
                if (allBlackPageList.contains(topActivityName)){
                    ActivityUtils.finishActivity(ActivityUtils.getTopActivity())
                }
                // The name was read before any close at 35, but the two lists share no names, so
                // at most one page is closed.
                if (!ContextManager.ACTIVITY_LIFECYCLE.isAppForeground() &&
                    blackPageList.contains(topActivityName)) {
                    ActivityUtils.finishActivity(ActivityUtils.getTopActivity())
                }
            }
            CommonAioTrackUtil.pushAwakenApp("hot")
            jump(consumeCallback)
        } else {
            //当app处于未登录或主页栈不存在的情况下，是不进行跳转的
            //选择统一跳转到启动页
            ARouter.getInstance().build("/app/LauncherActivity")
                .withFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
                .withString("app_from","app_from_push")
                .navigation()
            // Reporting false lets the event flow on to later handlers.
            consumeCallback.invoke(false)
        }
    }


}
