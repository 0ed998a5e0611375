/*
 * Turns raw PCM chunks into MP3 bytes through LameUtil and hands the result back to the attached
 * controller. Each incoming chunk is posted via postOther and encoded there under a lock. The
 * output is trimmed to its real size and posted back via postMain to
 * controller.onEncodeDataUpdate. setConfig must run first, since it initializes LameUtil with the
 * config's rates, channel count and quality.
 */
package com.evrirex.parentsmeeting.module.browser.parrot;

import com.czt.mp3recorder.util.LameUtil;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseController;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseEncoder;
import com.evrirex.parentsmeeting.module.browser.parrot.base.ParrotConfig;

public class DefaultEncoder implements BaseEncoder {
    // 采样率
    private static final int DEFAULT_SAMPLE_RATE = 44100;
    // 声道数
    private static final int DEFAULT_CHANNEL = 1;
    // 比特率
    private static final int DEFAULT_BIT_RATE = 32 * 4 * 1000;

    private final int sampleRate;
    private final int channel;
    private final int bitRate;

    private BaseController controller;
    private ParrotConfig config;

    private MultiThreadHandler multiThreadHandler = new MultiThreadHandler();
    private RecordState state = RecordState.STOP;

    private final Object locker = new Object();

    public DefaultEncoder() {
        sampleRate = DEFAULT_SAMPLE_RATE;
        channel = DEFAULT_CHANNEL;
        bitRate = DEFAULT_BIT_RATE;
    }

    public void setController(BaseController controller) {
        this.controller = controller;
    }

    @Override
    public void attach(BaseController recorder) {
        this.controller = recorder;
    }

    /**
     * Config must be non-null; the LameUtil settings come from it, not from the default constants.
     */
    @Override
    public void setConfig(ParrotConfig config) {
        this.config = config;
        LameUtil.init(config.getSampleRate(), config.getNumberOfChannels(), config.getOutSampleRate(), config.getOutBitrate(), config.getOutQuality());
    }

    @Override
    public void onRecordStart() {
        state = RecordState.START;
    }

    @Override
    public void onRecordStop() {
        state = RecordState.STOP;
    }

    /**
     * After destroy the handler is null, and incoming chunks are silently dropped.
     */
    @Override
    public void onReceivePCMData(final byte[] data) {
        if (multiThreadHandler != null) {
            multiThreadHandler.postOther(new Runnable() {
                @Override
                public void run() {
                    encode(data);
                }
            });
        }
    }

    /**
     * The lock makes encode calls run one at a time, and null or empty input produces nothing. The
     * same samples are passed as both the left and the right channel. A 3584-byte chunk gets an
     * output buffer of 4480 + 7200 = 11680 bytes, of which only the first encodeSize bytes are
     * forwarded.
     */
    private void encode(byte[] data) {
        synchronized (locker) {
            int length = data != null ? data.length : 0;
            if (length > 0) {
                // mp3 输出缓冲区大小：1.25 * pcm 长度 + 7200
                byte[] buffer = new byte[(int) (1.25 * data.length + 7200)];
                short[] pcmShort = XesConvertUtils.toShortArray(data);
                final int encodeSize = LameUtil.encode(pcmShort, pcmShort, pcmShort.length, buffer);

                byte[] data2 = new byte[encodeSize];
                System.arraycopy(buffer, 0, data2, 0, encodeSize);
                updateEncodeData(data2);
            }
        }
    }


    private void updateEncodeData(final byte[] data) {
        if (multiThreadHandler != null) {
            multiThreadHandler.postMain(new Runnable() {
                @Override
                public void run() {
                    if (controller != null) {
                        controller.onEncodeDataUpdate(data);
                    }
                }
            });
        }
    }

    /**
     * Once the handler is null, later PCM chunks are not encoded and later results are not
     * forwarded.
     */
    @Override
    public void destroy() {
        if (multiThreadHandler != null) {
            multiThreadHandler.destroy();
            multiThreadHandler = null;
        }
    }
}
