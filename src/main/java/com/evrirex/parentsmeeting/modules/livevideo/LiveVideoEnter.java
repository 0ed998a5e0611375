/*
 * Static entry points that turn a caller's arguments into an Intent and start a live-class,
 * playback or audit screen from the given Activity; the class keeps no state between calls. Live
 * entries all go through loadIntent, which picks the loading screen's type and bizId from whether
 * a student course ID is given and whether the class is big. Playback by section first asks the
 * server through LiveViewModel.bigLivePlayBackEnter, builds a VideoLivePlayBackEntity from the
 * answer and only then opens the vertical playback room. The other playback entries pass the
 * caller's bundle on directly.
 */
package com.evrirex.parentsmeeting.modules.livevideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.base.live.framework.http.bean.EnterConfig;
import com.evrirex.base.live.framework.http.gson.GsonStore;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.live.AuditLiveActivity;
import com.evrirex.base.live.framework.live.LiveViewModel;
import com.evrirex.base.live.framework.live.bean.LiveRoomData;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.livebusiness.config.LiveVideoConfig;
import com.evrirex.parentsmeeting.modules.livevideo.activity.LiveVideoLoadActivity;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.StandExperienceActivity;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.VerticalLiveBackVideoActivity;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveCfg;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveConfig;

import org.json.JSONObject;

/**
 * 直播课程
 */
public class LiveVideoEnter {

    /**
     * Plays one stand-alone video. The bundle must hold a VideoLivePlayBackEntity under
     * LiveVideoConfig.videoliveplayback; its path, encryption info and name go to
     * AppAloneVideoActivity with landscape fixed and the newer speed control on. A bundle without
     * that entity fails at the first getter. Returns true once the activity is started.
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
     * 直播回放（下载的课程、学习中心、商城经 ReflexCenter 调用）：bundle 里是 LiveVideoConfig.videoliveplayback
     * 的回放（下载的带 islocal，视频是本地文件），其余如 teacherVideoStatus、pattern 原样交给回放间；where 记下从哪里打开。
     * 打开回放间后返回 true。
     */
    public static boolean intentTo(Activity activity, Bundle bundle, String where) {
        // The bundle goes on as given, with the trailing 0 passed through unchanged; this method
        // adds nothing to it.
        VerticalLiveBackVideoActivity.intentTo(activity, bundle, where, 0);
        return true;
    }

    /**
     * 站立式课件的互动体验回放（学习中心、商城经 ReflexCenter 调用）：bundle 里是
     * LiveVideoConfig.videoliveplayback 的回放信息，where 记下从哪里打开。
     */
    public static boolean intentToStandExperience(Activity activity, Bundle bundle, String where) {
        Intent intent = new Intent(activity, StandExperienceActivity.class);
        // Every extra of the caller's bundle is copied into the intent, so the playback entity and
        // any other keys reach StandExperienceActivity. where is put afterwards, so it overrides
        // any "where" key the bundle carried.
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
        // Both type and bizId come from loadIntent. For example, a non-empty vStuCourseID with
        // isBig true yields type 3 and bizId 3.
        activity.startActivity(loadIntent(activity, vStuCourseID, vCourseID, vSectionID, from, isBig));
    }

    /** As above; the room opens over otherIntent (the plan's detail), "where" tells whence. */
    public static void intentToLiveVideoLoad_PlanDetail_LiveVideoActivity(Activity activity, String vStuCourseID,
            String vCourseID, String vSectionID, int from, boolean isBig, Intent otherIntent, String where) {
        // Intent is itself Parcelable, so otherIntent rides inside this intent as a nested extra,
        // next to the same type and bizId rules as the plain entry.
        Intent intent = loadIntent(activity, vStuCourseID, vCourseID, vSectionID, from, isBig);
        intent.putExtra("otherIntent", otherIntent);
        intent.putExtra("where", where);
        activity.startActivity(intent);
    }

    /** A tutoring class: entered by its section alone, currentDutyId passed on to the room. */
    public static void intentToLiveVideoActivityTutorial(Activity activity, String vSectionID, String currentDutyId, int from) {
        // With no student course ID, loadIntent chooses type 2, and isBig true gives bizId 3; the
        // courseId extra is null.
        Intent intent = loadIntent(activity, null, null, vSectionID, from, true);
        intent.putExtra("currentDutyId", currentDutyId);
        activity.startActivity(intent);
    }

    /**
     * 直播回放（学习中心经 ReflexCenter 调用）：bundle 的 sectionEntity（JSON：vSectionID、vStuCourseID、vCoursseID、
     * vSectionName、VisitTimeKey）是回放的场次，where 记下从哪里打开，offset（毫秒，可无）是回放点。回放的 enter
     * 请求答出场次和视频后打开回放间，请求被拒时提示服务器的话。
     */
    public static void intentToLivePlayBackVideo(final Activity activity, Bundle bundle) {
        final JSONObject section;
        // A missing sectionEntity string makes the JSONObject constructor throw as well. Absent
        // and malformed JSON therefore end in the same toast, and no request is sent.
        try {
            section = new JSONObject(bundle.getString("sectionEntity"));
        } catch (Exception e) {
            XesToastUtils.showToast("数据异常");
            return;
        }
        // optString yields an empty string when vSectionID is absent; tryParseInt below then turns
        // it into 0.
        final String planId = section.optString("vSectionID");
        // Falls back to the bundle's own stuCouId only when the JSON has no vStuCourseID key.
        final String stuCouId = section.optString("vStuCourseID", bundle.getString("stuCouId"));
        final String where = bundle.getString("where");
        // A new LiveViewModel is built for each call and is given its HTTP manager, bound to the
        // calling activity, before the request is issued.
        LiveViewModel viewModel = new LiveViewModel();
        viewModel.setHttpManager(new LiveHttpManager(activity));
        // IDs that don't parse as integers are sent as 0. BigLiveCfg.BIGLIVE_BIZID_LIVE and the
        // current plan version complete the request.
        viewModel.bigLivePlayBackEnter(XesConvertUtils.tryParseInt(planId, 0), BigLiveCfg.BIGLIVE_BIZID_LIVE,
                XesConvertUtils.tryParseInt(stuCouId, 0), BigLiveConfig.getPlanVersion(), new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        // A body without a JSON object is treated as a failed lookup rather than
                        // an error; otherwise it is parsed into EnterEntity with the shared Gson
                        // from GsonStore.
                        EnterEntity entity = responseEntity.getJsonObject() == null ? null
                                : GsonUtils.fromJson(GsonStore.getGson(), responseEntity.getJsonObject().toString(), EnterEntity.class);
                        EnterConfig configs = entity == null ? null : entity.getConfigs();
                        // Playback needs at least one video path. A null entity, null configs, a
                        // null path list or an empty list stops here with a retry toast, and
                        // nothing is opened.
                        if (configs == null || configs.getVideoPath() == null || configs.getVideoPath().isEmpty()) {
                            XesToastUtils.showToast("回放信息获取失败，请重试");
                            return;
                        }
                        VideoLivePlayBackEntity video = new VideoLivePlayBackEntity();
                        // The plan ID serves as live ID, section ID and video cache key alike. The
                        // course ID and visit key come from the caller's JSON, not from the
                        // server.
                        video.setLiveId(planId);
                        video.setSectionId(planId);
                        video.setCourseId(section.optString("vCoursseID"));
                        video.setStuCourseId(stuCouId);
                        video.setVisitTimeKey(section.optString("VisitTimeKey"));
                        video.setVideoCacheKey(planId);
                        video.setvLivePlayBackType(1);
                        // getLong returns 0 when the caller gave no offset.
                        video.setOffset(bundle.getLong("offset"));
                        video.setNowTime(entity.getNowTime());
                        // The server's plan name wins. Absent plan info or an empty name falls
                        // back to vSectionName from the caller's JSON.
                        boolean named = entity.getPlanInfo() != null && !TextUtils.isEmpty(entity.getPlanInfo().getName());
                        video.setPlayVideoName(named ? entity.getPlanInfo().getName() : section.optString("vSectionName"));
                        video.setVideoPath(configs.getVideoPath().get(0));
                        video.setVideoPaths(configs.getVideoPath());
                        video.setFileId(configs.getFileId());
                        video.setBeforeClassFileId(configs.getBeforeClassFileId());
                        video.setAfterClassFileId(configs.getAfterClassFileId());
                        Bundle room = new Bundle();
                        room.putParcelable(LiveVideoConfig.videoliveplayback, video);
                        // pattern is put in the room bundle only when the server sent plan info;
                        // otherwise the key is absent.
                        if (entity.getPlanInfo() != null) {
                            room.putInt("pattern", entity.getPlanInfo().getPattern());
                        }
                        // A new bundle replaces the caller's, so only the entity and pattern reach
                        // the room; where and the trailing 0 are passed as in intentTo.
                        VerticalLiveBackVideoActivity.intentTo(activity, room, where, 0);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        XesToastUtils.showToast("出了点错误，请重试");
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // A rejected request shows the server's error message, or the generic
                        // retry text when that message is empty.
                        XesToastUtils.showToast(TextUtils.isEmpty(responseEntity.getErrorMsg()) ? "出了点错误，请重试"
                                : responseEntity.getErrorMsg());
                    }
                });
    }

    /** 旁听课堂（学习中心经 ReflexCenter 调用）：旁听直播间自己进入课堂（大班，bizId 3）。 */
    public static void intentToAuditClassActivity(Activity activity, String stuCouId, String planId) {
        // The audit screen skips the loading screen. LiveRoomData travels as a JSON string under
        // liveParams rather than as a Parcelable, and only the student course ID, plan ID and
        // bizId are set.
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
        // TextUtils.isEmpty treats null and "" alike, so both give type 2; any non-empty student
        // course ID gives 3.
        intent.putExtra("type", TextUtils.isEmpty(vStuCourseID) ? 2 : 3);
        intent.putExtra("bizId", isBig ? 3 : 0);
        return intent;
    }

}
