package com.evrirex.parentsmeeting.modules.chineseyoungguide.audiorecorder;

import com.evrirex.parentsmeeting.module.examquestion.widget.ExamWavRecorder;

import java.io.File;
import java.io.IOException;

/**
 * The guide's WAV recorder: the exam recorder (16 kHz mono WAV, pause and restart) that also keeps
 * the recorded length so that page times can be read while recording.
 */
public class WavRecorder extends ExamWavRecorder {
    private volatile long mRecorderTime;
    private RecorderCallback mCallback;

    public WavRecorder(File file) {
        super(file);
        super.setRecorderCallback(new ExamWavRecorder.RecorderCallback() {
            @Override
            public void onTimeUpdate(long time) {
                mRecorderTime = time;
                if (mCallback != null) {
                    mCallback.onTimeUpdate(time);
                }
            }

            @Override
            public void onPause() {
                if (mCallback != null) {
                    mCallback.onPause();
                }
            }

            @Override
            public void onRestart() {
                if (mCallback != null) {
                    mCallback.onRestart();
                }
            }

            @Override
            public void onStart() {
                if (mCallback != null) {
                    mCallback.onStart();
                }
            }

            @Override
            public void onStop() {
                if (mCallback != null) {
                    mCallback.onStop();
                }
            }
        });
    }

    public void setRecorderCallback(RecorderCallback callback) {
        mCallback = callback;
    }

    @Override
    public void start() throws IOException {
        mRecorderTime = 0;
        super.start();
    }

    /**
     * @return length of the audio recorded so far, in milliseconds
     */
    public long getRecorderTime() {
        return mRecorderTime;
    }

    public interface RecorderCallback extends ExamWavRecorder.RecorderCallback {
    }
}
