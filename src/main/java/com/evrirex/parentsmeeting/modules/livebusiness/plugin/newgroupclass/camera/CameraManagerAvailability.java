package com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.camera;

import android.hardware.camera2.CameraManager;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;

import java.util.HashSet;
import java.util.Set;

/**
 * Follows which cameras the system reports free (another app opening one makes it unavailable), so
 * the room can log whether a camera could be had when it opens its own.
 */
public class CameraManagerAvailability extends CameraManager.AvailabilityCallback {
    private final Set<String> available = new HashSet<>();
    private final DLLoggerToDebug logger;

    public CameraManagerAvailability(ILiveRoomProvider roomProvider) {
        logger = new DLLoggerToDebug(roomProvider.getDLLogger(), "CameraManagerAvailability");
    }

    @Override
    public synchronized void onCameraAvailable(String cameraId) {
        available.add(cameraId);
        logger.d("onCameraAvailable:cameraId=" + cameraId);
    }

    @Override
    public synchronized void onCameraUnavailable(String cameraId) {
        available.remove(cameraId);
        logger.d("onCameraUnavailable:cameraId=" + cameraId);
    }

    /** Whether at least one camera is reported free. */
    public synchronized boolean isCameraAvailable() {
        return !available.isEmpty();
    }
}
