/*
 * Sets up the achievement business for playback. On creation it builds an AchievementBll only when
 * property 55's isPlaybackShow value is "1", and registers it with ProxUtil under
 * IAchievementAction so other code holding the same context can look it up. After that, each real
 * mode change is forwarded to it. Until onCreate has built the action, onModeChange has nothing to
 * forward to.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.driver;

import android.app.Activity;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.AchievementBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.HashMap;

public class AchievementBackDriver extends LiveBackBaseBll{
    /**
     * Null until initBll succeeds; onModeChange checks it, so a disabled or failed setup just
     * mutes mode changes.
     */
    private IAchievementAction mAchievementAction;

    public AchievementBackDriver(Activity context, LiveBackBll liveBll) {
        super(context, liveBll);
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity videoLivePlayBackEntity, LiveGetInfo getInfo, HashMap<String, Object> businessShareParamMap) {
        super.onCreate(videoLivePlayBackEntity, getInfo, businessShareParamMap);
        initBll();
    }

    private void initBll() {
        try{
            // The null check keeps a repeated call from building a second action. An exception
            // while reading the property is caught below and leaves the field null.
            if(mAchievementAction == null && liveGetInfo.getProperties(55,"isPlaybackShow").equals("1")){
                mAchievementAction = new AchievementBll(mContext,getLiveViewAction(),liveGetInfo,getmHttpManager(),true);
                ProxUtil.getProxUtil().put(mContext, IAchievementAction.class, mAchievementAction);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onModeChange(String oldMode, String newMode, String businessShareParamMap) {
        super.onModeChange(oldMode,newMode,businessShareParamMap);
        // A switch to the same mode is not passed on to the action.
        if (oldMode.equals(newMode)) {
            return;
        }
        if(mAchievementAction!= null){
            mAchievementAction.onModeChange(newMode);
        }
    }
}
