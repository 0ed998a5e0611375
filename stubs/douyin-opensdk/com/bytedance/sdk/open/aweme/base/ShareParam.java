// Stand-in for the Douyin (aweme) open share SDK class of the same name (not served by Maven Central).
package com.bytedance.sdk.open.aweme.base;

/** Extra parameters of a share. */
public class ShareParam {
    public TitleObject titleObject;
}
