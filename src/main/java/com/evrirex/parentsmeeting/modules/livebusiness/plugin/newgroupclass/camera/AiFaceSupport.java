package com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.camera;

import com.evrirex.common.sharedata.ShareDataManager;

/** The camera rotation step (0 to 3) the user saved in the camera settings, applied to each opened camera. */
public class AiFaceSupport {
    /** The key the camera settings screen saves its rotation under. */
    public static final String CAMERA_LOCAL_ROTATE = "camera_local_rotate";

    public static int getRotate() {
        return ShareDataManager.getInstance().getInt(CAMERA_LOCAL_ROTATE, 0, 1);
    }
}
