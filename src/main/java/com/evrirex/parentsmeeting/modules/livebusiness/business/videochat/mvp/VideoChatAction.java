package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.mvp;

import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity.StuStatusShowEntity;

import java.util.ArrayList;

/**
 * What the link-mic driver hands the link-mic business: the teacher's topic and notices about
 * raising hands and going on mic, mode changes and the end of the room.
 */
public interface VideoChatAction {
    void onMicTopic(String from, boolean open, String interactId, int mode, ArrayList<StuStatusShowEntity> stuStatusShowEntities);

    void raisehand(boolean status, String from, String interactId, int mode, String source);

    void startMicro(String from, String interactId, int linkType, boolean onMic, boolean isOwnIn, boolean stopFlag,
                    ArrayList<StuStatusShowEntity> stuStatusShowEntities);

    void switchMode(String from, String interactId, int mode);

    void raiseHandCount(int applicationCount, int applicationLimit);

    void onModeChange(String oldMode, String newMode, boolean isPresent);

    void onDestroy();
}
