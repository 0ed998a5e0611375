/*
 * Snaps raw device angles from an OrientationEventListener to 0, 90 or 270 and reports each change
 * to an IListener. Readings are ignored until setObserverSensor(true) is called. The listener must
 * be started with onResume and stopped with onPause. The SensorEventListener methods are empty, so
 * orientation comes only from the OrientationEventListener.
 */
package com.garrora.ssw.lib.search.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.OrientationEventListener;

public class TakeSensorsHelper implements SensorEventListener {
    private boolean isObserverSensor;
    /**
     * Last reported orientation. It starts at 0, so the first turn is reported as coming from 0.
     */
    private int mOrientation;

    public void setObserverSensor(boolean isObserverSensor) {
        this.isObserverSensor = isObserverSensor;
    }

    public interface IListener {
        void rotateView(int oldOrientation, int newOrientation);
    }


    //加速度传感器的状态：初始化、等待
    private static final int SENSOR_STATUS_INIT = 0;
    private static final int SENSOR_STATUS_WAIT = 1;
    private IListener listener;
    private OrientationEventListener mOrientationListener;

    private final static Handler handler = new Handler(Looper.getMainLooper());


    public TakeSensorsHelper(Context context) {
        // The anonymous listener reads isObserverSensor, mOrientation and listener from the outer
        // instance on each callback.
        mOrientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (!isObserverSensor) {
                    return;
                }
                if (orientation == -1) {//保持上次方向
                    return;
                }
                // Readings within 10 degrees of 0 snap to 0. There is also a stickier return to 0:
                // from 270, readings of 290 or more count as 0, and from 90, readings of 70 or
                // less do. For example, at 90 a reading of 60 becomes 0. Readings outside every
                // band, such as 45, are dropped.
                if (orientation > 350 || orientation < 10
                        || (mOrientation == 270 && orientation >= 290)
                        || (mOrientation == 90 && orientation <= 70)) {
                    orientation = 0;
                } else if (orientation > 80 && orientation < 100) {
                    orientation = 90;
                } else if (orientation > 170 && orientation < 190) {
                    orientation = 180;
                } else if (orientation > 260 && orientation < 280) {
                    orientation = 270;
                } else {
                    return;
                }

                // 180 is recognised but never reported or stored, so holding the device upside
                // down keeps the previous orientation.
                if (orientation == mOrientation || orientation == 180) {
                    return;
                }
                if (listener != null) {
                    // The listener receives the old value before mOrientation is updated.
                    listener.rotateView(mOrientation, orientation);
                }
                mOrientation = orientation;
            }
        };
    }


    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void onResume() {
        mOrientationListener.enable();
    }

    public void onPause() {
        // The handler is static and shared by all instances, so passing null clears every pending
        // callback and message on it, not just this instance's.
        handler.removeCallbacksAndMessages(null);
        mOrientationListener.disable();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


}
