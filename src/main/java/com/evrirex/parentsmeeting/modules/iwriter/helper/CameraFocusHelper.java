/*
 * Watches the accelerometer and raises a one-shot focus request, either after the device settles
 * following a sharp move or once slow drift adds up. startFocus registers for sensor events and
 * stopFocus unregisters. onSensorChanged updates the motion state and sets needFocus. A caller
 * polls that flag through isAutoFocus, which also clears it.
 */
package com.evrirex.parentsmeeting.modules.iwriter.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.animation.AnimationUtils;

import com.evrirex.parentsmeeting.modules.iwriter.widget.CameraHelper;

import java.text.DecimalFormat;

public class CameraFocusHelper implements SensorEventListener {
    static final int STATE_NONE = 0;
    static final int STATE_MOVE = 1;
    static final int STATE_STATIC = 2;

    /**
     * Thresholds on accelerometer deltas. A per-event magnitude of at least FAST_MOVE_SPEED counts
     * as a sharp move. Per-axis deltas of at least SLOW_MOVE_SPEED are summed, and a sum reaching
     * SLOW_MOVE_MINUM counts as drift.
     */
    static final float SLOW_MOVE_MINUM = 1.5f;
    static final float SLOW_MOVE_SPEED = 0.03f;
    static final float FAST_MOVE_SPEED = 1f;

    protected SensorManager mSensorManager;
    protected Sensor mSensor;

    protected CameraHelper cameraHelper;

    protected int moveState;

    protected float lastX;
    protected float lastY;
    protected float lastZ;

    protected float moveX;
    protected float moveY;
    protected float moveZ;

    protected boolean needFocus;

    protected long staticMillis;

    protected boolean  haveMoved;

    DecimalFormat format = new DecimalFormat("0.00");

    public CameraFocusHelper(Context appContext) {
        mSensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void startFocus() {
        moveState = STATE_NONE;
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stopFocus() {
        moveState = STATE_NONE;
        mSensorManager.unregisterListener(this, mSensor);
    }

    /**
     * Reads and clears the flag, so each raised request is reported to one call only.
     */
    public boolean isAutoFocus() {
        if (needFocus) {
            needFocus = false;
            return true;
        }
        return false;
    }

    /**
     * Milliseconds since the state last became static.
     */
    public long getMoveTime() {
        return AnimationUtils.currentAnimationTimeMillis() - staticMillis;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // A request that has not yet been consumed resets tracking, so the next event starts a
        // fresh static period.
        if (needFocus) {
            moveState = STATE_NONE;
        }
        if (moveState == STATE_NONE) {
            staticMillis = AnimationUtils.currentAnimationTimeMillis();
            moveState = STATE_STATIC;
            moveX = 0;
            moveY = 0;
            moveZ = 0;
        } else {
            float deltaX = Math.abs(x - lastX);
            float deltaY = Math.abs(y - lastY);
            float deltaZ = Math.abs(z - lastZ);
            // Magnitude of the change since the last event. For deltas (0.6, 0.6, 0.6) it is about
            // 1.04, which counts as a sharp move.
            double delta = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
            if (delta >= FAST_MOVE_SPEED) {
                moveState = STATE_MOVE;
                moveX = 0;
                moveY = 0;
                moveZ = 0;
            } else {
                // The first calm event after a sharp move restarts the static timer and records
                // that the device moved.
                if (moveState == STATE_MOVE) {
                    staticMillis = AnimationUtils.currentAnimationTimeMillis();
                    haveMoved = true;
                }
                if (deltaX >= SLOW_MOVE_SPEED) {
                    moveX += Math.abs(deltaX);
                }
                if (deltaY >= SLOW_MOVE_SPEED) {
                    moveY += Math.abs(deltaY);
                }
                if (deltaZ >= SLOW_MOVE_SPEED) {
                    moveZ += Math.abs(deltaZ);
                }
                // After a sharp move, 200 ms of calm raises a request. Without one, drift of 0.05
                // per event on a single axis raises it after about 30 events.
                if(getMoveTime() >= 200 && haveMoved) {
                    haveMoved =false;
                    needFocus = true;
                } else if (moveX >= SLOW_MOVE_MINUM || moveY >= SLOW_MOVE_MINUM || moveZ >= SLOW_MOVE_MINUM) {
                    haveMoved =false;
                    needFocus = true;
                }
                moveState = STATE_STATIC;
            }
        }
        // The values are stored even on the first event, so the next event has a baseline.
        lastX = x;
        lastY = y;
        lastZ = z;
    }
}
