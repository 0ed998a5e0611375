/*
 * Plays the voice clips attached to question text as image spans, one clip at a time, through a
 * single shared instance. playOrPauseAsync validates the clip and releases the player when the URL
 * or the span's position changes, then records the current URL and span and hands off to
 * playOrParseAsync. playOrParseAsync pauses, resumes or starts a fresh playback that prefers a
 * copy downloaded into localDir by downloadVoiceFile. The homework id, question id and status must
 * be set through the setters before playback, because they key the per-question play count, while
 * logging reads details from the latest caller's activity.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.span;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.CommonRequestCallBack;
import com.evrirex.common.logerhelper.UmsAgentUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.parentsmeeting.module.audio.AudioPlayer;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QuestionAudioBusiness {
    private static QuestionAudioBusiness instance;
    private static Context mContext;
    /**
     * Replaced on every getInstance call, so it refers to whichever caller asked last.
     */
    private static WeakReference<Context> mCallerContextRef;
    /**
     * 当前语音地址
     */
    private String mCurrentPlayVoiceUrl;
    /**
     * Span whose animation follows the current clip; it is nulled on release.
     */
    XUrlImageSpan mXUrlImageSpan;
    /**
     * 用于http 请求
     */
    private QuestionHttpManager mQuestionHttpManager;
    private File localDir;
    String mHomeWorkId;
    String mQuestionId;
    int mStatus;
    /**
     * Last play count read from storage and written back by setPlayCount.
     */
    int countNum = 0;
    PaperTestObjectiveBll mHomeWorkObjectBll;


    /**
     * Set back to true by every release, so a block on playback lasts only until the player is
     * next released.
     */
    private boolean enablePlay = true;

    private QuestionAudioBusiness() {
        mQuestionHttpManager = new QuestionHttpManager();
        // Download cache directory; files are named after the last path segment of their URL.
        localDir = FileUtils.createOrExistsSDCardDirForFile("parentsmeeting" + File.separator
                + "homeworktestvoice" + File.separator + "questionVoice");
    }

    /**
     * The application context is kept for toasts and playback. The latest caller's context is
     * held weakly, and logging casts it to Activity, so the latest caller decides what gets logged.
     */
    public static QuestionAudioBusiness getInstance(Context context) {
        mContext = context.getApplicationContext();
        mCallerContextRef = new WeakReference<>(context);
        if (instance == null) {
            instance = new QuestionAudioBusiness();
        }
        return instance;
    }

    public void releasePlayVoice() {
        releaseAudioPlayerAsync(null);
    }

    /**
     * @param doSavePopupWindow  ///播放次数统计
     */
    void playOrPauseAsync(String voiceUrl, XUrlImageSpan imageSpan, boolean pathIsLocal, int doSavePopupWindow) {
        // While playback is disabled, the only effect is a toast; no state changes.
        if (!enablePlay) {
            XESToastUtils.showToast(mContext, "语音现在不能播放哦~");
            return;
        }

        // With pathIsLocal the voiceUrl is treated as a file path and must already exist on disk.
        if (TextUtils.isEmpty(voiceUrl) || (pathIsLocal && !isLocalVoiceExists(voiceUrl))) {
            XESToastUtils.showToast(mContext, "语音不存在哦！");
            return;
        }
        // Switching to another clip releases the player, which also clears mCurrentPlayVoiceUrl
        // and stops the old span's animation.
        if (!TextUtils.isEmpty(mCurrentPlayVoiceUrl) && !TextUtils.equals(voiceUrl, mCurrentPlayVoiceUrl)) {
            releaseAudioPlayerAsync(mXUrlImageSpan);
        }
        // The same clip shown at two icon positions (x or y differs) counts as a new playback, so
        // the second icon starts fresh instead of pausing the first.
        if (TextUtils.equals(voiceUrl, mCurrentPlayVoiceUrl) && mXUrlImageSpan != null
                && (mXUrlImageSpan.getImageSpan().x != imageSpan.getImageSpan().x ||
                mXUrlImageSpan.getImageSpan().y != imageSpan.getImageSpan().y)) {
            releaseAudioPlayerAsync(mXUrlImageSpan);
        }
        mCurrentPlayVoiceUrl = voiceUrl;
        mXUrlImageSpan = imageSpan;
        // After a release the player is gone, so this toggle falls through to a fresh start.
        playOrParseAsync(doSavePopupWindow);
    }

    /**
     * 本地语音文件是否存在
     */
    public boolean isLocalVoiceExists(String voiceUrl) {
        File file = new File(voiceUrl);
        return file.exists();
    }

    /**
     * 播放或者暂停
     */
    public void playOrParseAsync(int doSavePopupWindow) {
        // Pauses when either the global player or the span reports playing, so a span still
        // animating is stopped even if the player is idle.
        if (AudioPlayer.isPlaying() || mXUrlImageSpan.isPlaying()) {//暂停
            AudioPlayer.pause();
            //停止所有语音解析的动画
            mXUrlImageSpan.onAudioStop();
        } else {//播放
            // An empty URL, as left by a release, makes the call do nothing.
            if (!TextUtils.isEmpty(mCurrentPlayVoiceUrl)) {
                mXUrlImageSpan.onAudioPlay();
                // A paused player is resumed in place; otherwise a new playback is started, which
                // also counts the play and logs.
                if (AudioPlayer.isCanPlaying()) {
                    AudioPlayer.play();
                } else {
                    playCorrectVoiceAsync(mCurrentPlayVoiceUrl,doSavePopupWindow);
                }
            }
        }
    }

    /**
     * 播放语音
     */
    private void playCorrectVoiceAsync(String voiceUrl,int doSavePopupWindow) {
        // Uses the cached file when it exists and otherwise streams the remote URL.
        String audioPath = getPlayAudioPath(voiceUrl);
        // Counting happens only on a fresh start, never on resume.
        setPlayCount(doSavePopupWindow);
        postLogController(audioPath);
        AudioPlayerManager.get(mContext).start(audioPath, 100, new PlayerCallback() {
            @Override
            public void onPlaying(Object source, AudioPlayerManager mediaPlayer) {
                super.onPlaying(source, mediaPlayer);
            }

            @Override
            public void onGetMaxDuration(int maxDuration) {
                super.onGetMaxDuration(maxDuration);
            }

            @Override
            public void onProgress(int currentDuration, Object source, AudioPlayerManager mediaPlayer) {
                super.onProgress(currentDuration, source, mediaPlayer);
            }

            @Override
            public void onCompletion(Object source, AudioPlayerManager mediaPlayer) {
                // On completion the source is logged again and the animation stops;
                // mCurrentPlayVoiceUrl is kept.
                postLogController(source.toString());
                //播放结束
                if (mXUrlImageSpan != null) {
                    mXUrlImageSpan.onAudioStop();
                }
            }

            @Override
            public void onPause(Object source, AudioPlayerManager mediaPlayer) {
                super.onPause(source, mediaPlayer);
            }
        });

    }

    /**
     * 播放次数统计
     */
    public void setPlayCount(int doSavePopupWindow) {
        /**---判断是否保存本地---*/
        if (doSavePopupWindow == 1) {
            //是否第一次播放
            try {
                // Either branch saves the stored count plus one and reports it, e.g. stored 2
                // saves 3 and stored 0 saves 1. Any exception is swallowed, so counting can't stop
                // playback.
                countNum = PaperTestObjectiveBll.getInstance(mContext).getMyLocalVoiceCount(mHomeWorkId, mQuestionId, mStatus);
                if (countNum != 0) {
                    countNum = countNum + 1;
                    PaperTestObjectiveBll.getInstance(mContext).saveMyLocalVoiceCount(mHomeWorkId, mQuestionId, mStatus, countNum);
                    UmsAgentUtil.commitCorrectAudioCount(mContext, mStatus, countNum);
                } else {
                    countNum = countNum + 1;
                    PaperTestObjectiveBll.getInstance(mContext).saveMyLocalVoiceCount(mHomeWorkId, mQuestionId, mStatus, countNum);
                    UmsAgentUtil.commitCorrectAudioCount(mContext, mStatus, countNum);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 停止本地语音播放和动画
     */
    public void releaseAudioPlayerAsync(XUrlImageSpan span) {
        // Clearing the URL makes the next toggle start a new playback rather than resume.
        AudioPlayer.releaseAudioPlayer(mContext);
        mCurrentPlayVoiceUrl = "";
        // Both the given span and the current span get their animation stopped, since they may
        // differ.
        if (span != null) {
            span.onAudioStop();
        }
        if (mXUrlImageSpan != null) {
            mXUrlImageSpan.onAudioStop();
            mXUrlImageSpan = null;
        }
        setEnablePlay(true);
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }


    /**
     * 下载语音文件
     */
    public void downloadVoiceFile(String url, DataLoadEntity dataLoadEntity, XUrlImageSpan.OnAudioDownLoad onAudioDownLoad) {
        String localAudioPath = getLocalAudioPath(url);
        // The download is skipped for an empty URL or when the cache file already exists.
        if (!TextUtils.isEmpty(url) && !new File(localAudioPath).exists()) {
            mQuestionHttpManager.downloadFile(url, localAudioPath, new CommonRequestCallBack<File>() {
                @Override
                public void onSuccess(File result) {
                    super.onSuccess(result);
                    // onAudioDownLoad is called only when a dataLoadEntity was passed.
                    if (dataLoadEntity != null) {
                        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataSuccess()));
                        onAudioDownLoad.success();
                    }
                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The error path posts the same loading event as success and adds a toast.
                    if (dataLoadEntity != null) {
                        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataSuccess()));
                        XESToastUtils.showToast(mContext, "语音文件缓冲失败");
                    }
                }
            });
        }
    }

    /**
     * 本地语音保存路径
     */
    private String getLocalAudioPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // E.g. "a/b/c.mp3" maps to "c.mp3" under localDir; a URL without '/' gives -1, so the
        // whole string is used.
        int start = url.lastIndexOf('/');
        String fileName = url.substring(start + 1);
        File file = new File(localDir, fileName);
        return file.getPath();
    }

    /**
     * 播放前语音判断获取播放的语音地址
     */
    public String getPlayAudioPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        File file = new File(getLocalAudioPath(url));
        // Prefers the downloaded copy; isDownLoad applies the same check.
        if (file.exists()) {
            return getLocalAudioPath(url);
        } else {
            return url;
        }
    }


    /**
     * 判断文件是否存在
     */
    public boolean isDownLoad(String url) {
        File file = new File(getLocalAudioPath(url));
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }


    public String getHomeWorkId() {
        return mHomeWorkId;
    }

    public void setHomeWorkId(String mHomeWorkId) {
        this.mHomeWorkId = mHomeWorkId;
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    public void setQuestionId(String mQuestionId) {
        this.mQuestionId = mQuestionId;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }


    /**
     * 日志控制器
     */
    private void postLogController(String voiceUrl) {
        Map<String, String> mUmsParams = new HashMap<>();
        // Every event carries the student id, user name and the path or URL actually played.
        mUmsParams.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        mUmsParams.put("userName", UserBll.getInstance().getMyUserInfoEntity().getUserName());
        mUmsParams.put("voiceUrl", voiceUrl);
        try {
            // A caller that is not an Activity throws a ClassCastException, which is caught;
            // homework id and page are added only for HomeWorkPaperTestAnswerActivity.
            Activity activity = (Activity) (mCallerContextRef != null ? mCallerContextRef.get() : null);
            if (activity instanceof HomeWorkPaperTestAnswerActivity) {
                mUmsParams.put("homeworkId", ((HomeWorkPaperTestAnswerActivity) activity).homeWorkId);
                mUmsParams.put("currentPage", String.valueOf(((HomeWorkPaperTestAnswerActivity) activity).getCurrentItemPage()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        UmsAgentManager.umsAgentDebug(mContext, "homeworkpapertest_voice_url_final", mUmsParams);
    }


}
