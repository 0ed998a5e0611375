// Stand-in for the gesture SDK (com.garrora.ai.algo.gesture.AlgoGesture, a native hand-gesture engine in no file).
// It checks the settings and model files like the engine's init, and as no engine can run offline here it then
// reports that the engine is not available, so no gesture is ever recognised.
package com.garrora.ai.algo.gesture;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.ai.algo.gesture.entity.TalGestureParams;
import com.garrora.ai.algo.gesture.interfaces.TalGestureInitCallback;

import java.io.File;

public class AlgoGesture {
    public static final int ERROR_PARAMS = 1;
    public static final int ERROR_MODEL = 2;
    public static final int ERROR_ENGINE = 3;

    private static final AlgoGesture INSTANCE = new AlgoGesture();

    public static AlgoGesture getInstance() {
        return INSTANCE;
    }

    public void init(Context context, TalGestureParams params, TalGestureInitCallback callback) {
        if (callback == null) {
            return;
        }
        if (context == null || params == null || TextUtils.isEmpty(params.appKey) || params.eduType == null) {
            callback.onFail(ERROR_PARAMS, "invalid params");
        } else if (!isFile(params.detModelPath) || !isFile(params.clsModelPath)) {
            callback.onFail(ERROR_MODEL, "model file missing");
        } else {
            callback.onFail(ERROR_ENGINE, "gesture engine not available");
        }
    }

    private static boolean isFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
