// Stand-in for the Douyin (aweme) open share SDK class of the same name (not served by Maven Central).
package com.bytedance.sdk.open.aweme.common.model;

/** A request handed between this app and the share target. */
public class BaseReq {
}
