/*
 * Loads Cocos component data from the release study base URL. getCocosComponent maps the app mode
 * to an environment name and wraps the request in the base class's executeHttp. getCocosConfig
 * fetches a config by URL and turns any failure into a logged null.
 */
package com.garrora.publish.common.commonwork.preload

import com.garrora.publish.common.api.KCommonApi
import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.CocosTemplateBean
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api

/**
 * @Description Cocos预加载仓库
 */
class CocosPreloadRepository : BaseRepository() {

    /**
     * 获取Cocos组件列表
     */
    suspend fun getCocosComponent(): KapiResponse<CocosTemplateBean> {
        // Modes 1 to 4 map to dev, test, pre and online, and any other value, such as 0 or 5, also
        // falls back to online.
        val env = when (AppConfig.MODE){
            1 -> "dev"
            2 -> "test"
            3 -> "pre"
            4 -> "online"
            else -> "online"
        }
        return executeHttp {
            Api.service(UrlConfig.STUDY_RELEASE_BASE_URL, KCommonApi::class.java).getCocosComponentList(env)
        }
    }


    /**
    * 获取Cocos资源配置，失败时返回null
    */
    suspend fun getCocosConfig(jsonUrl: String?): CocosTemplateConfig? =
        runCatching {
            // A null jsonUrl throws at !! inside runCatching, so it is logged and returns null the
            // same way a failed request does.
            Api.service(UrlConfig.STUDY_RELEASE_BASE_URL, KCommonApi::class.java)
                .getCocosConfig(jsonUrl!!)
        }.onFailure {
            BookLogger.e("CocosPreloadRepository", "getCocosConfig error: ${it.message}")
        }.getOrNull()
}
