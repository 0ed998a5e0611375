package com.evrirex.parentsmeeting.modules.livebusiness.business.canvastriplescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evrirex.base.live.framework.irc.interfaces.IircControllerProvider;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.videochat.business.VPlayerListenerReg;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The room builds the canvas triple screen (plugin 1012) by its class name; the teacher's topic
 * names the courseware page, the pager shows its picture, and the board then asks the room's
 * message channel for the page's strokes (key live_courseware_page, from id 0) while it shows
 * the loading line.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CanvasTripleScreenLiveDriverTest {
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==";

    @Test
    public void topicPageShowsAndAsksForItsStrokes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> asked = new ArrayList<>();
        ProxUtil.getProxUtil().put(activity, IircControllerProvider.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IircControllerProvider.class}, (proxy, method, args) -> {
                    if (method.getName().equals("requestHistoryBinaryMessage")) {
                        asked.add(args[0] + "@" + args[1] + "@" + args[2]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null;
                }));
        ProxUtil.getProxUtil().put(activity, VPlayerListenerReg.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{VPlayerListenerReg.class}, (proxy, method, args) -> null));
        LiveGetInfo info = new LiveGetInfo();
        info.setId("101");
        LiveBll2 room = new LiveBll2(activity, "101", 3, 0, info);
        String className = null;
        for (BllConfigEntity entity : BusinessConfig.getBusinessCfg()) {
            if (entity.pluginId == 1012) {
                className = entity.className;
            }
        }
        CanvasTripleScreenLiveDriver driver = (CanvasTripleScreenLiveDriver) Class.forName(className)
                .getConstructor(Activity.class, LiveBll2.class).newInstance(activity, room);
        RelativeLayout content = new RelativeLayout(activity);
        FrameLayout videoFrame = new FrameLayout(activity);
        videoFrame.setId(R.id.rl_live_video_frag);
        content.addView(videoFrame);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(true), content);
        HashMap<String, Object> share = new HashMap<>();
        share.put("vPlayer", new PlayerService(activity));
        driver.onCreate(share);
        driver.onLiveInited(info);
        assertEquals(1, videoFrame.getChildCount());

        File picture = File.createTempFile("page", ".png");
        Files.write(picture.toPath(), Base64.decode(PNG, Base64.DEFAULT));
        JSONObject page = new JSONObject().put("courseWareId", "12").put("pageId", "3")
                .put("specificLiveKey", "k").put("imgUrl", picture.getAbsolutePath()).put("timestamp", 5000);
        driver.onTopic(new LiveTopic(), new JSONObject().put("canvas_switch_courseware",
                new JSONObject().put("currentCourseWare", page)), false);

        assertTrue(Ui.waitFor(() -> !asked.isEmpty()));
        assertEquals("k_12_3@0@true", asked.get(0));
        assertTrue(Ui.waitFor(() -> Ui.text(videoFrame, "板书加载中") != null));
        driver.onDestroy();
        assertEquals(0, videoFrame.getChildCount());
    }
}
