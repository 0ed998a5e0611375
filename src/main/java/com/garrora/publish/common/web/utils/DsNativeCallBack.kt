/*
 * Receives each DsRAZInterface script call with its payload, reply handler and DsRAZMethodName.
 */
package com.garrora.publish.common.web.utils

import com.garrora.publish.common.views.dsweb.CompletionHandler

interface DsNativeCallBack {
    fun onCallBack(res: Any?, handler: CompletionHandler<String?>?, methodName: DsRAZMethodName)
}
