/*
 * Exposes business, video, sensor and interaction calls from the web page to native code. Each
 * method either answers right away or hands the work off. Immediate answers go straight to the
 * handler (getSystemInfo, getUserInfo), or through seedCallBack after a parsed event is posted.
 * Deferred calls attach the handler to an event posted on the default EventBus, so any reply has
 * to come from whoever receives that event. Payloads arrive as args and are parsed from their
 * string form with GsonUtil. Every posted event carries the current actionId except those from
 * leaveCocosImmediately, pauseVideo, resumeVideo, seekTime and uploadSensor.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface

import com.garrora.publish.common.bean.UserExtendInfo
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.jsbean.BusinessInfoBean
import com.garrora.publish.monkeybook.web.jsbean.CocosPreparedBean
import com.garrora.publish.monkeybook.web.jsbean.CourseAnmBean
import com.garrora.publish.monkeybook.web.jsbean.GameEventBean
import com.garrora.publish.monkeybook.web.jsbean.GetGameConfigBean
import com.garrora.publish.monkeybook.web.jsbean.GetLocalStorageRootBean
import com.garrora.publish.monkeybook.web.jsbean.InteractGetInfoEventBean
import com.garrora.publish.monkeybook.web.jsbean.InteractUpdateInfoEventBean
import com.garrora.publish.monkeybook.web.jsbean.JsUserInfoBean
import com.garrora.publish.monkeybook.web.jsbean.LeapActionEventBean
import com.garrora.publish.monkeybook.web.jsbean.LearnProgressBean
import com.garrora.publish.monkeybook.web.jsbean.LeaveCocosBean
import com.garrora.publish.monkeybook.web.jsbean.SensorBean
import com.garrora.publish.monkeybook.web.jsbean.SystemInfoBean
import com.garrora.publish.monkeybook.web.jsbean.VideoEventFinish
import com.garrora.publish.monkeybook.web.jsbean.VideoEventPause
import com.garrora.publish.monkeybook.web.jsbean.VideoEventSeek
import com.garrora.publish.monkeybook.web.jsbean.VideoEventStart
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class JsAndNativeBusinessAction : JsAndNativeBaseAction(){

    /**
     * This is a deferred call: the handler rides on the posted event. The returned fixed text is a
     * marker, not the config. Any config reply has to come through the handler attached to the
     * event.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun getGameConfig(args: Any?, handler: MonkeyCompletionHandler<String?>): Any? {
        val event = GetGameConfigBean(actionId)
        event.handler = handler
        EventBus.getDefault().post(event)
        return "getGameConfig 原生"
    }

    /**
     * Same pattern as getGameConfig with GetLocalStorageRootBean. The returned fixed text is not
     * the storage root.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun getLocalStorageRoot(args: Any?, handler: MonkeyCompletionHandler<String?>): Any {
        val event = GetLocalStorageRootBean(actionId)
        event.handler = handler
        EventBus.getDefault().post(event)
        return "getLocalStorageRoot"
    }


    /**
     * Answers synchronously with a freshly built SystemInfoBean serialized to JSON. With a null
     * handler the bean is still built, but nothing is sent.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun getSystemInfo(args: Any?, handler: MonkeyCompletionHandler<String?>?) {
        val bean = SystemInfoBean()
        bean.handler = handler

        if (handler != null) {
            handler.complete(GsonUtil.getInstance().objToJson(bean), true)
        }
    }

    /**
     * Synchronous twin of getSystemInfo. It is marked isSyn = true, takes no handler, and returns
     * the JSON directly as the call's result.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation(isSyn = true)
    fun getSystemInfoSync(args: Any?): Any {
        return GsonUtil.getInstance().objToJson(SystemInfoBean())
    }


    /**
     * Copies the current user's id, nickname, avatar URL and token from BookUserManager and
     * replies at once. Unlike most methods here, the handler is non-null and no event is posted.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun getUserInfo(args: Any?, handler: MonkeyCompletionHandler<String?>) {
        val bean = JsUserInfoBean()
        val bookUserInfo: UserExtendInfo = BookUserManager.getInstance().getCurrentUserInfo()
        bean.setUserId(bookUserInfo.getUserid())
        bean.setUserName(bookUserInfo.getNickname())
        bean.setUserAvatar(bookUserInfo.getAvatarUrl())
        bean.setUserToken(bookUserInfo.getTalToken())
        handler.complete(GsonUtil.getInstance().objToJson(bean), true)
    }

    /**
     * Deferred: the handler travels with the event, nothing replies in this method, and args are
     * ignored.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun getBusinessInfo(args: Any?, handler: MonkeyCompletionHandler<String?>?) {
        val event = BusinessInfoBean(actionId)
        event.handler = handler
        EventBus.getDefault().post(event)
    }

    /**
     * Same deferred pattern as getBusinessInfo, using GameEventBean. args are not read.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun onGameEvent(args: Any?, handler: MonkeyCompletionHandler<String?>?) {
        val event = GameEventBean(actionId)
        event.handler = handler
        EventBus.getDefault().post(event)
    }

    /**
     * Same deferred pattern, using CocosPreparedBean. args are not read.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun cocosPrepared(args: Any?, handler: MonkeyCompletionHandler<String?>?) {
        val event = CocosPreparedBean(actionId)
        event.handler = handler
        EventBus.getDefault().post(event)
    }

    /**
     * Deferred like the others, but the LeaveCocosBean is built with no actionId.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun leaveCocosImmediately(args: Any?, handler: MonkeyCompletionHandler<String?>?) {
        val event = LeaveCocosBean()
        event.handler = handler
        EventBus.getDefault().post(event)
    }



    /**
     * Acknowledge-after-post: the progress payload is parsed and posted without a handler. The
     * seedCallBack reply is then sent once post returns, regardless of any answer from
     * subscribers.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun progressOfLearning(args: Any?, handler: MonkeyCompletionHandler<String?>?) {
        val event = GsonUtil.getInstance().fromJson(args.toString(), LearnProgressBean::class.java)
        event.actionId = actionId
        EventBus.getDefault().post(event)
        seedCallBack(handler)
    }



    /**
     * Same acknowledge-after-post pattern as progressOfLearning, applied to the finished-video
     * payload.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun setVideoEventFinish(args: Any?, handler: MonkeyCompletionHandler<String?>?) {
        val bean = GsonUtil.getInstance()
            .fromJson(args.toString(), VideoEventFinish::class.java)
        bean.actionId = actionId
        EventBus.getDefault().post(bean)
        seedCallBack(handler)
    }

    /**
     * Unlike the video calls, no seedCallBack is sent. The handler goes with the event, so the
     * reply is left to the receiver.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun playMotivationalAnimation(args: Any?, handler: MonkeyCompletionHandler<String?>?) {
        val event = GsonUtil.getInstance().fromJson(args.toString(), CourseAnmBean::class.java)
        event.actionId = actionId
        event.handler = handler
        EventBus.getDefault().post(event)
    }

    /**
     * The event is posted only when parsing yields a bean, but the acknowledgement is sent either
     * way. No actionId is set on this event.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun pauseVideo(args: Any?, handler: MonkeyCompletionHandler<String?>?) {
        val bean =
            GsonUtil.getInstance().fromJson(args.toString(), VideoEventPause::class.java)
        if (bean != null) {
            EventBus.getDefault().post(bean)
        }
        seedCallBack(handler)
    }

    /**
     * Same as pauseVideo, with VideoEventStart.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun resumeVideo(args: Any?, handler: MonkeyCompletionHandler<String?>?) {
        val bean =
            GsonUtil.getInstance().fromJson(args.toString(), VideoEventStart::class.java)
        if (bean != null) {
            EventBus.getDefault().post(bean)
        }
        seedCallBack(handler)
    }

    /**
     * Same as pauseVideo, with VideoEventSeek.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun seekTime(args: Any?, handler: MonkeyCompletionHandler<String?>?) {
        val bean =
            GsonUtil.getInstance().fromJson(args.toString(), VideoEventSeek::class.java)
        if (bean != null) {
            EventBus.getDefault().post(bean)
        }
        seedCallBack(handler)
    }

    /**
     * Same as pauseVideo, with SensorBean.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun uploadSensor(args: Any?, handler: MonkeyCompletionHandler<String?>?) {
        val bean =
            GsonUtil.getInstance().fromJson(args.toString(), SensorBean::class.java)
        if (bean != null) {
            EventBus.getDefault().post(bean)
        }
        seedCallBack(handler)
    }


    /**
     * Parses the request, stamps actionId and the handler on it, then posts it. The data reply is
     * deferred to the event's receiver.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun getInteractData(args: Any?, handler: MonkeyCompletionHandler<String?>) {
        val bean = GsonUtil.getInstance().fromJson(args.toString(), InteractGetInfoEventBean::class.java)
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }

    /**
     * Same deferred pattern as getInteractData, for InteractUpdateInfoEventBean.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun updateInteractData(args: Any?, handler: MonkeyCompletionHandler<String?>) {
        val bean = GsonUtil.getInstance().fromJson(args.toString(), InteractUpdateInfoEventBean::class.java)
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }


    /**
     * Posts LeapActionEventBean with code 1. myPictureBookWall uses 2 and interactEnd uses 3 on
     * the same class, so receivers tell the three apart by that code. args are ignored.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun setLeapCocosFinish(args: Any?, handler: MonkeyCompletionHandler<String?>) {
        val bean = LeapActionEventBean(1)
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }


    /**
     * Same as setLeapCocosFinish, but with code 2.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun myPictureBookWall(args: Any?, handler: MonkeyCompletionHandler<String?>) {
        val bean = LeapActionEventBean(2)
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }

    /**
     * Code 3, plus an order value read from args.
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun interactEnd(args: Any?, handler: MonkeyCompletionHandler<String?>) {
        val bean = LeapActionEventBean(3)
        var order = 0
        // {"order":2} gives 2. A missing or non-numeric order falls back to 0 via optInt. Text
        // that is not a JSON object, including "null" from null args, throws; the exception is
        // swallowed, which also leaves 0.
        try {
            order = JSONObject(args.toString()).optInt("order", 0)
        } catch (e: Exception) {
        }
        bean.order = order
        bean.actionId = actionId
        bean.handler = handler
        EventBus.getDefault().post(bean)
    }

}
