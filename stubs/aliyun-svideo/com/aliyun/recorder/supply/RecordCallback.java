// Stand-in for the short-video recorder SDK interface com.aliyun.recorder.supply.RecordCallback.
package com.aliyun.recorder.supply;

import android.graphics.Bitmap;

/** Recording events; durations are in milliseconds. */
public interface RecordCallback {

    /** A clip ended; validClip tells whether it was kept. */
    void onComplete(boolean validClip, long clipDuration);

    /** The clips were joined into the file at outputPath. */
    void onFinish(String outputPath);

    /** Length of the clip being recorded so far. */
    void onProgress(long duration);

    /** The clips reached the clip manager's maximum duration. */
    void onMaxDuration();

    void onError(int errorCode);

    void onInitReady();

    void onDrawReady();

    void onPictureBack(Bitmap bitmap);

    void onPictureDataBack(byte[] data);
}
