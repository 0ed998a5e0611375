// Stand-in for the short-video recorder SDK class com.aliyun.svideo.sdk.external.struct.effect.EffectImage.
package com.aliyun.svideo.sdk.external.struct.effect;

/** An image laid over the recording, read from a file. */
public class EffectImage {

    private final String path;

    public EffectImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
