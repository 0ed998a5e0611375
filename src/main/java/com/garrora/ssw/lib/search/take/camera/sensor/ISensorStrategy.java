/*
 * Contract for accelerometer handlers: take each x, y, z sample, and release on shutdown.
 */
package com.garrora.ssw.lib.search.take.camera.sensor;

public interface ISensorStrategy {

    public void onSensorChanged(float x, float y, float z);

    public void onRelease();
}
