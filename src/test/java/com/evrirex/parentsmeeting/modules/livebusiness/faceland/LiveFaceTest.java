package com.evrirex.parentsmeeting.modules.livebusiness.faceland;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evrirex.base.live.rtc.IRtcBridgeProvider;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;
import com.midatec.omni.RTCEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The room's camera frames go to the detectors that want a sample; without the face engine no
 * face result is reported, and once the last detector leaves no frame is looked at.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveFaceTest {

    @Test
    public void framesReachDetectorsUntilTheLastLeaves() throws Exception {
        RTCEngine.IRTCMediaVideoProcess[] camera = new RTCEngine.IRTCMediaVideoProcess[1];
        IRtcBridgeProvider bridge = (IRtcBridgeProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IRtcBridgeProvider.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addMediaVideoProcessListener")) {
                        camera[0] = (RTCEngine.IRTCMediaVideoProcess) args[0];
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        AtomicInteger asked = new AtomicInteger();
        AtomicInteger results = new AtomicInteger();
        FaceDetect detect = new FaceDetect() {
            @Override
            public boolean showDetect() {
                asked.incrementAndGet();
                return true;
            }

            @Override
            public void onResult(List<List<NormalizedLandmark>> faceLandmarks, String savePath) {
                results.incrementAndGet();
            }

            @Override
            public boolean isSaveImage() {
                return false;
            }
        };
        LiveFace face = LiveFace.getInstance();
        face.initRtcRoom(bridge, null);
        face.addFaceDetect(detect);
        RTCEngine.RTCVideoData frame = new RTCEngine.RTCVideoData();
        frame.width = 2;
        frame.height = 2;
        frame.data = new byte[]{0, (byte) 255, (byte) 128, (byte) 128, (byte) 128, (byte) 128};
        camera[0].didCapturedVideoData(frame);
        // the frame's detection runs on the engine's pool: no result once that work is at rest
        Ui.settle();
        assertEquals(1, asked.get());
        assertEquals(0, results.get());
        assertArrayEquals(new int[]{0xff000000, 0xffffffff, 0xff808080, 0xff808080},
                LiveFace.yuvI420toARGB(frame.data, 2, 2, null));

        face.removeFaceDetect(detect);
        camera[0].didCapturedVideoData(frame);
        assertEquals(1, asked.get());
        assertEquals(0, results.get());
    }
}
