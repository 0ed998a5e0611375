// Stand-in for the Aliyun short-video recorder (com.qu.preview) callback of the same name (not served by Maven Central).
package com.qu.preview.callback;

/** Recorded audio data callback. */
public interface OnAudioCallBack {
    void onAudioDataBack(byte[] data, int sourceType);
}
