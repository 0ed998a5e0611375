/*
 * Turns accelerometer samples into focus and cancel signals. Samples are taken at most every 70
 * ms, and the change since the last sample is scaled into a speed. Fast motion triggers a cancel,
 * and slower motion triggers a focus.
 */
package com.garrora.ssw.lib.search.take.camera.sensor;

public class CameraFocusStrategy implements ISensorStrategy {

    // 上一次检测时间
    private long mCurrentTime;

    private SensorManager.CameraFocusListener mCameraFocusListener;
    private long mLastCancelTime = 0;

    private float x;
    private float y;
    private float z;

    @Override
    public void onSensorChanged(float x, float y, float z) {
        long thisTime = System.currentTimeMillis();
        long diffTime = thisTime - mCurrentTime;
        if (diffTime < 70) {
            return;
        }
        mCurrentTime = thisTime;

        float xspeed = x - this.x;
        float yspeed = y - this.y;
        float zspeed = z - this.z;

        this.x = x;
        this.y = y;
        this.z = z;

        // Speed is the distance between samples divided by the elapsed milliseconds, times 8000;
        // e.g. a change of 1.0 over 80 ms gives 100, just enough to cancel.
        double speed = Math.sqrt(xspeed * xspeed + yspeed * yspeed + zspeed * zspeed) / diffTime * 8000;

        if (speed >= 100) {
            if (mCameraFocusListener != null) {
                mCameraFocusListener.onCancel();
            }
            mLastCancelTime = System.currentTimeMillis();
        } else {
            // Focus is reported on every slow sample more than 30 ms after the last cancel, so it
            // repeats while the device stays still.
            long diffCancelTime = System.currentTimeMillis() - mLastCancelTime;
            if (mCameraFocusListener != null && diffCancelTime > 30) {
                mCameraFocusListener.onFocus();
            }
        }
    }

    @Override
    public void onRelease() {
        // Do nothing.
    }

    public void setCameraFocusListener(SensorManager.CameraFocusListener listener) {
        this.mCameraFocusListener = listener;
    }
}
