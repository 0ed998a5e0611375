/*
 * Wraps a failed API call as a KapiResponse, passing code, message and both nullable flags to the
 * parent.
 */
package com.garrora.publish.common.bean

data class ApiFailedResponse<T>(
        override val code: Int?,
        override val message: String?,
        override val hasShowToken: Boolean?,
        override val isHttpError: Boolean?
) : KapiResponse<T>(code = code, message = message, hasShowToken = hasShowToken, isHttpError = isHttpError)
