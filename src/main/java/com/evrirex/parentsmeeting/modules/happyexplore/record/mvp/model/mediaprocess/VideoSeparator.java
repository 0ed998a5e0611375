/*
 * Runs media jobs on new threads: copying the first audio track of a file into an MPEG-4 file, and
 * saving a video's first frame as a JPEG. Each job is registered in a static map under a key that
 * is returned to the caller. A wrapper callback removes the key when the job reports success or
 * failure. removeTask lets the caller drop a still-registered job and interrupt its thread. The
 * caller's callback runs on the worker thread.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.model.mediaprocess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.happyexplore.R;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @description 音视频分离器
 */
public class VideoSeparator {

    /**
     * Maps each job key to the thread running the job. An entry lives from just before the thread
     * starts until the job reports or removeTask takes it out.
     */
    private static final Map<String, Thread> taskPool = new ConcurrentHashMap<>();

    public static String extractAudio(final String in, String out, final Callback callback) {
        // For example, input "/sdcard/a.mp4" at millisecond 12345 gives the key
        // "/sdcard/a.mp4:12345". Two calls with the same path in the same millisecond get the same
        // key, and the later put replaces the earlier thread.
        final String key = in + ":" + System.currentTimeMillis();
        // Forwards to the optional caller callback, then removes the key. Because this wrapper is
        // never null, the runnables call it without checks.
        Callback targetCallback = new Callback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
                taskPool.remove(key);
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
                taskPool.remove(key);
            }
        };
        Thread thread = new Thread(new ExtractAudioRunnable(in, out, targetCallback));
        // The key is registered before start, so the job's own removal cannot run ahead of the
        // put.
        taskPool.put(key, thread);
        thread.start();
        return key;
    }

    public static String extractFirstFrame(final String in, String out, final Callback callback) {
        final String key = in + ":" + System.currentTimeMillis();
        Callback targetCallback = new Callback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
                // Map updates here lock on taskPool, the same monitor removeTask holds while it
                // checks and removes a key.
                synchronized (taskPool) {
                    taskPool.remove(key);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
                synchronized (taskPool) {
                    taskPool.remove(key);
                }
            }
        };
        Thread thread = new Thread(new FirstFrameRunnable(in, out, targetCallback));
        synchronized (taskPool) {
            taskPool.put(key, thread);
        }
        thread.start();
        return key;
    }

    /**
     * Returns true only while the key is still registered, and interrupts that thread. It returns
     * false once the job has reported, since the wrapper has already removed the key, and also for
     * unknown keys.
     */
    public static boolean removeTask(String key) {
        synchronized (taskPool) {
            if (taskPool.containsKey(key)) {
                Thread thread = taskPool.remove(key);
                if (thread != null) {
                    thread.interrupt();
                }
                return true;
            } else {
                return false;
            }
        }
    }

    private static class ExtractAudioRunnable implements Runnable {

        private String in;
        private String out;
        private Callback callback;

        public ExtractAudioRunnable(String in, String out, Callback callback) {
            this.in = in;
            this.out = out;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The muxer is created before the source is opened, so a bad output path fails first
            // and goes through the catch.
            MediaExtractor mediaExtractor = new MediaExtractor();
            MediaMuxer mediaMuxer = null;
            try {
                mediaMuxer = new MediaMuxer(out, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

                int transTrackIndex = -1;
                mediaExtractor.setDataSource(in);
                // Takes the first track whose MIME type starts with "audio/". The muxer is started
                // right after adding that track, because samples can only be written to a started
                // muxer. A track with no MIME type causes a NullPointerException, which the catch
                // turns into onFailure.
                for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                    MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
                    String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                    if (mime.startsWith("audio/")) {
                        mediaExtractor.selectTrack(i);
                        transTrackIndex = mediaMuxer.addTrack(trackFormat);
                        mediaMuxer.start();
                        break;
                    }
                }

                if (-1 != transTrackIndex) {
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    bufferInfo.presentationTimeUs = 0;
                    // One 102,400-byte buffer (100 × 1024) is reused for every sample.
                    ByteBuffer buffer = ByteBuffer.allocate(100 * 1024);

                    while (true) {
                        int readSampleCount = mediaExtractor.readSampleData(buffer, 0);
                        // A negative count means the extractor has no more samples.
                        if (readSampleCount < 0) {
                            break;
                        }
                        bufferInfo.offset = 0;
                        bufferInfo.size = readSampleCount;
                        // Every sample is marked as a sync frame, with its timestamp taken from
                        // the extractor.
                        bufferInfo.flags = MediaCodec.BUFFER_FLAG_SYNC_FRAME;
                        bufferInfo.presentationTimeUs = mediaExtractor.getSampleTime();
                        mediaMuxer.writeSampleData(transTrackIndex, buffer, bufferInfo);
                        mediaExtractor.advance();
                    }
                    mediaMuxer.stop();
                    mediaMuxer.release();
                    // Cleared so that the finally block does not stop or release the muxer a
                    // second time.
                    mediaMuxer = null;
                    callback.onSuccess();
                } else {
                    // No audio track was found; the finally block still stops and releases the
                    // unused muxer.
                    callback.onFailure();
                }
            } catch (Exception e) {
                callback.onFailure();
                e.printStackTrace();
            } finally {
                // The extractor is always released. Stop and release each have their own try, so a
                // throwing stop, as on a muxer that was never started, still lets release run.
                mediaExtractor.release();
                if (mediaMuxer != null) {
                    try {
                        mediaMuxer.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mediaMuxer.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static class FirstFrameRunnable implements Runnable {

        private String in;
        private String out;
        private Callback callback;

        public FirstFrameRunnable(String in, String out, Callback callback) {
            this.in = in;
            this.out = out;
            this.callback = callback;
        }

        @Override
        public void run() {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                //解析网络视频
                if (!TextUtils.isEmpty(in) && in.startsWith("http")) {
                    mediaMetadataRetriever.setDataSource(in, new HashMap<String, String>());
                } else {
                    // A null path makes new File throw, and the catch reports failure. An empty or
                    // missing path reports failure and returns, and the finally block still
                    // releases the retriever.
                    File inputFile = new File(in);
                    if (!inputFile.exists()) {
                        callback.onFailure();
                        return;
                    }
                    mediaMetadataRetriever.setDataSource(inputFile.getAbsolutePath());
                }
                // The frame falls back in three tiers: the default frame, then the frame closest
                // to time 0, then a bundled default image.
                Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
                if (bitmap == null) {
                    // 到这里, 有可能视频文件比较坑爹, 无法直接提取第一帧, 改为提取最接近0时刻的帧来处理
                    bitmap = mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
                }
                if (bitmap == null) {
                    // 到这里, 有可能视频文件比较坑爹, 无法直接提取第一帧/第一秒的图片,使用默认图片
                    bitmap = BitmapFactory.decodeResource(ContextManager.getContext().getResources(), R.drawable.bg_default_image);
                }
                // Reached only if even the bundled default image fails to decode.
                if (bitmap == null) {
                    callback.onFailure();
                    return;
                }
                // Saved as JPEG to out; an exception here ends in onFailure.
                XesImageUtils.save(bitmap, out, Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {
                callback.onFailure();
                e.printStackTrace();
                // Returning here skips onSuccess below, but the finally block still runs first.
                return;
            } finally {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached only when no earlier return was taken, after the retriever has been
            // released.
            callback.onSuccess();
        }
    }

    /**
     * Job outcome notification, invoked on the worker thread that ran the job.
     */
    public interface Callback {

        void onSuccess();

        void onFailure();
    }

}
