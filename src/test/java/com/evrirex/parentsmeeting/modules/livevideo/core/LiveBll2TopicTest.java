package com.evrirex.parentsmeeting.modules.livevideo.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.evrirex.parentsmeeting.modules.livevideo.business.IRCCallback;
import com.evrirex.parentsmeeting.modules.livevideo.business.VideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.video.LiveVideoBll;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A topic with a new mode, heard on the chat connection's thread: the room's info takes the mode,
 * and the stream of the new mode plays after the page stopped the old one.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveBll2TopicTest {
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private LiveGetInfo info;

    private IRCCallback room() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        info = new LiveGetInfo();
        info.setId("S1");
        info.setMode("in-training");
        LiveBll2 room = new LiveBll2(activity, "S1", 3, 0, info);
        Handler main = new Handler(Looper.getMainLooper());
        // the page stops the old stream on the main thread, as LiveBusinessFragment does
        VideoAction page = (VideoAction) Proxy.newProxyInstance(VideoAction.class.getClassLoader(),
                new Class[]{VideoAction.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onModeChange")) {
                        main.post(() -> events.add("stop"));
                    }
                    return null;
                });
        room.setVideoAction(page, new LiveVideoBll(null, null, page) {
            @Override
            public void liveGetPlayServer(String mode, boolean modeChange) {
                events.add("play " + mode);
            }
        });
        Field field = LiveBll2.class.getDeclaredField("mIRCcallback");
        field.setAccessible(true);
        return (IRCCallback) field.get(room);
    }

    private void topicFromConnection(IRCCallback callback, String topic) throws Exception {
        Thread thread = new Thread(() -> callback.onTopic("r1", topic, "", 0, true, "r1"));
        thread.start();
        thread.join();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newModeIsTheRoomsMode() throws Exception {
        topicFromConnection(room(), "{\"mode\":\"in-class\"}");
        assertEquals("in-class", info.getMode());
    }

    @Test
    public void newModesStreamPlaysAfterTheOldStopped() throws Exception {
        topicFromConnection(room(), "{\"mode\":\"in-class\"}");
        assertEquals(java.util.Arrays.asList("stop", "play in-class"), events);
    }
}
