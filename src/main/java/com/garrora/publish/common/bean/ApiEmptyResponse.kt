package com.garrora.publish.common.bean

/**
 * 请求成功但没有数据（data 为 null 或空列表）
 */
data class ApiEmptyResponse<T>(
    override val code: Int?,
    override val message: String?
) : KapiResponse<T>(code = code, message = message)
