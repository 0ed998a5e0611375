/*
 * Decides how a parsed JumpBean is carried out: initData inspects the bean first and may mark it
 * to wait for cloud config, then onFireJump, which by default just calls jump, runs the jump. jump
 * tracks the event, looks up a page handler class for the bean's path and runs it. Results go
 * through a consume callback instead of a return value: true when the jump ran or there was
 * nothing to run, false when it was held back. Subclasses override initData, onFireJump,
 * jumpWhileUrlEmpty and the three failure hooks, and jumpBean must be set before any of them is
 * called.
 */
package com.garrora.publish.common.jump.strategy

import android.app.Activity
import android.net.Uri
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.utils.CloudConfigUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

open class StrategyJump {

    /**
     * Simple name of the runtime subclass, used as a log tag by subclasses, unlike the fixed TAG
     * used here.
     */
    val tag: String = javaClass.simpleName

    /**
     * While null, initData does nothing and jump consumes at once without opening anything.
     */
    var jumpBean: JumpBean? = null

    companion object {
        private const val TAG = "StrategyJump"
    }

    /**
     * Acts only on path /10001 with a non-empty url parameter, checking that url's host against
     * the web_support_host cloud config.
     */
    open fun initData() {
        this.jumpBean?.let { jumpBean ->
            if ("/10001" == jumpBean.path) {
                jumpBean.paramObj?.let {
                    val url = it.optString("url")
                    if (url?.isNotEmpty() == true) {
                        var webUri: Uri? = null
                        try {
                            val uri = Uri.parse(url)
                            webUri = uri
                        } catch (e: Exception) {
                            BookLogger.e(TAG, "url解析错误：$e")
                        }
                        // A url whose parsing throws leaves waitMode unchanged, so the jump later
                        // proceeds without waiting.
                        if (webUri == null) {
                            return
                        }
                        CloudConfigUtil.checkConfig(
                            "web_support_host",
                            "",
                            webUri.host
                        ) { isExist, isEnable, isPass ->
                            BookLogger.i(
                                TAG,
                                "check web_support_host:isExist=$isExist,isEnable=$isEnable,isPass=$isPass"
                            )
                            if (isEnable && !isPass) {
                                //如果命中后，并且不为通过状态,则等待配置更新
                                jumpBean.waitMode = 2
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The callback gets true for a null bean, a null path, or after the page handler ran; it gets
     * false only when waitMode is 2, and then nothing is tracked or opened and a cloud-config
     * request is started instead.
     */
    open fun jump(consumeCallback: (Boolean) -> Unit) {
        val jumpBean = jumpBean
        if (jumpBean == null) {
            consumeCallback.invoke(true)
            return
        }
        val path = jumpBean.path
        if (path == null) {
            //页面路径为空,则消费掉
            consumeCallback.invoke(true)
            return
        }
        // Logging only; this scheme follows the same flow as any other.
        if ("xesznnr" == jumpBean.scheme) {
            BookLogger.i(
                TAG,
                "jump_scheme_is_" + jumpBean.scheme
            )
        }
        val needWait = (jumpBean.waitMode == 2)
        if (needWait) {
            BookLogger.d(
                TAG,
                "jump--need wait cloud config"
            )
            consumeCallback.invoke(false)
            BookCloudControlManager.getInstance.requestCloudConfig(false, null)
            return
        }
        jumpTrack(jumpBean)
        // The handler class is created by reflection with its no-argument constructor; a path with
        // no registered class opens nothing but is still reported as consumed.
        val cls = JumpManager.instance.getJumpPageClass(path)
        if (cls != null) {
            val jumpObj = cls.newInstance()
            jumpObj?.jump(jumpBean)
        }
        consumeCallback.invoke(true)
        // Runs after the callback, so the caller already has the consumed result when subclass
        // follow-up work starts.
        afterJump()
    }

    /**
     * Builds and sends the jump analytics event; any exception is swallowed, so a tracking failure
     * never stops the jump.
     */
    private fun jumpTrack(jumpBean: JumpBean) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("page_name", "blank")
            jsonObject.put("module_name", "blank")
            jsonObject.put("button_name", "scheme")
            jsonObject.put("event_type", "jump")
            jsonObject.put("event_name", "跳转")
            jsonObject.put("jump_url", jumpBean.jumpUrl)
            jsonObject.put("jump_host", jumpBean.host)
            jsonObject.put("jump_scheme", jumpBean.scheme)
            jsonObject.put("jump_path", jumpBean.path)
            jsonObject.put(
                "jump_type",
                jumpBean.typeMode
            )
            BookTrackUtil.track("jump_blank_blank_scheme", jsonObject)
        } catch (e: Exception) {
        }
    }

    open fun afterJump() {}

    fun isLogin(): Boolean {
        return BookUserManager.getInstance().isLogin
    }

    /**
     * Looks MainActivity up by name, so Class.forName throws if that class is not present in the
     * app.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun isMainExist(): Boolean {
        val cls =
            Class.forName("com.garrora.publish.book.activity.MainActivity") as Class<out Activity?>
        return ActivityUtils.isActivityExistsInStack(cls)
    }

    /**
     * Leaves the jump unconsumed by default; the strategies in this document override it to open
     * the main or login screen.
     */
    open fun jumpWhileUrlEmpty(isRoot: Boolean, consumeCallback: (Boolean) -> Unit) {
        consumeCallback.invoke(false)
    }

    /**
     * Failure hooks do nothing here; StrategyDefaultJump shows a toast in each one.
     */
    open fun onParamParseError() {}

    open fun onSchemeError() {}

    open fun jumpMatchNone() {}

    /**
     * Ignores isRoot and jumps directly; subclasses check login and the main screen first.
     */
    open fun onFireJump(isRoot: Boolean, consumeCallback: (Boolean) -> Unit) {
        jump(consumeCallback)
    }
}
