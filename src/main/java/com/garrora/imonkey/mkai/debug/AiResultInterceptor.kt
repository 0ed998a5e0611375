/*
 * Callback that receives a result type and its possibly null message from AiResultDebug.
 */
package com.garrora.imonkey.mkai.debug

interface AiResultInterceptor {
    fun intercept(type: String, msg: String?)
}
