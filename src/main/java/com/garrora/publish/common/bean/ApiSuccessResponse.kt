/*
 * Wraps a successful call's response value as a KapiResponse by handing it to the parent
 * constructor.
 */
package com.garrora.publish.common.bean

data class ApiSuccessResponse <T>(val response: T) : KapiResponse<T>(response)
