package com.evrirex.parentsmeeting.modules.livevideo.achievement.business;

/**
 * The group class's video call (the students' and the teacher's pictures), as the other parts
 * of the room drive it (found through ProxUtil).
 */
public interface RTCVideoAction {
    void initTeamInfo(String token, String userId, String userLogo, String teamId, String teamName,
                      String teamLogo, boolean haveTeamUser);

    void show(boolean falseVideo);

    void close();

    void setSession(int session);

    void updateGold(int gold, float proportionX, float proportionY, int source);

    void updateRobotGold(int gold);

    void startTeamGoldAnimition(int gold, float proportionX, float proportionY);

    void updateSpread(boolean spread);

    void updateAssessmentMode(boolean start, boolean isFake);

    void setReceiveVoice(boolean allow);

    void onVolumeUpdate(int volume);

    void onMediaControllerShow();

    void onMediaControllerHide();

    void showShortToast(String msg);

    void startVideoByInteractionId(String interactionId, int beginTime);

    void stopVideoByInteractionId(String interactionId);
}
