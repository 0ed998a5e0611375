/*
 * Watches accelerometer events and, on each one, compares the display's current rotation with the
 * encoder orientation from EncodeConfig, asking the capture to resize when they disagree. The
 * sensor readings serve only as a trigger to re-read the display rotation. initRotationSensor must
 * run before startMonitor, which seeds the last rotation and registers the listener; stopMonitor
 * unregisters it.
 */
package com.hpplay.component.screencapture;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.hpplay.component.common.screencupture.IScreenCapture;
import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.encode.EncodeConfig;

/**
 * 监控屏幕旋转角度动态切换编码角度
 * 切换镜像的角度（非编码分辨率）
 */
public class ScreenRotationMonitor {
    private final static String TAG = "ScreenRotationMonitor";
    private Context context;
    private IScreenCapture screenCapture;

    private SensorManager sensorManager;
    private int sensorType;
    private WindowManager windowManager;
    private boolean isLargeScreen;
    private int lastRotation = -1;

    /**
     * Masks the screen-layout size bits; large and extra-large layouts return true, small and
     * normal return false.
     */
    public boolean isTabletLayout(Context context) {
        int screenLayoutSize = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK);
        return screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void initRotationSensor(Context context) {
        this.context = context;
        CLog.i(TAG, "============initRotationSensor");
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        isLargeScreen = isTabletLayout(context);

        // Without a window manager the sensor manager stays null, and startMonitor then registers
        // nothing.
        if (windowManager != null) {
            sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            sensorType = Sensor.TYPE_ACCELEROMETER;
        }
    }

    /**
     * Only accelerometer events reach handleRotation, and their values are ignored.
     */
    SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            handleRotation();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private void handleRotation() {
        try {
            //  1.在竖屏手持方式下，屏幕默认方向一般为Surface.ROTATION_0
            //  2.在竖屏手持方式下顶部朝右时屏幕方向为Surface.ROTATION_90
            //  3.在竖屏手持方式下顶部朝下时屏幕方向为Surface.ROTATION_180
            //  4.在竖屏手持方式下顶部朝左时屏幕方向为Surface.ROTATION_270
            int rotation = windowManager.getDefaultDisplay().getRotation();
            // lastRotation changes only when a resize was requested, so repeated events at an
            // already handled rotation stop after one display query.
            if (rotation == lastRotation) {
                return;
            }
            // Example: encoding is portrait and the display turns to Surface.ROTATION_90, so
            // resize is called and lastRotation becomes that value. If encoding is already
            // landscape, nothing happens and lastRotation stays put, so the check repeats on each
            // event.
            switch (rotation) {
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    if (screenCapture != null) {
                        CLog.i(TAG, "============ROTATION_270");
                        if (!EncodeConfig.isLandscape()) {
                            screenCapture.resize();
                            lastRotation = rotation;
                        }
                    }
                    break;
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    if (screenCapture != null) {
                        CLog.i(TAG, "============ROTATION_180");
                        if (EncodeConfig.isLandscape()) {
                            screenCapture.resize();
                            lastRotation = rotation;
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any failure in the display query or resize is logged, and the next sensor event
            // tries again.
            CLog.w(TAG, e);
        }
    }

    /**
     * 开启监听
     */
    public void startMonitor(IScreenCapture screenCapture) {
        CLog.i(TAG, "startMonitor...");
        this.screenCapture = screenCapture;
        if (sensorManager != null) {
            // Seeding with the current rotation makes the first events at the rotation already in
            // place return early instead of resizing.
            lastRotation = windowManager.getDefaultDisplay().getRotation();
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(sensorType),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 关闭监听
     */
    public void stopMonitor() {
        CLog.i(TAG, "stopMonitor...");
        if (sensorManager != null) {
            // The screenCapture reference is kept; a later startMonitor replaces it.
            sensorManager.unregisterListener(sensorListener);
        }
    }
}
