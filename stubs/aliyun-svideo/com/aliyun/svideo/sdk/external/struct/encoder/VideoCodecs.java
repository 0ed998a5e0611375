// Stand-in for the short-video recorder SDK enum com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs.
package com.aliyun.svideo.sdk.external.struct.encoder;

/** Video encoder of a recording. */
public enum VideoCodecs {
    H264_HARDWARE
}
