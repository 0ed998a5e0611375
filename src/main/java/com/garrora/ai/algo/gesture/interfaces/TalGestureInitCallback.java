// Stand-in for the gesture SDK (com.garrora.ai.algo.gesture, a native engine in no file): how its init reports.
package com.garrora.ai.algo.gesture.interfaces;

public interface TalGestureInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
