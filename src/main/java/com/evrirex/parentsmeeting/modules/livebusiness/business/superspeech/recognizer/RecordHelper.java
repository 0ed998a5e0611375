/*
 * Records microphone audio as 16 kHz mono 16-bit PCM on a background thread and reports it through
 * listeners. The process-wide instance tracks a volatile state (IDLE, RECORDING, STOP). start
 * spawns a recording thread, and stop only changes the state so the thread's loop ends. The
 * recording thread first passes a 44-byte header to the data listener. It then delivers each chunk
 * it reads, with a rough loudness value from getDb. When the current thread finishes, it releases
 * the recorder, returns the state to IDLE and notifies the state listener.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.listener.RecordDataListener;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.listener.RecordSoundSizeListener;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.listener.RecordStateListener;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class RecordHelper {
    private final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private final int ENCODING_CONFIG = AudioFormat.ENCODING_PCM_16BIT;
    private final int SAMPLE_RATE = 16000;

    /**
     * 录音缓冲区相对最小缓冲区大小的倍数
     */
    private static final int RECORD_AUDIO_BUFFER_TIMES = 2;

    /**
     * Volatile because start and stop run on caller threads while the recording loop reads it on
     * its own thread.
     */
    private volatile RecordState state;

    private RecordStateListener recordStateListener;
    private RecordDataListener recordDataListener;
    private RecordSoundSizeListener recordSoundSizeListener;
    private Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private volatile static RecordHelper instance;

    /**
     * Identifies the current recording thread; a thread that finds itself replaced leaves its loop
     * and does not touch the state.
     */
    private volatile AudioRecordThread audioRecordThread;

    private RecordHelper() {
        state = RecordState.IDLE;
    }

    /**
     * Double-checked locking on the class; the volatile field makes the constructed instance
     * visible to other threads.
     */
    public static RecordHelper getInstance() {
        if (instance == null) {
            synchronized (RecordHelper.class) {
                if (instance == null) {
                    instance = new RecordHelper();
                }
            }
        }
        return instance;
    }

    public RecordState getState() {
        return state;
    }

    public void setRecordStateListener(RecordStateListener recordStateListener) {
        this.recordStateListener = recordStateListener;
    }

    public void setRecordDataListener(RecordDataListener recordDataListener) {
        this.recordDataListener = recordDataListener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener recordSoundSizeListener) {
        this.recordSoundSizeListener = recordSoundSizeListener;
    }

    public synchronized void start() {
        // Starting is allowed only from IDLE or STOP. The state becomes RECORDING before the
        // new thread is started.
        if (state != RecordState.IDLE && state != RecordState.STOP) {
            logger.e("状态异常当前状态："+state.name());
            return;
        }

        // The recorder is created here on the caller's thread, in the thread's constructor.
        // Calling start from STOP while an older thread is still running replaces that thread, and
        // the older thread then exits without resetting the state.
        audioRecordThread = new AudioRecordThread();
        state = RecordState.RECORDING;
        audioRecordThread.start();
    }

    /**
     * Not synchronized: it only sets STOP. The recording thread sees this on its next loop check,
     * stops and releases the recorder, then sets IDLE and notifies again.
     */
    public void stop() {
        if (state == RecordState.IDLE) {
            logger.e("状态异常当前状态： "+state.name());
            return;
        }

        state = RecordState.STOP;
        notifyState();
    }

    /**
     * Runs on whichever thread changed the state. On STOP it also reports a sound size of 0, but
     * only if a state listener is set.
     */
    private void notifyState() {
        if (recordStateListener == null) {
            return;
        }

        recordStateListener.onStateChange(state);

        if (state == RecordState.STOP && recordSoundSizeListener != null) {
            recordSoundSizeListener.onSoundSize(0);
        }
    }

    private void notifyError(final String error) {
        if (recordStateListener == null) {
            return;
        }
        recordStateListener.onError(error);
    }

    private void notifyData(byte[] data) {
        if (recordDataListener != null) {
            recordDataListener.onData(data);
        }
        if (recordSoundSizeListener != null && data != null) {
            recordSoundSizeListener.onSoundSize(getDb(data));
        }
    }

    /**
     * Any exception from the listener is logged and reported instead of ending recording,
     * including when no data listener is set.
     */
    private void notifyRecordPreData(){
        try{
            recordDataListener.onRecordPreData(getWavCommonHeader());
        }catch (Exception e){
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException("SuperSpeech", e));
        }
    }

    /**
     * Builds a 44-byte header: fixed bytes around a 14-byte little-endian block of channels,
     * sample rate, byte rate, block align and bit depth. With mono 16-bit at 16000 Hz the block
     * holds 1, 16000, 32000 (16000*1*2), 2 and 16.
     */
    private byte[] getWavCommonHeader() {
        int channels = getChannels(CHANNEL_CONFIG);
        int bitrate = 16000 * channels * (getBitDepth(ENCODING_CONFIG) / 8);
        byte[] middle = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN).putShort((short) channels).putInt(16000).putInt(bitrate).putShort((short) (channels * (getBitDepth(ENCODING_CONFIG) / 8))).putShort((short) getBitDepth(ENCODING_CONFIG)).array();
        return new byte[]{(byte) 82, (byte) 73, (byte) 70, (byte) 70, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 87, (byte) 65, (byte) 86, (byte) 69, (byte) 102, (byte) 109, (byte) 116, (byte) 32, (byte) 16, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 0, middle[0], middle[1], middle[2], middle[3], middle[4], middle[5], middle[6], middle[7], middle[8], middle[9], middle[10], middle[11], middle[12], middle[13], (byte) 100, (byte) 97, (byte) 116, (byte) 97, (byte) 0, (byte) 0, (byte) 0, (byte) 0};
    }

    /**
     * Throws for any channel mask other than mono or stereo; with the constant used here it
     * returns 1.
     */
    private int getChannels(int channelConfig) {
        switch (channelConfig) {
            case AudioFormat.CHANNEL_IN_MONO: {
                return 1;
            }
            case AudioFormat.CHANNEL_IN_STEREO: {
                return 2;
            }
            default: {
                throw new IllegalArgumentException("Unacceptable channel mask");
            }
        }
    }

    /**
     * Float encoding counts as 32 bits. Any other unlisted encoding throws.
     */
    private int getBitDepth(int audioFormat) {
        switch (audioFormat) {
            case AudioFormat.ENCODING_PCM_16BIT: {
                return 16;
            }
            case AudioFormat.ENCODING_PCM_8BIT: {
                return 8;
            }
            case AudioFormat.ENCODING_PCM_FLOAT: {
                return 32;
            }
            default: {
                throw new IllegalArgumentException("Unacceptable encoding");
            }
        }
    }

    public enum RecordState {
        IDLE, RECORDING, STOP
    }

    private class AudioRecordThread extends Thread {
        private AudioRecord audioRecord;
        private int bufferSize;

        AudioRecordThread() {
            // Twice the platform minimum; for example a minimum of 1280 bytes gives 2560 bytes,
            // which at 32000 bytes per second is 80 ms of audio per read.
            bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                    CHANNEL_CONFIG, ENCODING_CONFIG) * RECORD_AUDIO_BUFFER_TIMES;
            logger.d("record buffer size = " + bufferSize);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    CHANNEL_CONFIG, ENCODING_CONFIG, bufferSize);
        }

        @Override
        public void run() {
            super.run();
            startPcmRecorder();
        }

        private void startPcmRecorder() {
            // Reports RECORDING, which start set before launching this thread.
            notifyState();
            logger.d("开始录制 Pcm");
            try {
                audioRecord.startRecording();
                byte[] byteBuffer = new byte[bufferSize];
                // The header goes out after recording starts and before the first chunk, so a
                // listener can put it ahead of the PCM data.
                notifyRecordPreData();
                // Ends when stop changes the state or when a newer start replaces this thread.
                while (state == RecordState.RECORDING && audioRecordThread == this) {
                    int end = audioRecord.read(byteBuffer, 0, byteBuffer.length);
                    // A failed or empty read is skipped and the loop tries again.
                    if (AudioRecord.ERROR_INVALID_OPERATION == end || end == 0) {
                        continue;
                    }
                    // Negative codes other than ERROR_INVALID_OPERATION end recording through the
                    // catch block, which reports the failure to the state listener.
                    if (end < 0) {
                        throw new IllegalStateException("AudioRecord read error: " + end);
                    }

                    // A full read passes the reused buffer itself, which the next read overwrites,
                    // so listeners must copy it if they keep it. A partial read passes a copy
                    // trimmed to the bytes read.
                    notifyData(end == byteBuffer.length ? byteBuffer : Arrays.copyOf(byteBuffer, end));
                }
                audioRecord.stop();
            } catch (Exception e) {
                logger.e(e.getMessage());
                LiveCrashReport.postCatchedException(new LiveException("SuperSpeech", e));
                notifyError("录音失败");
            } finally {
                // Runs on success and on error, so the native recorder is freed either way.
                if (audioRecord != null) {
                    audioRecord.release();
                    audioRecord = null;
                }
            }
            // Only the current thread resets to IDLE; a replaced thread leaves the newer thread's
            // state alone.
            if (audioRecordThread == this) {
                state = RecordState.IDLE;
                notifyState();
            }
            logger.d("录音结束");
        }
    }

    /**
     * Averages the signed byte values from index 8 up to the first 128 bytes and applies
     * 20*log10(avg*256*256/128). For example, an average of 1 gives 20*log10(512), about 54.18,
     * truncated to 54. Negative results are replaced by 27.
     */
    private int getDb(byte[] buffer) {
        double sum = 0;
        int max = buffer.length > 128 ? 128 : buffer.length;
        for (int i = 8; i < max; i++) {
            sum += buffer[i];
        }

       int v = (int) (Math.log10(sum / (max - 8) * 256 * 256 / 128) * 20);
        if(v < 0){
            v = 27;
        }
        return v;
    }

}
