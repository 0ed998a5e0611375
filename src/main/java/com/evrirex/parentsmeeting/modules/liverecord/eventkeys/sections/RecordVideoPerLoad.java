/*
 * Prepares the PS media player for recorded-course video and queues section videos for preloading.
 * setCacheConfig ensures the cache folder exists, swaps the stored PS user id, syncs the player
 * and logs in. It then sets the app version and cache folder and sends a debug analytics record of
 * the login values. preload walks every chapter's sections and collects video fids into
 * CacheItems. When any are found, it sets a preload speed and a logging listener, then starts the
 * preload.
 */
package com.evrirex.parentsmeeting.modules.liverecord.eventkeys.sections;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.base.live.framework.http.bean.EnterConfigProxy;
import com.evrirex.base.live.framework.http.bean.UserInfoProxy;
import com.evrirex.base.live.framework.live.datastorage.ChaptersSectionsData;
import com.evrirex.base.live.framework.live.entity.ChaptersEntity;
import com.evrirex.base.live.framework.live.entity.SectionResourceEntity;
import com.evrirex.base.live.framework.live.entity.SectionsEntity;
import com.evrirex.base.live.framework.live.entity.VideoIdsEntry;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayException;
import com.evrirex.parentsmeeting.module.videoplayer.ps.PsPlayerInstance;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.psplayer.PSMediaPlayer;
import tv.danmaku.ijk.media.psplayer.PSMediaPlayer.CacheItem;

public class RecordVideoPerLoad {

    static String TAG = "RecordVideoPerLoad";

    public static void setCacheConfig(Context context, EnterConfigProxy mEnterConfig, UserInfoProxy mUserInfo) {
        // Cached video goes in a recordvideo folder under the app's external cache directory.
        // mkdirs creates any missing parents, and its result is not checked.
        File dir = new File(context.getExternalCacheDir(), "recordvideo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String psId = mUserInfo.getPsim().getPsId();
        MyUserInfoEntity myUserInfo = UserBll.getInstance().getMyUserInfoEntity();
        // oldPsId stays empty when there is no stored user entity, and that empty value is what
        // the analytics record reports. Otherwise the previous id is kept for the record and then
        // overwritten with the new one.
        String oldPsId = "";
        if (myUserInfo != null) {
            oldPsId = myUserInfo.getPsimId();
            myUserInfo.setPsimId(psId);
        }
        try {
            // This runs after the stored PS id has been updated. Any exception is reported to
            // Bugly and swallowed, so login and cache setup still happen.
            PsPlayerInstance.getInstance().syncPsIjKMsg();
        } catch (Exception e) {
            CrashReport.postCatchedException(new PlayException(TAG, e));
        }
        String appId = mEnterConfig.getAppId();
        String appKey = mEnterConfig.getAppKey();
        String password = mUserInfo.getPsim().getPsPwd();
        String uuid = AppBll.getInstance().getAppInfoEntity().getAppUUID();
        // Login uses the app id and key from the enter config, the PS id and password from the
        // user info, and the app UUID. Both callbacks are empty, so nothing here depends on the
        // login outcome.
        PSMediaPlayer.login(ContextManager.getApplication(), appId,
                appKey, psId, password, uuid, new PSMediaPlayer.LoginCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errorCode, String e) {

                    }
                });
        String versionName = AppUtils.getAppVersionName(ContextManager.getContext());
        PSMediaPlayer.setAppVersion(versionName);
        // The cache path is the folder prepared above, and 2048 is passed through to the player
        // unchanged.
        PSMediaPlayer.setCacheConfig(dir.getPath(), 2048);
        try {
            // Each value is concatenated with an empty string, so a null is logged as the text
            // "null" instead of failing; for example, a missing appId yields appID=null. Any
            // failure here is reported and swallowed, after the player has already been
            // configured.
            HashMap<String, String> cacheHashMap = new HashMap<String, String>();
            cacheHashMap.put("appID", appId + "");
            cacheHashMap.put("applicationKey", appKey + "");
            cacheHashMap.put("psId", psId + "");
            cacheHashMap.put("oldpsId", oldPsId + "");
            cacheHashMap.put("uuid", uuid + "");
            cacheHashMap.put("class", "RecordVideoPerLoad");
            cacheHashMap.put("player_operating", "play_login");
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(),
                    "video_player_log_event_v2", cacheHashMap);
        } catch (Exception e) {
            CrashReport.postCatchedException(new PlayException(TAG, e));
        }
    }

    /**
     * Builds one CacheItem per non-empty video fid, each carrying the same bid and dispatchType. A
     * null sections object or chapter list, or sections that yield no fids, leave the list empty.
     * In that case the method logs size=0 and returns without touching the player.
     */
    public static void preload(ChaptersSectionsData sections, final int bid, final int dispatchType) {
        List<CacheItem> cacheItems = new ArrayList<>();
        List<ChaptersEntity> chapters;
        // chapters is assigned inside the condition so the null check and the lookup happen
        // together. Chapters whose section list is null are skipped.
        if (sections != null && (chapters = sections.getChapters()) != null) {
            for (int i = 0; i < chapters.size(); i++) {
                ChaptersEntity chaptersEntity = chapters.get(i);
                List<SectionsEntity> sectionEntities = chaptersEntity.getSections();
                if (sectionEntities == null) {
                    continue;
                }
                for (int j = 0; j < sectionEntities.size(); j++) {
                    SectionsEntity sectionsEntity = sectionEntities.get(j);
                    //章节预加载
                    if (sectionsEntity.getSectionMode() == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(sectionsEntity.getSectionResource());
                            if (jsonObject.has("fid")) {
                                String fid = jsonObject.getString("fid");
                                CacheItem cacheItem = new CacheItem();
                                cacheItem.url = fid;
                                cacheItem.bid = bid;
                                cacheItem.dispatchType = dispatchType;
                                cacheItems.add(cacheItem);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // One catch covers the whole resource walk for a section. An exception
                        // loses that section's remaining fids, but the loop moves on to the next
                        // section.
                        try {
                            SectionResourceEntity resourceEntity = sectionsEntity.getResourceEntity();
                            // Other sections count only when their resource entity has category
                            // 220. Its question, correct, wrong and no-answer videos are checked
                            // in that order, and each non-empty fid adds one item, so one section
                            // adds zero to four.
                            if (resourceEntity != null && resourceEntity.getCategory() == 220) {
                                VideoIdsEntry videoIds = resourceEntity.getVideoIds();
                                if (videoIds != null) {
                                    VideoIdsEntry.QuesVideo quesVideo = videoIds.getQuesVideo();
                                    if (quesVideo != null) {
                                        String ldfid = quesVideo.getFid();
                                        if (!XesStringUtils.isEmpty(ldfid)) {
                                            CacheItem cacheItem = new CacheItem();
                                            cacheItem.url = ldfid;
                                            cacheItem.bid = bid;
                                            cacheItem.dispatchType = dispatchType;
                                            cacheItems.add(cacheItem);
                                        }
                                    }
                                    VideoIdsEntry.CorrectVideo correctVideo = videoIds.getCorrectVideo();
                                    if (correctVideo != null) {
                                        String ldfid = correctVideo.getFid();
                                        if (!XesStringUtils.isEmpty(ldfid)) {
                                            CacheItem cacheItem = new CacheItem();
                                            cacheItem.url = ldfid;
                                            cacheItem.bid = bid;
                                            cacheItem.dispatchType = dispatchType;
                                            cacheItems.add(cacheItem);
                                        }
                                    }
                                    VideoIdsEntry.WrongVideo wrongVideo = videoIds.getWrongVideo();
                                    if (wrongVideo != null) {
                                        String ldfid = wrongVideo.getFid();
                                        if (!XesStringUtils.isEmpty(ldfid)) {
                                            CacheItem cacheItem = new CacheItem();
                                            cacheItem.url = ldfid;
                                            cacheItem.bid = bid;
                                            cacheItem.dispatchType = dispatchType;
                                            cacheItems.add(cacheItem);
                                        }
                                    }
                                    VideoIdsEntry.NoAnsVideo noAnsVideo = videoIds.getNoAnsVideo();
                                    if (noAnsVideo != null) {
                                        String ldfid = noAnsVideo.getFid();
                                        if (!XesStringUtils.isEmpty(ldfid)) {
                                            CacheItem cacheItem = new CacheItem();
                                            cacheItem.url = ldfid;
                                            cacheItem.bid = bid;
                                            cacheItem.dispatchType = dispatchType;
                                            cacheItems.add(cacheItem);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
        // For example, a mode-1 section with fid a plus a category-220 section with only question
        // and wrong fids gives three items and logs size=3. Duplicate fids are not removed.
        XesLog.dt(TAG, "preload:SECTION_SUCC:size=" + cacheItems.size());
        if (cacheItems.isEmpty()) {
            return;
        }
        // The speed and listener are set before preloadStart so they are in place when preloading
        // begins; 2000 is passed through unchanged.
        PSMediaPlayer.setPreloadSpeed(2000);
        PSMediaPlayer.setPreloadListener(new PSMediaPlayer.PreloadListener() {
            @Override
            public void preloadProgress(String url, int progress) {
            }

            @Override
            public void preloadSuccess(String url) {
                // Success and failure are only logged, and only in debug builds. Progress is
                // ignored, and a failed url is not retried here.
                if (AppConfig.DEBUG) {
                    XesLog.dt(TAG, "preloadSuccess:url=" + url);
                }
            }

            @Override
            public void preloadFail(String url, int errorCode) {
                if (AppConfig.DEBUG) {
                    XesLog.dt(TAG, "preloadFail:url=" + url + ",code=" + errorCode);
                }
            }
        });
        // Items are handed over as one array in collection order: chapter by chapter, section by
        // section, and within a section in the order checked above.
        PSMediaPlayer.preloadStart(cacheItems.toArray(new CacheItem[cacheItems.size()]), 0);
    }
}
