package com.evrirex.parentsmeeting.modules.livevideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.base.live.framework.live.AuditLiveActivity;
import com.evrirex.base.live.framework.live.bean.LiveRoomData;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.livebusiness.config.LiveVideoConfig;
import com.evrirex.parentsmeeting.modules.livevideo.activity.LiveVideoLoadActivity;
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

    /** 进入直播（学习中心经 ReflexCenter 调用）：加载页取直播信息后打开直播间。 */
    public static void intentToLiveVideoActivity(Activity activity, String vStuCourseID, String vCourseID,
                                                 String vSectionID, int from) {
        intentToLiveVideoActivity(activity, vStuCourseID, vCourseID, vSectionID, from, false);
    }

    /** isBig: a big live class (enter bizId 3), else the plan's own kind (bizId 0). */
    public static void intentToLiveVideoActivity(Activity activity, String vStuCourseID, String vCourseID,
                                                 String vSectionID, int from, boolean isBig) {
        activity.startActivity(loadIntent(activity, vStuCourseID, vCourseID, vSectionID, from, isBig));
    }

    /** As above; the room opens over otherIntent (the plan's detail), "where" tells whence. */
    public static void intentToLiveVideoLoad_PlanDetail_LiveVideoActivity(Activity activity, String vStuCourseID,
            String vCourseID, String vSectionID, int from, boolean isBig, Intent otherIntent, String where) {
        Intent intent = loadIntent(activity, vStuCourseID, vCourseID, vSectionID, from, isBig);
        intent.putExtra("otherIntent", otherIntent);
        intent.putExtra("where", where);
        activity.startActivity(intent);
    }

    /** A tutoring class: entered by its section alone, currentDutyId passed on to the room. */
    public static void intentToLiveVideoActivityTutorial(Activity activity, String vSectionID, String currentDutyId, int from) {
        Intent intent = loadIntent(activity, null, null, vSectionID, from, true);
        intent.putExtra("currentDutyId", currentDutyId);
        activity.startActivity(intent);
    }

    /** 旁听课堂（学习中心经 ReflexCenter 调用）：旁听直播间自己进入课堂（大班，bizId 3）。 */
    public static void intentToAuditClassActivity(Activity activity, String stuCouId, String planId) {
        LiveRoomData liveRoomData = new LiveRoomData();
        liveRoomData.setStuCouId(stuCouId);
        liveRoomData.setPlanId(planId);
        liveRoomData.setBizId(3);
        Intent intent = new Intent(activity, AuditLiveActivity.class);
        intent.putExtra("liveParams", GsonUtils.toJson(liveRoomData));
        activity.startActivity(intent);
    }

    /** The loading screen's intent; type 3 (a course's class) with the student's course, else 2. */
    private static Intent loadIntent(Activity activity, String vStuCourseID, String vCourseID, String vSectionID,
                                     int from, boolean isBig) {
        Intent intent = new Intent(activity, LiveVideoLoadActivity.class);
        intent.putExtra("vStuCourseID", vStuCourseID);
        intent.putExtra("courseId", vCourseID);
        intent.putExtra("vSectionID", vSectionID);
        intent.putExtra("from", from);
        intent.putExtra("type", TextUtils.isEmpty(vStuCourseID) ? 2 : 3);
        intent.putExtra("bizId", isBig ? 3 : 0);
        return intent;
    }

}
