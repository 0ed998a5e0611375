package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The room builds the link-mic part (plugin 4) by its class name; in class only the main
 * teacher's link-mic notice ("from" "t") opens hand raising, which puts the link-mic panel on the
 * room's view.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class VideoChatIRCBllTest {

    @Test
    public void inClassOnlyMainTeacherOpensHandRaising() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        LiveGetInfo info = new LiveGetInfo();
        info.setId("301");
        info.setMode("in-class");
        LiveBll2 room = new LiveBll2(activity, "301", 3, 0, info);
        String className = null;
        for (BllConfigEntity entity : BusinessConfig.getBusinessCfg()) {
            if (entity.pluginId == 4) {
                className = entity.className;
            }
        }
        VideoChatIRCBll driver = (VideoChatIRCBll) Class.forName(className)
                .getConstructor(Activity.class, LiveBll2.class).newInstance(activity, room);
        RelativeLayout content = new RelativeLayout(activity);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(true), content);
        driver.onLiveInited(info);

        driver.onNotice("f", "room", new JSONObject("{\"from\":\"f\",\"status\":1,\"interactId\":\"V1\"}"), 109);
        ShadowLooper.idleMainLooper();
        assertEquals(0, content.getChildCount());

        driver.onNotice("t", "room", new JSONObject("{\"from\":\"t\",\"status\":1,\"interactId\":\"V2\"}"), 109);
        ShadowLooper.idleMainLooper();
        assertTrue(content.getChildCount() > 0);
    }

    @Test
    public void anOpenLinkMicTopicWithoutAUserListOpensHandRaising() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        LiveGetInfo info = new LiveGetInfo();
        info.setId("302");
        info.setMode("in-class");
        LiveBll2 room = new LiveBll2(activity, "302", 3, 0, info);
        VideoChatIRCBll driver = new VideoChatIRCBll(activity, room);
        RelativeLayout content = new RelativeLayout(activity);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(true), content);
        driver.onLiveInited(info);

        driver.onTopic(new LiveTopic(), new JSONObject("{\"link_mic\":{\"open\":true,\"from\":\"t\",\"interactId\":\"V3\"}}"), false);
        ShadowLooper.idleMainLooper();
        assertTrue(content.getChildCount() > 0);
        driver.onDestroy();
        controller.pause().stop().destroy();
    }
}
