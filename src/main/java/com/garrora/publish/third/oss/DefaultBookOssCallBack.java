/*
 * Base callback whose progress hook does nothing, so subclasses implement only success and
 * failure.
 */
package com.garrora.publish.third.oss;

 public abstract class DefaultBookOssCallBack implements BookOssCallBack {
    @Override
    public void onProgress(long currentSize, long totalSize) {

    }
}
