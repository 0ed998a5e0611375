/*
 * Reports a student's online presence at a fixed interval during recorded playback through
 * UserOnlineBll. The driver tracks the playhead through its player time callback, and
 * reportRunnable sends the progress and reposts itself every interval seconds. Section changes
 * record the chapter and section ids; the first change starts the report loop, and later changes
 * first send an immediate catch-up report for the section being left. Lifecycle pause and resume
 * suspend and release the bll, and onDestroy removes the callback and any pending report.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.useronline;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.base.live.framework.callback.PlayerTimeCallBack;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.ChaptersSectionsData;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.useronline.bll.UserOnlineBll;

public class LiveRecordUserOnlineDriver extends BaseLivePluginDriver implements PlayerTimeCallBack {
    private UserOnlineBll mOnlineBll;
    private int interval;
    private int unitId;
    protected float mPlayVideoTime = 0;
    private float speed = 1.0f;
    private boolean isPlaying = true;
    private long currentPosition=0;

    private boolean isSuppReport = false;

    private int chapterId;
    private String sectionId;
    private boolean isFirstSwitchSection = true;
    /**
     * Main-thread handler carrying reportRunnable; removeCallbacks before the posts in
     * changeSections and in the runnable keeps a single report pending.
     */
    protected Handler sendPlayVideoHandler = LiveMainHandler.createMainHandler();
    public LiveRecordUserOnlineDriver(ILiveRoomProvider mLiveRoomProvider, Bundle bundle) {
        super(mLiveRoomProvider, bundle);
        currentPosition = 0;
        isFirstSwitchSection = true;
        mLiveRoomProvider.getPlaybackProvider().registerPlayerTimeCallback(this);
        mDLLoggerToDebug = new DLLoggerToDebug(mLiveRoomProvider.getDLLogger(), "UserOnlineBackDriver");
        // Report interval in seconds, with 60 as the fallback passed to tryParseInt; the runnable
        // multiplies it by 1000 for postDelayed.
        interval = XesConvertUtils.tryParseInt(LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, BusinessHttpConfig.STUDENT_DURATION_INTERVAL_KEY),60);

        unitId = mLiveRoomProvider.getDataStorage().getPlanInfo().getUnitId();
        String studentDurationUrl =  LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, BusinessHttpConfig.STUDENT_DURATION_KEY);
        String pushReloadUrl =  LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, BusinessHttpConfig.PUSH_RELOAD_KEY);
        mOnlineBll = new UserOnlineBll(mLiveRoomProvider.getWeakRefContext().get(),mLiveRoomProvider.getHttpManager(),studentDurationUrl,pushReloadUrl,interval,mLiveRoomProvider.getDataStorage());
        mOnlineBll.setNewRecordInfo(true,unitId);

    }
    @Override
    protected void onLifecycleResume(LifecycleOwner owner) {
        super.onLifecycleResume(owner);
        if (mOnlineBll != null) {
            // Paired with onLifecyclePause: the bll is suspended while the page is paused and
            // released on resume.
            mOnlineBll.setSuspend(false);
        }
    }

    @Override
    protected void onLifecyclePause(LifecycleOwner owner) {
        super.onLifecyclePause(owner);
        if (mOnlineBll != null) {
            mOnlineBll.setSuspend(true);
        }
    }

    @Override
    public void onDestroy() {
        mLiveRoomProvider.getPlaybackProvider().unRegisterPlayerTimeCallback(this);
        // 取消
        if (sendPlayVideoHandler != null) {
            // Stops the periodic loop; the runnable reposts itself, so without this it keeps
            // firing after the driver is gone.
            sendPlayVideoHandler.removeCallbacks(reportRunnable);
        }
    }
    private int getCurrentTeacherMode(){
        // Maps playback video mode "1", "2" and "3" to 1, 3 and 4; every other mode returns 1,
        // whether or not both class file ids are set.
        String modeStr= mLiveRoomProvider.getDataStorage().getRoomData().getPlaybackVideoMode();
        if ("1".equals(modeStr)) {
            return 1;
        } else if ("2".equals(modeStr)) {
            return 3;
        } else if ("3".equals(modeStr)) {
            return 4;
        } else if (!XesStringUtils.isEmpty(mLiveRoomProvider.getDataStorage().getEnterConfig().getBeforeClassFileId()) &&
                !XesStringUtils.isEmpty(mLiveRoomProvider.getDataStorage().getEnterConfig().getAfterClassFileId())) {
            return 1;
        } else {
            return 1;
        }
    }
    private DLLoggerToDebug mDLLoggerToDebug;
    private int requestCount = 0;
    private int curSectionsType;
    private int oldSectionsType;
    @Override
    public void changeSections(int oldSectionsType, String oldSectionsId, int newSectionsType, String newSectionsId) {
        super.changeSections(oldSectionsType, oldSectionsId, newSectionsType, newSectionsId);
        if(mLiveRoomProvider.getDataStorage() != null && mLiveRoomProvider.getDataStorage().getChaptersSectionsData() != null) {
            ChaptersSectionsData chaptersSectionsData = mLiveRoomProvider.getDataStorage().getChaptersSectionsData();
            // Ids from the previous call are still held here, so a known chapter and section get
            // one immediate catch-up report; the bll is pointed at the old ids, and isSuppReport
            // makes the runnable use the old section type. On the first call both are unset, so
            // this is skipped.
            if(chapterId > 0 && !TextUtils.isEmpty(sectionId)) {
                isSuppReport = true;
                mOnlineBll.setChapterSectionId(chapterId, sectionId);
                sendPlayVideoHandler.removeCallbacks(reportRunnable);
                sendPlayVideoHandler.post(reportRunnable);
            }
            // Only after the catch-up is queued are the ids replaced with the new section's.
            if(chaptersSectionsData != null){
                if(chaptersSectionsData.getChaptersEntity() != null){
                    chapterId = chaptersSectionsData.getChaptersEntity().getChapterId();
                }
                if(chaptersSectionsData.getSectionsEntity() != null){
                    sectionId = chaptersSectionsData.getSectionsEntity().getSectionId();
                }
            }
        }
        // oldSectionsType starts at zero, so the first section type seeds it.
        if(this.oldSectionsType <= 0){
            this.oldSectionsType = newSectionsType;
        }
        curSectionsType = newSectionsType;

        // The first change starts the report loop with the new ids; later changes rely on the loop
        // already running.
        if (isFirstSwitchSection) {
            isFirstSwitchSection = false;
            mOnlineBll.setChapterSectionId(chapterId, sectionId);
            sendPlayVideoHandler.post(reportRunnable);
        }
    }
    private String playProgress;
    Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is consumed here, so only the one report queued by changeSections uses the
            // previous type. Progress is the playhead in whole seconds when the chosen type is 1,
            // else requestCount; e.g. currentPosition 95400 ms gives "95".
            if (isSuppReport) {
                isSuppReport = false;
                //使用之前的视频状态上报
                playProgress = (oldSectionsType == 1 ? (currentPosition / 1000) + "" : (requestCount + ""));
            } else {
                //使用当前视频状态上报
                playProgress = (curSectionsType == 1 ? (currentPosition / 1000) + "" : (requestCount + ""));
            }
            mOnlineBll.playBackSendUserOnline(playProgress,getCurrentTeacherMode());
            sendPlayVideoHandler.removeCallbacks(reportRunnable);
            // Reschedules itself; e.g. interval 60 gives the next report after 60000 ms.
            sendPlayVideoHandler.postDelayed(reportRunnable, interval * 1000);
            // Storing the current type and ids after sending means the next catch-up report
            // describes the section active now.
            oldSectionsType = curSectionsType;
            mOnlineBll.setChapterSectionId(chapterId, sectionId);
        }
    };

    @Override
    public void onPlaying(long currentPosition, long duration) {
        // Only caches the position; reports read it on their own schedule.
        this.currentPosition = currentPosition;
    }

    @Override
    public void onSeiCurrent(long currentSei) {

    }

    @Override
    public void onMessage(String ircTypeKey, String message) {

    }
}
