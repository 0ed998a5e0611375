/*
 * Sends POST requests for the study-center course list, course detail and live notice, and turns
 * the callback-style HTTP replies into suspend results. Each public request method fills an
 * HttpRequestParams and passes it, with an ApiConfig URL, to requestData. requestData suspends on
 * a CompletableDeferred until a success, error or failure callback completes it. A separate method
 * returns a fixed tips-view config built from app resources.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.repository

import android.content.Context
import com.evrirex.common.base.BaseApplication
import com.evrirex.common.base.BaseHttpBusiness
import com.evrirex.common.http.HttpCallBack
import com.evrirex.common.http.HttpRequestParams
import com.evrirex.common.http.ResponseEntity
import com.evrirex.common.util.GSONUtil
import com.evrirex.lib.framework.config.SDKInfo
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.CourseDetailEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.CourseListEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.StuClassEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.TipsViewConfig
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.TipsViewConfigType
import com.evrirex.parentsmeeting.modules.studycenter.v3.config.ApiConfig
import kotlinx.coroutines.CompletableDeferred

/**
 * 请求处理
 *
 */
class StudyCenterV3Repository(val ctx: Context) {

    /**
     * Created on the first request from the constructor's context, then shared by every request
     * made through this repository.
     */
    private val mHttpManager: BaseHttpBusiness by lazy { BaseHttpBusiness(ctx) }

    /**
     * 获取课表
     *
     * @param page 页码
     * @param region 区域
     * @param stuMode 学习模式
     * @param pageNum 每页数量
     * @param filterParams 筛选项，逐项作为请求参数提交
     * @param grade 年级id，为空时不提交
     * @param isInstallApp 以 JSON 形式提交，为空时不提交
     */
    suspend fun getCourseList(
        page: String = "1",
        region: String = "1",
        stuMode: String = "0",
        pageNum: String = "5",
        grade: String? = null,
        filterParams: HashMap<String, String>?,
        isInstallApp: Map<String, String>? = null
    ): Result<CourseListEntity> {
        val params = HttpRequestParams()
        params.addBodyParam("page", page)
        params.addBodyParam("region", region)
        params.addBodyParam("stuMode", stuMode)
        params.addBodyParam("pageNum", pageNum)
        // A null or empty grade adds no field at all, so an empty value is never sent.
        if (!grade.isNullOrEmpty()) {
            params.addBodyParam("grade", grade)
        }
        // Always sent, whatever filters the caller passes.
        params.addBodyParam("businessLineId", SDKInfo.businessLineId)
        // Each map entry becomes its own body field, added after the fixed fields. A null map adds
        // nothing.
        filterParams?.apply {
            forEach {
                params.addBodyParam(it.key, it.value)
            }
        }
        isInstallApp?.apply {
            // The whole map goes as one field holding its JSON text, so a map of a to 1 is sent as
            // {"a":"1"}.
            params.addBodyParam("isInstallApp", GSONUtil.toJson(this))
        }
        return requestData(ApiConfig.COURSE_LIST, params)
    }

    /**
     * 获取课程详情
     *
     * @param stuCouId 学生课程id
     * @param courseId 课程ID
     * @param stuMode 学习模式
     */
    suspend fun getCourseDetail(
        stuCouId: String = "",
        courseId: String? = null,
        stuMode: String = "0"
    ): Result<CourseDetailEntity> {
        val params = HttpRequestParams()
        params.addBodyParam("stuMode", stuMode)
        // stuCouId defaults to an empty string and is added even when empty.
        params.addBodyParam("stuCouId", stuCouId)
        params.addBodyParam("courseId", courseId)
        return requestData(ApiConfig.COURSE_DETAIL, params)
    }

    /**
     * 获取直播规则
     */
    suspend fun getLiveNotice(
        stuMode: String = "1"
    ): Result<StuClassEntity> {
        val params = HttpRequestParams()
        params.addBodyParam("stuMode", stuMode)
        return requestData(ApiConfig.LIVE_NOTICE, params)
    }

    /**
     * 请求处理
     */
    private suspend inline fun <reified T> requestData(url: String, params: HttpRequestParams): Result<T> {
        // Completed once by whichever callback fires. The await below returns that result to the
        // caller.
        val deferred = CompletableDeferred<Result<T>>()
        mHttpManager.sendPost(url, params, object : HttpCallBack() {
            override fun onPmSuccess(responseEntity: ResponseEntity?) {
                // Because T is reified, its class is available here for parsing the response's
                // jsonObject. A null entity, null JSON or null parse result falls through to a
                // failure.
                GSONUtil.fromJson(responseEntity?.jsonObject?.toString(), T::class.java)?.apply {
                    deferred.complete(Result.success(this))
                } ?: apply {
                    deferred.complete(Result.failure(Throwable("数据解析异常")))
                }
            }

            override fun onPmError(responseEntity: ResponseEntity?) {
                // The base handler runs first, then the caller gets a failure whose message is the
                // server's errorMsg, which may be null.
                super.onPmError(responseEntity)
                deferred.complete(Result.failure(Throwable(responseEntity?.errorMsg)))
            }

            override fun onPmFailure(error: Throwable?, msg: String?) {
                super.onPmFailure(error, msg)
                // Only msg is carried into the new Throwable.
                deferred.complete(Result.failure(Throwable(msg)))
            }
        })
        return deferred.await()
    }


    /**
     * Builds a new config on each call. Its strings come from the application instance rather than
     * ctx, and the same red color is used for three of its color slots.
     */
    fun obtainUserRoleTipsConfig(): TipsViewConfig {
        return TipsViewConfig(
            BaseApplication.getInstance().getString(R.string.parents_mode_tip),
            R.color.COLOR_E02727,
            BaseApplication.getInstance().getString(R.string.parents_mode_switch),
            R.color.COLOR_E02727,
            R.color.COLOR_E02727,
            R.color.COLOR_F7E5E5,
            8,
            0,
            TipsViewConfigType.Role
        )
    }

}
