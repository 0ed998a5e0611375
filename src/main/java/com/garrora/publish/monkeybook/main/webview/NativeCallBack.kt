/*
 * Receives each bridged web call's raw argument, optional reply handler and the RAZMethodName
 * identifying it.
 */
package com.garrora.publish.monkeybook.main.webview

import com.garrora.publish.common.views.dsweb.CompletionHandler
import com.garrora.publish.monkeybook.main.constant.RAZMethodName

interface NativeCallBack {
    fun onCallBack(res: Any?, handler: CompletionHandler<String>?, methodName: RAZMethodName)
}
