package com.garrora.user.fusion.http;

/**
 * Headers and form fields of one account SDK request (the device SDK's request params, under the account
 * SDK's name).
 */
public class TalHttpRequestParams extends com.garrora.user.device.http.TalHttpRequestParams {
}
