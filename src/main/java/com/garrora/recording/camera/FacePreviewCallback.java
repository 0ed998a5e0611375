/*
 * Turns each camera preview frame into a render request on a FaceCameraRenderer, wrapping the
 * bytes, size, rotation and the face-tracking flag in an ImageData.
 */
package com.garrora.recording.camera;

import android.content.Context;

import com.cyranor.camera.ImageData;
import com.cyranor.camera.camera.PreviewCallback;
import com.garrora.recording.display.FaceCameraRenderer;

public class FacePreviewCallback implements PreviewCallback {


    String TAG = "FacePreviewCallback";

    private     Context context;
    private     FaceCameraRenderer mCameraRenderer;
    private boolean trackFace = true;

    public FacePreviewCallback(Context context) {
        this.context = context;
    }

    public void setmCameraRenderer(FaceCameraRenderer mCameraRenderer) {
        this.mCameraRenderer = mCameraRenderer;
    }

    public void setTrackFace(boolean trackFace) {
        this.trackFace = trackFace;
    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height, int rotation) {
        // mCameraRenderer has no default, so setmCameraRenderer must run before the first frame
        // arrives; trackFace is read here on every frame, so a change applies from the next frame
        // on.
        mCameraRenderer.requestRender(new ImageData(data, width, height, rotation, trackFace));

    }
}
