/*
 * Captures microphone PCM with an AudioRecord and feeds it, chunk by chunk, to the attached
 * controller. Start and resume post a reading loop via postOther that runs while the state is
 * START. The loop copies each read into a new array and posts it with the running duration via
 * postMain. Pause stops the AudioRecord but keeps it for reuse, while stop and repeat release it,
 * so the next start builds a new one. State changes happen under one lock, and the loop ends the
 * take through the controller once the configured maximum duration is reached.
 */
package com.evrirex.parentsmeeting.module.browser.parrot;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseController;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseRecorder;
import com.evrirex.parentsmeeting.module.browser.parrot.base.ParrotConfig;

/**
 * 录音时长，采样率，采样位数，通道数可以计算出 Byte 大小
 */
public class DefaultRecorder implements BaseRecorder {
    private final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    private ParrotConfig config;
    private volatile BaseController controller;
    /**
     * Volatile because the reading loop checks it on another thread; leaving START is what ends
     * that loop.
     */
    private volatile RecordState recordState = RecordState.NOT_PREPARE;

    private MultiThreadHandler multiThreadHandler = new MultiThreadHandler();
    private final Object locker = new Object();

    private volatile long maxDuration;
    // 每秒的字节数
    private volatile long bytes;
    /**
     * Serves both as the AudioRecord buffer size and as the size of each read.
     */
    private int minBufferSize;
    private AudioRecord audioRecord;
    /**
     * Counts bytes read since the last start. Resume leaves it alone, so duration keeps counting
     * across pauses.
     */
    private volatile long totalSize;

    @Override
    public void setConfig(ParrotConfig config) {
        this.config = config;
    }

    /**
     * An AudioRecord that is still initialized, as after a pause, is reused as is; after stop it
     * has been released, so it is released again and rebuilt. Any encoding other than 8-bit counts
     * as 2 bytes per sample, and any channel mask other than stereo counts as one channel. For
     * example, 44100 Hz 16-bit stereo gives 44100 * 2 * 2 = 176400 bytes per second.
     */
    private void prepareRecorder() {
        if (audioRecord != null) {
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                return;
            }
            audioRecord.release();
        }
        maxDuration = config.getMaxDuration();
        int simpleSize = config.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
        int channel = config.getAudioChannel() == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        // 采样率 * 采样字节数 * 声道数
        bytes = config.getSampleRate() * simpleSize * channel;
        minBufferSize = AudioRecord.getMinBufferSize(config.getSampleRate(), config.getAudioChannel(), config.getAudioFormat());
        try {
            audioRecord = new AudioRecord(config.getAudioSource(),
                    config.getSampleRate(), config.getAudioChannel(), config.getAudioFormat(), minBufferSize);
        } catch (Exception e) {
            onInitialError();
        }
    }


    @Override
    public void attach(BaseController recorder) {
        this.controller = recorder;
    }

    @Override
    public void startRecord() {
        synchronized (locker) {
            // Calling this while paused restarts the count from zero and reports onStart, not
            // onResume.
            if (recordState == RecordState.START) {
                return;
            }
            prepareRecorder();
            if (!isAudioRecordInitialized()) {
                onInitialError();
                return;
            }
            totalSize = 0;
            // Recording starts and the state becomes START before the reader is posted, because
            // the loop would exit at once on any other state.
            audioRecord.startRecording();
            recordState = RecordState.START;
            if (multiThreadHandler != null) {
                multiThreadHandler.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (controller != null) {
                            controller.onStart();
                        }
                    }
                });
            }
            readPcmData();
        }
    }

    @Override
    public void resumeRecord() {
        synchronized (locker) {
            if (recordState == RecordState.START) {
                return;
            }
            prepareRecorder();
            if (!isAudioRecordInitialized()) {
                onInitialError();
                return;
            }
            audioRecord.startRecording();
            recordState = RecordState.START;
            if (multiThreadHandler != null) {
                multiThreadHandler.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (controller != null) {
                            controller.onResume();
                        }
                    }
                });
            }
            readPcmData();
        }
    }

    @Override
    public void pauseRecord() {
        synchronized (locker) {
            // Pausing keeps the instance initialized, so resumeRecord reuses it and the duration
            // keeps growing from where it stopped.
            if (isAudioRecordInitialized() && recordState != RecordState.PAUSE && recordState != RecordState.STOP) {
                audioRecord.stop();
                recordState = RecordState.PAUSE;
                if (multiThreadHandler != null) {
                    multiThreadHandler.postMain(new Runnable() {
                        @Override
                        public void run() {
                            if (controller != null) {
                                controller.onPause();
                            }
                        }
                    });
                }
            }
        }

    }

    @Override
    public void stopRecord() {
        synchronized (locker) {
            // Release leaves the instance uninitialized, so the next start builds a fresh
            // AudioRecord.
            if (isAudioRecordInitialized() && recordState != RecordState.STOP) {
                audioRecord.release();
                recordState = RecordState.STOP;
                if (multiThreadHandler != null) {
                    multiThreadHandler.postMain(new Runnable() {
                        @Override
                        public void run() {
                            if (controller != null) {
                                controller.onStop();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void repeatRecord() {
        synchronized (locker) {
            // Forcing STOP lets startRecord pass its START guard, build a fresh AudioRecord and
            // reset totalSize. No onStop is sent to the controller. The lock is reentrant, so the
            // nested startRecord call does not block.
            if (audioRecord != null && recordState != RecordState.STOP) {
                audioRecord.release();
                recordState = RecordState.STOP;
            }
            startRecord();
        }
    }

    /**
     * With controller and the handler cleared, callbacks already posted find no controller, and a
     * later start or resume posts no reading loop.
     */
    @Override
    public void destroy() {
        synchronized (locker) {
            if (audioRecord != null) {
                audioRecord.release();
            }
            controller = null;
            if (multiThreadHandler != null) {
                multiThreadHandler.destroy();
                multiThreadHandler = null;
            }
        }
    }

    private void readPcmData() {
        if (multiThreadHandler == null) {
            return;
        }
        multiThreadHandler.postOther(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[minBufferSize];
                long duration = 0;
                while (recordState == RecordState.START) {
                    final int result = audioRecord.read(buffer, 0, minBufferSize);
                    if (result > 0) {
                        //复制出新的byte[]出来
                        byte[] bytes = new byte[result];
                        System.arraycopy(buffer, 0, bytes, 0, result);
                        // totalSize grows by the number of bytes actually read. For example,
                        // 3584 bytes at 88200 bytes/s add about 40 ms.
                        totalSize += bytes.length;
                        //计算时长并分发数据
                        duration = calculateDuration(totalSize);
                        updateData(bytes, duration);
                    }
                    // Runs after every read, even an empty one, using the last duration. Once the
                    // limit is met, stopping through the controller sets the state to STOP, which
                    // ends the loop. A maximum of zero or less stops the take on the first pass.
                    if (duration >= maxDuration) {
                        if (controller != null) {
                            controller.stopRecord();
                        }
                    }
                }
            }
        });
    }


    /**
     * A chunk's PCM and duration travel in one posted task, so the controller sees them together.
     * The inner lock keeps destroy from running while the controller is in use.
     */
    private void updateData(final byte[] data, final long duration) {
        synchronized (locker) {
            if (multiThreadHandler != null) {
                multiThreadHandler.postMain(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (locker) {
                            if (controller != null) {
                                controller.onRecordDataUpdate(data);
                                controller.onDurationUpdate(duration);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Converts bytes to milliseconds with integer division: 441000 bytes at 88200 bytes per second
     * gives 5000 ms. Before the first prepare, bytes is zero and the result is 0.
     */
    private long calculateDuration(long bufferSize) {
        long duration = 0;
        if (bytes != 0) {
            duration = bufferSize * 1 * 1000 / bytes;//单位毫秒
        }
        return duration;
    }

    @Override
    public int getMinBufferSize() {
        return minBufferSize;
    }


    private boolean isAudioRecordInitialized() {
        return audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED;
    }

    private void onInitialError() {
        if (controller != null) {
            controller.onError(-1, "AudioRecord 初始化失败");
        }
    }
}
