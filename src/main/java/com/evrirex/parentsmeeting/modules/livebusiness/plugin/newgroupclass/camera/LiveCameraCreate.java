package com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.camera;

import androidx.fragment.app.FragmentActivity;

import com.cyranor.camera.camera.CameraCreate;
import com.cyranor.camera.camera.CameraXController;
import com.cyranor.camera.camera.ICameraController;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.livelogger.DLLogger;

/** Makes the room's camera controller: CameraX bound to the room activity's lifecycle. */
public class LiveCameraCreate implements CameraCreate {
    private final FragmentActivity activity;
    private final DLLoggerToDebug logger;

    public LiveCameraCreate(FragmentActivity activity, DLLogger dlLogger) {
        this.activity = activity;
        this.logger = new DLLoggerToDebug(dlLogger, "LiveCameraCreate");
    }

    @Override
    public ICameraController createCamera() {
        // A finished activity has no lifecycle to bind to; null lets the library use its default.
        if (activity == null || activity.isFinishing()) {
            logger.d("createCamera:activity gone");
            return null;
        }
        logger.d("createCamera:CameraX");
        return new CameraXController(activity, activity);
    }
}
