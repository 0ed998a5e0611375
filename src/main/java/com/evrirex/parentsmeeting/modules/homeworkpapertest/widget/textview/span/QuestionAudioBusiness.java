/*
 * Plays question voice clips attached to text image spans, toggling play and pause through the
 * shared AudioPlayerManager, caching remote clips in an external-storage folder and logging each
 * playback. playOrPauseAsync is the entry point: it checks the URL, releases the earlier clip when
 * the URL or span changes, stores the new URL and span, and calls playOrParseAsync. That method
 * either pauses or starts playback through playCorrectVoiceAsync, which prefers a downloaded local
 * copy. mCurrentPlayVoiceUrl and mXUrlImageSpan hold the current clip, and releaseAudioPlayerAsync
 * clears both. Homework id, question id and status should be set before playing with sourceWhere
 * 1, since play counts are stored under them.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.CommonRequestCallBack;
import com.evrirex.common.logerhelper.UmsAgentUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.PaperTestObjectiveBll;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放题目语音的逻辑处理
 */
public class QuestionAudioBusiness {

    /**
     * Set only when getInstance creates the instance, and always taken from ContextManager; the
     * context passed to getInstance is not used.
     */
    private static Context mContext;
    private static QuestionAudioBusiness instance;
    private String mCurrentPlayVoiceUrl;
    XUrlImageSpan mXUrlImageSpan;

    String mHomeWorkId;
    String mQuestionId;
    int mStatus;

    /**
     * Holds the last play count read, incremented and saved by setPlayCount.
     */
    int countNum = 0;

    /**
     * 控制播放语音的开关
     */
    private boolean enablePlay = true;

    PaperTestObjectiveBll mHomeWorkObjectBll;

    private QuestionAudioBusiness() {

    }

    /**
     * Creates the instance lazily; after release() sets instance to null, the next call builds a
     * fresh one and recreates the cache folder.
     */
    public static QuestionAudioBusiness getInstance(Context context) {
        if (instance == null) {
            mContext = ContextManager.getContext();
            instance = new QuestionAudioBusiness();
        }
        return instance;
    }

    private QuestionHttpManager mQuestionHttpManager = new QuestionHttpManager();

    private File localDir = null;

    {
        // Runs on each construction, creating the cache folder if needed at
        // parentsmeeting/homeworktestvoice/questionVoice under external storage.
        localDir = XesFileUtils.createOrExistsDirForFile(XesStorageUtils
                .getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "parentsmeeting" + File.separator + "homeworktestvoice" + File.separator + "questionVoice");
    }

    /**
     * 停止播放语音 释放资源
     */
    public void releasePlayVoice() {
        releaseAudioPlayerAsync(null);
    }

    /**
     * 销毁该类
     */
    public void release() {
        releaseAudioPlayerAsync(null);
        // Besides the release that playback uses, this frees every player resource before the
        // singleton is dropped.
        AudioPlayerManager.get(mContext).releaseEveryThing();
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 播放语音或暂停播放语音
     *
     * @param voiceUrl
     * @param urlImageSpan
     */

    void playOrPauseAsync(String voiceUrl, XUrlImageSpan urlImageSpan, boolean isLocalVoice, int sourceWhere) {
        if (!enablePlay) {
            XesToastUtils.showToast("语音现在不能播放哦~");
            return;
        }


        //判断当前语音地址是否是空的
        if (TextUtils.isEmpty(voiceUrl)) {
            XesToastUtils.showToast("语音不存在哦！");
            return;
        }
        //如果是本地语音路径 则判断语音是否存在
        if (isLocalVoice) {
            boolean exists = isLocalVoiceExists(voiceUrl);
            if (!exists) {
                XesToastUtils.showToast("语音不存在哦！");
                return;
            }

        }
        // Switching to a different URL stops the old clip first so two clips never overlap.
        if (!TextUtils.isEmpty(mCurrentPlayVoiceUrl) && !TextUtils.equals(voiceUrl, mCurrentPlayVoiceUrl)) {
            //之前点了1音频，可以直接点2，之前的释放
            releaseAudioPlayerAsync(mXUrlImageSpan);
        }
        // Also releases when the same URL is shown at different span coordinates; as the operators
        // group, a different span object alone is also enough to trigger the release.
        if (TextUtils.equals(voiceUrl, mCurrentPlayVoiceUrl) && mXUrlImageSpan != null && (mXUrlImageSpan.getImageSpan().x != urlImageSpan.getImageSpan().x || mXUrlImageSpan.getImageSpan().y != urlImageSpan.getImageSpan().y) || mXUrlImageSpan != urlImageSpan) {
            //之前点了1音频，可以直接点1，之前的释放
            releaseAudioPlayerAsync(mXUrlImageSpan);
        }
        // Set only after the releases above, because releaseAudioPlayerAsync clears both the URL
        // and the span; setting them earlier would erase them.
        mCurrentPlayVoiceUrl = voiceUrl;
        mXUrlImageSpan = urlImageSpan;
        // When the same span is tapped again nothing was released, so this call sees it playing
        // and pauses it, which gives the toggle.
        playOrParseAsync(sourceWhere);
    }

    /**
     * 判断本地语音是否存在
     *
     * @return
     */
    public boolean isLocalVoiceExists(String voiceUrl) {
        File file = new File(voiceUrl);
        return file.exists();
    }

    /**
     * 播放或停止播放语音
     */
    public void playOrParseAsync(int sourceWhere) {
        AudioPlayerManager playerManager = AudioPlayerManager.get(mContext);
        int state = playerManager.getState();
        //当前正在播放（播放器状态 4）
        if (state == 4 || mXUrlImageSpan.isPlaying()) {
            playerManager.pause();
            mXUrlImageSpan.onAudioStop();
            return;
        }

        // Stays empty after a release when this method is called on its own, so nothing starts.
        if (TextUtils.isEmpty(mCurrentPlayVoiceUrl)) {
            return;
        }
        // The span switches to its playing state before the player starts.
        mXUrlImageSpan.onAudioPlay();
        playCorrectVoiceAsync(mCurrentPlayVoiceUrl, sourceWhere);
    }

    /**
     * 播放语音，并增加语音播放数据上传
     *
     * @param playVoiceUrl
     */
    private void playCorrectVoiceAsync(String playVoiceUrl, int sourceWhere) {
        //判断是否是网络语音，并且判断本地是否存在
        final String playAudioPath = getPlayAudioPath(playVoiceUrl);
        //播放语音个数增加
        setPlayCount(sourceWhere);
        //开始播放前log语音地址
        postLogController(playAudioPath);

        AudioPlayerManager playerManager = AudioPlayerManager.get(mContext);
        playerManager.start(playAudioPath, 100, new PlayerCallback() {

            @Override
            public void onPlaying(Object dataSource, AudioPlayerManager player) {
                super.onPlaying(dataSource, player);
            }

            @Override
            public void onGetMaxDuration(int maxDuration) {
                super.onGetMaxDuration(maxDuration);
            }

            @Override
            public void onProgress(int progress, Object dataSource, AudioPlayerManager player) {
                super.onProgress(progress, dataSource, player);
            }

            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager player) {
                //播放完成log语音地址
                postLogController(dataSource.toString());
                // The null check is needed because a release can clear the span before the clip
                // completes.
                if (mXUrlImageSpan != null) {
                    mXUrlImageSpan.onAudioStop();
                }
            }

            @Override
            public void onPause(Object dataSource, AudioPlayerManager player) {
                super.onPause(dataSource, player);
            }
        });
    }

    /**
     * 设置语音播放个数
     *
     * @param sourceWhere
     */
    public void setPlayCount(int sourceWhere) {
        // Only sourceWhere 1 is counted: the stored count is read, raised by one and saved back.
        // For example, a stored 2 becomes 3, and 3 is reported. Errors are swallowed so that
        // playback still goes ahead.
        if (sourceWhere == 1) {
            try {
                countNum = PaperTestObjectiveBll.getInstance(mContext).getMyLocalVoiceCount(mHomeWorkId, mQuestionId, mStatus);
                countNum++;
                PaperTestObjectiveBll.getInstance(mContext).saveMyLocalVoiceCount(mHomeWorkId, mQuestionId, mStatus, countNum);
                UmsAgentUtil.commitCorrectAudioCount(mContext, mStatus, countNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放语音播放资源
     */
    public void releaseAudioPlayerAsync(XUrlImageSpan urlImageSpan) {
        // Clearing the URL makes the next tap count as a new clip. Both the passed span and the
        // current span get onAudioStop, and playback is re-enabled.
        AudioPlayerManager.get(mContext).release();
        mCurrentPlayVoiceUrl = "";
        if (urlImageSpan != null) {
            urlImageSpan.onAudioStop();
        }
        if (mXUrlImageSpan != null) {
            mXUrlImageSpan.onAudioStop();
            mXUrlImageSpan = null;
        }
        setEnablePlay(true);
    }

    /**
     * 是否可以播放能播放
     *
     * @param enablePlay
     */
    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;

    }

    /**
     * Returns without any callback when the URL is empty or the file is already cached. The
     * loading event and audioDownLoad.success fire only when dataLoadEntity is not null, so
     * audioDownLoad must then be non-null.
     */
    public void downloadVoiceFile(String webVoiceUrl, final DataLoadEntity dataLoadEntity, final XUrlImageSpan.OnAudioDownLoad audioDownLoad) {

        String localAudioPath = getLocalAudioPath(webVoiceUrl);

        if (TextUtils.isEmpty(webVoiceUrl)) {
            return;
        }

        if (new File(localAudioPath).exists()) {
            return;
        }
        mQuestionHttpManager.downloadFile(webVoiceUrl, localAudioPath, new CommonRequestCallBack<File>() {
            @Override
            public void onSuccess(File result) {
                super.onSuccess(result);

                if (dataLoadEntity != null) {
                    EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataSuccess()));
                    audioDownLoad.success();
                }
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                if (dataLoadEntity != null) {
                    // Posts the same loading event as on success, then shows a buffering-failed
                    // toast.
                    EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataSuccess()));
                    XesToastUtils.showToast("语音文件缓冲失败");
                }
            }
        });
    }


    /**
     * Keys the cache by the text after the last slash, so "a/b/q1.mp3" maps to localDir/q1.mp3.
     * Two URLs that end in the same name share one cached file.
     */
    private String getLocalAudioPath(String webAudioPath) {
        if (TextUtils.isEmpty(webAudioPath)) return "";
        String audioName = webAudioPath.substring(webAudioPath.lastIndexOf('/') + 1);
        File localAudio = new File(localDir, audioName);
        return localAudio.getPath();
    }

    /**
     * Returns the cached path when that file exists, otherwise the input unchanged, so an uncached
     * remote clip is played from its URL.
     */
    public String getPlayAudioPath(String finalAudio) {
        if (TextUtils.isEmpty(finalAudio)) return "";

        File localAudio = new File(getLocalAudioPath(finalAudio));
        if (localAudio.exists()) {
            return getLocalAudioPath(finalAudio);
        }
        return finalAudio;
    }

    public boolean isDownLoad(String webAudioPath) {
        return new File(getLocalAudioPath(webAudioPath)).exists();
    }

    public String getHomeWorkId() {
        return mHomeWorkId;
    }

    public void setHomeWorkId(String homeWorkId) {
        mHomeWorkId = homeWorkId;
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    public void setQuestionId(String questionId) {
        mQuestionId = questionId;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }


    private void postLogController(String content) {
        Map<String, String> map = new HashMap<>();
        // Both user fields are read from UserBll on every call.
        map.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        map.put("userName", UserBll.getInstance().getMyUserInfoEntity().getUserName());
        map.put("voiceUrl", content);
        try {
            // mContext comes from ContextManager, so the cast may fail. That is caught, and the
            // homework id and page keys are then left out.
            Activity activity = (Activity) mContext;
            if (activity instanceof HomeWorkPaperTestAnswerActivity) {
                String homeWorkId = ((HomeWorkPaperTestAnswerActivity) activity).homeWorkId;
                map.put("homeworkId", homeWorkId);
                int currentPage = ((HomeWorkPaperTestAnswerActivity) activity).getCurrentItemPage();
                map.put("currentPage", String.valueOf(currentPage));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sends the map as a debug analytics event, once before playback and again on completion.
        UmsAgentManager.umsAgentDebug(mContext, "homeworkpapertest_voice_url_final", map);
    }
}
