package com.garrora.ailab;

/**
 * Stand-in for the AI lab photo clarity service (upload of the photo and the remote clarity
 * check). The service is not reachable from this build, so both calls answer as offline through
 * onFailure, which makes callers keep their normal flow. The threshold config handed over by the
 * server response is kept and given back.
 */
public class JudgClarity {

    private static final String OFFLINE = "clarity service not available";
    private static volatile PhotoThresholdConfig sConfig;

    private JudgClarity() {
    }

    public interface OssUploadListener {
        void setImagePath(String path);

        void onSuccess(String ossImgUrl);

        void onFailure(String errorMessage);
    }

    public interface OnRequestClarityListener {
        void onSuccess(ClarityResult result);

        void onFailure(String message);
    }

    public static void savePhotoThresholdConfig(PhotoThresholdConfig config) {
        sConfig = config;
    }

    public static PhotoThresholdConfig getPhotoThresholdConfig() {
        return sConfig;
    }

    public static void uploadPicOss(String filePath, String fileName, OssUploadListener listener) {
        if (listener != null) {
            listener.onFailure(OFFLINE);
        }
    }

    public static void requestClarity(String imagePath, OnRequestClarityListener listener) {
        if (listener != null) {
            listener.onFailure(OFFLINE);
        }
    }
}
