// Stand-in for the Douyin (aweme) open share SDK class of the same name (not served by Maven Central).
package com.bytedance.sdk.open.aweme.common.model;

/** The answer to a request: 0 is success, -2 cancelled, anything else a failure. */
public class BaseResp {
    public int errorCode;
    public String errorMsg;
}
