// Stand-in for the short-video recorder SDK bean com.aliyun.svideo.sdk.external.struct.recorder.FaceDetectInfo.
package com.aliyun.svideo.sdk.external.struct.recorder;

/** What face tracking found in a frame. */
public class FaceDetectInfo {

    private final int faceNumbers;

    public FaceDetectInfo(int faceNumbers) {
        this.faceNumbers = faceNumbers;
    }

    public int getFaceNumbers() {
        return faceNumbers;
    }
}
