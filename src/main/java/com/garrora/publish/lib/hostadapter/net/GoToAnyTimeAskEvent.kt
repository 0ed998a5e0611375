/*
 * Deprecated mutable holder bundling four strings: appKey, secret, token and talId.
 */
package com.garrora.publish.lib.hostadapter.net

@Deprecated("recommend use BookSdk.registerStage(arg1,arg2) instead, arg1 is type of IPBStageSdkCallingHostWx")
data class GoToAnyTimeAskEvent(
    var appKey: String,
    var secret: String,
    var token: String,
    var talId: String
)
