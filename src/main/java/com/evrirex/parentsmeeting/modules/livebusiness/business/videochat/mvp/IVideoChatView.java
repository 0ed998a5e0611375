package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.mvp;

import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity.StuStatusShowEntity;

import java.util.ArrayList;

/**
 * The link-mic panel: the raise-hand state, the counts, the students on mic and the link mode.
 */
public interface IVideoChatView {
    View getRootView();

    void raiseHand(int status);

    void updateRaiseNum(int handNum, int linkNum);

    void stopRecord();

    void updateUsers(int linkType, ArrayList<StuStatusShowEntity> classmateEntities);

    void switchMode(int linkType);

    void setRaiseHandListener(IRaiseHandListener listener);
}
