// Stand-in for the sox audio-effects wrapper com.xueersiwx.lib.sox.SoxUtils (not served by Maven Central); adds reverb in plain Java.
package com.xueersiwx.lib.sox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** Adds reverberation to a 16-bit PCM WAV file (Schroeder reverb: four combs, two all-passes). */
public class SoxUtils {
    private static final double[] COMB_MS = {29.7, 37.1, 41.1, 43.7};
    private static final double COMB_FEEDBACK = 0.7;
    private static final double[] ALLPASS_MS = {5.0, 1.7};
    private static final double ALLPASS_GAIN = 0.7;
    private static final double WET = 0.3;

    /** Reads the WAV at inPath and writes the reverberated sound, same format and length, to outPath. */
    public void soxAudio(String inPath, String outPath) throws IOException {
        byte[] wav = Files.readAllBytes(new File(inPath).toPath());
        ByteBuffer buf = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        if (wav.length < 12 || buf.getInt(0) != 0x46464952 || buf.getInt(8) != 0x45564157) {
            throw new IOException("not a RIFF/WAVE file: " + inPath);
        }
        int channels = 0;
        int sampleRate = 0;
        int bits = 0;
        int format = 0;
        int dataStart = -1;
        int dataLength = 0;
        int pos = 12;
        while (pos + 8 <= wav.length) {
            int id = buf.getInt(pos);
            int size = buf.getInt(pos + 4);
            int body = pos + 8;
            if (id == 0x20746d66) { // "fmt "
                format = buf.getShort(body) & 0xffff;
                channels = buf.getShort(body + 2) & 0xffff;
                sampleRate = buf.getInt(body + 4);
                bits = buf.getShort(body + 14) & 0xffff;
            } else if (id == 0x61746164) { // "data"
                dataStart = body;
                dataLength = Math.min(size < 0 ? Integer.MAX_VALUE : size, wav.length - body);
                break;
            }
            pos = body + size + (size & 1);
        }
        if (dataStart < 0 || format != 1 || bits != 16 || channels <= 0 || sampleRate <= 0) {
            throw new IOException("only 16-bit PCM WAV is supported: " + inPath);
        }
        int frames = dataLength / (2 * channels);
        for (int ch = 0; ch < channels; ch++) {
            double[] dry = new double[frames];
            for (int i = 0; i < frames; i++) {
                dry[i] = buf.getShort(dataStart + (i * channels + ch) * 2);
            }
            double[] wet = new double[frames];
            for (double ms : COMB_MS) {
                int d = Math.max(1, (int) (ms * sampleRate / 1000));
                double[] y = new double[frames];
                for (int i = 0; i < frames; i++) {
                    y[i] = dry[i] + (i >= d ? COMB_FEEDBACK * y[i - d] : 0);
                    wet[i] += y[i] / COMB_MS.length;
                }
            }
            for (double ms : ALLPASS_MS) {
                int d = Math.max(1, (int) (ms * sampleRate / 1000));
                double[] y = new double[frames];
                for (int i = 0; i < frames; i++) {
                    double xd = i >= d ? wet[i - d] : 0;
                    double yd = i >= d ? y[i - d] : 0;
                    y[i] = -ALLPASS_GAIN * wet[i] + xd + ALLPASS_GAIN * yd;
                }
                wet = y;
            }
            for (int i = 0; i < frames; i++) {
                double v = dry[i] * (1 - WET) + wet[i] * WET;
                short s = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(v)));
                buf.putShort(dataStart + (i * channels + ch) * 2, s);
            }
        }
        File out = new File(outPath);
        File parent = out.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (OutputStream os = new FileOutputStream(out)) {
            os.write(wav);
        }
    }
}
