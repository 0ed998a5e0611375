/*
 * Saves a recording to disk as two files, one of encoded MP3 chunks and one of raw PCM, both named
 * after the constructor argument. Incoming chunks are only queued. A task posted on start or
 * resume drains both queues into the files while the volatile state stays START or RESUME, and
 * pause, stop or an error end that loop. The files sit in a recorder folder beside the app's
 * external music folder.
 */
package com.evrirex.parentsmeeting.module.browser.parrot;

import android.os.Environment;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.LinkedBlockingDeque;

public class DefaultReceiver implements BaseReceiver {
    /**
     * Volatile because the writing task reads it on another thread to know when to stop draining.
     */
    private volatile RecordState state = RecordState.NOT_PREPARE;
    MultiThreadHandler multiThreadHandler;
    private final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private final String fileNamge;

    public DefaultReceiver(String name) {
        fileNamge = name;
        // The queues are unbounded, so offer always accepts, and chunks wait here until a writing
        // task picks them up.
        mp3Queue = new LinkedBlockingDeque<>();
        pcmQueue = new LinkedBlockingDeque<>();
        multiThreadHandler = new MultiThreadHandler();
    }

    public DefaultReceiver() {
        this("readers");
    }

    @Override
    public void onStart() {
        state = RecordState.START;
        write();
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

    /**
     * An error ends the writing loop just as a stop does, so queued chunks are flushed and both
     * files closed.
     */
    @Override
    public void onError(int code, String message) {
        state = RecordState.STOP;
    }

    LinkedBlockingDeque<byte[]> mp3Queue;
    LinkedBlockingDeque<byte[]> pcmQueue;

    @Override
    public void onReceivePCMData(byte[] data) {
        pcmQueue.offer(data);
    }

    @Override
    public void onReceiveEncodeData(byte[] data) {
        mp3Queue.offer(data);
    }

    @Override
    public void onDurationUpdate(final long duration) {

    }

    /**
     * After destroy, write() returns at once, so a later start or resume opens no files.
     */
    @Override
    public void destroy() {
        if (multiThreadHandler != null) {
            multiThreadHandler.destroy();
            multiThreadHandler = null;
        }
    }

    private void write() {
        if (multiThreadHandler == null) {
            return;
        }
        final boolean append = state == RecordState.RESUME;
        multiThreadHandler.getOtherHandler().post(new Runnable() {
            @Override
            public void run() {
                // START truncates both files and RESUME appends, so a paused and resumed take
                // stays in one file. The state is read when write() is called, not when the task
                // runs.
                try (
                        FileOutputStream fos = new FileOutputStream(getMp3FilePath(), append);
                        FileOutputStream pcm = new FileOutputStream(getPCMFilePath(), append)
                ) {
                    // Polls without blocking, so this loop keeps running while the state stays
                    // START or RESUME, even when both queues are empty.
                    while (state == RecordState.START || state == RecordState.RESUME) {
                        byte[] poll = mp3Queue.poll();
                        if (poll != null) {
                            fos.write(poll);
                        }
                        byte[] pcmDat = pcmQueue.poll();
                        if (pcmDat != null) {
                            pcm.write(pcmDat);
                        }
                    }
                    // Chunks still queued at pause or stop are written before the files close.
                    byte[] rest;
                    while ((rest = mp3Queue.poll()) != null) {
                        fos.write(rest);
                    }
                    while ((rest = pcmQueue.poll()) != null) {
                        pcm.write(rest);
                    }
                } catch (Exception e) {
                    logger.e(e);
                }
            }
        });
    }

    /**
     * Drops the last path segment of the external music folder and appends recorder, so a folder
     * ending in files/Music gives files/recorder/. The folder is created if it is missing.
     */
    private String getDir() {
        File externalFilesDir = BaseApplication.getInstance().getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        String absolutePath = externalFilesDir.getAbsolutePath();
        absolutePath = absolutePath.substring(0, absolutePath.lastIndexOf("/"));
        File file = new File(absolutePath + "/recorder");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/";
    }

    public String getMp3FilePath() {
        return getDir() + fileNamge + ".mp3";
    }

    /**
     * Uses the same name as the MP3 file but with no extension.
     */
    public String getPCMFilePath() {
        return getDir() + fileNamge;
    }
}
