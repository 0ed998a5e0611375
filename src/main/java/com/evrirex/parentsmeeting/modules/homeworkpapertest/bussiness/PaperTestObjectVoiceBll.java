/*
 * Plays graded-paper voice comments through the static AudioPlayer and reports play state and
 * progress over EventBus. playOrPause records the URL, releases the player when the URL differs
 * from the loaded one, then pauses, resumes or starts fresh playback through one of four routines
 * chosen by answerType. Each routine plays a cached local MP3 when one exists; otherwise it plays
 * the web URL and starts a background download so a later play is local. The current URL, voice
 * index, last total duration and in-flight download map are shared across calls. The teacher and
 * student routines also switch QuestionAudioBusiness's enable-play flag while audio runs.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.config.FileConfig;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.file.XesSDCardUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.module.audio.AudioPlayer;
import com.evrirex.parentsmeeting.module.audio.AudioPlayerListening;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent.OnStudentVoicePlayStatusEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent.OnStudentVoicePlayingCurrentsProgressEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent.OnTeacherVoicePlayStatusEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent.OnTeacherVoicePlayingCurrentsProgressEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent.OnVoicePlayStatusEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent.OnVoicePlayingCurrentProgressEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent.OnVoicePlayingCurrentsProgressEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.QuestionAudioBusiness;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.MD5;

public class PaperTestObjectVoiceBll {
    /**
     * Last known total duration, taken from prepared and currentDuration; reported as the total
     * with position 0 when generic playback completes.
     */
    private int mPlayVoiceTotal = 0;
    private String mCurrentPlayVoiceUrl;
    /**
     * Used as a set of URLs whose download is in progress, so repeated plays don't start duplicate
     * downloads; entries go on success or failure.
     */
    private HashMap<String, String> mHmapCancelable = new HashMap<>();
    private Context mContext;
    /**
     * Stays -1 until a caller or a play routine sets it; it is stamped onto every generic status
     * event.
     */
    private int mVoiceIndex = -1;
    private boolean isTopVoicePlaying;//是否正在播放总评语音

    public PaperTestObjectVoiceBll(Context context, int type) {
        mContext = context;
    }

    /**
     * Sets the index that later pause and resume events carry.
     */
    public void setCurrentVoiceIndex(int position) {
        mVoiceIndex = position;
    }

    /**
     * Does nothing when not playing; the event reports paused with isPlaying read after the pause
     * call.
     */
    public void pauseVoice() {
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.pause();
            EventBus.getDefault().post(
                    new OnVoicePlayStatusEvent(mVoiceIndex, true, AudioPlayer.isPlaying()));
        }
    }

    /**
     * Clearing the URL makes a later playOrPause with an empty URL return without playing
     * anything.
     */
    public void releasePlayVoice() {
        mCurrentPlayVoiceUrl = null;
        AudioPlayer.releaseAudioPlayer(mContext);
    }

    /**
     * Fresh starts from this entry point begin at position 0.
     */
    public void playOrPause(String playVoiceUrl, int answerType) {
        playOrPause(playVoiceUrl, 0, answerType);
    }

    private void playOrPause(String playVoiceUrl, int progress, int answerType) {
        // An empty URL keeps the previous one, so the call toggles the voice already loaded.
        if (!TextUtils.isEmpty(playVoiceUrl)) {
            mCurrentPlayVoiceUrl = playVoiceUrl;
        }
        // A different URL from the one loaded releases the player first; the toggle below then
        // sees the player state after the release.
        if (!AudioPlayer.isSameVoiceUrl(playVoiceUrl)) {//这里如果不是同一个音频播放，有一个释放动作
            AudioPlayer.releaseAudioPlayer(mContext);
        }
        playOrPause(progress, answerType);
    }

    /**
     * Toggle: playing pauses, a resumable player resumes, and otherwise playback starts fresh by
     * answerType. 0 is the total comment, 1 generic, 2 teacher and 3 student, and any other value
     * does nothing. For example, answerType 2 on a newly released player calls
     * playCorrectTeacherVoice.
     */
    private void playOrPause(int progress, int answerType) {
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.pause();
            EventBus.getDefault().post(
                    new OnVoicePlayStatusEvent(mVoiceIndex, true, AudioPlayer.isPlaying()));
        } else {
            // No URL ever set, or released, means there is nothing to start.
            if (TextUtils.isEmpty(mCurrentPlayVoiceUrl)) {
                return;
            }
            if (AudioPlayer.isCanPlaying()) {
                AudioPlayer.play();
                EventBus.getDefault().post(
                        new OnVoicePlayStatusEvent(mVoiceIndex, false, AudioPlayer.isPlaying()));
            } else {
                switch (answerType) {
                    //总评
                    case 0:
                        // Each fresh start passes true as isLooping, together with the requested
                        // start position.
                        playTotalCorrectVoice(mCurrentPlayVoiceUrl, mVoiceIndex, true, progress);
                        break;
                    case 1:
                        playCorrectVoice(mCurrentPlayVoiceUrl, mVoiceIndex, true, progress);
                        break;
                    //老师答案
                    case 2:
                        playCorrectTeacherVoice(mCurrentPlayVoiceUrl, mVoiceIndex, true, progress);
                        break;
                    //学生答案
                    case 3:
                        playCorrectStudentVoice(mCurrentPlayVoiceUrl, mVoiceIndex, true, progress);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * 播放总评语音
     *
     * @param playVoiceUrl
     */
    private void playTotalCorrectVoice(final String playVoiceUrl,
                                       final int voiceIndex, final boolean isLooping,
                                       final int newAudioPosition) {
        // The index is stored before starting so later pause events from playOrPause carry it.
        mVoiceIndex = voiceIndex;
        // Uses the async control variant; a false return means the start was refused and a retry
        // toast is shown.
        if (AudioPlayer.audioAsyncPlayerControl(getPlayCorrectVoiceUrl(playVoiceUrl), mContext, 1000, new
                AudioPlayerListening() {
                    @Override
                    public void playComplete(int id) {
                        EventBus.getDefault().post(
                                new OnVoicePlayStatusEvent(voiceIndex, true, false));
                    }

                    // The total-comment player reports no progress ticks; listeners only get the
                    // duration once, at prepare.
                    @Override
                    public void currentDuration(int duration, int total) {

                    }

                    @Override
                    public void prepared(int duration) {

                        EventBus.getDefault().post(
                                new OnVoicePlayStatusEvent(voiceIndex, false, AudioPlayer.isPlaying()));
                        EventBus.getDefault().post(new OnVoicePlayingCurrentProgressEvent(duration));
                    }
                }, isLooping, newAudioPosition, true)) {
            EventBus.getDefault().post(
                    new OnVoicePlayStatusEvent(voiceIndex, false, AudioPlayer.isPlaying()));
        } else {
            XesToastUtils.showToast("播放失败，重试");
        }
    }


    /**
     * Public, so callers can start generic playback with their own index; it posts generic status
     * and progress events.
     */
    public void playCorrectVoice(final String playVoiceUrl, final int voiceIndex,
                                 final boolean isLooping, final int newAudioPosition) {
        mVoiceIndex = voiceIndex;
        if (AudioPlayer.audioPlayerControl(getPlayCorrectVoiceUrl(playVoiceUrl), mContext, 1000, new
                AudioPlayerListening() {
                    @Override
                    public void playComplete(int id) {
                        EventBus.getDefault().post(
                                new OnVoicePlayStatusEvent(voiceIndex, true, false));
                        // After completion the progress is reset to 0 of the last total, so
                        // listeners can return the bar to its start.
                        EventBus.getDefault().post(
                                new OnVoicePlayingCurrentsProgressEvent(0, mPlayVoiceTotal));
                    }

                    @Override
                    public void currentDuration(int duration, int total) {
                        // Ticks are forwarded only while audio is actually playing, and the total
                        // is refreshed from each forwarded tick.
                        if (AudioPlayer.isPlaying()) {
                            mPlayVoiceTotal = total;
                            EventBus.getDefault().post(
                                    new OnVoicePlayingCurrentsProgressEvent(duration, total));
                        }
                    }

                    @Override
                    public void prepared(int duration) {
                        // The total is captured at prepare, before any progress tick arrives.
                        mPlayVoiceTotal = duration;
                        EventBus.getDefault().post(
                                new OnVoicePlayStatusEvent(voiceIndex, false, AudioPlayer.isPlaying()));
                        EventBus.getDefault().post(new OnVoicePlayingCurrentsProgressEvent(0, duration));
                    }
                }, isLooping, newAudioPosition, true)) {
            EventBus.getDefault().post(
                    new OnVoicePlayStatusEvent(voiceIndex, false, AudioPlayer.isPlaying()));
        } else {
            XesToastUtils.showToast("播放失败，重试");
        }
    }


    /**
     *  老师评语
     * @param playVoiceUrl
     * @param voiceIndex
     * @param isLooping
     * @param newAudioPosition
     */
    private void playCorrectTeacherVoice(final String playVoiceUrl,
                                         final int voiceIndex, final boolean isLooping,
                                         final int newAudioPosition) {
        // Teacher-answer variant: posts teacher-specific events and blocks page closing through
        // setEnablePlay(false) while audio runs. Closing is allowed again on completion or on a
        // failed start.
        mVoiceIndex = voiceIndex;
        if (AudioPlayer.audioPlayerControl(getPlayCorrectVoiceUrl(playVoiceUrl), mContext, 1000, new
                AudioPlayerListening() {
                    @Override
                    public void playComplete(int id) {
                        EventBus.getDefault().post(
                                new OnTeacherVoicePlayStatusEvent(voiceIndex, true, false));
                        //设置可以关闭页面
                        QuestionAudioBusiness.getInstance(mContext).setEnablePlay(true);
                    }

                    @Override
                    public void currentDuration(int duration, int total) {
                        // Each tick while playing re-blocks page closing, in case something
                        // re-enabled it meanwhile.
                        if (AudioPlayer.isPlaying()) {
                            //设置不可以关闭页面
                            QuestionAudioBusiness.getInstance(mContext).setEnablePlay(false);
                        }
                    }

                    @Override
                    public void prepared(int duration) {
                        mPlayVoiceTotal = duration;
                        // The event carries the URL with the duration, so listeners can tell which
                        // voice it belongs to.
                        EventBus.getDefault().post(
                                new OnTeacherVoicePlayingCurrentsProgressEvent(playVoiceUrl, duration));

                        //设置不可以关闭页面
                        QuestionAudioBusiness.getInstance(mContext).setEnablePlay(false);
                    }
                }, isLooping, newAudioPosition, true)) {
            // A successful start blocks page closing at once, before prepare fires.
            EventBus.getDefault().post(
                    new OnTeacherVoicePlayStatusEvent(voiceIndex, false, AudioPlayer.isPlaying()));
            //设置不可以关闭页面
            QuestionAudioBusiness.getInstance(mContext).setEnablePlay(false);
        } else {
            XesToastUtils.showToast("播放失败，重试");
            //设置可以关闭页面
            QuestionAudioBusiness.getInstance(mContext).setEnablePlay(true);
        }
    }


    /**
     *  学生评语
     * @param playVoiceUrl
     * @param voiceIndex
     * @param isLooping
     * @param newAudioPosition
     */
    private void playCorrectStudentVoice(final String playVoiceUrl,
                                          final int voiceIndex, final boolean isLooping,
                                          final int newAudioPosition) {
        // Student-answer variant, mirroring the teacher one but posting student-specific events.
        mVoiceIndex = voiceIndex;
        if (AudioPlayer.audioPlayerControl(getPlayCorrectVoiceUrl(playVoiceUrl), mContext, 1000, new
                AudioPlayerListening() {
                    @Override
                    public void playComplete(int id) {
                        EventBus.getDefault().post(
                                new OnStudentVoicePlayStatusEvent(voiceIndex, true, false));
                        //设置可以关闭页面
                        QuestionAudioBusiness.getInstance(mContext).setEnablePlay(true);
                    }

                    @Override
                    public void currentDuration(int duration, int total) {
                        if (AudioPlayer.isPlaying()) {
                            //设置不可以关闭页面
                            QuestionAudioBusiness.getInstance(mContext).setEnablePlay(false);
                        }
                    }

                    @Override
                    public void prepared(int duration) {
                        mPlayVoiceTotal = duration;
                        EventBus.getDefault().post(
                                new OnStudentVoicePlayingCurrentsProgressEvent(playVoiceUrl, duration));
                        //设置不可以关闭页面
                        QuestionAudioBusiness.getInstance(mContext).setEnablePlay(false);
                    }
                }, isLooping, newAudioPosition, true)) {
            EventBus.getDefault().post(
                    new OnStudentVoicePlayStatusEvent(voiceIndex, false, AudioPlayer.isPlaying()));
            //设置不可以关闭页面
            QuestionAudioBusiness.getInstance(mContext).setEnablePlay(false);
        } else {
            XesToastUtils.showToast("播放失败，重试");
            //设置可以关闭页面
            QuestionAudioBusiness.getInstance(mContext).setEnablePlay(true);
        }
    }

    /**
     * Returns the local cached path if the file exists, else the web URL while starting its
     * download. For example, the first play of a URL streams it and downloads it, and the next
     * play uses the local file. An empty URL maps to an empty local path that doesn't exist, and
     * the download guard rejects it, so the input comes back unchanged.
     */
    public String getPlayCorrectVoiceUrl(String webVoiceUrl) {
        String newVoice = webVoiceUrl;
        String localVoiceUrl = getLocalCorrectVoice(webVoiceUrl);
        if (new File(localVoiceUrl).exists()) {
            newVoice = localVoiceUrl;
        } else {
            downloadVoiceFile(webVoiceUrl, localVoiceUrl);
        }
        return newVoice;
    }

    private void downloadVoiceFile(final String webVoiceUrl, String localVoiceUrl) {
        // Downloads only a non-empty URL that isn't on disk yet and isn't already being
        // downloaded.
        if (!TextUtils.isEmpty(webVoiceUrl) && !new File(localVoiceUrl).exists()
                && !mHmapCancelable.containsKey(webVoiceUrl)) {
            HomeWorkApis.getInstance(mContext).download(webVoiceUrl, localVoiceUrl, new DownloadCallBack() {
                @Override
                public void onDownloadSuccess() {
                    downloadOverVoice(webVoiceUrl);
                }

                @Override
                public void onDownloadFailed() {
                    downloadOverVoice(webVoiceUrl);
                    // A failure also clears the entry, so the next play of that URL can try
                    // downloading again.
                    XesToastUtils.showToast(mContext.getResources().getString(R.string.net_download_voice_error));
                }
            });
            mHmapCancelable.put(webVoiceUrl, webVoiceUrl);
        }
    }

    private void downloadOverVoice(String webVoiceUrl) {
        if (mHmapCancelable.containsKey(webVoiceUrl)) {
            mHmapCancelable.remove(webVoiceUrl);
        }
    }

    /**
     * The local file name is the MD5 of the URL plus ".mp3", kept in the voice directory, which is
     * created if missing. Equal URLs therefore always map to the same file.
     */
    private static String getLocalCorrectVoice(String webVoiceUrl) {
        if (TextUtils.isEmpty(webVoiceUrl)) {
            return "";
        }
        String fileName = MD5.md5(webVoiceUrl);
        if (!fileName.contains(".mp3")) {
            fileName += (".mp3");
        }
        XesFileUtils.createOrExistsSDCardDir(FileConfig.savePathVoiceDir);
        return XesSDCardUtils.getSDCardPath(FileConfig.savePathVoiceDir) + fileName;
    }

    /**
     * Maps a slider position onto the audio duration; max must be non-zero, since the division
     * would throw otherwise.
     */
    public void seekToPosition(int progress, int max, boolean isDragging) {
        if (AudioPlayer.isCanPlaying()) {
            //拖拽停止前，不回调当前进度，否则滑动条会不进行移动
            AudioPlayer.setIsCallbackCurrent(false);
            // The long multiply avoids int overflow: progress 50, max 100 and a 180000 ms duration
            // give 90000.
            int newAudioPosition = (int) ((long) progress * AudioPlayer.getDuration() / max);
            OnVoicePlayingCurrentsProgressEvent event = new OnVoicePlayingCurrentsProgressEvent(newAudioPosition, (int) AudioPlayer.getDuration());
            // With isDragging false only the event is posted, and progress callbacks stay off
            // until a call with isDragging true seeks and turns them back on.
            event.isUpdateProgress = isDragging;
            //回调拖动进度
            EventBus.getDefault().post(event);
            if (isDragging) {
                AudioPlayer.seekTo(newAudioPosition);
                AudioPlayer.setIsCallbackCurrent(true);
            }
        }
    }


    /**
     * Rewinds to 0, pauses, and posts a zeroed progress event with a paused status. The player is
     * not released, so a later toggle can resume from the start.
     */
    public void stopPlayVoice() {
        AudioPlayer.seekTo(0);
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.pause();
        }
        OnVoicePlayingCurrentsProgressEvent event = new OnVoicePlayingCurrentsProgressEvent(0, 0);
        event.isUpdateProgress = true;
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new OnVoicePlayStatusEvent(mVoiceIndex, true, AudioPlayer.isPlaying()));
    }


    /**
     * Flag only stored and returned here; callers set and read it.
     */
    public boolean isTopVoicePlaying() {
        return isTopVoicePlaying;
    }

    public void setTopVoicePlaying(boolean topVoicePlaying) {
        isTopVoicePlaying = topVoicePlaying;
    }
}
