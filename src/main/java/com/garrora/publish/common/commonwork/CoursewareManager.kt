/*
 * Caches the Cocos component list from CocosPreloadRepository, both in memory and in
 * BookShareDataManager together with its save time. getCocosComponent first tries the persisted
 * copy, which is reused only within five minutes of saving. Otherwise it requests the list and
 * persists a successful result. Either path fills componentModel, which getVersionModel reads, so
 * getVersionModel returns null until getCocosComponent has produced a list. getCocosConfig passes
 * straight through to the repository.
 */
package com.garrora.publish.common.commonwork

import com.garrora.publish.common.bean.CocosTemplateBean
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.common.bean.CwGameVersionBean
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.commonwork.preload.CocosPreloadRepository
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 课件管理类.
 *
 */
object CoursewareManager {
    const val TAG = "CoursewareManager"
    /**
     * Set on a cache hit or by saveCocosComponentModel; a failed request leaves the previous value
     * in place.
     */
    private var componentModel: CocosTemplateBean? = null
    private val repository: CocosPreloadRepository by lazy {
        CocosPreloadRepository()
    }
    private val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Cache lifetime in milliseconds: 1000 * 60 * 5 = 300000, or five minutes.
     */
    private const val COMPONENTMODEL_TIME_OUT = 1000 * 60 * 5

    /**
     * 获取cocos组件列表.
     */
    suspend fun getCocosComponent(): CocosTemplateBean? {
        val templateBean = loadCocosComponentModel()
        if (templateBean != null) {
            componentModel = templateBean
            return templateBean
        }
        BookLogger.i(TAG, "预下载: 组件列表开始成功")
        val response: KapiResponse<CocosTemplateBean> = repository.getCocosComponent()

        if (response.isSuccess) {
            val data = response.data
            BookLogger.i(TAG, "预下载: 组件列表请求成功: code:${response.code}")
            data?.let { saveCocosComponentModel(it) }
            return data
        }
        BookLogger.i(TAG, "预下载: 组件列表请求失败: message:${response.message}")
        return null
    }

    /**
     * 读取cocos config.
     */
    suspend fun getCocosConfig(jsonUrl: String): CocosTemplateConfig? {
        return repository.getCocosConfig(jsonUrl)
    }

    /**
     * Looks up one entry by name in the in-memory list and returns null when the entry is missing
     * or its isValidBean is false.
     */
    fun getVersionModel(name: String): CwGameVersionBean? {
        val componentModel = componentModel ?: return null
        val model = componentModel.getVersionModel(name)
        if (model == null || !model.isValidBean) {
            BookLogger.w(TAG, "预下载: 返回的组件版本不符合要求$name")
            return null
        }
        return model
    }

    private fun saveCocosComponentModel(componentListBean: CocosTemplateBean) {
        componentModel = componentListBean
        val s = GsonUtil.getInstance().objToJson(componentListBean)
        val time = Date()
        BookLogger.d(TAG, "预下载: 组件列表持久化保存:$s save time:${dataFormat.format(time)}")
        // The timestamp is checked first when loading, and a missing JSON string still yields
        // null, so that case also falls back to a request.
        BookShareDataManager.getInstance().put("cocosComponentListTime", time.time, 2)
        BookShareDataManager.getInstance().put("cocosComponentList", s, 2)
    }

    private fun loadCocosComponentModel(): CocosTemplateBean? {
        val time = Date()
        val saveTime = BookShareDataManager.getInstance().getLong("cocosComponentListTime", 0, 2)
        if (saveTime == 0L) {
            return null
        }
        // Example: saved at 10:00:00 and read at 10:04:00 gives 240000 ms, so the cache is reused;
        // read at 10:06:00 gives 360000 ms, which is over 300000, so the list is requested again.
        if ((time.time - saveTime) > COMPONENTMODEL_TIME_OUT) {
            return null
        }
        val string = BookShareDataManager.getInstance().getString("cocosComponentList", null, 2)
        if (string == null) {
            return null
        }
        try {
            BookLogger.d(TAG, "预下载: 组件列表持久化获取:$string get time:${dataFormat.format(time)}")
            val componentListBean = GsonUtil.getInstance()
                .fromJson(string, CocosTemplateBean::class.java)
            return componentListBean
        } catch (e: Exception) {
            BookLogger.e(TAG, e.toString())
        }
        return null
    }
}
