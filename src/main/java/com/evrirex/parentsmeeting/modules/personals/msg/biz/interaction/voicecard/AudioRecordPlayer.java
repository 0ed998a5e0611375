/*
 * Records a voice message into a local mp3 file through SpeechHttpRecognitionUtil, plays it back
 * with VCMediaPlayer, and reports progress to an OnRecordListener. One status field (OTHER, PLAY,
 * START, STOP, CANCEL) is shared by the public calls and the recognizer callbacks. stopRecord and
 * cancelRecord set it before stopping the recognizer, and recordComplete reads it to choose
 * between onCancel and onStop. playRecord plays the file that the last startRecord created, so a
 * recording must come first. release tears down both the player and the recognizer.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.voicecard;

import android.content.Context;
import android.content.Intent;

import com.garrora.speechonline.language.SpeechHttpRecognitionUtil;
import com.garrora.speechonline.language.SpeechRecordListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgBusinessUtils;

import java.io.File;

public class AudioRecordPlayer {
    /**
     * Status codes held in status. Its initial value -1 equals OTHER, meaning idle or failed.
     */
    public static final int OTHER = -1;
    public static final int PLAY = 1;
    public static final int START = 2;
    public static final int STOP = 3;
    public static final int CANCEL = 4;

    /**
     * Passed to the recognizer as the record time and compared in recordComplete with the last
     * recordTime timestamp, so both use the recognizer's units.
     */
    private static final int MAX_RECORD_TIME = 60;

    private SpeechHttpRecognitionUtil speechRecoginzer;
    private int status = -1;

    private Context context;
    private int recordDuration;
    private VCMediaPlayer vcMediaPlayer;

    private OnRecordListener onRecordListener;
    private VCMediaPlayer.OnPlayListener onPlayListener;

    private File recordFile;
    /**
     * When true, recordTime still updates recordDuration but onTimer is not called. startRecord
     * resets it to false.
     */
    private boolean enableInterceptorTimerCallback;

    public AudioRecordPlayer(Context context) {
        this.context = context;
        speechRecoginzer = new SpeechHttpRecognitionUtil();
    }

    public boolean isPlaying() {
        return status == PLAY;
    }

    public boolean isRecording() {
        return status == START;
    }


    /**
     * VCMediaPlayer.stop also fires onPlayListener.onStop, so listeners hear the stop before the
     * broadcast goes out.
     */
    public void stopPlayRecord() {
        status = OTHER;
        releasePlayRecord();
        //发送全局广播去关闭语音消息播放
        MsgBusinessUtils.sendStopVoiceBroadcast(context);
    }


    /**
     * status becomes PLAY before the try so any throw, such as a null recordFile when nothing was
     * recorded yet, is undone to OTHER in the catch. Errors during VCMediaPlayer's own preparation
     * arrive through onPlayListener.onError and leave status at PLAY.
     */
    public void playRecord() {
        status = PLAY;

        try {
            releasePlayRecord();
            vcMediaPlayer = new VCMediaPlayer(context, recordFile.getAbsolutePath());
            vcMediaPlayer.setOnPlayListener(onPlayListener);
            vcMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            status = OTHER;
        }
    }


    /**
     * vcMediaPlayer is not cleared, so a repeat call reaches VCMediaPlayer.stop again, which skips
     * the released MediaPlayer but still fires onStop.
     */
    private void releasePlayRecord() {
        try {
            if (vcMediaPlayer != null) {
                vcMediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void reStartRecord() {
        startRecord();
    }


    public void startRecord() {
        //录音前停止其他语音播放
        context.sendBroadcast(new Intent(VCMediaPlayer.VC_STOP_VOICE));
        recordDuration = 0;
        enableInterceptorTimerCallback = false;
        // Only this object's own player is stopped here; in other states status is simply
        // overwritten with START.
        if (status == PLAY) {
            releasePlayRecord();
        }
        status = START;

        recordFile = genRecordFile();
        final RecordItem recordItem = new RecordItem();

        // genRecordFile returns null only when no directory could be obtained. The listener then
        // gets onError with a RecordItem whose path is null.
        if (recordFile == null) {
            status = OTHER;
            if (onRecordListener != null) {
                onRecordListener.onError(recordItem);
            }
            return;
        }
        final String voiceRecordPath = recordFile.getAbsolutePath();
        recordItem.voiceRecordPath = voiceRecordPath;
        // onStart fires before the recognizer is started, with the path the audio will be saved
        // to.
        if (onRecordListener != null) {
            onRecordListener.onStart(recordItem);
        }
        SpeechOnlineParamEntity speechOnlineParamEntity = new SpeechOnlineParamEntity();
        speechOnlineParamEntity.setRecordTime(MAX_RECORD_TIME);
        speechOnlineParamEntity.setLocalSavePath(voiceRecordPath);

        speechRecoginzer.startRecord(speechOnlineParamEntity, new SpeechRecordListener() {
            @Override
            public void onVolumeUpdate(int v) {

            }

            @Override
            public void onError(final ResultOnlineEntity r) {
                status = OTHER;
                if (onRecordListener != null) {
                    onRecordListener.onError(recordItem);
                }
            }

            @Override
            public void recordTime(int timestamp) {
                recordDuration = timestamp;
                if (onRecordListener != null) {
                    if (!enableInterceptorTimerCallback) {
                        onRecordListener.onTimer(timestamp);
                    }
                }
            }

            @Override
            public void recordComplete() {

                // Outcomes by status: CANCEL gives onCancel. STOP, set by stopRecord, gives
                // onStop. If the recognizer ends by itself with recordDuration at 60 or more,
                // status becomes STOP and onStop fires. If it ends earlier while status is still
                // START, no callback fires.
                if (onRecordListener != null) {
                    if (status == CANCEL) {
                        onRecordListener.onCancel();
                    } else {
                        if (recordDuration >= MAX_RECORD_TIME) {
                            status = STOP;
                            onRecordListener.onStop(recordItem);
                        } else if (status == STOP) {
                            onRecordListener.onStop(recordItem);
                        }
                    }
                }
            }
        });
    }


    public void stopRecord() {
        stopRecord(true);
    }

    /**
     * STOP is set before stopping so the recordComplete callback reports onStop. Exceptions from
     * stop are printed and swallowed.
     */
    public void stopRecord(boolean needUpload) {
        status = STOP;
        try {
            speechRecoginzer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * CANCEL is set before stopping so recordComplete reports onCancel instead of onStop.
     */
    public void cancelRecord() {
        status = CANCEL;
        try {
            speechRecoginzer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setEnableInterceptorTimerCallback(boolean enable) {
        enableInterceptorTimerCallback = enable;
    }


    private void releaseSpeech() {
        if (speechRecoginzer != null) {
            speechRecoginzer.stop();
            speechRecoginzer.release();
        }
    }


    /**
     * Clears speechRecoginzer after releasing it. Callers reach this only through release.
     */
    private void releaseRecord() {
        try {
            speechRecoginzer.stop();
            speechRecoginzer.release();
            speechRecoginzer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public int getRecordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(int recordDuration) {
        this.recordDuration = recordDuration;
    }

    public interface OnRecordListener {
        void onStart(RecordItem item);

        void onCancel();

        void onStop(RecordItem item);

        void onTimer(int timestamp);

        void onError(RecordItem item);
    }


    /**
     * Builds "inputmenu<millis>.mp3" in the first usable directory: the app's external
     * "voiceFiles" dir, then the private app dir "voiceFiles", then the external storage root.
     * Missing directories are created. The file itself is not created here, since the recognizer
     * writes to the path.
     */
    private File genRecordFile() {
        String recordFileName = "inputmenu" + System.currentTimeMillis() + ".mp3";
        File file = context.getExternalFilesDir("voiceFiles");
        if(file != null && !file.exists()) {
            file.mkdirs();
        }
        if (file != null && file.exists()) {
            return new File(file, recordFileName);
        } else {
            File filesDir = context.getDir("voiceFiles", Context.MODE_PRIVATE);
            if (filesDir == null) {
                return null;
            }

            if(!filesDir.exists()) {
                filesDir.mkdirs();
            }

            if (filesDir.exists()) {
                return new File(filesDir, recordFileName);
            } else {
                File filesDir1 = XesStorageUtils.getExternalStorageDirectory();
                return new File(filesDir1, recordFileName);
            }
        }
    }


    public VCMediaPlayer.OnPlayListener getOnPlayListener() {
        return onPlayListener;
    }

    public void setOnPlayListener(VCMediaPlayer.OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public OnRecordListener getOnRecordListener() {
        return onRecordListener;
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    public File getRecordFile() {
        return recordFile;
    }

    /**
     * Returns an empty string until startRecord has produced a file.
     */
    public String getRecordFilePath() {
        return recordFile != null ? recordFile.getAbsolutePath() : "";
    }

    /**
     * Order: stop and release the recognizer, stop playback, then stop, release and clear the
     * recognizer again inside a try.
     */
    public void release(){
        releaseSpeech();
        releasePlayRecord();
        releaseRecord();
    }

    public static class RecordItem {
        public String voiceRecordPath;
    }
}
