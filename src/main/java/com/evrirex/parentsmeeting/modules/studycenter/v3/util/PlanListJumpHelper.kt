/*
 * Routes an Action to a screen. An Action with an empty target and a non-empty url opens the
 * browser module with the url in a bundle; any other Action goes to MoudleActionMgr with the
 * JsonParamAction serialized to JSON. Every overload funnels into the five-argument
 * startActivityForResult, and the Context overloads first resolve an Activity through
 * ActivityUtil. The NO_RESULT_CODE sentinel picks a plain start over start-for-result.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.evrirex.common.util.ActivityUtil
import com.evrirex.lib.xesrouter.route.EvriRexRouter
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil

/**
 * 跳转逻辑:
 *  a.target为空且url不为空,跳转browser
 *  b.否则执行MoudleActionMgr.start
 */
object PlanListJumpHelper {

    // 常量定义
    private const val BROWSER_MODULE_PATH = "/module/Browser"
    private const val KEY_URL = "url"
    /**
     * Passing this value as a real request code would launch without expecting a result.
     */
    private const val NO_RESULT_CODE = -823273

    /**
     * 启动 Activity（无返回结果）
     */
    @JvmStatic
    fun startActivity(context: Context?, action: Action?) {
        if (context == null || action == null) return

        // If no Activity can be resolved, the five-argument method receives null and returns.
        val activity = ActivityUtil.getActivity(context)
        startActivityForResult(activity, action, null, NO_RESULT_CODE)
    }

    @JvmStatic
    fun startActivity(activity: Activity?, action: Action?) {
        if (activity == null || action == null) return
        startActivityForResult(activity, action, null, NO_RESULT_CODE)
    }

    @JvmStatic
    fun startActivityForResult(context: Context?, action: Action?, requestCode: Int) {
        if (context == null || action == null) return

        val activity = ActivityUtil.getActivity(context)
        startActivityForResult(activity, action, null, requestCode)
    }

    @JvmStatic
    fun startActivityForResult(activity: Activity?, action: Action?, requestCode: Int) {
        if (activity == null || action == null) return
        startActivityForResult(activity, action, null, requestCode)
    }

    @JvmStatic
    fun startActivityForResult(
        activity: Activity?,
        action: Action?,
        jsonParamAction: JsonParamAction?,
        requestCode: Int
    ) {
        if (activity == null || action == null) return

        // A url with a target set still goes to the module path, and an Action with neither target
        // nor url also falls to the module path.
        if (shouldJumpToUrl(action)) {
            // 情况1: 直接跳 browser（当 target 为空）
            handleUrlJump(activity, action.url, requestCode)
        } else {
            // 情况2: 走 moduleActionMgr.start
            handleModuleJump(activity, action, jsonParamAction, requestCode)
        }
    }

    /**
     * 判断是否需要直接跳转到 browser
     */
    private fun shouldJumpToUrl(action: Action): Boolean {
        return TextUtils.isEmpty(action.target) && !TextUtils.isEmpty(action.url)
    }

    // ==================== 辅助方法 ====================

    /**
     * 处理 URL 跳转
     */
    private fun handleUrlJump(activity: Activity, url: String?, requestCode: Int) {
        if (url.isNullOrEmpty()) return

        val bundle = Bundle().apply {
            putString(KEY_URL, url)
        }

        // The router's for-result call is used only when the caller supplied a real request code.
        if (requestCode == NO_RESULT_CODE) {
            EvriRexRouter.startModule(activity, BROWSER_MODULE_PATH, bundle)
        } else {
            EvriRexRouter.startModuleForResult(activity, BROWSER_MODULE_PATH, requestCode, bundle)
        }
    }

    /**
     * 处理模块跳转
     */
    private fun handleModuleJump(
        activity: Activity,
        action: Action,
        jsonParamAction: JsonParamAction?,
        requestCode: Int
    ) {
        // The parameters travel as JSON text, and every overload except the five-argument one
        // passes null here.
        val paramText = GsonUtil.toJson(jsonParamAction)

        if (requestCode == NO_RESULT_CODE) {
            MoudleActionMgr.start(action, activity, paramText)
        } else {
            MoudleActionMgr.start(action, activity, paramText, requestCode)
        }
    }

}
