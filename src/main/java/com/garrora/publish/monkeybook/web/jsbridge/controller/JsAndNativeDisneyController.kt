/*
 * Answers content requests from a Cocos web page for Disney books and their sections, and handles
 * a few page-driven native actions. controllerInit preloads the current book and its first section
 * when the courseware is a Disney book. EventBus handlers run on the main thread and answer each
 * request through its handler, using a cached JSON string or a fresh fetch through JsApiViewModel.
 * Both caches and the default ids are shared between preload and requests. bookName is filled by a
 * successful book fetch and read when the evaluation-accuracy page is opened.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.track.EvalAccuracyTrackUtil
import com.garrora.publish.monkeybook.web.api.JsApiViewModel
import com.garrora.publish.monkeybook.web.jsbean.CocosDisneyBackBean
import com.garrora.publish.monkeybook.web.jsbean.CocosDisneyEnterClassBean
import com.garrora.publish.monkeybook.web.jsbean.CocosDisneyEvalAccuracyBean
import com.garrora.publish.monkeybook.web.jsbean.CocosDisneyRequestBean
import com.garrora.publish.monkeybook.web.jsbean.RequestHttpCallBack
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class JsAndNativeDisneyController : JsAndNativeBaseController() {
    private var isInit = false
    private val disneySectionMap = LinkedHashMap<String?, String?>()
    private val disneyBookContentMap = LinkedHashMap<String?, String?>()
    private var defaultFirstSectionUnionId: String? = null
    private var defaultBookUnionId: String? = null
    private var bookName: String? = null
    /**
     * The ViewModel is scoped to the hosting activity, so context must be a FragmentActivity;
     * otherwise the cast throws on first use.
     */
    private val videModel by lazy {
        ViewModelProvider(
            (context as FragmentActivity),
            ViewModelProvider.NewInstanceFactory()
        ).get(
            JsApiViewModel::class.java
        )
    }

    override fun controllerInit() {
        super.controllerInit()
        listener?.coursewareInfo?.let { courseInfo ->
            if (!courseInfo.bookIsDisney) return
            val currentBookUnionId = courseInfo.levelUnionId
            val currentFirstSectionUnionId = courseInfo.lectureUnionId
            // Repeated init with the same book and first-section ids keeps the caches. A change of
            // either id clears both maps and refetches.
            if (isInit && defaultBookUnionId == currentBookUnionId && defaultFirstSectionUnionId == currentFirstSectionUnionId) return
            isInit = true
            disneySectionMap.clear()
            disneyBookContentMap.clear()
            defaultBookUnionId = currentBookUnionId
            defaultFirstSectionUnionId = currentFirstSectionUnionId
            // The defaults are stored even when the book id is null or empty, so later requests
            // that leave ids blank fall back to these values.
            if (currentBookUnionId.isNullOrEmpty()) return
            getDisneyBookContentModel(currentBookUnionId)
            if (!currentFirstSectionUnionId.isNullOrEmpty()) getDisneySectionContentModel(
                currentBookUnionId,
                currentFirstSectionUnionId
            )
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDisneyRequest(bean: CocosDisneyRequestBean) {
        // Requests that fail the base class's isValid check on their actionId get no answer at
        // all.
        if (!isValid(bean.actionId)) return
        BookLogger.d(TAG, "$M_TAG handleDisneyRequest $bean")
        val action = bean.action
        if (action == "content") {
            val refresh = bean.isForce
            // An empty book_grade_unionid from the page means the book loaded by controllerInit.
            val bookUnionId =
                if (bean.book_grade_unionid.isEmpty()) defaultBookUnionId else bean.book_grade_unionid
            var bookConten = disneyBookContentMap[bookUnionId]
            // A non-forced request is served from cache only when the stored JSON is non-empty.
            // The "" placeholder written while a fetch is in flight counts as missing, so an early
            // request starts a second fetch.
            if (!refresh && !TextUtils.isEmpty(bookConten)) {
                BookLogger.e(TAG, "$M_TAG 已缓存书数据 直接返回")
                val callBack = RequestHttpCallBack()
                callBack.code = "0"
                callBack.msg = "请求成功"
                callBack.param = bookConten
                bean.handler?.complete(GsonUtil.getInstance().objToJson(callBack), true)
            } else if (bookUnionId.isNullOrEmpty()) {
                val callBack = RequestHttpCallBack()
                callBack.code = "1"
                callBack.msg = "参数错误"
                bean.handler?.complete(GsonUtil.getInstance().objToJson(callBack), false)
            } else {
                bookUnionId?.let {
                    getDisneyBookContentModel(it, bean)
                }
            }
        } else if (action == "section") {
            val refresh = bean.isForce
            val bookUnionId =
                if (bean.book_grade_unionid.isEmpty()) defaultBookUnionId else bean.book_grade_unionid
            val bookLectureUnionId =
                if (bean.book_lecture_unionid.isEmpty()) defaultFirstSectionUnionId else bean.book_lecture_unionid
            // Only null ids are rejected here. An empty default id passes on and hits the fetch
            // method's early return, which sends no answer.
            if (bookUnionId == null || bookLectureUnionId == null) {
                val callBack = RequestHttpCallBack()
                callBack.code = "1"
                callBack.msg = "参数错误"
                bean.handler?.complete(GsonUtil.getInstance().objToJson(callBack), false)
                return
            }
            // The lookup uses the composite key built by setBufferSectionModel, so a section is
            // cached per book.
            var sectionContent = getBufferSectionModel(bookUnionId, bookLectureUnionId)

            if (!refresh && !TextUtils.isEmpty(sectionContent)) {
                BookLogger.e(TAG, "$M_TAG 已缓存章数据 直接返回")

                val callBack = RequestHttpCallBack()
                callBack.code = "0"
                callBack.msg = "请求成功"
                callBack.param = sectionContent
                bean.handler?.complete(GsonUtil.getInstance().objToJson(callBack), true)
            } else {
                bookUnionId?.let {
                    bookLectureUnionId?.let {
                        getDisneySectionContentModel(bookUnionId, bookLectureUnionId, bean)
                    }
                }
            }
        }

    }

    /**
     * 返回按钮显隐 / 返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDisneyGoBackEvent(bean: CocosDisneyBackBean) {
        // Only the action "show" toggles the native back icon; any other action value triggers the
        // native back navigation.
        if (bean.action == "show") {
            if (bean.isShow) {
                BookLogger.e(TAG, "$M_TAG 调用显示端上的按钮")
                listener?.isShowBackIcon(true)
            } else {
                BookLogger.e(TAG, "$M_TAG 调用隐藏端上的按钮")
                listener?.isShowBackIcon(false)
            }
        } else {
            BookLogger.e(TAG, "$M_TAG 直接调用端上的返回按钮功能")
            listener?.backToNative()
        }
    }

    /**
     * 进入课堂
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enterClassRoom(bean: CocosDisneyEnterClassBean) {
        listener?.enterClassroom(bean)
    }


    private fun getDisneySectionContentModel(
        bookUnionId: String,
        sectiond: String,
        bean: CocosDisneyRequestBean? = null
    ) {
        BookLogger.e(TAG, "$M_TAG 获取章节数据开始 ")
        // An empty id returns before anything is cached or sent, so a waiting handler is never
        // completed.
        if (TextUtils.isEmpty(bookUnionId)) return
        if (TextUtils.isEmpty(sectiond)) return
        // The "" placeholder marks the section as requested. It stays empty after a failure, so
        // the next non-forced request refetches.
        setBufferSectionModel(bookUnionId, sectiond, "")
        val params = LinkedHashMap<String, String>().apply {
            put("book_grade_unionid", bookUnionId)
            put("book_lecture_unionid", sectiond)
        }
        // During preload, bean is null, so the result is only cached. For a page request, the same
        // JSON is also wrapped in a RequestHttpCallBack with code "0".
        videModel.getSectionContent(bookUnionId, sectiond) {
            if (it.isSuccess) {
                val data = it.data
                var json = GsonUtil.getInstance().objToJson(data)
                setBufferSectionModel(bookUnionId, sectiond, json)
                BookLogger.e(TAG, "$M_TAG 获取章节: 接口返回成功")
                val callBack = RequestHttpCallBack()
                callBack.code = "0"
                callBack.msg = "请求成功"
                callBack.param = json
               bean?.handler?.complete(GsonUtil.getInstance().objToJson(callBack), true)
            } else {
                BookLogger.e(TAG, "$M_TAG 获取章节: 接口返回失败 error:${it.message}")
                val callBack = RequestHttpCallBack()
                callBack.code = "1"
                callBack.msg = it.message
                bean?.handler?.complete(GsonUtil.getInstance().objToJson(callBack), false)
            }
        }
    }

    /**
     * 迪斯尼 请求书数据
     */
    private fun getDisneyBookContentModel(bookUnionId: String, bean: CocosDisneyRequestBean? = null) {
        BookLogger.e(TAG, "$M_TAG 获取书数据开始 ")
        if (TextUtils.isEmpty(bookUnionId)) return
        LinkedHashMap<String, String>().apply {
            put("book_lecture_unionid", bookUnionId)
        }
        // The placeholder is written before the request, matching the section flow, so an empty
        // entry means either in flight or failed.
        disneyBookContentMap.put(bookUnionId, "")
        videModel.getBookContent(bookUnionId) {
            if (it.isSuccess) {
                val data = it.data
                var json = GsonUtil.getInstance().objToJson(data)
                disneyBookContentMap.put(bookUnionId, json)
                // column_title becomes the book name used by the accuracy settings page. A missing
                // key or unparsable JSON leaves the previous bookName unchanged.
                try {
                    bookName = JSONObject(json).getString("column_title")
                } catch (e: Exception) {
                }
                BookLogger.e(TAG, "$M_TAG 获取书: 接口返回成功")
                val callBack = RequestHttpCallBack()
                callBack.code = "0"
                callBack.msg = "请求成功"
                callBack.param = json
                bean?.handler?.complete(GsonUtil.getInstance().objToJson(callBack), true)
            } else {
                BookLogger.e(TAG, "$M_TAG 获取书: 接口返回失败 error:${it.message}")
                val callBack = RequestHttpCallBack()
                callBack.code = "1"
                callBack.msg = it.message
                bean?.handler?.complete(GsonUtil.getInstance().objToJson(callBack), false)
            }
        }
    }

    private fun setBufferSectionModel(bookUnionId: String, sectionId: String, json: String) {
        // For example, book "B1" and section "S2" give the key "book[B1]_section[S2]", shared with
        // getBufferSectionModel.
        val key = "book[${bookUnionId}]_section[${sectionId}]"
        disneySectionMap.put(key, json)
    }

    private fun getBufferSectionModel(bookUnionId: String, sectionId: String): String? {
        val key = "book[${bookUnionId}]_section[${sectionId}]"
        return disneySectionMap.get(key)
    }

    /**
     * 调用难度设置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDisneyEvalAccuracyEvent(bean: CocosDisneyEvalAccuracyBean) {
        BookLogger.e(TAG, "$M_TAG 点击打开语音评测难度设置页面")
        // The page always receives the book from controllerInit, not one named in a content
        // request. key_title is null if no book fetch has succeeded yet.
        ARouter.getInstance().build("/eval/EvalAccuracySetActivity")
            .withInt("page_type", 1)
            .withString("key_level_id", defaultBookUnionId)
            .withString("key_title", bookName)
            .navigation()
        // The click is tracked with the same default book id and name that were passed to the
        // page.
        EvalAccuracyTrackUtil.clickChapterlistTopRecognitionrate(
            defaultBookUnionId,
            bookName
        )
    }

    companion object {
        private const val B_TAG = "【迪斯尼】"
        private const val C_TAG = "【Cocos】"
        private const val A_TAG = "【自营】"
        /**
         * All log lines start with this combined prefix of the three bracketed tags.
         */
        private const val M_TAG = "$A_TAG $B_TAG $C_TAG"
        private const val TAG = "JsAndNativeDisneyController"
    }
}
