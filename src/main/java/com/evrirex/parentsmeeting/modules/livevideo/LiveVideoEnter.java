package com.evrirex.parentsmeeting.modules.livevideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.livebusiness.config.LiveVideoConfig;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.StandExperienceActivity;

/**
 * 直播课程
 */
public class LiveVideoEnter {

    /**
     * Always returns true once the player activity has been started. The bundle must hold a
     * VideoLivePlayBackEntity under LiveVideoConfig.videoliveplayback. The player is opened locked
     * to landscape with the new speed control shown.
     */
    public static boolean intentToBigPlayBack(Activity activity, Bundle bundle, String openTypr) {
        VideoLivePlayBackEntity videoLivePlayBackEntity = bundle.getParcelable(LiveVideoConfig.videoliveplayback);
        Intent intent = new Intent(activity, AppAloneVideoActivity.class);
        intent.putExtra("videoUrl", videoLivePlayBackEntity.getVideoPath());
        intent.putExtra("encryptInfo", videoLivePlayBackEntity.getEncryptInfo());
        intent.putExtra("isFixLand", true);
        intent.putExtra("showNewSpeed", true);
        intent.putExtra("videoName", videoLivePlayBackEntity.getPlayVideoName());

        activity.startActivity(intent);
        return true;
    }

    /**
     * 站立式课件的互动体验回放（学习中心、商城经 ReflexCenter 调用）：bundle 里是
     * LiveVideoConfig.videoliveplayback 的回放信息，where 记下从哪里打开。
     */
    public static boolean intentToStandExperience(Activity activity, Bundle bundle, String where) {
        Intent intent = new Intent(activity, StandExperienceActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("where", where);
        activity.startActivity(intent);
        return true;
    }

}
