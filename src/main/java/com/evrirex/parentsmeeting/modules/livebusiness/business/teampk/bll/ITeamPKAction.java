package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.bll;

import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import org.json.JSONObject;

import java.util.List;

/**
 * The team PK (team contest) of the live room: the achievements it shows plus the team energy,
 * and the room's notices, topics and tcp messages it takes (found through ProxUtil).
 */
public interface ITeamPKAction extends IAchievementAction {
    void onMessage(short type, int operation, String msg);

    void onNotice(String noticeType, String noticeId, JSONObject data, int type);

    void onModeChange(String oldMode, String mode, boolean isPresent);

    void onTopic(LiveTopic liveTopic, JSONObject jsonObject, boolean alreadyPlay);

    void onDestroy();

    void updateEnergy(int energy);

    void setTeamPKEnergyProgress(int myTeamEnergy, int otherTeamEnergy);

    void displayEnergy(int energy);

    List<AnchorViewInfo> getEnergyAnchorViews();
}
