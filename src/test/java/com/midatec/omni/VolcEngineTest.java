package com.midatec.omni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.video.VideoFrame;
import com.ss.bytertc.engine.video.builder.CpuBufferVideoFrameBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

/** The local video processor of the relay path hands a frame back untouched while no video listener is set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VolcEngineTest {

    @Test
    public void processorKeepsPaddedChromaOfReturnedFrame() {
        VolcEngine engine = new VolcEngine(RuntimeEnvironment.getApplication(), "app", null, "token", "room", 1L, null, "");
        try {
            // A 4x6 I420 frame: each chroma row holds 2 bytes and is padded to a stride of 4.
            ByteBuffer v = ByteBuffer.allocateDirect(12);
            for (int i = 0; i < 12; i++) {
                v.put(i, (byte) (i + 1));
            }
            VideoFrame frame = new CpuBufferVideoFrameBuilder(VideoPixelFormat.I420)
                    .setWidth(4)
                    .setHeight(6)
                    .setPlaneData(0, ByteBuffer.allocateDirect(24))
                    .setPlaneData(1, ByteBuffer.allocateDirect(12))
                    .setPlaneData(2, v)
                    .setPlaneStride(0, 4)
                    .setPlaneStride(1, 4)
                    .setPlaneStride(2, 4)
                    .build();

            VideoFrame out = engine.mVideoProcessor.processVideoFrame(frame);

            assertSame(frame, out);
            for (int i = 0; i < 12; i++) {
                assertEquals(i + 1, out.getPlaneData(2).get(i));
            }
        } finally {
            engine.destory();
        }
    }
}
