package com.evrirex.parentsmeeting.module.browser.Utils;

/**
 * Receives the rotation values of {@link GyroscopeManager}.
 */
public interface SensorCallback {
    /**
     * @param values x, y, z
     */
    void onGyroValues(float[] values);

    /**
     * Neither a gyroscope nor an accelerometer with a magnetometer is present.
     */
    void onSensorNotAvailable();
}
