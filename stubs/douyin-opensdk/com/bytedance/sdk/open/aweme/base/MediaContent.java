// Stand-in for the Douyin (aweme) open share SDK class of the same name (not served by Maven Central).
package com.bytedance.sdk.open.aweme.base;

/** The media of a share: an {@link ImageObject} or a {@link VideoObject}. */
public class MediaContent {
    public Object mMediaObject;
}
