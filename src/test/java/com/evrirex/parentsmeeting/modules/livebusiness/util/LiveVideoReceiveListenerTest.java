package com.evrirex.parentsmeeting.modules.livebusiness.util;

import static org.junit.Assert.assertEquals;

import com.evrirex.base.live.rtc.IRtcBridgeProvider;
import com.evrirex.base.live.rtc.core.room.IRtcRoom;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.midatec.omni.RTCEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Camera YUV frames go to the RTC bridge, and to the room only once local video is unmuted. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveVideoReceiveListenerTest {

    @Test
    public void framesReachBridgeAndRoomUntilDestroyed() {
        List<Integer> bridgeWidths = new ArrayList<>();
        List<Integer> roomWidths = new ArrayList<>();
        IRtcBridgeProvider bridge = (IRtcBridgeProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IRtcBridgeProvider.class}, (proxy, method, args) -> {
                    if (method.getName().equals("didCapturedVideoData")) {
                        bridgeWidths.add(((RTCEngine.RTCVideoData) args[0]).width);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        IRtcRoom<?> room = (IRtcRoom<?>) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IRtcRoom.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendCustomVideoData")) {
                        roomWidths.add((Integer) args[2]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        LiveVideoReceiveListener listener = new LiveVideoReceiveListener(bridge);
        listener.setmRtcRoom(room);
        byte[] frame = new byte[4 * 2 * 3 / 2];

        listener.onImageReceiveYuv(frame, 4, 2);
        listener.setMuteLocalVideo(false);
        listener.onImageReceiveYuv(frame, 4, 2);
        listener.onDestroy();
        listener.onImageReceiveYuv(frame, 4, 2);

        assertEquals(2, bridgeWidths.size());
        assertEquals(1, roomWidths.size());
        assertEquals(4, (int) roomWidths.get(0));
    }
}
