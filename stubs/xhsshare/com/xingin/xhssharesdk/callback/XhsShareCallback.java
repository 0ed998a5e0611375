// Stand-in for the Xiaohongshu share SDK's share result callback.
package com.xingin.xhssharesdk.callback;

public interface XhsShareCallback {
    void onSuccess(String sessionId);

    void onError(String sessionId, int errorCode, String errorMessage, Throwable throwable);

    /** Error with an extra collection error code; apps that want it override this. */
    default void onError2(String sessionId, int errorCode, int collectionErrorCode, String errorMessage, Throwable throwable) {
    }
}
