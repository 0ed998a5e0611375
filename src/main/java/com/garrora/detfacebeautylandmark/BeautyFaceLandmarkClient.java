package com.garrora.detfacebeautylandmark;

import com.garrora.ailab.TalFaceLog;
import com.garrora.facedetecion.config.SdkConfig;

public class BeautyFaceLandmarkClient {
    private static final String TAG = "";

    public int setFaceThreshold(final float faceThreshold) {
        TalFaceLog.i(TAG, "setFaceThreshold");
        int code = DetBeautyFaceLandmark.setFaceThreshold(faceThreshold);
        TalFaceLog.i(TAG, "setFaceThreshold end code:" + code);
        code = mapErrorCode(code);
        return code;
    }

    public int init(final String bin, final String param, final int coreNum, final int beauty) {
        TalFaceLog.i(TAG, "nativeInit");
        int code = DetBeautyFaceLandmark.nativeInit(bin, param, coreNum, beauty);
        TalFaceLog.i(TAG, "nativeInit init code:" + code);
        return code == 0 ? 1000 : 4005;
    }

    public void release() {
        TalFaceLog.i(TAG, "nativeRelease");
        DetBeautyFaceLandmark.nativeRelease();
        TalFaceLog.i(TAG, "nativeRelease end");
    }

    public float[] inferFace(final byte[] image, final int width, final int height, final int channel, final int format, final int rotate, final int qualityLit) {
        TalFaceLog.i(TAG, "nativeInferenceFace");
        SdkConfig.setFileUploadEnabled(true);
        float[] data = DetBeautyFaceLandmark.nativeInferenceFace(image, width, height, channel, format, rotate, qualityLit);
        SdkConfig.setFileUploadEnabled(false);
        TalFaceLog.i(TAG, "nativeInferenceFace end");

        data = data == null ? new float[0] : data;
        return data;
    }

    public int setLandmarkThreshold(final float landmarkThreshold) {
        TalFaceLog.i(TAG, "setLandmarkThreshold");
        int code = DetBeautyFaceLandmark.setLandmarkThreshold(landmarkThreshold);
        TalFaceLog.i(TAG, "setLandmarkThreshold end code:" + code);
        code = mapErrorCode(code);
        return code;
    }

    public int setSmoothLandmark(final int isSmooth) {
        TalFaceLog.i(TAG, "setLandmarkThreshold");
        int code = DetBeautyFaceLandmark.setSmoothLandmark(isSmooth);
        TalFaceLog.i(TAG, "setSmoothLandmark end code:" + code);
        code = mapErrorCode(code);
        return code;
    }

    public float[] inferLandmark(final byte[] image, final int width, final int height, final int channel, final int format, final int rotate, final int qualityLit) {
        TalFaceLog.i(TAG, "nativeInferenceLandmark");
        SdkConfig.setFileUploadEnabled(true);
        float[] data = DetBeautyFaceLandmark.nativeInferenceLandmark(image, width, height, channel, format, rotate, qualityLit);
        SdkConfig.setFileUploadEnabled(false);
        TalFaceLog.i(TAG, "nativeInferenceLandmark end");

        data = data == null ? new float[0] : data;
        return data;
    }

    private int mapErrorCode(int errorCode) {
        switch (errorCode) {
            case -2:
                errorCode = 1120;
                break;
            case -3:
                errorCode = 4006;
                break;

            case 0:
                errorCode = 1000;
                break;
            default:
                break;
        }

        return errorCode;
    }
}
