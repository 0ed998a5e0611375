/*
 * Fetches user profile, settings, grade config and China area data. Each method is a suspend
 * function, so it must be called from a coroutine, and it runs one KCommonApi call inside
 * executeHttp from BaseRepository.
 */
package com.garrora.publish.common.api

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.framework.network.Api
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class CommonRepository : BaseRepository() {
    suspend fun getUserInfo() = executeHttp {
        // Sends an empty string as the form field named fileds.
        Api.service(KCommonApi::class.java).getUseInfoResult("")
    }

    suspend fun getUserSetting() = executeHttp {
        Api.service(KCommonApi::class.java).getSettingList()
    }

    suspend fun getUserGradeSetting() = executeHttp {
        Api.service(KCommonApi::class.java).getGradeInfoResult()
    }

    suspend fun getUserAreaSetting(resourceType: Int = 0) = executeHttp {
        val json = JSONObject()
        json.put("version", 0)
        json.put("resource_type", resourceType)
        // With the default resourceType the body is {"version":0,"resource_type":0}. Version is
        // always 0.
        val body = RequestBody.create("application/json".toMediaTypeOrNull(), json.toString())
        Api.service(KCommonApi::class.java).getChinaAreaResult(body)
    }
}
