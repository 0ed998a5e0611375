/*
 * Declares the contract for the main-class feature, adding to the achievement operations of
 * IMotivateAchievementAction. Its methods show, hide and toggle the main-class and interactive
 * pagers, and receive live callbacks for init info, mode changes, notices, topics and messages,
 * along with lifecycle events. It also reports group, pk and RTC token state. Group honor data is
 * requested through showGroupHonor or reShowGroupHonor, with results delivered to an HttpCallBack,
 * and the latest snapshot is read back as a GroupHonorGroups3v3.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorGroups3v3;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.IMotivateAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.entity.MotivateTcpEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import java.util.List;

import org.json.JSONObject;

public interface MainClassAction extends IMotivateAchievementAction {

    void showMainClassPager();

    void showInteractivePager(List<Integer> joinStudents, boolean needAnim);

    boolean showMainClassWithCache();

    void onResume();

    void onPause();

    void onLiveInited(LiveGetInfo getInfo);

    void onModeChange(String beforeMode, String nowMode, boolean isPlay);

    void onNotice(String state, String data, JSONObject jsonObject, int type);

    void onTopic(LiveTopic topic, JSONObject errorObj, boolean isCache);

    void onMessage(short mode, int method, String event);

    void onDestroy();

    void hideInteractivePager();

    void hideMainClassPager();

    long getGroupId();

    long getPkId();

    boolean isInteractiving();

    String getRtcToken();

    void toggleInteractivePager(boolean isVisibility);

    void showGroupHonor(long groupId, long pkId, HttpCallBack honorResult);

    void reShowGroupHonor(HttpCallBack callBack, boolean isTog);

    GroupHonorGroups3v3 getGroupHonorData();

    String getTokenInPlan();

    boolean isCompleteFirstRTC();

    void testToast();

    void classEnd();

    void showExpandToggle(boolean b);

    /**
     * Energy and gold pushed over TCP arrive through these two methods; gold is keyed by an int
     * student id, the same key type GroupHonorGroups3v3 uses in setStudentGold.
     */
    void updateEneryByTcp(MotivateTcpEntity entity);

    void updateGoldByTcp(int stuId, int gold);

}
