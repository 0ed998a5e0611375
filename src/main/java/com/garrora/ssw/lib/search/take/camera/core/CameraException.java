/*
 * Checked exception for camera failures, built from a message or a cause.
 */
package com.garrora.ssw.lib.search.take.camera.core;

public class CameraException extends Exception {

    public CameraException(String message) {
        super(message);
    }

    public CameraException(Throwable cause) {
        super(cause);
    }
}
