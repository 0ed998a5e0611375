/*
 * Callback for openFlashlight that receives the requested torch state once the change completes.
 */
package com.garrora.publish.common.camera;

public interface CameraXViewFlashlightListener {
//    是否开启，开启关闭
    void onIsOpen(boolean isOpen);
}
