// Stand-in for the Douyin (aweme) open share SDK class of the same name (not served by Maven Central).
package com.bytedance.sdk.open.aweme.base;

/** Title text of a share. */
public class TitleObject {
    public String title;
}
