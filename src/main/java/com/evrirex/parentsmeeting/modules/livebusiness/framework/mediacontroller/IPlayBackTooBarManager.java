/*
 * Declares what a playback toolbar must offer: show and hide, orientation, title, pause state,
 * visibility of the next and speed buttons, question points on the timeline with a click callback,
 * video status, and progress given as player position plus drag position.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livevideo.widget.OnPointClick;

import java.util.List;

public interface  IPlayBackTooBarManager {
    public void onShow();

    public void onHide();

    public void setAutoOrientation(boolean nowLandscape);

    public void setVideoName(String name);

    public void updatePausePlay(boolean isPause);

    public void setPlayNextVisable(boolean b);

    public void setSetSpeedVisable(boolean b);

    public void setOnPointClick(OnPointClick mOnPointClick);

    public void setVideoQuestions(String s, List<VideoQuestionEntity> videoQuestionEntities, long duration);

    public void setVideoStatus(int i, int playStatus, String videoPath);

    public void setProgress(long mediaPlayerPosition, long dragPos);
}
