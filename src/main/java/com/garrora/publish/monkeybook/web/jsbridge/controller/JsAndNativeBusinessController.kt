/*
 * Bridges course pages and the Cocos game engine to the host screen: each @Subscribe method runs
 * on the main thread for one EventBus bean that JavaScript posts, and most answer through that
 * bean's handler with a Gson JSON string or forward it to the listener. Most handlers first pass
 * the bean's actionId to isValid and return silently when it is rejected. The game event reply
 * waits on two conditions: onGameEvent must have run, and either no start video is configured or
 * setStartVideoCompleteEvent has been called, in either order. The beans for the game event and
 * the leave request are kept so that native code can answer them later through
 * callBackGameWithEventId, finishCallBackGameWithEventId and the no-argument
 * leaveCocosImmediately.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import android.text.TextUtils
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.utils.interact.InteractDataHelper
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean
import com.garrora.publish.monkeybook.web.jsbean.BusinessInfoBean
import com.garrora.publish.monkeybook.web.jsbean.CocosPreparedBean
import com.garrora.publish.monkeybook.web.jsbean.CourseAnmBean
import com.garrora.publish.monkeybook.web.jsbean.GameEventBean
import com.garrora.publish.monkeybook.web.jsbean.GetGameConfigBean
import com.garrora.publish.monkeybook.web.jsbean.GetLocalStorageRootBean
import com.garrora.publish.monkeybook.web.jsbean.GoBackActionBean
import com.garrora.publish.monkeybook.web.jsbean.GoBackBean
import com.garrora.publish.monkeybook.web.jsbean.InteractGetInfoEventBean
import com.garrora.publish.monkeybook.web.jsbean.InteractUpdateInfoEventBean
import com.garrora.publish.monkeybook.web.jsbean.LeapActionEventBean
import com.garrora.publish.monkeybook.web.jsbean.LearnProgressBean
import com.garrora.publish.monkeybook.web.jsbean.LeaveCocosBean
import com.garrora.publish.monkeybook.web.jsbean.SensorBean
import com.garrora.publish.monkeybook.web.jsbean.VideoEventFinish
import com.garrora.publish.monkeybook.web.jsbean.VideoEventPause
import com.garrora.publish.monkeybook.web.jsbean.VideoEventSeek
import com.garrora.publish.monkeybook.web.jsbean.VideoEventStart
import com.garrora.publish.taldownload.utils.CourseFileUtil
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class JsAndNativeBusinessController : JsAndNativeBaseController() {
    companion object {
        private const val TAG = "JsAndNativeBusinessController"
    }

    /**
     * Latest game event request; its handler is reused by every later game event reply until
     * another GameEventBean replaces it.
     */
    private var gameEventBean: GameEventBean? = null

    /**
     * Kept only so the no-argument leaveCocosImmediately can answer this request later; a newer
     * LeaveCocosBean replaces it.
     */
    private var leaveCocosBean: LeaveCocosBean? = null

    /**
     * 开始视频事件完成
     */
    private val startVideoEnd: AtomicBoolean = AtomicBoolean(false)

    /**
     * 游戏事件完成
     */
    private val gameEventEnd: AtomicBoolean = AtomicBoolean(false)

    /**
     * 获取游戏配置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getGameConfig(bean: GetGameConfigBean) {
        if (!isValid(bean.actionId)) {
            return
        }
        bean.handler.complete(GsonUtil.getInstance().objToJson(this.config), true)
    }

    /**
     * 获取课程资源本地存储根路径
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLocalStorageRoot(bean: GetLocalStorageRootBean) {
        if (!isValid(bean.actionId)) {
            return
        }
        bean.root = "file://" + CourseFileUtil.classroomRootPath
        bean.handler.complete(GsonUtil.getInstance().objToJson(bean), true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusinessInfoBeanEvent(bean: BusinessInfoBean) {
        if (!isValid(bean.actionId)) {
            return
        }
        // When the listener or its businessInfo is null, no reply is sent and the JavaScript
        // callback is never completed.
        val businessInfo: Map<String, Any?>? = listener?.businessInfo
        if (null != businessInfo) {
            bean.handler?.complete(GsonUtil.getInstance().objToJson(businessInfo), true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cocosPrepared(bean: CocosPreparedBean) {
        if (!isValid(bean.actionId)) {
            return
        }
        BookLogger.i(TAG, "cocosPrepared")
        this.listener?.onCocosPreparedToShow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameEvent(bean: GameEventBean) {
        if (!isValid(bean.actionId)) {
            return
        }
        BookLogger.d(TAG, "onGameEvent")
        // Stored before the checks below because tryCallBackGameEvent reads the field, not this
        // parameter.
        gameEventBean = bean

        this.listener?.onCocosEngineStarted()

        // Both a missing video config and a false hasStartVideo count as no start video, so this
        // event alone can open the gate.
        if (listener?.getVideoConfig()?.hasStartVideo() != true) {
            /**
             *  当没有开始视频, 进入页面时不需检测
             */
            startVideoEnd.set(true)
        }
        gameEventEnd.set(true)
        BookLogger.d(TAG, "startVideoEnd进入条件:$startVideoEnd gameEventEnd:$gameEventEnd")
        tryCallBackGameEvent()

    }

    fun setStartVideoCompleteEvent() {
        BookLogger.d(TAG, "setStartVideoCompleteEvent()")
        startVideoEnd.set(true)
        BookLogger.d(TAG, "startVideoEnd进入条件:$startVideoEnd gameEventEnd:$gameEventEnd")
        tryCallBackGameEvent()
    }

    private fun tryCallBackGameEvent() {
        // The two flags can be set in either order; for example, if the start video ends first,
        // nothing is sent until onGameEvent sets gameEventEnd.
        if (gameEventEnd.get() && startVideoEnd.get()) {
            gameEventBean?.let { bean ->
                listener?.let { list ->
                    list.getVideoConfig()?.let { it ->
                        if (!TextUtils.isEmpty(it.eventId)) {
                            bean.id = it.eventId
                            BookLogger.d(
                                TAG,
                                "setVideoEvent() videoConfig : " + it.eventId
                            )
                            bean.handler.complete(
                                GsonUtil.getInstance().objToJson(
                                    gameEventBean
                                ), true
                            )
                        }

                    }

                }


            } ?: BookLogger.e(TAG, "setVideoEvent() bean is null")

            // Both flags are cleared even when no reply went out (no stored bean, no config or
            // empty eventId), so the next reply needs both conditions to be met again.
            gameEventEnd.set(false)
            startVideoEnd.set(false)

        }


    }

    /**
     * Answers the stored game event again with an id chosen by the caller; an empty eventId sends
     * nothing, and unlike tryCallBackGameEvent no flags are checked or cleared.
     */
    fun callBackGameWithEventId(eventId: String) {
        gameEventBean?.let {
            if (!TextUtils.isEmpty(eventId)) {
                it.id = eventId
                BookLogger.d(
                    TAG,
                    "setVideoEvent() videoConfig : $eventId"
                )
                // Serializes the stored bean with its id overwritten, so the change stays on the
                // bean for later replies.
                it.handler.complete(GsonUtil.getInstance().objToJson(gameEventBean), false)
            }
        } ?: BookLogger.e(TAG, "setVideoEvent() bean is null")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun leaveCocosImmediately(bean: LeaveCocosBean) {
        BookLogger.d(TAG, "onGameEvent")
        // Not checked with isValid, so a bean with any actionId replaces the stored one.
        leaveCocosBean = bean
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoBackEvent(bean: GoBackBean) {
        BookLogger.d(TAG, "onGoBackEvent " + bean.islock)
        // Neither this nor the next two handlers checks actionId; the lock flag goes straight to
        // the listener.
        listener?.setIsLock(bean.islock)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoBackActionEvent(bean: GoBackActionBean) {
        BookLogger.d(TAG, "onGoBackActionEvent")
        // The handler itself is handed over, so the listener decides when and whether the back
        // action is answered.
        listener?.setGoBackHandler(bean.handler)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun learnProgress(bean: LearnProgressBean) {
        if (!isValid(bean.actionId)) {
            return
        }
        listener?.learnProgress(bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setVideoEventFinish(bean: VideoEventFinish) {
        if (!isValid(bean.actionId)) {
            return
        }

        listener?.let {
            it.cocosPlayFinish(bean)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setVideoEventFinish(bean: CourseAnmBean) {
        if (!isValid(bean.actionId)) {
            return
        }
        listener?.let {
            it.cocosPlayAnm(bean)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setVideoPause(bean: VideoEventPause) {
        listener?.onCocosSetVideoPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setVideoStart(bean: VideoEventStart) {
        listener?.isResumeVideoStart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setVideoStartSeek(bean: VideoEventSeek) {
        // The value is scaled by 1000 and truncated by toLong, so a time of 2.5 is passed as 2500.
        listener?.seekTime((bean.time * 1000).toLong())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadSensor(bean: SensorBean) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event_id", bean.event_id)
            jsonObject.put("event_name", bean.event_name)
            jsonObject.put("event_type", bean.event_type)
            //附加信息
            bean.data?.let {
                for ((key, value) in it.entries) {
                    // JSONObject.put replaces an existing key, so a data entry named event_id,
                    // event_name or event_type overrides the fixed value written above.
                    jsonObject.put(key, value)
                }
            }
            BookTrackUtil.track(bean.event_id, jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Completes the stored leave request; it is not cleared afterwards, so calling this again
     * replies again with the same bean.
     */
    fun leaveCocosImmediately() {
        leaveCocosBean?.let {
            it.handler.complete(GsonUtil.getInstance().objToJson(it), false)
        } ?: BookLogger.e(TAG, "leaveCocosImmediately() bean is null")
    }

    //结束的时候需要返回结束状态
    fun finishCallBackGameWithEventId(eventId: String) {
        gameEventBean?.let {
            // A new bean is sent instead of the stored one, so only id and isLeapFinish carry
            // values set here and the stored bean is left unchanged; the stored bean supplies only
            // the handler.
            val gameEvent = GameEventBean()
            gameEvent.id = eventId
            gameEvent.isLeapFinish = "1"
            BookLogger.d(
                TAG,
                "setVideoEvent() videoConfig : $eventId"
            )
            it.handler.complete(GsonUtil.getInstance().objToJson(gameEvent), false)
        } ?: BookLogger.e(TAG, "setVideoEvent() bean is null")
    }


    /**
     * jsbridge:获取互动信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getInteractData(infoEventBean: InteractGetInfoEventBean) {
        // Without businessInfo the code skips to the failure reply below, with code "1".
        listener?.businessInfo?.let {
            val type = infoEventBean.type
            val interactReportParamBean = InteractReportParamBean()
            interactReportParamBean.order = infoEventBean.order
            interactReportParamBean.book_grade_unionid =
                it["book_grade_unionid"].toString()
            interactReportParamBean.book_chapter_unionid =
                it["book_chapter_unionid"].toString()
            interactReportParamBean.book_lecture_unionid =
                it["book_lecture_unionid"].toString()
            interactReportParamBean.book_unit_unionid =
                it["book_unit_unionid"].toString()
            // A missing or empty "resource_id" falls back to "unionid".
            var unionid = it["resource_id"]?.toString() ?: ""
            if (unionid.isEmpty()) {
                // When both keys are missing, unionid ends up as the text "null".
                unionid = it["unionid"].toString()
            }
            interactReportParamBean.unionid = unionid
            interactReportParamBean.type = type
            interactReportParamBean.extra = infoEventBean.extra ?: ""
            interactReportParamBean.column_content_type = it["column_content_type"].toString()
            InteractDataHelper.getInteractData(
                interactReportParamBean,
                infoEventBean.data,
                listener?.getReportManager()
            ) { data ->
                //对象赋值
                if (null != infoEventBean.handler) {
                    infoEventBean.data = data
                    // Code "0" marks success; the returned data replaces the request data in the
                    // same bean, which is then serialized whole as the reply.
                    infoEventBean.code = "0"
                    infoEventBean.msg = "成功"
                    infoEventBean.handler.complete(
                        GsonUtil.getInstance().objToJson(infoEventBean),
                        true
                    )
                }
            }
            return
        }
        // With no handler, the failure is dropped without a reply.
        infoEventBean.handler?.let {
            //对象赋值
            infoEventBean.code = "1"
            infoEventBean.msg = "失败"
            it.complete(
                GsonUtil.getInstance().objToJson(infoEventBean),
                true
            )
        }
    }


    /**
     * jsbridge:更新互动信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateInteractData(infoEventBean: InteractUpdateInfoEventBean) {
        listener?.businessInfo?.let {
            val type = infoEventBean.type
            val interactReportParamBean = InteractReportParamBean()
            interactReportParamBean.order = infoEventBean.order
            interactReportParamBean.book_grade_unionid =
                it["book_grade_unionid"].toString()
            interactReportParamBean.book_chapter_unionid =
                it["book_chapter_unionid"].toString()
            interactReportParamBean.book_lecture_unionid =
                it["book_lecture_unionid"].toString()
            interactReportParamBean.book_unit_unionid =
                it["book_unit_unionid"].toString()
            // As in getInteractData, a missing or empty "resource_id" falls back to "unionid".
            var unionid = it["resource_id"]?.toString() ?: ""
            if (unionid.isEmpty()) {
                unionid = it["unionid"].toString()
            }
            interactReportParamBean.unionid = unionid
            interactReportParamBean.type = type
            // Only the update path copies the page data into the parameter bean; it is also passed
            // as the second argument, as in getInteractData.
            interactReportParamBean.data = infoEventBean.data //data不同处
            interactReportParamBean.extra = infoEventBean.extra ?: ""
            interactReportParamBean.column_content_type = it["column_content_type"].toString()
            InteractDataHelper.setInteractData(
                interactReportParamBean,
                infoEventBean.data,
                listener?.getReportManager()
            ) { data ->
                if (null != infoEventBean.handler) {
                    infoEventBean.data = data
                    infoEventBean.code = "0"
                    infoEventBean.msg = "成功"
                    infoEventBean.handler.complete(
                        GsonUtil.getInstance().objToJson(infoEventBean),
                        true
                    )
                }
            }
            return
        }
        infoEventBean.handler?.let {
            //对象赋值
            infoEventBean.code = "1"
            infoEventBean.msg = "失败"
            it.complete(
                GsonUtil.getInstance().objToJson(infoEventBean),
                true
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subLeapActionEvent(leapActionEventBean: LeapActionEventBean) {
        // Any type other than 1, 2 or 3 is ignored, and actionId is not checked here.
        if (leapActionEventBean.type == 1) {
            //1 结束引导页
            listener?.callLeapCocosFinish()
        } else if (leapActionEventBean.type == 2) {
            //2 去绘本书墙
            listener?.callMyPictureBookWall()
        } else if (leapActionEventBean.type == 3) {
            //3 结束互动
            listener?.callInteractEnd(leapActionEventBean)
        }
    }

}
