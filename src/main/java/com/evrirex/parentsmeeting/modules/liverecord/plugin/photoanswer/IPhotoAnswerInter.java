package com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.garrora.recording.camera.ITakePictureCallback;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity.PhotoEntity;

import java.util.ArrayList;

/**
 * What the photo-answer pagers ask of their business: open the camera on a preview surface, take
 * a picture, pick one from the album, hand back a taken picture, and commit the chosen photos.
 */
public interface IPhotoAnswerInter {
    void onPhotoPick();

    void onTakePicture(Bitmap bitmap, int pickType);

    void openCamera(GLSurfaceView surfaceView);

    void takePicture(ITakePictureCallback onPictureCallback);

    void onCommit(boolean pushCommunity, ArrayList<PhotoEntity> photoEntities);
}
