package com.garrora.user.fusion.http;

/**
 * Result of one account SDK request, as the device SDK's HTTP layer delivers it on the main thread: the
 * answer's "data" on success (errcode 0), else the server's errcode and errmsg (onError) or a transport
 * failure (onFail). The account SDK posts through the device SDK's HTTP layer, under its own names.
 */
public abstract class TalHttpCallBack extends com.garrora.user.device.http.TalHttpCallBack {
}
