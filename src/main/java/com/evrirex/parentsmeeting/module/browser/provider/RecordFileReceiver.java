/*
 * Writes recorded audio chunks to a file while recording runs. Audio arrives through
 * onReceivePCMData and onReceiveEncodeData into two unbounded queues. The lifecycle callbacks set
 * a volatile state field that steers the writer: onStart and onResume each post a task to the
 * handler from getOtherHandler. That task writes the queue chosen by type until state leaves START
 * or RESUME, then flushes what is still queued and closes the file. destroy tears the handler
 * down.
 */
package com.evrirex.parentsmeeting.module.browser.provider;

import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.parrot.MultiThreadHandler;
import com.evrirex.parentsmeeting.module.browser.parrot.RecordState;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseReceiver;

import java.io.FileOutputStream;
import java.util.concurrent.LinkedBlockingDeque;

public class RecordFileReceiver implements BaseReceiver {
    private final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private String filePath;
    /**
     * Selects the queue that gets written: TYPE_MP3 (1) picks the encoded queue, and any other
     * value, including TYPE_PCM (0), picks the PCM queue.
     */
    private int type;
    static int TYPE_MP3 = 1;
    static int TYPE_PCM = 0;

    public RecordFileReceiver(int type, String filePath) {
        this.filePath = filePath;
        this.type = type;
        multiThreadHandler = new MultiThreadHandler();
    }

    /**
     * Volatile so the running write task sees changes made by the callbacks and leaves its loop.
     */
    private volatile RecordState state = RecordState.NOT_PREPARE;
    /**
     * Both queues are filled whatever type is, but only the one matching type is written. Both are
     * emptied when a write task ends.
     */
    LinkedBlockingDeque<byte[]> mp3Queue = new LinkedBlockingDeque<>();
    LinkedBlockingDeque<byte[]> pcmQueue = new LinkedBlockingDeque<>();
    MultiThreadHandler multiThreadHandler;

    @Override
    public void onStart() {
        state = RecordState.START;
        write();
    }


    @Override
    public void onDurationUpdate(long time) {

    }

    @Override
    public void onPause() {
        state = RecordState.PAUSE;

    }

    @Override
    public void onStop() {
        state = RecordState.STOP;

    }

    @Override
    public void onResume() {
        state = RecordState.RESUME;
        write();
    }

    @Override
    public void onError(int action, String msg) {
        state = RecordState.STOP;
    }

    @Override
    public void onReceivePCMData(byte[] pcm) {
        pcmQueue.offer(pcm);
    }

    @Override
    public void onReceiveEncodeData(byte[] data) {
        mp3Queue.offer(data);
    }

    @Override
    public void destroy() {
        release();
    }


    private void write() {
        multiThreadHandler.getOtherHandler().post(new Runnable() {
            @Override
            public void run() {
                XesFileUtils.createOrExistsFile(filePath);
                // State is read when the task runs, not when it is posted: RESUME appends to the
                // existing file, while START truncates it.
                try (FileOutputStream fileOutputStream = new FileOutputStream(filePath, state == RecordState.RESUME)) {
                    // poll returns null at once on an empty queue, so the loop keeps rechecking
                    // state rather than blocking. It exits on PAUSE, STOP or an error.
                    while (state == RecordState.START || state == RecordState.RESUME) {
                        if (type == TYPE_MP3) {
                            byte[] mp3 = mp3Queue.poll();
                            if (mp3 != null) {
                                //将音频流写入文件
                                fileOutputStream.write(mp3);
                            }
                        } else {
                            byte[] pcm = pcmQueue.poll();
                            if (pcm != null) {
                                //将音频流写入文件
                                fileOutputStream.write(pcm);
                            }
                        }

                    }
                    // Writes chunks that were queued before the state change, so nothing queued at
                    // pause or stop time is lost from this file.
                    LinkedBlockingDeque<byte[]> rest = type == TYPE_MP3 ? mp3Queue : pcmQueue;
                    byte[] chunk;
                    while ((chunk = rest.poll()) != null) {
                        //将剩余音频流写入文件
                        fileOutputStream.write(chunk);
                    }
                    mp3Queue.clear();
                    pcmQueue.clear();
                } catch (Exception e) {
                    logger.e(e);
                }
            }
        });
    }

    public void release() {
        multiThreadHandler.destroy();
    }

    public String getFilePath() {
        return filePath;
    }
}
