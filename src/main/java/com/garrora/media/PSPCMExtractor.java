package com.garrora.media;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Extracts the first audio track of a media file (e.g. a recorded video) into a raw PCM file:
 * 16-bit little-endian samples at the set sample rate and channel count. The work runs on its own
 * thread; progress (0-100), success and errors are reported to the {@link OnExtractListener}.
 */
public class PSPCMExtractor {

    public static final int ERROR_NO_AUDIO = -1;
    public static final int ERROR_IO = -2;
    public static final int ERROR_FORMAT = -3;

    public interface OnExtractListener {
        void onProgress(int progress);

        void onSuccess();

        void onError(int code, String message);
    }

    private int format = AudioFormat.ENCODING_PCM_16BIT;
    private int sampleRate = 16000;
    private int channels = 1;
    private volatile boolean stopped;
    private volatile OnExtractListener listener;

    public void setFormat(int format) {
        this.format = format;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setOnExtractListener(OnExtractListener listener) {
        this.listener = listener;
    }

    public void extract(final String inPath, final String outPath) {
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                doExtract(inPath, outPath);
            }
        }, "PSPCMExtractor").start();
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        stopped = true;
        listener = null;
    }

    private void doExtract(String inPath, String outPath) {
        if (format != AudioFormat.ENCODING_PCM_16BIT) {
            error(ERROR_FORMAT, "only 16-bit PCM output is supported: " + format);
            return;
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outPath))) {
            extractor.setDataSource(inPath);
            MediaFormat trackFormat = null;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    trackFormat = f;
                    break;
                }
            }
            if (trackFormat == null) {
                error(ERROR_NO_AUDIO, "no audio track in " + inPath);
                return;
            }
            long durationUs = trackFormat.containsKey(MediaFormat.KEY_DURATION) ? trackFormat.getLong(MediaFormat.KEY_DURATION) : 0;
            int srcRate = trackFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int srcChannels = trackFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            decoder = MediaCodec.createDecoderByType(trackFormat.getString(MediaFormat.KEY_MIME));
            decoder.configure(trackFormat, null, null, 0);
            decoder.start();
            Resampler resampler = new Resampler(out);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            int lastProgress = -1;
            while (!stopped) {
                if (!inputDone) {
                    int inIndex = decoder.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        ByteBuffer inBuf = decoder.getInputBuffer(inIndex);
                        int size = extractor.readSampleData(inBuf, 0);
                        if (size < 0) {
                            decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = decoder.dequeueOutputBuffer(info, 10000);
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = decoder.getOutputFormat();
                    srcRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    srcChannels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                } else if (outIndex >= 0) {
                    ByteBuffer outBuf = decoder.getOutputBuffer(outIndex);
                    if (info.size > 0 && outBuf != null) {
                        outBuf.position(info.offset);
                        outBuf.limit(info.offset + info.size);
                        ShortBuffer samples = outBuf.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                        short[] pcm = new short[samples.remaining()];
                        samples.get(pcm);
                        resampler.write(pcm, srcChannels, srcRate);
                    }
                    decoder.releaseOutputBuffer(outIndex, false);
                    if (durationUs > 0) {
                        int progress = (int) Math.min(100, info.presentationTimeUs * 100 / durationUs);
                        OnExtractListener l = listener;
                        if (progress != lastProgress && l != null) {
                            lastProgress = progress;
                            l.onProgress(progress);
                        }
                    }
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            out.flush();
            if (!stopped) {
                OnExtractListener l = listener;
                if (l != null) {
                    l.onSuccess();
                }
            }
        } catch (IOException | RuntimeException e) {
            error(ERROR_IO, String.valueOf(e.getMessage()));
        } finally {
            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (RuntimeException ignored) {
                }
                decoder.release();
            }
            extractor.release();
        }
    }

    private void error(int code, String message) {
        OnExtractListener l = listener;
        if (l != null) {
            l.onError(code, message);
        }
    }

    /** Maps decoded frames to the target channel count and resamples them linearly to the target rate. */
    private class Resampler {
        private final OutputStream out;
        private long srcFrames;
        private long outFrames;
        private float[] prev;

        Resampler(OutputStream out) {
            this.out = out;
        }

        void write(short[] pcm, int srcChannels, int srcRate) throws IOException {
            int n = pcm.length / srcChannels;
            float[][] frames = new float[n][channels];
            for (int i = 0; i < n; i++) {
                for (int c = 0; c < channels; c++) {
                    if (channels == 1) {
                        float sum = 0;
                        for (int s = 0; s < srcChannels; s++) {
                            sum += pcm[i * srcChannels + s];
                        }
                        frames[i][c] = sum / srcChannels;
                    } else {
                        frames[i][c] = pcm[i * srcChannels + Math.min(c, srcChannels - 1)];
                    }
                }
            }
            byte[] bytes = new byte[2];
            while (true) {
                double pos = outFrames * (double) srcRate / sampleRate;
                long i0 = (long) Math.floor(pos);
                if (i0 + 1 >= srcFrames + n) {
                    break;
                }
                float[] a = i0 < srcFrames ? prev : frames[(int) (i0 - srcFrames)];
                float[] b = frames[(int) (i0 + 1 - srcFrames)];
                double t = pos - i0;
                for (int c = 0; c < channels; c++) {
                    float av = a == null ? b[c] : a[c];
                    int v = (int) Math.round(av + (b[c] - av) * t);
                    v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
                    bytes[0] = (byte) v;
                    bytes[1] = (byte) (v >> 8);
                    out.write(bytes);
                }
                outFrames++;
            }
            if (n > 0) {
                prev = frames[n - 1];
            }
            srcFrames += n;
        }
    }
}
