// Stand-in for the short-video recorder SDK enum com.aliyun.svideo.sdk.external.struct.common.VideoQuality.
package com.aliyun.svideo.sdk.external.struct.common;

/** Encoding quality of a recording. */
public enum VideoQuality {
    HD
}
