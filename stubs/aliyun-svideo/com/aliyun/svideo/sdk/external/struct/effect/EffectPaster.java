// Stand-in for the short-video recorder SDK class com.aliyun.svideo.sdk.external.struct.effect.EffectPaster.
package com.aliyun.svideo.sdk.external.struct.effect;

/** A face paster, read from its resource directory. */
public class EffectPaster {

    private final String path;

    public EffectPaster(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
