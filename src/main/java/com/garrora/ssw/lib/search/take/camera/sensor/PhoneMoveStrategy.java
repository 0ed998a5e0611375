/*
 * At most every 500 ms, reports whether the device moved by comparing the sample with a stored
 * baseline: the last position that counted as movement.
 */
package com.garrora.ssw.lib.search.take.camera.sensor;

public class PhoneMoveStrategy implements ISensorStrategy {

    private long startCheckMoveTime = 0;

    private float lastVX;
    private float lastVY;
    private float lastVZ;

    private SensorManager.OnPhoneMoveListener mPhoneMoveListener;

    public void setPhoneMoveListener(SensorManager.OnPhoneMoveListener listener) {
        this.mPhoneMoveListener = listener;
    }

    @Override
    public void onSensorChanged(float x, float y, float z) {
        if (mPhoneMoveListener == null) {
            return;
        }

        // The first sample only starts the clock; no callback fires for it.
        if (startCheckMoveTime == 0) {
            startCheckMoveTime = System.currentTimeMillis();
            return;
        }

        if (System.currentTimeMillis() - startCheckMoveTime < 500) {
            return;
        }
        startCheckMoveTime = System.currentTimeMillis();
        if (Math.abs(lastVX - x) >= 0.15 ||
                Math.abs(lastVY - y) >= 0.2 ||
                Math.abs(lastVZ - z) >= 0.2) {
            // The baseline moves only when movement is reported, so slow drift adds up until it
            // crosses 0.15 on x or 0.2 on y or z. Baselines start at 0, so with gravity along any
            // axis the first check reports movement.
            lastVX = x;
            lastVY = y;
            lastVZ = z;
            mPhoneMoveListener.onCheck(true);
        } else {
            mPhoneMoveListener.onCheck(false);
        }
    }

    @Override
    public void onRelease() {
        // Do nothing.
    }
}
