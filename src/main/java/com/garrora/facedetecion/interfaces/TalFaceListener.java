/*
 * Receives algorithm output as a float array, or an error code with message.
 */
package com.garrora.facedetecion.interfaces;

/**
 * 算法结果回调
 */
public interface TalFaceListener {
    void onFaceResults(float[] old_pts);

    void onFaceError(int code, String msg);

}
