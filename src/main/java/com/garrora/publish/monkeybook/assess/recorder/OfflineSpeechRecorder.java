/*
 * Records microphone audio for offline assessment on two worker threads. startRecord registers a
 * listener on the shared Microphone, and each captured frame is copied into a bounded queue, which
 * the encode thread writes to the target file as MP3 through LameUtil or as raw little-endian PCM,
 * and into an unbounded queue, which the evaluation thread streams to the StreamCallListener.
 * mIsRecording keeps both loops polling and gates new frames; mIsStop blocks a restart until stop
 * runs. After stop, the encode thread drains its queue, flushes, reports the file and calls
 * release.
 */
package com.garrora.publish.monkeybook.assess.recorder;

import android.Manifest;
import android.media.AudioRecord;

import androidx.core.content.ContextCompat;

import com.czt.mp3recorder.util.LameUtil;
import com.garrora.imonkey.mkai.assess.record.IMkAiRecorder;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.common.mic.Microphone;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class OfflineSpeechRecorder implements IMkAiRecorder {

    private static final String TAG = "离线测评";
    private static final String TYPE_MP3 = "mp3";
    private static final String TYPE_PCM = "pcm";

    /**
     * Set by startRecord and cleared by stop; both worker loops run while it is true or their
     * queue still holds frames.
     */
    private AtomicBoolean mIsRecording = new AtomicBoolean(false);
    private AtomicBoolean mIsStop = new AtomicBoolean(true);
    /**
     * Reset at each start so firstDataCome fires once per session, on the first frame the
     * evaluation thread takes.
     */
    private AtomicBoolean mIsFistData = new AtomicBoolean(true);

    private IRecorderCallback mCallback;
    private Thread mEncodeThread;
    private Thread mEvaluationThread;
    private Microphone.PCMShortFulListener pcmShortListener;
    /**
     * Holds at most 100 frames for encoding; when full, the microphone callback blocks in put
     * until the encode thread catches up.
     */
    private ArrayBlockingQueue<short[]> queue;
    /**
     * Unbounded, so putting evaluation frames never blocks; stop clears it to discard frames not
     * yet streamed.
     */
    private LinkedBlockingQueue<short[]> evaluationQueue;
    // 编码后的数据
    private byte[] mMp3Buffer;
    // 最终合并保存的mp3数据
    private byte[] mMp3Total;
    private IMkAiRecorder.StreamCallListener mStreamCallListener;
    private String mCurrentFileType = TYPE_MP3;
    private String mFilePath;
    private FileOutputStream mFileOutputStream;

    public OfflineSpeechRecorder(IRecorderCallback callback) {
        mCallback = callback;
    }

    @Override
    public void startRecord(String audioPath, StreamCallListener streamCallListener) {

        // A denied permission is -1; the call returns before touching any state or callback.
        if (ContextCompat.checkSelfPermission(ContextManager.getApplication(), Manifest.permission.RECORD_AUDIO) == -1) {
            BookLogger.e(TAG, "录音权限未开启");
            return;
        }

        // A second start is ignored while a session is recording or stop has not been called.
        if (mIsRecording.get() || !mIsStop.get()) {
            BookLogger.e(TAG, "startRecord_error: " + "mIsRecording = " + mIsRecording.get() + ",mIsStop=" + mIsStop.get());
            return;
        }
        mIsFistData.set(true);
        mIsRecording.compareAndSet(false, true);
        mIsStop.compareAndSet(true, false);
        mStreamCallListener = streamCallListener;
        try {
            // The encoder uses the 16000 rate also passed to getMinBufferSize; an init failure is
            // only printed and recording continues.
            LameUtil.init(16000, 1, 16000, 128, 7);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initAudioDevice();
        pcmShortListener = new Microphone.PCMShortFulListener() {

            @Override
            public void onInit(long initTimeMills) {
                if (mCallback != null) {
                    mCallback.onInitTime(initTimeMills);
                }
            }

            @Override
            public void onError() {
                if (mCallback != null) {
                    mCallback.onError(2);
                }
            }

            @Override
            public void onAudio(short[] pcmBuffer) {
                // Frames arriving after stop are dropped; each queue gets its own copy so the two
                // threads never share an array with each other or with the microphone's buffer.
                if (mIsRecording.get()) {
                    short[] destBuffer = new short[pcmBuffer.length];
                    short[] evaluationBuff = new short[pcmBuffer.length];
                    System.arraycopy(pcmBuffer, 0, destBuffer, 0, pcmBuffer.length);
                    System.arraycopy(pcmBuffer, 0, evaluationBuff, 0, pcmBuffer.length);
                    BookLogger.e(TAG, "采集到数据:" + destBuffer.length);
                    OfflineSpeechRecorder.this.putPCMData(destBuffer);
                    OfflineSpeechRecorder.this.putEvaluationData(evaluationBuff);
                }
            }
        };
        try {
            mFilePath = audioPath;
            // Only a path ending in pcm selects raw output; any other path, including null,
            // selects MP3.
            if (audioPath != null && audioPath.endsWith(TYPE_PCM)) {
                mCurrentFileType = TYPE_PCM;
            } else {
                mCurrentFileType = TYPE_MP3;
            }
        } catch (Exception e) {
            e.printStackTrace();
            BookLogger.e(TAG, "获取文件类型失败" + e.getMessage(), e);
        }
        // If the file cannot be opened, onError(1) is reported but the threads still start; with
        // the stream null, every write is skipped.
        try {
            // 输出文件
            mFileOutputStream = new FileOutputStream(new File(audioPath));
        } catch (Exception e) {
            e.printStackTrace();
            mCallback.onError(1);
            BookLogger.e(TAG, "创建文件流失败" + e.getMessage(), e);
        }
        queue = new ArrayBlockingQueue<>(100);
        evaluationQueue = new LinkedBlockingQueue<>();
        mEncodeThread = new Thread(new EncodeRunnable());
        mEncodeThread.start();
        mEvaluationThread = new Thread(new EvaluationRunnable());
        mEvaluationThread.start();
        // The listener is added last, so queues and threads are ready before the first frame.
        Microphone.getInstance().addPCMShortListener(pcmShortListener);
    }

    /**
     * Sizes the MP3 buffers from the device minimum, in frames rounded up to a multiple of 2560.
     * Example: a 1280-byte minimum at 2 bytes per frame is 640 frames, rounded to 2560, giving
     * 5120 bytes; encodeFrame is 5120 / 2 * 2 * 1.25 = 6400, so mMp3Buffer holds 13600 bytes and
     * mMp3Total 20800.
     */
    private void initAudioDevice() {
        int sampleBuff = AudioRecord.getMinBufferSize(16000, 1,
                Microphone.DEFAULT_AUDIO_FORMAT.getAudioFormat());
        int bytesPerFrame = Microphone.DEFAULT_AUDIO_FORMAT.getBytesPerFrame();
        int frameSize = sampleBuff / bytesPerFrame;
        if (frameSize % 2560 != 0) {
            frameSize += (2560 - frameSize % 2560);
        }
        int minBuffSize = frameSize * bytesPerFrame;
        double judge = 1.25;
        int encodeFrame = (int) (minBuffSize / 2 * 2 * judge);
        mMp3Buffer = new byte[encodeFrame + 7200];
        // mMp3Total is 7200 bytes larger than mMp3Buffer, so copying one encoded chunk into it
        // always fits.
        mMp3Total = new byte[encodeFrame + 14400];
    }

    private void putEvaluationData(short[] data) {
        try {
            evaluationQueue.put(data);
        } catch (Exception e) {
            e.printStackTrace();
            BookLogger.e(TAG, "evaluationQueue put error");
        }
    }

    private void putPCMData(short[] buffer) {
        try {
            queue.put(buffer);
        } catch (Exception e) {
            e.printStackTrace();
            BookLogger.printErrStackTrace(TAG,e, "queue put error");
        }
    }

    /**
     * Streams one evaluation frame; when none is queued it calls nullDataBack and returns, so in
     * the polling loop nullDataBack can fire many times between frames.
     */
    private void evaluationPCM() {
        short[] buffer = getEvaluationData();
        if (buffer == null) {
            if (mCallback != null) {
                mCallback.nullDataBack();
            }
            return;
        }
        if (mCallback != null) {
            if (mIsFistData.get()) {
                mCallback.firstDataCome();
                mIsFistData.set(false);
            }
        }
        // Read once into a local because release, on the encode thread, may null the field between
        // the check and the call.
        IMkAiRecorder.StreamCallListener listener = mStreamCallListener;
        if (listener != null) {
            listener.streamBack(buffer, shortArray2byteArray(buffer));
        }
    }

    /**
     * Packs samples low byte first, doubling the length; for example the sample 0x0102 becomes
     * bytes 0x02, 0x01.
     */
    private byte[] shortArray2byteArray(short[] shortArray) {
        ByteBuffer buffer = ByteBuffer.allocate(shortArray.length * 2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.asShortBuffer().put(shortArray);
        return buffer.array();
    }

    /**
     * Takes one PCM frame, if any, and appends it to the file in the chosen format; a write
     * failure reports onError(1) for that frame only and encoding continues.
     */
    private void encodePCM() {
        short[] buffer = getPCMData();
        if (buffer == null) {
            return;
        }
        if (mCurrentFileType.equals(TYPE_MP3)) {
            int mp3Size = LameUtil.encode(buffer, buffer, buffer.length, mMp3Buffer);
            try {
                System.arraycopy(mMp3Buffer, 0, mMp3Total, 0, mp3Size);
                if (mFileOutputStream != null) {
                    mFileOutputStream.write(mMp3Total, 0, mp3Size);
                }
            } catch (Exception e) {
                e.printStackTrace();
                BookLogger.printErrStackTrace(TAG,e, "MP3编码错误");
                if (mCallback != null) {
                    mCallback.onError(1);
                }
            }
        } else if (mCurrentFileType.equals(TYPE_PCM)) {
            byte[] bytes = shortArray2byteArray(buffer);
            try {
                if (mFileOutputStream != null) {
                    mFileOutputStream.write(bytes, 0, bytes.length);
                }
            } catch (Exception e) {
                BookLogger.printErrStackTrace(TAG,e, "pcm编码错误");
                e.printStackTrace();
                if (mCallback != null) {
                    mCallback.onError(1);
                }
            }
        }
    }


    /**
     * Polls until recording has stopped and the PCM queue is empty, so frames queued before stop
     * are still written. onRecordFileFinish is sent before release because release nulls
     * mCallback.
     */
    private class EncodeRunnable implements Runnable {

        @Override
        public void run() {
            BookLogger.i(TAG, "编码线程开始");
            while (mIsRecording.get() || !queue.isEmpty()) {
                encodePCM();
            }
            if (mCurrentFileType.equals(TYPE_MP3)) {
                try {
                    int flushSize = LameUtil.flush(mMp3Buffer);
                    if (flushSize > 0 && mFileOutputStream != null) {
                        mFileOutputStream.write(mMp3Buffer, 0, flushSize);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BookLogger.printErrStackTrace(TAG, e, "MP3编码错误");
                }
            }
            if (mCallback != null) {
                mCallback.onRecordFileFinish(mFilePath);
            }
            BookLogger.i(TAG, "编码线程结束");
            release();
        }
    }

    /**
     * Captures the session's listener when built in startRecord, after mStreamCallListener is set,
     * so it keeps it after release clears the field. Because stop clears evaluationQueue, this
     * loop usually ends soon after stop while encoding may continue.
     */
    private class EvaluationRunnable implements Runnable {

        private final IMkAiRecorder.StreamCallListener listener = mStreamCallListener;

        @Override
        public void run() {
            BookLogger.i(TAG, "评测开始");
            if (listener != null) {
                listener.start();
            }
            if (mCallback != null) {
                mCallback.onRecorderStart();
            }
            while (mIsRecording.get() || !evaluationQueue.isEmpty()) {
                evaluationPCM();
            }
            if (listener != null) {
                listener.evalStop();
            }
            BookLogger.i(TAG, "评测结束");

            if (evaluationQueue != null) {
                evaluationQueue.clear();
            }
        }
    }


    /**
     * Returns null rather than waiting when the queue is empty, so the caller keeps re-checking
     * mIsRecording.
     */
    private short[] getEvaluationData() {
        try {
            if (evaluationQueue.isEmpty()) {
                return null;
            }
            return evaluationQueue.take();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private short[] getPCMData() {
        try {
            if (queue == null || queue.isEmpty()) {
                return null;
            }
            return queue.take();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Stops frame intake without waiting for the threads: the listener is removed and the flag
     * cleared only if recording, mIsStop is set either way, and unstreamed evaluation frames are
     * dropped.
     */
    @Override
    public void stop() {
        if (mIsRecording.get()) {
            BookLogger.i(TAG, "stop停止");
            Microphone.getInstance().removePCMShortListener(pcmShortListener);
            mIsRecording.compareAndSet(true, false);
        }
        mIsStop.compareAndSet(false, true);
        if (evaluationQueue != null) {
            evaluationQueue.clear();
        }
        BookLogger.i(TAG, "stop 停止 wait ");
    }


    /**
     * Runs on the encode thread after the file is finished; the finally block nulls the stream
     * even if the first close throws. mCallback is only assigned in the constructor, so a later
     * session on this instance sends no IRecorderCallback notifications.
     */
    private void release() {
        BookLogger.i(TAG, "回收资源");
        try {
            if (mFileOutputStream != null) {
                mFileOutputStream.close();
            }
            if (mEvaluationThread != null) {
                mEvaluationThread = null;
            }
            if (mEncodeThread != null) {
                mEncodeThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (mFileOutputStream != null) {
                try {
                    mFileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    mFileOutputStream = null;
                }
            }
        }
        mCallback = null;
        mStreamCallListener = null;
    }
}
