package com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.bll;

import android.opengl.GLSurfaceView;

/**
 * What the real-person video pager asks of its logic: camera preview and recording, the
 * transition around the teacher's video, the result view and reloading the question data.
 */
public interface RealPersonVideoAction {

    void startPreCamera(boolean useBackCamera, int width, int height, GLSurfaceView previewView);

    void startRecord();

    /**
     * @param type how recording ended (logged with the record time)
     */
    void stopRecord(int type);

    void transitionStart();

    void transitionEnd();

    void onTeacherVideoOpenSuccess();

    void showResultView();

    void refreshRequestData();
}
