/*
 * Error variant of KapiResponse that carries a Throwable, passing it to the superclass constructor
 * by name.
 */
package com.garrora.publish.common.bean

data class ApiErrorResponse<T>(val throwable: Throwable) : KapiResponse<T>(throwable = throwable)
