/*
 * Runs a worker thread that takes PCM tasks from a queue shared with a producer, turns each task's
 * 16-bit samples into little-endian bytes, feeds them to the native AAC encoder in 2048-byte
 * blocks and hands the joined output to the listener. The queue and the lock object are shared:
 * the thread removes tasks while holding the lock and waits on it when the queue is empty, so a
 * producer has to add and notify under the same lock. A task marked EOF also drains the encoder
 * and closes it. start() clears the stop flag, and setStop() ends the loop only after the current
 * pass or the next wake-up.
 */
package com.garrora.speech.aiteacher;

import com.garrora.speech.asr.SpeechLog;
import com.garrora.speech.asr.talAACcodingJni;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.Queue;

/**
 * AAC 编码线程
 */
public class EncodeThread extends Thread{

    // 编码后的数据
    private EncodeListener mEncodeListener;
    /**
     * Starts true so run() does nothing until start() clears it; volatile so a setStop() from
     * another thread is seen by the loop.
     */
    private volatile boolean isStop = true;
    // 需要的编码的队列
    private Queue<EncodeTask> mTasks;
    /**
     * Monitor shared with the code that fills mTasks; every queue access and the wait happen while
     * holding it.
     */
    private Object mLock;

    public EncodeThread(Queue<EncodeTask> tasks, Object lock, EncodeListener encodeListener) {
        mEncodeListener = encodeListener;
        mTasks = tasks;
        mLock = lock;
    }

    /**
     * Bytes per encoder call: 2048 bytes are 1024 16-bit samples.
     */
    private static final int AAC_ENCODE_LENGTH = 2048;

    @Override
    public void run() {
        while (!isStop) {
            synchronized (mLock) {
                // Takes only the head task on each pass; the lock is released between passes so
                // producers can add more.
                Iterator<EncodeTask> iterator = mTasks.iterator();
                if (iterator.hasNext()) {
                    EncodeTask entity = iterator.next();
                    iterator.remove();
                    int totalLength = 0;
                    /*
                     AAC编码后数据缓冲区
                     */
                    byte[] srcOut = new byte[(int) (7200.0 + Constants.AUDIO_BUFFER_SIZE * 2 * 1.25)];
                    /*
                     AAC编码缓冲区
                     */
                    byte[] srcBuffer = new byte[(int) (14400.0 + Constants.AUDIO_BUFFER_SIZE * 2 * 1.25)];

                    // readSize counts the samples actually filled, which can be fewer than
                    // data.length; only those are converted.
                    short[] data = entity.getData();
                    int readSize = entity.getReadSize();

                    /*
                    短整型数据转换成二进制
                     */
                    byte[] arrayByte = new byte[readSize * 2];
                    byte[] highAndLowByte = new byte[2];
                    // Writes each sample low byte first at positions 2i and 2i+1: 0x1234 becomes
                    // 0x34 then 0x12.
                    for (int i = 0; i < readSize; i++) {
                        int n1 = i * 2;
                        highAndLowByte[0] = (byte) data[i];
                        highAndLowByte[1] = (byte) (data[i] >> 8);
                        System.arraycopy(highAndLowByte, 0, arrayByte, n1, 2);
                    }

                    // Number of full 2048-byte blocks: 2500 samples give 5000 bytes, count 2, and
                    // the last 904 bytes are not passed to the encoder.
                    int count = (int) Math.floor((arrayByte.length / (double) AAC_ENCODE_LENGTH));
                    SpeechLog.i("AiTeacherTal","AACENCODE.count = "+count);
                    // With fewer than 2048 bytes a non-EOF task ends here. An EOF task still
                    // reaches the flush and close below.
                    if (count <= 0 && !entity.isEof()) {// 最后一块不满 2k 数据
                        continue;
                    }
                    byte[] mp3EncodeInputBuffer = new byte[AAC_ENCODE_LENGTH];
                    // Each block's output is appended to srcBuffer at totalLength, so the task's
                    // AAC frames end up back to back; a zero or negative result adds nothing.
                    for(int i=1; i<=count; i++){
                        System.arraycopy(arrayByte, (i-1)*AAC_ENCODE_LENGTH, mp3EncodeInputBuffer, 0, AAC_ENCODE_LENGTH);
                        int n2 = talAACcodingJni.aacEncode(mp3EncodeInputBuffer, AAC_ENCODE_LENGTH, srcOut);
                        SpeechLog.i("AiTeacherTal","AACENCODE.forLength = "+n2);
                        if (n2 > 0) {
                            System.arraycopy(srcOut, 0, srcBuffer, totalLength, n2);
                            totalLength += n2;
                        }
                    }

                    // After the last task, calls the encoder with length 0 until it returns no
                    // more bytes, appending each result, then closes the native encoder.
                    if (entity.isEof()) {
                        while (true){
                            int n2 = talAACcodingJni.aacEncode(mp3EncodeInputBuffer, 0, srcOut);
                            if (n2 <= 0){
                                break;
                            }
                            System.arraycopy(srcOut, 0, srcBuffer, totalLength, n2);
                            totalLength += n2;
                        }
                        talAACcodingJni.JavaAacClose("EncodeThread");
                    }
                    // Only tasks that produced output reach the listener; srcBuffer is allocated
                    // per task, so each call gets its own array, and totalLength tells how much of
                    // it is valid.
                    if (totalLength > 0) {
                        SpeechLog.i("AiTeacherTal","AACENCODE.TotalLength = "+totalLength);
                        Mp3EncodeEntity mp3EncodeEntity = new Mp3EncodeEntity(totalLength, srcBuffer);
                        SpeechLog.i("AiTeacherTal ", " totalaac size " + totalLength);
                        mEncodeListener.onEncode(mp3EncodeEntity);
                    }
                } else {
                    try {
                        SpeechLog.i("AiTeacherTal ", " 解码线程进入等待状态 ");
                        // Sleeps until another thread notifies mLock; an interrupt is printed and
                        // the loop then re-checks isStop.
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Keeps the flag true after exit so isStop() reports the thread as stopped.
        isStop = true;
    }

    /**
     * Logs src as lowercase hex with two digits per byte (0x0A becomes 0a); null or empty input
     * logs nothing.
     */
    public static void bytesToHexString(byte[] src){
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        SpeechLog.i("TalTestDemo",stringBuilder.toString());
    }

    private FileOutputStream fileOutputStream;
    /**
     * Writes buffer on the fixed pool to one file opened on the first call; calls with index above
     * 30 do nothing, and index 30 closes the stream.
     */
    private void saveMp3(final byte[] buffer, final int size, int index) throws IOException {
        if (index>30){
            return;
        }
        if (fileOutputStream == null){
            fileOutputStream = new FileOutputStream(new File("sdcard/audio.pcm"));
        }
        if (fileOutputStream != null) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        fileOutputStream.write(buffer,0,size);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        if (index==30 && fileOutputStream != null){
            fileOutputStream.close();
        }
    }

    @Override
    public synchronized void start() {
        // Only a thread that is not alive is started; the flag is cleared before super.start() so
        // run() enters its loop.
        if (!isAlive()) {
            isStop = false;
            super.start();
        }
    }

    public void setStop(){
        this.isStop = true;
    }

    public synchronized boolean isStop() {
        return isStop;
    }

    /**
     * Same little-endian layout that run() builds by hand; returns null for null input. Example:
     * {0x1234} gives {0x34, 0x12}.
     */
    public static byte[] shortToBytes(short[] input) {
        if (input == null) return null;
        byte buffer[] = new byte[input.length * 2];
        ByteBuffer bb = ByteBuffer.wrap(buffer);
        bb.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(input); // 注意这里的字节序要用 LittleEndian
        return buffer;
    }

    private int index = 0;
}
