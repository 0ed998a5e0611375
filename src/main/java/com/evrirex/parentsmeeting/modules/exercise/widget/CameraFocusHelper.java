/*
 * Watches the accelerometer to decide when the camera should refocus. After the device has moved
 * and then held still for at least 400 ms, it raises a one-shot flag that the caller polls with
 * isAutoFocus. startFocus and stopFocus register and unregister the listener and reset the
 * movement state.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.animation.AnimationUtils;

public class CameraFocusHelper implements SensorEventListener {
	protected SensorManager mSensorManager;
	protected Sensor mSensor;
	protected CameraHelper cameraHelper;

	public CameraFocusHelper(Context context) {
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public void startFocus() {
		moveState = STATE_NONE;
		mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void stopFocus() {
		moveState = STATE_NONE;
		mSensorManager.unregisterListener(this, mSensor);
	}

	/**
	 * Returns true once per trigger and clears the flag, so a request is consumed by the first
	 * poll.
	 */
	public boolean isAutoFocus() {
		if (needFocus) {
			needFocus = false;
			return true;
		}
		return false;
	}

	protected int moveState;
	final static int STATE_NONE = 0;
	final static int STATE_MOVE = 1;
	final static int STATE_STATIC = 2;
	protected float lastX;
	protected float lastY;
	protected float lastZ;
	protected long staticMillis;
	protected boolean needFocus;
	protected boolean haveMoved;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if ((event.sensor == null) || (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)) {
			return;
		}
		
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// Until the flag is polled, each reading resets to the first-sample state, so movement is
		// not tracked while a request waits.
		if (needFocus) {
			moveState = STATE_NONE;
		}
		// The first reading only records a baseline and the time; the stored last values may be
		// stale, so no delta is taken.
		if (moveState == STATE_NONE) {
			staticMillis = AnimationUtils.currentAnimationTimeMillis();
			moveState = STATE_STATIC;
		} else {
			float deltaX = x - lastX;
			float deltaY = y - lastY;
			float deltaZ = z - lastZ;
			double deltaAll = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
			// Movement is the size of the change between two consecutive readings. Example: a
			// change of (1, 1, 0) gives about 1.414, which is at least 1.4 and so counts as
			// moving.
			if (deltaAll >= 1.4f) {
				moveState = STATE_MOVE;
			} else {
				// The first still reading after movement restarts the timer and marks haveMoved.
				// Focus fires once 400 ms of still readings pass; moving at t = 1000 and staying
				// still gives a trigger at t >= 1400.
				if (moveState == STATE_MOVE) {
					staticMillis = AnimationUtils.currentAnimationTimeMillis();
					haveMoved = true;
				}
				// 若与上次运动状态不同，则重新计时，在对焦之前，moveState应该为STATE_STATIC
				if ((AnimationUtils.currentAnimationTimeMillis() - staticMillis) >= 400 && haveMoved) {
					haveMoved = false;
					// 调焦
					needFocus = true;
				}
				moveState = STATE_STATIC;
			}
		}
		lastX = x;
		lastY = y;
		lastZ = z;
	}
}
