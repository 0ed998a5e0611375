/*
 * Base for controllers bound to an Android lifecycle, holding the context, web view, config,
 * listener and an action id. When the owner is destroyed, it unregisters itself from the default
 * EventBus. Subclasses override controllerInit and release, and use isValid to accept only events
 * carrying their own action id.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.monkeybook.web.view.MonkeyWebView
import org.greenrobot.eventbus.EventBus

open class JsAndNativeBaseController : LifecycleObserver {
    var context: Context? = null

    var webView: MonkeyWebView? = null

    var actionId: String = ""

    var config: CocosTemplateConfig? = null

    var listener: ControllerListener? = null

    open fun controllerInit() {

    }

    open fun release() {
        // Checking first lets release run even when the controller never registered or was already
        // released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
        BookLogger.d(TAG, "OnLifecycleEvent onDestroy")
    }

    fun isValid(eventActionId : String?) : Boolean {
        BookLogger.i(TAG,"actionId:$actionId,eventActionId:$eventActionId")
        // An empty actionId matches nothing, and a null eventActionId never equals a set id.
        return !TextUtils.isEmpty(actionId) && actionId == eventActionId
    }

    companion object {
        private const val TAG = "JsAndNativeBaseController"
    }
}
