/*
 * Collects encoded MP3 chunks from a recorder in a queue and writes them to a file on a background
 * handler thread. onStart and onResume set the state and post a write task. That task opens the
 * file, truncating it for START and appending to it for RESUME. It keeps polling the queue while
 * the state stays START or RESUME, then writes whatever is left and closes the file. onPause,
 * onStop and onError only change the volatile state, and that change is what ends the loop on the
 * other thread.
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

public class Mp3OnlyReceiver implements BaseReceiver {
    /**
     * Unbounded deque: onReceiveEncodeData adds to it on the caller's thread and the write task
     * drains it on the handler thread, so offer never blocks or drops.
     */
    LinkedBlockingDeque<byte[]> mp3Queue;   // 添加 MP3 数据队列
    MultiThreadHandler multiThreadHandler;
    private final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * Volatile so that a state set on the calling thread is seen by the write loop running on the
     * handler thread.
     */
    private volatile RecordState state = RecordState.NOT_PREPARE; // 状态管理
    /**
     * Base name without extension; getMp3FilePath appends ".mp3".
     */
    private final String fileName;

    public Mp3OnlyReceiver() {
        this("readers");
    }

    public Mp3OnlyReceiver(String fileName) {
        this.fileName = fileName;
        this.mp3Queue = new LinkedBlockingDeque<>();
        this.multiThreadHandler = new MultiThreadHandler();
    }

    @Override
    public void onStart() {
        this.state = RecordState.START;
        // The state was just set to START, so the guard in write passes and a task is posted.
        write();
    }

    @Override
    public void onResume() {
        this.state = RecordState.RESUME;
        write();
    }

    @Override
    public void onPause() {
        // This only ends the write loop. The task then writes the chunks still queued.
        this.state = RecordState.PAUSE;
    }

    @Override
    public void onStop() {
        this.state = RecordState.STOP;
    }

    @Override
    public void onError(int error, String msg) {
        // 假设错误会导致录音停止
        this.state = RecordState.STOP;
    }

    @Override
    public void onDurationUpdate(long duration) {
        // 可选实现
    }

    @Override
    public void onReceivePCMData(byte[] pcmData) {
        // Mp3OnlyReceiver 不处理 PCM 数据
    }

    @Override
    public void onReceiveEncodeData(byte[] encodeData) {
        // Chunks that arrive while no task is running stay queued until the next onStart or
        // onResume picks them up.
        mp3Queue.offer(encodeData);
    }

    @Override
    public void destroy() {
        if (multiThreadHandler != null) {
            multiThreadHandler.destroy();
            multiThreadHandler = null;
        }
        if (mp3Queue != null) {
            mp3Queue.clear();
        }
        // Set after the handler is gone, so a task still inside its loop leaves it on its next
        // check and then finds the queue already cleared.
        state = RecordState.STOP;
    }

    private void write() {
        // onStart and onResume set the state before calling here, so in practice a task is posted
        // only for START or RESUME.
        if (multiThreadHandler != null && state != RecordState.STOP && state != RecordState.PAUSE) {
            multiThreadHandler.getOtherHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the task actually runs, because a pause or stop may
                    // arrive between posting and running.
                    if (state != RecordState.START && state != RecordState.RESUME) {
                        return;
                    }
                    FileOutputStream fileOutputStream = null;
                    try {
                        // The second argument is append: START overwrites an existing file with
                        // the same name, while RESUME continues it, so a paused recording stays in
                        // one file.
                        fileOutputStream = new FileOutputStream(getMp3FilePath(), state == RecordState.RESUME);
                        logger.i("write: 开始写入 MP3 数据。 State=" + state);

                        while (state == RecordState.START || state == RecordState.RESUME) {
                            byte[] mp3Data = mp3Queue.poll();
                            if (mp3Data != null) {
                                fileOutputStream.write(mp3Data);
                            } else {
                                // 如果队列为空，短暂休眠以避免过度消耗 CPU 资源
                                try {
                                    // While the queue is empty the loop wakes every 10 ms, so a
                                    // state change is noticed within roughly that time.
                                    Thread.sleep(10); // 10ms
                                } catch (InterruptedException e) {
                                    // Restores the interrupt flag for the handler thread; breaking
                                    // out still runs the final drain below.
                                    Thread.currentThread().interrupt();
                                    logger.w("write: 写入线程在休眠期间被中断。");
                                    break;
                                }
                            }
                        }
                        // Chunks still queued at pause or stop are written before the file closes.
                        byte[] rest;
                        while ((rest = mp3Queue.poll()) != null) {
                            fileOutputStream.write(rest);
                        }

                        logger.i("write: 完成写入 MP3 数据。 State=" + state);

                    } catch (Exception e) {
                        logger.e("write: 写入 MP3 数据时出错", e);
                        // Marks the recording stopped, so the finally block clears the queue
                        // instead of leaving chunks for a later task.
                        state = RecordState.STOP;
                    } finally {
                        // 确保 FileOutputStream 被关闭
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.flush();
                                fileOutputStream.close();
                            } catch (Exception e) {
                                logger.e("write: 关闭 FileOutputStream 时出错", e);
                            }
                        }

                        // 如果状态为 STOP 或 PAUSE，清除剩余数据
                        if (state == RecordState.STOP || state == RecordState.PAUSE) {
                            // Chunks arriving after the queue was written out are dropped.
                            mp3Queue.clear();
                            logger.i("write: 已清除 MP3 队列，因为状态为 " + state);
                        }
                    }
                }
            });
        } else {
            // 仅在未处理时清除队列
            if (multiThreadHandler != null) {
                // After destroy the handler field is null and the queue was already cleared there.
                mp3Queue.clear();
            }
            return;
        }
    }

    /**
     * Returns a path ending in a separator: normally the "recorder/mp3_record_report" folder under
     * the app's external music directory, created on demand.
     */
    private String getDir() {
        // 首先尝试获取外部存储路径
        File externalDir = BaseApplication.getInstance()
                .getApplicationContext()
                .getExternalFilesDir(Environment.DIRECTORY_MUSIC);

        // 检查外部存储是否可用
        if (externalDir == null) {
            logger.e("getDir: 外部存储不可用或无法访问。");

            // 回退到 Application 的外部文件目录
            externalDir = BaseApplication.getInstance()
                    .getApplication()
                    .getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            // The second lookup goes through getApplication(); only if that also yields null is a
            // path under the app's private data directory used.
            if (externalDir == null) {
                logger.e("getDir: 内部存储也不可用。");
                // The fallback directory is created here so the file can be opened.
                String fallbackPath = "/data/data/"+BaseApplication.getInstance()
                .getApplication().getPackageName()+"/files/recorder/";
                new File(fallbackPath).mkdirs();
                return fallbackPath;
            }
        }

        // 构建子目录路径
        File recorderDir = new File(externalDir, "recorder/mp3_record_report");

        // 创建子目录，如果不存在
        if (!recorderDir.exists()) {
            boolean dirsCreated = recorderDir.mkdirs();
            if (!dirsCreated) {
                // On failure the external music directory itself is returned, so the file is
                // written there instead of in the subfolder.
                logger.e("getDir: 创建目录失败: " + recorderDir.getAbsolutePath());
                // 即使创建失败，也返回路径，以便尝试写入
                return externalDir.getAbsolutePath() + "/";
            }
        }

        return recorderDir.getAbsolutePath() + File.separator;
    }

    public String getMp3FilePath() {
        // Rebuilt on every open, for example ".../recorder/mp3_record_report/readers.mp3" for the
        // default name, so the directory is checked again on each start or resume.
        return getDir() + fileName + ".mp3";
    }

}
