// Stand-in for the short-video recorder SDK enum com.aliyun.svideo.sdk.external.struct.recorder.FlashType.
package com.aliyun.svideo.sdk.external.struct.recorder;

/** Camera light setting. */
public enum FlashType {
    ON,
    OFF
}
