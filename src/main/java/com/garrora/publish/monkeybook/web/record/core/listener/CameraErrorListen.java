/*
 * Callback interface notified when the camera reports an error.
 */
package com.garrora.publish.monkeybook.web.record.core.listener;

public interface CameraErrorListen {

    public void onCameraError();

}
