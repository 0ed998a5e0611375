/*
 * Drives audio playback for the reading screens through the static AudioPlayer and reports play
 * state to the UI as EventBus events. The toggle methods pause whatever is playing, resume the
 * existing player when it can play, or else start a fresh play of mCurrentPlayVoiceUrl as standard
 * audio or as a recording. Before each fresh play the URL is mapped to a cached file under the
 * voice directory. If that file is missing, a download starts and the web URL is streamed this
 * time. A HomeWatcher pauses playback on Home presses while watching is on between startHomeWatch
 * and stopHomeWatch.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.bussiness;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.broadcast.HomeWatcher;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.file.XesSDCardUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.module.audio.AudioPlayer;
import com.evrirex.parentsmeeting.module.audio.AudioPlayerListening;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.event.EnglishMorningReadEvent;
import com.evrirex.parentsmeeting.modules.englishmorningread.http.EnglishMorningReadHttpManager;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class EnglishMorningReadVoiceBll {

    /**
     * 正在下载的音频地址
     */
    private HashMap<String, String> mHmapCancelable = new HashMap<>();
    /**
     * 当前所播放音频下载地址
     */
    private String mCurrentPlayVoiceUrl;
    /**
     * 0 标准音频 1 录音
     */
    private int mType;

    /**
     * 语音总时间
     */
    private int mPlayVoiceTotal = 0;
    /**
     * 语音播放位置
     */
    private int mPlayVoiceCurrent = 0;
    /**
     * 播放时位置记录
     */
    private int mVoiceIndex = -1;

    /**
     * 是否允许播放
     */
    private boolean enablePlay = true;
    private Context mContext;
    private EnglishMorningReadHttpManager mEnglishMorningReadHttpManager;
    private HomeWatcher mHomeWatcher;
    /**
     * 顶部音频是否在播放
     */
    private boolean isTopVoicePlaying;
    /**
     * mType and mQuestionType are fixed at construction and used only by the Home listener; the
     * public toggles take their own type arguments.
     */
    private int mQuestionType;

    public EnglishMorningReadVoiceBll(Context context, int type, int questionType) {
        this.mContext = context;
        mEnglishMorningReadHttpManager = new EnglishMorningReadHttpManager(context);
        mHomeWatcher = new HomeWatcher(context);
        this.mType = type;
        this.mQuestionType = questionType;
        // On a Home press a playing voice is paused through the normal toggle, which posts the
        // pause event for the construction-time question type; when nothing is playing the press
        // is ignored.
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                if (AudioPlayer.isPlaying()) {
                    playOrPause(mType, mQuestionType);
                }
            }

            @Override
            public void onHomeLongPressed() {

            }
        });
    }

    /**
     * An empty URL is ignored and the previous one is kept.
     */
    public void initPlayInfo(String webVoiceUrl) {
        if (!TextUtils.isEmpty(webVoiceUrl)) {
            this.mCurrentPlayVoiceUrl = webVoiceUrl;
        }
    }

    /**
     * @param type         0 播放标准音频 1 播放录音
     * @param questionType 0 表示 素材下的播放 1 单词列表下的播放
     */
    public void playOrPause(int type, int questionType) {
        // Starts from position 0 when a fresh play is needed.
        playOrPause(0, type, questionType);
    }

    public void stopHomeWatch() {
        if (mHomeWatcher != null) {
            mHomeWatcher.stopWatch();
        }
    }

    public void startHomeWatch() {
        if (mHomeWatcher != null) {
            mHomeWatcher.startWatch();
        }
    }

    /**
     * Index of the item last started, -1 until a play or setCurrentVoiceIndex sets it; each status
     * event carries it and each fresh play overwrites it.
     */
    public int getCurrentVoiceIndex() {
        return mVoiceIndex;
    }

    public void setCurrentVoiceIndex(int voiceIndex) {
        this.mVoiceIndex = voiceIndex;
    }

    /**
     * Last progress stored while a recording played; standard audio playback does not update it.
     */
    public int getPlayVoiceCurrent() {
        return mPlayVoiceCurrent;
    }

    public void pauseVoice() {
        if (AudioPlayer.isPlaying()) {
            EngMorReadConstant.logger.i("pause():");
            AudioPlayer.pause();
        }
    }


    /**
     * Clearing the URL makes the three-argument toggle do nothing, unless audio is playing, until
     * a new URL is given; playing is also allowed again.
     */
    public void releasePlayVoice() {
        AudioPlayer.releaseAudioPlayer(mContext);
        mCurrentPlayVoiceUrl = "";
        setEnablePlay(true);
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void stopVoice() {
        AudioPlayer.stop();
    }


    /**
     * enablePlay is checked only here; the other toggles ignore it. A non-empty URL that differs
     * from the player's releases the player, so the toggle starts a fresh play from startPosition.
     * The same URL keeps the player, which lets the toggle resume it.
     */
    public void playOrPause(String webVoiceUrl, int startPosition, int type, int questionType) {
        if (!enablePlay) {
            XesToastUtils.showToast("语音现在不能播放哦~");
            return;
        }
        if (!TextUtils.isEmpty(webVoiceUrl)) {
            mCurrentPlayVoiceUrl = webVoiceUrl;
        }
        // 换了音频才释放播放器
        if (!TextUtils.isEmpty(webVoiceUrl) && !AudioPlayer.isSameVoiceUrl(webVoiceUrl)) {
            AudioPlayer.releaseAudioPlayer(mContext);
        }
        playOrPause(startPosition, type, questionType);
    }


    /**
     * @param type         0 播放标准音频 1 播放录音
     * @param questionType 0 表示 素材下的播放 1 单词列表下的播放
     */

    public void playOrPause(int startPosition, int type, int questionType) {
        // Pausing posts the event with true as the second argument, as completion does, and the
        // third argument reads the player state after the pause. A questionType other than 0 or 1
        // posts nothing.
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.pause();
            if (questionType == 0) {
                EventBus.getDefault().post(new EnglishMorningReadEvent.OnMaterialVoicePlayStatusEvent(mVoiceIndex, true, AudioPlayer.isPlaying()));
            } else if (questionType == 1) {
                EventBus.getDefault().post(new EnglishMorningReadEvent.OnWordVoicePlayStatusEvent(mVoiceIndex, true, AudioPlayer.isPlaying()));
            }
        } else {
            if (!TextUtils.isEmpty(mCurrentPlayVoiceUrl)) {
                // A player that can still play is resumed; otherwise a new looping play starts
                // from startPosition, and a type other than 0 or 1 does nothing.
                if (AudioPlayer.isCanPlaying()) {
                    AudioPlayer.play();
                    if (questionType == 0) {
                        EventBus.getDefault().post(new EnglishMorningReadEvent.OnMaterialVoicePlayStatusEvent(mVoiceIndex, false, AudioPlayer.isPlaying()));
                    } else if (questionType == 1) {
                        EventBus.getDefault().post(new EnglishMorningReadEvent.OnWordVoicePlayStatusEvent(mVoiceIndex, false, AudioPlayer.isPlaying()));
                    }
                } else {
                    if (type == 0) {  //标准音频
                        playTotalCorrectVoice(mCurrentPlayVoiceUrl, mVoiceIndex, true, startPosition, questionType);
                    } else if (type == 1) {   //播放录音
                        playRecordVoice(mCurrentPlayVoiceUrl, mVoiceIndex, true, startPosition);
                    }
                }
            }
        }
    }

    /**
     * 播放音频
     */
    public void playTotalCorrectVoice(final String playVoiceUrl, final int voiceIndex, final boolean isLooping, int position, final int questionType) {
        // Records the index, resolves the cached or web URL, and hands it with the listener to
        // AudioPlayer. A true return posts the current state at once; prepared posts it again when
        // the source is ready, and progress events go out only while playing. A false return only
        // shows a retry toast.
        this.mVoiceIndex = voiceIndex;
        String webVoiceUrl = getPlayCorrectVoiceUrl(playVoiceUrl);
        boolean audioPlayerControl = AudioPlayer.audioPlayerControl(webVoiceUrl, mContext, 1000, new AudioPlayerListening() {
            @Override
            public void playComplete(int dur) {
                if (questionType == 0) {
                    EventBus.getDefault().post(new EnglishMorningReadEvent.OnMaterialVoicePlayStatusEvent(voiceIndex, true, false));
                } else if (questionType == 1) {
                    EventBus.getDefault().post(new EnglishMorningReadEvent.OnWordVoicePlayStatusEvent(voiceIndex, true, false));
                }
            }

            @Override
            public void prepared(int duration) {
                if (questionType == 0) {
                    EventBus.getDefault().post(new EnglishMorningReadEvent.OnMaterialVoicePlayStatusEvent(voiceIndex, false, AudioPlayer.isPlaying()));
                } else if (questionType == 1) {
                    EventBus.getDefault().post(new EnglishMorningReadEvent.OnWordVoicePlayStatusEvent(voiceIndex, false, AudioPlayer.isPlaying()));
                }
            }

            @Override
            public void currentDuration(int current, int totalDuration) {
                if (AudioPlayer.isPlaying()) {
                    EventBus.getDefault().post(new EnglishMorningReadEvent.OnVoicePlayingCurrentProgressEvent(current));
                }
            }
        }, isLooping, position, true);

        if (audioPlayerControl) {
            if (questionType == 0) {
                EventBus.getDefault().post(new EnglishMorningReadEvent.OnMaterialVoicePlayStatusEvent(voiceIndex, false, AudioPlayer.isPlaying()));
            } else if (questionType == 1) {
                EventBus.getDefault().post(new EnglishMorningReadEvent.OnWordVoicePlayStatusEvent(voiceIndex, false, AudioPlayer.isPlaying()));
            }
        } else {
            XesToastUtils.showToast("播放失败，重试");
        }
    }

    /**
     * 播放录音音频
     */
    public void playRecordVoice(final String playVoiceUrl, final int voiceIndex, final boolean isLooping, int position) {
        // Same flow as playTotalCorrectVoice, but every state goes out as a recording event
        // whatever the question type, and progress is stored in mPlayVoiceCurrent and
        // mPlayVoiceTotal rather than posted.
        this.mVoiceIndex = voiceIndex;
        String webVoiceUrl = getPlayCorrectVoiceUrl(playVoiceUrl);
        boolean audioPlayerControl = AudioPlayer.audioPlayerControl(webVoiceUrl, mContext, 1000, new AudioPlayerListening() {
            @Override
            public void playComplete(int dur) {
                EventBus.getDefault().post(new EnglishMorningReadEvent.OnMyRecordVoicePlayStatusEvent(voiceIndex, true, false));
            }

            @Override
            public void prepared(int duration) {
                mPlayVoiceTotal = duration;
                EventBus.getDefault().post(new EnglishMorningReadEvent.OnMyRecordVoicePlayStatusEvent(voiceIndex, false, AudioPlayer.isPlaying()));
            }

            @Override
            public void currentDuration(int current, int totalDuration) {
                if (AudioPlayer.isPlaying()) {
                    mPlayVoiceCurrent = current;
                    mPlayVoiceTotal = totalDuration;
                }
            }
        }, isLooping, position, true);

        if (audioPlayerControl) {
            EventBus.getDefault().post(new EnglishMorningReadEvent.OnMyRecordVoicePlayStatusEvent(voiceIndex, false, AudioPlayer.isPlaying()));
        } else {
            XesToastUtils.showToast("播放失败，重试");
        }
    }

    /**
     * 检查是否有已经下载好的音频，如果有返回本地音频，没有返回线上音频地址
     */
    public String getPlayCorrectVoiceUrl(String webVoiceUrl) {
        // An empty URL maps to an empty local path, which does not exist, so the empty URL is
        // returned as is and downloadVoiceFile skips it.
        String localVoiceUrl = getLocalCorrectVoice(webVoiceUrl);
        File localMp3 = new File(localVoiceUrl);
        boolean exists = localMp3.exists();

        if (exists) {
            return localVoiceUrl;
        } else {
            // On a cache miss a download into the local path begins and this play streams the web
            // URL; a later play finds the file.
            downloadVoiceFile(webVoiceUrl, localVoiceUrl);
            return webVoiceUrl;
        }
    }

    private void downloadVoiceFile(final String webVoiceUrl, String localVoiceUrl) {
        if (!TextUtils.isEmpty(webVoiceUrl) && !(new File(localVoiceUrl)).exists()) {
            // The URL is recorded after the download call, and both success and failure remove it,
            // so after a failure the next play can start the download again.
            if (!mHmapCancelable.containsKey(webVoiceUrl)) {
                mEnglishMorningReadHttpManager.download(webVoiceUrl, localVoiceUrl, new DownloadCallBack() {
                    @Override
                    public void onDownloadSuccess() {
                        downloadOverVoice(webVoiceUrl);
                    }

                    @Override
                    public void onDownloadFailed() {
                        downloadOverVoice(webVoiceUrl);
                        XesToastUtils.showToast(mContext.getResources().getString(R.string.net_download_voice_error));
                    }
                });
                mHmapCancelable.put(webVoiceUrl, webVoiceUrl);
            }
        }
    }

    public void downloadOverVoice(String webVoiceUrl) {
        if (mHmapCancelable.containsKey(webVoiceUrl)) {
            mHmapCancelable.remove(webVoiceUrl);
        }
    }

    public boolean isTopVoicePlaying() {
        return isTopVoicePlaying;
    }

    public void setTopVoicePlaying(boolean topVoicePlaying) {
        isTopVoicePlaying = topVoicePlaying;
    }

    public String getLocalCorrectVoice(String webVoiceUrl) {
        if (TextUtils.isEmpty(webVoiceUrl)) {
            UmsAgentManager.umsAgentDebug(mContext, "englishmorningread_webVoiceUrl",
                    "webVoiceUrl is null" + webVoiceUrl);
            return "";
        }
        try {
            String localVoiceName = "";
            // The name is the text between the last '/' and the last '.', so ".../unit1/hello.wav"
            // becomes "hello" and then "hello.mp3". A URL with no '.', or whose last '.' comes
            // before its last '/', makes substring throw, and the catch handles it.
            localVoiceName = webVoiceUrl.substring(webVoiceUrl.lastIndexOf((int) '/') + 1, webVoiceUrl.lastIndexOf("."));
            if (!localVoiceName.contains(".mp3")) {
                localVoiceName = localVoiceName + ".mp3";
            }

            // 创建音乐缓存目录
            XesFileUtils.createOrExistsSDCardDir(FileConfig.savePathVoiceDir);

            // The file name is appended directly to the directory path from XesSDCardUtils.
            return XesSDCardUtils.getSDCardPath(FileConfig.savePathVoiceDir) + localVoiceName;
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(mContext, "englishmorningread_webVoiceUrl",
                    "webVoiceUrl is error" + webVoiceUrl);
            // Any failure is logged as a debug event and yields an empty path, which then counts
            // as a cache miss.
            return "";
        }
    }
}
