/*
 * Creates, holds and drives one controller per JS bridge key for a web view.
 * registerJsAndNativeController builds each controller from JsMethodManager's controller classes
 * and gives it the shared context, view, config, listener and position. It then initialises the
 * controller, ties it to the lifecycle and subscribes it to the default EventBus. Later calls do
 * nothing until release empties the map. The other methods look up a controller by key and forward
 * to it, and quietly skip a key that was never registered.
 */
package com.garrora.publish.monkeybook.web.jsbridge.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeBaseController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeBusinessController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeNormalController
import com.garrora.publish.monkeybook.web.jsbridge.controller.JsAndNativeSwitchController
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.monkeybook.web.view.MonkeyWebView
import org.greenrobot.eventbus.EventBus

class JsMethodControllerManager {
    companion object {
        private const val TAG = "JsMethodControllerManager"
    }

    /**
     * LinkedHashMap keeps registration order, which controllerInit and release follow.
     */
    private val hashMapInstance: MutableMap<String, JsAndNativeBaseController> = LinkedHashMap()

    /**
     * Holds the last id passed to setStartGameWithEventId; it is empty until then, and
     * finishGameWithEventId leaves it unchanged.
     */
    private var mEventId = ""
    fun isRegist(): Boolean {
        return hashMapInstance.isNotEmpty()
    }

    fun registerJsAndNativeController(jsBridgeActionList: List<String>,
                                      context: Context,
                                      webView: MonkeyWebView,
                                      config: CocosTemplateConfig,
                                      listener: ControllerListener? = null,
                                      lifecycle: Lifecycle,
                                      position:String) {
        // A list in which no key has a controller class, such as only log and storage, leaves the
        // map empty, so the next call tries again.
        if (!isRegist()) {
            jsBridgeActionList.forEach { action ->
                val controllerClass = JsMethodManager.getControllerClass(action)
                controllerClass?.let {
                    BookLogger.i(TAG, "create controller:${it.name}")
                    val controller = it.newInstance()
                    controller.context = context
                    controller.webView = webView
                    controller.config = config
                    controller.listener = listener
                    controller.actionId = position
                    // Runs after every field is set and before the lifecycle observer and EventBus
                    // subscription are added.
                    controller.controllerInit()
                    // Each controller class must implement LifecycleObserver, or this cast throws.
                    lifecycle.addObserver(controller as LifecycleObserver)
                    //注册事件
                    EventBus.getDefault().register(controller)
                    hashMapInstance.put(action, controller)
                }
            }
        }
    }

    fun resumeEventBus() {
        if (isRegist()) {
            hashMapInstance.forEach { (_, instance) ->
                if (!EventBus.getDefault().isRegistered(instance)) {
                    EventBus.getDefault().register(instance)
                }
            }
        }
    }

    fun pauseEventBus() {
        if (isRegist()) {
            hashMapInstance.forEach { (_, instance) ->
                if (EventBus.getDefault().isRegistered(instance)) {
                    EventBus.getDefault().unregister(instance)
                }
            }
        }
    }

    fun setStartVideoCompleteEvent() {
        // The cast yields null when no business controller was registered, so the call below is
        // skipped.
        val actionInstance = hashMapInstance[JsMethodManager.BUSINESS] as JsAndNativeBusinessController?
        BookLogger.i(TAG, "setVideoEvent()--:actionInstance is null?:${actionInstance == null}")
        actionInstance?.setStartVideoCompleteEvent()
    }

    fun leaveCocosImmediately() {
        val actionInstance = hashMapInstance[JsMethodManager.BUSINESS] as JsAndNativeBusinessController?
        BookLogger.i(TAG, "leaveCocosImmediately()--:actionInstance is null?:${actionInstance == null}")
        actionInstance?.leaveCocosImmediately()
    }

    fun notifyCocosViewWillAppear() {
        val actionInstance = hashMapInstance[JsMethodManager.NORMAL] as JsAndNativeNormalController?
        BookLogger.i(TAG, "notifyCocosViewWillAppear()--:actionInstance is null?:${actionInstance == null}")
        actionInstance?.notifyCocosViewWillAppear()
    }

    fun notifyControllerActive(show: String) {
        val actionInstance = hashMapInstance[JsMethodManager.SWITCH] as JsAndNativeSwitchController?
        BookLogger.i(TAG, "notifyControllerActive()--:actionInstance is null?:${actionInstance == null}")
        actionInstance?.notifyControllerActive(show)
    }

    fun getEventId(): String {
        return mEventId
    }

    fun setStartGameWithEventId(eventID: String) {
        // The id is kept even when no business controller exists to receive it.
        mEventId = eventID
        val actionInstance = hashMapInstance[JsMethodManager.BUSINESS] as JsAndNativeBusinessController?
        actionInstance?.callBackGameWithEventId(eventID)
    }

    fun finishGameWithEventId(eventID: String) {
        val actionInstance = hashMapInstance[JsMethodManager.BUSINESS] as JsAndNativeBusinessController?
        actionInstance?.finishCallBackGameWithEventId(eventID)
    }

    /**
     * Runs controllerInit again on every held controller in registration order; registration has
     * already run it once for each.
     */
    fun controllerInit() {
        for ((_, controller) in hashMapInstance) {
            controller.controllerInit()
        }
    }

    fun release() {
        for ((_, controller) in hashMapInstance) {
            controller.release()
        }
        // Emptying the map makes isRegist false, so registration can run again and the pause and
        // resume methods do nothing.
        hashMapInstance.clear()
    }
}
