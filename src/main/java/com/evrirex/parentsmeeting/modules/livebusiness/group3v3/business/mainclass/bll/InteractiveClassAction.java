package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll;

import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorGroups3v3;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

/**
 * What the main class hands on to the 3v3 interactive (video wall) pager.
 */
public interface InteractiveClassAction {
    /** New team members and energies. */
    void updateTeam(GroupHonorGroups3v3 teamInfo);

    void onLiveInited(LiveGetInfo getInfo);

    /** The class is over: leave the channel. */
    void classEnd();

    /** Checks camera and microphone permission before joining. */
    void onCheckPermission();
}
