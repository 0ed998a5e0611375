/*
 * Process-wide hub that listens to the default accelerometer and hands each x, y, z sample to
 * three strategies in turn: focus/cancel detection, lean and rotation tracking, and movement
 * detection. Callers install listeners through the setters, then pair onStart with onStop.
 * onDestroy stops delivery and asks each strategy to release. Entry points null-check because a
 * failed construction leaves fields null.
 */
package com.garrora.ssw.lib.search.take.camera.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.garrora.app.AppBuildConfig;

/**
 * 管理Sensor的对外接口. 对外:入口 对内:分发
 */

public class SensorManager implements SensorEventListener {
    private static SensorManager mInstance;

    /**
     * Created lazily under the class lock. onDestroy does not clear the instance, so later calls
     * get the same object, which onStart can register again.
     */
    public static synchronized SensorManager getInstance() {
        if (mInstance == null) {
            mInstance = new SensorManager();
        }

        return mInstance;
    }

    /**
     * Written fully qualified because this class's own name hides the platform SensorManager.
     */
    private android.hardware.SensorManager sensorManager;
    private Sensor mSensor;

    private CameraFocusStrategy mCameraFocusStrategy;
    private PhoneMoveStrategy mPhoneMoveStrategy;
    private PhoneLeanStrategy mPhoneLeanStrategy;

    private SensorManager() {
        try {
            // Any exception here is only printed. Fields assigned before it keep their values and
            // the rest stay null, and the null checks elsewhere then turn the affected calls into
            // no-ops.
            sensorManager = (android.hardware.SensorManager) AppBuildConfig.getContext().getSystemService(Context.SENSOR_SERVICE);
            mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Init sensor strategies.
            mCameraFocusStrategy = new CameraFocusStrategy();
            mPhoneMoveStrategy = new PhoneMoveStrategy();
            mPhoneLeanStrategy = new PhoneLeanStrategy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStart() {
        if (sensorManager != null && mSensor != null) {
            // SENSOR_DELAY_UI sets the delivery rate; the strategies throttle further with their
            // own 70 ms and 500 ms checks.
            sensorManager.registerListener(this, mSensor, android.hardware.SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void onStop() {
        if (sensorManager != null && mSensor != null) {
            sensorManager.unregisterListener(this, mSensor);
        }
    }

    public void onDestroy() {
        // Do unbind and request the strategies to release any held resources.
        onStop();
        _onRelease(mCameraFocusStrategy);
        _onRelease(mPhoneLeanStrategy);
        _onRelease(mPhoneMoveStrategy);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Accelerometer values are indexed x, y, z. Every strategy sees the same sample, and the
        // order below sets the order of their callbacks.
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];

        _onSensorChanged(mCameraFocusStrategy, x, y, z);
        _onSensorChanged(mPhoneLeanStrategy, x, y, z);
        _onSensorChanged(mPhoneMoveStrategy, x, y, z);
    }

    private void _onRelease(ISensorStrategy strategy) {
        if (strategy != null) {
            strategy.onRelease();
        }
    }

    private void _onSensorChanged(ISensorStrategy strategy, float x, float y, float z) {
        if (strategy != null) {
            strategy.onSensorChanged(x, y, z);
        }
    }

    /**
     * If the strategy was never created, the listener is dropped without notice.
     */
    public void setPhoneMoveListener(OnPhoneMoveListener listener) {
        if (mPhoneMoveStrategy != null) {
            mPhoneMoveStrategy.setPhoneMoveListener(listener);
        }
    }

    public interface OnPhoneMoveListener {

        void onCheck(boolean move);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int index) {
    }

    public void setCameraFocusListener(CameraFocusListener listener) {
        if (mCameraFocusStrategy != null) {
            mCameraFocusStrategy.setCameraFocusListener(listener);
        }
    }

    /**
     * onCancel fires on fast motion, and onFocus on slow motion once 30 ms have passed since the
     * last cancel.
     */
    public interface CameraFocusListener {

        public void onFocus();

        public void onCancel();
    }

    /**
     * 取到手机体感的监听器。
     */
    public void setPhoneLeanListener(PhoneLeanListener listener) {
        if (mPhoneLeanStrategy != null) {
            mPhoneLeanStrategy.setPhoneLeanListener(listener);
        }
    }

    /**
     * onPhoneLean fires on every sampled check; onPhoneRotate fires only when the rotation code
     * changes, with the previous and new angles in degrees.
     */
    public interface PhoneLeanListener {

        public void onPhoneLean(boolean lean);

        public void onPhoneRotate(int startAngle, int endAngle);

    }
}
