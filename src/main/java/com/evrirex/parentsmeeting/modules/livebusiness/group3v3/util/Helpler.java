/*
 * Wraps the SpeechUtils singleton for voice work, preparing it at construction and passing stop
 * and cancel through to it. It also holds two helpers: one turns little-endian 16-bit PCM bytes
 * into samples, and the other turns samples into a 0 to 30 volume level.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.util;

import android.content.Context;

import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Helpler {

    private final File savedir;

    public Helpler(Context context, boolean isCache, OnShowVoiceEndListener onShowVoiceEndListener) {
        mContext = context;
        // Resolves the livevoice cache directory once at construction.
        savedir = LiveCacheFile.geCacheFile(mContext, "livevoice");
        speechUtils = SpeechUtils.getInstance(context);
        speechUtils.prepar();
    }

    private final Context mContext;

    public void stop() {
        if (speechUtils != null) {
            speechUtils.stop();
        }
    }
    public void cancel() {
        if (speechUtils != null) {
            speechUtils.cancel();
        }
    }

    private LogToFile logger;

    /**
     * Computes the RMS of the first readSize samples and scales it to 0..30. An RMS of 5000 gives
     * 5000*30/10000 = 15, and any RMS of 10000 or more clamps to 30. Squares of short values fit
     * in an int, and a readSize of 0 gives 0.
     */
    private int calculateRealVolume(short[] buffer, int readSize) {
        double sum = 0;
        for (int i = 0; i < readSize; i++) {
            sum += buffer[i] * buffer[i];
        }
        if (readSize > 0) {
            double amplitude = sum / readSize;
            int mVolume = (int) Math.sqrt(amplitude);
            mVolume = mVolume * 30 / 10000;
            if (mVolume > 30) {
                mVolume = 30;
            }
            return mVolume;
        }
        return 0;
    }

    public interface OnShowVoiceEndListener {
        public void onVoiceTestEndListener(boolean isMe, boolean success);
    }

    private final SpeechUtils speechUtils;

    public static short[] bytesToShort(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // An odd trailing byte is dropped. The bytes {0x01, 0x02} become the single sample 0x0201
        // = 513.
        short[] shorts = new short[bytes.length / 2];
        ByteBuffer
                .wrap(bytes)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(shorts);
        return shorts;
    }

}
