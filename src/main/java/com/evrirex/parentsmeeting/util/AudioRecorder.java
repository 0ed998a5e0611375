package com.evrirex.parentsmeeting.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone as AMR into the chat's voice folder
 * ({@link FileManagementUtil#getDefaultVoiceSaveFile()}) under the given file name.
 */
public class AudioRecorder {
    private final String name;
    private MediaRecorder mediaRecorder;

    public AudioRecorder(String name) {
        this.name = name;
    }

    public void start() throws IOException {
        File dir = FileManagementUtil.getDefaultVoiceSaveFile();
        if (dir == null) {
            throw new IOException("no memory card");
        }
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(new File(dir, name).getAbsolutePath());
        mediaRecorder = recorder;
        recorder.prepare();
        recorder.start();
    }

    public void stop() throws IOException {
        MediaRecorder recorder = mediaRecorder;
        mediaRecorder = null;
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } finally {
            recorder.release();
        }
    }

    /** The loudest amplitude since the last call (0 to 32767); 0 when not recording. */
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
}
