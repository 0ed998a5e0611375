/*
 * Consumer thread that turns queued PCM tasks into AAC data. Producers add EncodeTask objects to
 * the shared queue under the shared lock and must notify that lock, because run waits on it
 * whenever the queue is empty. For each task, run packs the 16-bit samples into little-endian
 * bytes and aacEncode feeds them to the native encoder in 2048-byte chunks, flushing and closing
 * the encoder on an end-of-stream task. The output is then written to a numbered file and passed
 * to the EncodeListener. start clears the stop flag and launches the thread, while setStop takes
 * effect only once the current task or wait returns.
 */
package com.evrirex.parentsmeeting.modules.listenread.utils.websoket;

import com.garrora.speech.aiteacher.EncodeListener;
import com.garrora.speech.aiteacher.EncodeTask;
import com.garrora.speech.aiteacher.Logger;
import com.garrora.speech.aiteacher.Mp3EncodeEntity;
import com.garrora.speech.aiteacher.ThreadPool;
import com.garrora.speech.asr.SpeechLog;
import com.garrora.speech.asr.talAACcodingJni;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.Queue;

public class AudioEncodeThread extends Thread {
    /**
     * With the value 0, each VAD_ID check below takes the AAC path.
     */
    public static final int VAD_ID = 0;//1:mp3   0:aac
    public static final float VAD_PAUSE_LEN = 0.9f;
    public static final int VAD_MAX_TIME_LEN = 15;

    public interface VadListener {
        void onVadEnd();
    }

    private VadListener mVadListener;
    /**
     * Capacity in bytes of the per-task output buffer; all encoded output of one task must fit in
     * it.
     */
    private int mBufferSizeBytes = -1;
    private EncodeListener mEncodeListener;

    public void resetVod() {

    }


    private Object mLock;
    private Queue<EncodeTask> mTasks;
    /**
     * Starts true, so the loop in run does nothing unless start has cleared it; it is volatile
     * because setStop writes it from another thread.
     */
    private volatile boolean isStop = true;
    private static final int AAC_ENCODE_LENGTH = 2048;

    private FileOutputStream pcmfileOutputStream;

    private FileOutputStream aacfileOutputStream;

    /**
     * Counter for the numbered output files, incremented before each write so the first file is
     * 1.aac.
     */
    private int index = 0;

    private int index2 = 0;

    private boolean isUserVad = false;

    /**
     * The queue and lock are shared with the producer, and this class touches the queue only
     * inside synchronized(mLock).
     */
    public AudioEncodeThread(Queue<EncodeTask> tasks, Object lock, boolean isUserVad, int bufferSizeBytes, EncodeListener encodeListener) {
        mEncodeListener = encodeListener;
        mTasks = tasks;
        mLock = lock;
        mBufferSizeBytes = bufferSizeBytes;
        this.isUserVad = isUserVad;
        if (VAD_ID == 1) {

        } else {
            if (isUserVad) {

            }
        }


    }

    public AudioEncodeThread(Queue<EncodeTask> tasks, Object lock, int bufferSizeBytes, EncodeListener encodeListener) {
        this(tasks, lock, false, bufferSizeBytes, encodeListener);
    }


    @Override
    public void run() {
        // isStop is checked only between tasks; a waiting thread stays parked until the lock is
        // notified or the thread is interrupted.
        while (!isStop) {
            synchronized (mLock) {
                Iterator<EncodeTask> iterable = mTasks.iterator();
                if (iterable.hasNext()) {
                    EncodeTask entity = iterable.next();
                    iterable.remove();
                    // Fresh buffers for each task mean the array handed to the listener is not
                    // overwritten by later tasks.
                    byte[] mp3buffer = new byte[AAC_ENCODE_LENGTH];
                    byte[] totalmp3 = new byte[mBufferSizeBytes];

                    short[] in = entity.getData();
                    int readSize = entity.getReadSize();
                    byte[] audioBuffer = new byte[readSize * 2];
                    // Little-endian packing: the sample 0x1234 becomes the bytes 0x34, 0x12, and
                    // -2 (0xFFFE) becomes 0xFE, 0xFF.
                    for (int i = 0; i < readSize; i++) {
                        audioBuffer[2 * i] = (byte) in[i];
                        audioBuffer[(2 * i) + 1] = (byte) (in[i] >> 8); // high byte
                    }

                    if (VAD_ID == 1) {

                    } else {

                        if (isUserVad) {

                        }
                        aacEncode(audioBuffer, mp3buffer, 0, totalmp3, entity);
                    }
                } else {
                    try {
                        SpeechLog.i("AiTeacherTal ", " 解码线程进入等待状态 ");
                        // wait releases mLock so producers can enqueue, and after waking the loop
                        // rechecks isStop and the queue.
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        isStop = true;


    }

    /**
     * 字节数组转16进制字符串并打印
     *
     * @param b 需要转换的byte数组
     */
    public static void bytesToHexString(byte[] b) {
        // Each byte becomes two lowercase hex digits with a leading zero where needed: 10 gives
        // "0a" and -1 gives "ff"; null or empty input logs nothing.
        StringBuilder stringBuilder = new StringBuilder("");
        if (b == null || b.length <= 0) {
            return;
        }
        for (int i = 0; i < b.length; i++) {
            int v = b[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        SpeechLog.i("TalTestDemo", stringBuilder.toString());
    }

    /**
     * Writes one task's output to its own file, e.g. index 3 goes to "sdcard/audio/3.aac";
     * failures are only printed, so encoding goes on.
     */
    private void saveAacs(int index, byte[] data, int len) {
        try {
            FileOutputStream aacfileOutputStream = new FileOutputStream(new File("sdcard/audio/" + index + ".aac"));
            aacfileOutputStream.write(data, 0, len);
            aacfileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Appends to one lazily opened file for calls with index up to 50 and closes it at 50; each
     * write is queued on the thread pool and runs after this method returns.
     */
    private void saveAac(final byte[] buffer, final int size, int index) throws IOException {
        if (index > 50) {
            return;
        }
        if (aacfileOutputStream == null) {
            aacfileOutputStream = new FileOutputStream(new File("sdcard/audio.aac"));
        }
        if (aacfileOutputStream != null) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        aacfileOutputStream.write(buffer, 0, size);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        if (index == 50) {
            if (aacfileOutputStream != null) {
                aacfileOutputStream.close();
            }
        }

    }

    /**
     * Same pattern as saveAac, for raw PCM bytes.
     */
    private void savePcm(final byte[] buffer, final int size, int index) throws IOException {
        if (index > 50) {
            return;
        }
        if (pcmfileOutputStream == null) {
            pcmfileOutputStream = new FileOutputStream(new File("sdcard/audio.pcm"));
        }
        if (pcmfileOutputStream != null) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        pcmfileOutputStream.write(buffer, 0, size);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        if (index == 50) {
            if (pcmfileOutputStream != null) {
                pcmfileOutputStream.close();
            }
        }
    }


    @Override
    public synchronized void start() {
        // Starting a live thread again is ignored. isStop is cleared before the thread is
        // launched.
        if (!isAlive()) {
            isStop = false;
            super.start();
        }

    }

    public void setStop() {
        isStop = true;
    }

    public void setVodListener(VadListener vodListener) {
        mVadListener = vodListener;
    }

    public synchronized boolean isStop() {
        return isStop == true;
    }


    /**
     * Gives the same little-endian layout as the loop in run, through a ByteBuffer view; the
     * result is twice the input length, and null in gives null out.
     */
    public static byte[] shortToBytes(short[] shorts) {
        if (shorts == null) {
            return null;
        }
        final byte[] bytes = new byte[shorts.length * 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(shorts);
        return bytes;
    }


    private void aacEncode(byte[] audioBuffer, byte[] mp3buffer, int totalLength, byte[] totalmp3, EncodeTask entity) {
        // Only whole 2048-byte chunks are encoded, and a remainder is dropped: 5000 bytes gives
        // count 2 with 904 bytes unused. With count 0 only an EOF task goes on, to the flush.
        int count = (int) Math.floor(audioBuffer.length * 1.0 / AAC_ENCODE_LENGTH);
        SpeechLog.i("AiTeacherTal", "AACENCODE." + "count = " + count);
        if (count > 0 || entity.isEof()) {
            byte[] tempAudioBuffer = new byte[AAC_ENCODE_LENGTH];
            for (int i = 1; i <= count; i++) {
                System.arraycopy(audioBuffer, (i - 1) * AAC_ENCODE_LENGTH,
                        tempAudioBuffer, 0, AAC_ENCODE_LENGTH);

                // The return value is the number of encoded bytes placed in mp3buffer, and a
                // return of 0 or less adds nothing to totalmp3.
                int mp3Bufsize = talAACcodingJni.aacEncode(tempAudioBuffer, tempAudioBuffer.length, mp3buffer);
                if (mp3Bufsize > 0) {
                    // Output is appended at totalLength, and arraycopy throws if the running total
                    // exceeds mBufferSizeBytes.
                    System.arraycopy(mp3buffer, 0, totalmp3, totalLength, mp3Bufsize);
                    totalLength += mp3Bufsize;
                }
            }

            // 最后一段数据时取出编码器中剩余的数据
            if (entity.isEof()) {
                int mp3Bufsize = 0;
                do {
                    // Calls with length 0 repeat until one returns 0 or less, and each positive
                    // result is appended like the chunks above.
                    mp3Bufsize = talAACcodingJni.aacEncode(tempAudioBuffer, 0, mp3buffer);
                    if (mp3Bufsize > 0) {
                        System.arraycopy(mp3buffer, 0, totalmp3, totalLength, mp3Bufsize);
                        totalLength += mp3Bufsize;
                    }
                } while (mp3Bufsize > 0);

                talAACcodingJni.aacClose();
            }
            // A task that produced no bytes, even an end-of-stream one, reaches neither the file
            // nor the listener, so that end flag is never delivered.
            if (totalLength > 0) {
                Logger.i("AiTeacherTal", "AACENCODE." + "TotalLength = " + totalLength);
                // The entity carries the whole totalmp3 array, and only its first totalLength
                // bytes are valid.
                Mp3EncodeEntity encodeEntity = new Mp3EncodeEntity(totalLength, totalmp3);
                encodeEntity.setEof(entity.isEof());


                Logger.i("AiTeacherTal ", " totalaac size " + totalLength);


                saveAacs(++index, totalmp3, totalLength);

                mEncodeListener.onEncode(encodeEntity);
            }
        }
    }
}
