/*
 * Runs media jobs on background threads. One job extracts a video's first audio track into its own
 * file, and the other saves a still frame from a video as a JPEG. Each public entry point wraps
 * the caller's callback, starts a new thread and records it in a shared map under a returned key.
 * The wrapper drops that key when the job reports either outcome. Until then, removeTask can use
 * the key to interrupt the thread.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.mediaprocess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.text.TextUtils;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoSeparator {

    /**
     * Static and shared by every caller. It holds only jobs that have not yet reported success or
     * failure.
     */
    private static final Map<String, Thread> taskPool = new ConcurrentHashMap<>();

    /**
     * Returns at once, and the job runs on its own thread. The returned key is the only handle for
     * removeTask, and callbacks fire on the worker thread, not the caller's.
     */
    public static String extractAudio(String in, String out, VideoSeparator.Callback callback) {
        // The key is the input path plus the start time in milliseconds. Two calls with the same
        // input in the same millisecond produce equal keys, so the later thread replaces the
        // earlier one in the map.
        String key = in + ":" + System.currentTimeMillis();
        final String finalKey = key;
        final Callback finalCallback = callback;
        // The wrapper tolerates a null caller callback and always removes this job's key after
        // notifying. A finished job therefore makes removeTask return false.
        callback = new Callback() {
            public void onSuccess() {
                if (finalCallback != null) {
                    finalCallback.onSuccess();
                }

                taskPool.remove(finalKey);
            }

            public void onFailure() {
                if (finalCallback != null) {
                    finalCallback.onFailure();
                }

                taskPool.remove(finalKey);
            }
        };
        Thread thread = new Thread(new VideoSeparator.ExtractAudioRunnable(in, out, callback));
        taskPool.put(key, thread);
        thread.start();
        return key;
    }

    public static String extractFirstFrame(String in, String out, VideoSeparator.Callback callback) {
        String key = in + ":" + System.currentTimeMillis();
        final String finalKey = key;
        final Callback finalCallback = callback;
        callback = new Callback() {
            public void onSuccess() {
                if (finalCallback != null) {
                    finalCallback.onSuccess();
                }

                // The lock makes this removal exclusive with removeTask's check-then-remove, which
                // locks on the same map.
                synchronized (taskPool) {
                    taskPool.remove(finalKey);
                }
            }

            public void onFailure() {
                if (finalCallback != null) {
                    finalCallback.onFailure();
                }

                synchronized (taskPool) {
                    taskPool.remove(finalKey);
                }
            }
        };
        Thread thread = new Thread(new VideoSeparator.FirstFrameRunnable(in, out, callback));
        synchronized (taskPool) {
            taskPool.put(key, thread);
        }
        thread.start();
        return key;
    }

    /**
     * Returns true only if the key was still registered. Interrupting only sets the thread's
     * interrupt flag, and neither runnable here checks that flag.
     */
    public static boolean removeTask(String key) {
        synchronized (taskPool) {
            if (taskPool.containsKey(key)) {
                Thread thread = taskPool.remove(key);
                if (thread != null) {
                    thread.interrupt();
                }
                return true;
            }
            return false;
        }
    }

    private static class FirstFrameRunnable implements Runnable {
        private Callback callback;
        private String in;
        private String out;

        public FirstFrameRunnable(String in, String out, Callback callback) {
            this.in = in;
            this.out = out;
            this.callback = callback;
        }

        public void run() {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // Inputs starting with "http" go to the retriever as remote URLs with an empty
                // header map. Anything else must be an existing local file, or the job fails
                // without touching the output.
                if (!TextUtils.isEmpty(in) && in.startsWith("http")) {
                    retriever.setDataSource(in, new HashMap());
                } else {
                    File file = new File(in);
                    if (!file.exists()) {
                        callback.onFailure();
                        return;
                    }

                    retriever.setDataSource(file.getAbsolutePath());
                }

                // Fallbacks run in order: the retriever's default frame, then the frame closest to
                // time 0 (option 3 is OPTION_CLOSEST), then a bundled placeholder image. Failure
                // is reported only if all three return null.
                Bitmap bitmap = retriever.getFrameAtTime();
                if (bitmap == null) {
                    bitmap = retriever.getFrameAtTime(0, 3);
                }

                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(ContextManager.getContext().getResources(), R.drawable.bg_default_image);
                }

                if (bitmap == null) {
                    callback.onFailure();
                    return;
                }

                // Any existing output file is deleted first, so the JPEG at quality 90 replaces
                // it.
                File outFile = new File(out);
                if (outFile.exists()) {
                    outFile.delete();
                }

                FileOutputStream bos = new FileOutputStream(outFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                    bos.flush();
                } finally {
                    bos.close();
                }
            } catch (FileNotFoundException e) {
                callback.onFailure();
                e.printStackTrace();
                return;
            } catch (IOException e) {
                callback.onFailure();
                e.printStackTrace();
                return;
            } catch (IllegalArgumentException e) {
                callback.onFailure();
                e.printStackTrace();
                return;
            } catch (Exception e) {
                callback.onFailure();
                e.printStackTrace();
                return;
            } finally {
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            callback.onSuccess();
        }
    }

    private static class ExtractAudioRunnable implements Runnable {
        private Callback callback;
        private String in;
        private String out;

        public ExtractAudioRunnable(String in, String out, Callback callback) {
            this.in = in;
            this.out = out;
            this.callback = callback;
        }

        public void run() {
            MediaExtractor extractor = new MediaExtractor();
            MediaMuxer muxer = null;

            int sampleSize;
            try {
                // Output mode 0 is MUXER_OUTPUT_MPEG_4. The muxer is created before the source is
                // opened, so a bad output path fails first.
                muxer = new MediaMuxer(this.out, 0);
                extractor.setDataSource(this.in);
                int trackCount = extractor.getTrackCount();
                int trackIndex = -1;

                int i;
                MediaFormat trackFormat;
                // Only the first track whose MIME type begins with "audio/" is selected. The muxer
                // is started only then, so it stays unstarted when no audio track exists. A track
                // with no MIME type throws here, and that is reported as failure.
                for (i = 0; i < trackCount; ++i) {
                    trackFormat = extractor.getTrackFormat(i);
                    String mime = trackFormat.getString("mime");
                    if (!mime.startsWith("audio/")) {
                        continue;
                    }

                    extractor.selectTrack(i);
                    trackIndex = muxer.addTrack(trackFormat);
                    muxer.start();
                    break;
                }

                if (-1 != trackIndex) {
                    // The read buffer is 100 KiB (102400 bytes) and is reused for every sample.
                    i = 102400;
                    ByteBuffer buffer = ByteBuffer.allocate(i);

                    MediaCodec.BufferInfo info;
                    for (info = new MediaCodec.BufferInfo(); (sampleSize = extractor.readSampleData(buffer, 0)) >= 0; extractor.advance()) {
                        info.offset = 0;
                        info.size = sampleSize;
                        // Flag value 1 is MediaCodec.BUFFER_FLAG_KEY_FRAME, so every copied sample
                        // is marked as a sync sample.
                        info.flags = 1;
                        info.presentationTimeUs = extractor.getSampleTime();
                        muxer.writeSampleData(trackIndex, buffer, info);
                    }

                    // Setting muxer to null after release keeps the finally block from stopping it
                    // a second time. Stop and release errors there are caught separately, so an
                    // unstarted muxer can still be released.
                    muxer.stop();
                    muxer.release();
                    muxer = null;
                    this.callback.onSuccess();
                } else {
                    this.callback.onFailure();
                }
            } catch (Exception e) {
                this.callback.onFailure();
                e.printStackTrace();
            } finally {
                extractor.release();
                if (muxer != null) {
                    try {
                        muxer.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        muxer.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Implemented by callers, and invoked on the worker thread.
     */
    public interface Callback {
        void onSuccess();

        void onFailure();
    }
}
