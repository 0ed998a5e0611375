// Stand-in for the short-video recorder SDK interface com.aliyun.recorder.supply.OnFaceDetectInfoListener.
package com.aliyun.recorder.supply;

import com.aliyun.svideo.sdk.external.struct.recorder.FaceDetectInfo;

/** Told when face tracking finds a different set of faces. */
public interface OnFaceDetectInfoListener {
    void onFaceInfoChange(FaceDetectInfo faceInfo);
}
