package com.evrirex.parentsmeeting.module.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * 麦克风录音到文件（dir/name）：.amr 按 AMR 录制，其他名字按 AAC 录制。
 * 录音期间占用音频焦点，停止时归还。
 */
public class AudioRecorder {
    private final String dir;
    private final String name;
    private MediaRecorder mediaRecorder;

    public AudioRecorder(String dir, String name) {
        this.dir = dir;
        this.name = name;
    }

    private String getFilePath() {
        return new File(dir, name).getAbsolutePath();
    }

    public void start(Context context) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        requestFocus(context);
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        if (name != null && name.toLowerCase().endsWith(".amr")) {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        } else {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        recorder.setOutputFile(getFilePath());
        mediaRecorder = recorder;
        recorder.prepare();
        recorder.start();
    }

    /**
     * 当前音量：上次读取以来的最大振幅（0~32767），没在录音时为 0
     */
    public double getAmplitude() {
        MediaRecorder recorder = mediaRecorder;
        if (recorder == null) {
            return 0;
        }
        try {
            return recorder.getMaxAmplitude();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /**
     * 停止录音；停止失败（例如还没录到数据）只记录，不抛出
     */
    public void stop(Context context) {
        try {
            stopNotCatch(context);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止录音；停止失败时抛出
     */
    public void stopNotCatch(Context context) {
        MediaRecorder recorder = mediaRecorder;
        mediaRecorder = null;
        abandonFocus(context);
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } finally {
            recorder.release();
        }
    }

    private void requestFocus(Context context) {
        AudioManager audioManager = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void abandonFocus(Context context) {
        AudioManager audioManager = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
    }
}
