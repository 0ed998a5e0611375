// Stand-in for the HMS ML kit's speech recognizer: recognition runs on the HMS cloud service,
// which is not reached here, so each start is answered with an error through the listener.
package com.huawei.hms.mlsdk.asr;

import android.content.Context;
import android.content.Intent;

public class MLAsrRecognizer {
    /** Error code reported when the recognition service can't be reached. */
    public static final int ERR_SERVICE_UNAVAILABLE = -2;

    private final Context context;
    private MLAsrListener listener;
    private boolean destroyed;

    private MLAsrRecognizer(Context context) {
        this.context = context;
    }

    public static MLAsrRecognizer createAsrRecognizer(Context context) {
        return new MLAsrRecognizer(context);
    }

    public void setAsrListener(MLAsrListener listener) {
        this.listener = listener;
        destroyed = false;
    }

    public void startRecognizing(Intent intent) {
        MLAsrListener l = listener;
        if (l != null && !destroyed) {
            l.onError(ERR_SERVICE_UNAVAILABLE, "speech recognition service not available");
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
