/*
 * Delivers three rotation-rate values to a SensorCallback. The constructor registers either the
 * gyroscope alone or, when there is none, the accelerometer and magnetometer. Gyroscope readings
 * are forwarded unchanged; in fallback mode each accelerometer or magnetometer event recomputes
 * orientation and reports its change per second. With neither source, onSensorNotAvailable is
 * called and nothing is registered; unregister stops events and drops the callback.
 */
package com.evrirex.parentsmeeting.module.browser.Utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 陀螺仪速度
 */
public class GyroscopeManager {
    /**
     * Sensor sampling period in microseconds.
     */
    public static final int DEFAULT_DELAY = 100 * 1000;
    /**
     * The sensor manager to register this class to sensors.
     */
    private final SensorManager sensorManager;
    /**
     * The gyroscope.
     */
    private Sensor gyroscope;
    /**
     * The accelerometer.
     */
    private Sensor accelerometer;
    /**
     * The magnetometer.
     */
    private Sensor magnetometer;
    /**
     * The callback interface.
     */
    private SensorCallback callback;
    /**
     * Sensor Listener implementation.
     */
    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        // Each event carries one sensor's reading, so the latest of each is kept for combining
        // into a rotation matrix.
        private final float[] lastAccelerometer = new float[3];
        private final float[] lastMagnetometer = new float[3];
        private final float[] rotationMatrix = new float[9];
        private final float[] orientation = new float[3];
        private final float[] lastOrientation = new float[3];
        private final float[] delta = new float[3];
        // Per-axis time of the last orientation sample, starting at 0.
        private final long[] timestamp = new long[3];

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null) {
                return;
            }

            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    System.arraycopy(event.values, 0, lastAccelerometer, 0, 3);
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    System.arraycopy(event.values, 0, lastMagnetometer, 0, 3);
                    break;
                // Raw gyroscope values go straight to the callback, and the return skips the
                // fallback computation.
                case Sensor.TYPE_GYROSCOPE:
                    if (callback != null) {
                        callback.onGyroValues(event.values);
                    }
                    return;
            }

            // Only the accelerometer and magnetometer are registered when no gyroscope exists, so
            // this path runs only in fallback mode.
            if (!gyroscopeAvailable()) {
                // When no rotation matrix can be formed from the stored readings, the event
                // produces no callback.
                if (SensorManager.getRotationMatrix(rotationMatrix,
                        null, lastAccelerometer, lastMagnetometer)) {
                    if (callback != null) {
                        SensorManager.getOrientation(rotationMatrix, orientation);
                        final long now = System.currentTimeMillis();
                        for (int i = 0; i < 3; i++) {
                            // calculate the change in values
                            final float deltaTime = (now - timestamp[i]) / 1000f;
                            // Two events in the same millisecond give 0 here; the previous rate is
                            // kept instead of dividing by zero.
                            if (deltaTime > 0) {
                                delta[i] = (orientation[i] - lastOrientation[i]) / deltaTime;
                            }
                            // On the first sample the timestamp is 0, so deltaTime spans seconds
                            // since the epoch and the reported rate is close to zero.
                            lastOrientation[i] = orientation[i];
                            timestamp[i] = now;
                        }
                        if (callback != null) {
                            // The same delta array is passed every time and overwritten by the
                            // next event, so callers that keep it see it change.
                            callback.onGyroValues(delta);
                        }
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Constructor.
     *
     * @param context  Application context.
     * @param callback Callback implementation.
     */
    public GyroscopeManager(final Context context, final SensorCallback callback) {
        sensorManager = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        this.callback = callback;

        // without a gyroscope, fall back to the accelerometer and the magnetometer
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        // Only one source path is registered: the gyroscope if present, otherwise the other two
        // sensors.
        if (gyroscope != null) {
            sensorManager.registerListener(sensorEventListener, gyroscope, DEFAULT_DELAY);
        } else {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (accelerometer == null || magnetometer == null) {
                // Nothing is registered here; unregister can still be called.
                callback.onSensorNotAvailable();
            } else {
                sensorManager.registerListener(sensorEventListener, accelerometer, DEFAULT_DELAY);
                sensorManager.registerListener(sensorEventListener, magnetometer, DEFAULT_DELAY);
            }
        }
    }


    /**
     * Unregister the sensor listener.
     */
    public void unregister() {
        // Removes the listener from every sensor it was registered on; clearing callback makes any
        // late event a no-op.
        sensorManager.unregisterListener(sensorEventListener);
        this.callback = null;
    }

    /**
     * Returns if gyroscope exists.
     *
     * @return true if gyroscope exists, false otherwise.
     */
    public boolean gyroscopeAvailable() {
        // Fixed at construction; it decides whether fallback orientation rates are computed.
        return gyroscope != null;
    }
}
