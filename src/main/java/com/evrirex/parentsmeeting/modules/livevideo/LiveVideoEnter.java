package com.evrirex.parentsmeeting.modules.livevideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.livebusiness.config.LiveVideoConfig;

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

}
