package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.driver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.video.LiveVideoBll;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The room builds the H5 operation page (plugin 1005) by its class name; when the page asks to
 * take the back key (exitRoom "1"), it takes one press, and only while the room's stream plays.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OperationH5IRCBllTest {

    @Test
    public void pageTakesOneBackPressWhileTheStreamPlays() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGetInfo info = new LiveGetInfo();
        info.setId("401");
        info.setMode("in-class");
        LiveBll2 room = new LiveBll2(activity, "401", 3, 0, info);
        LiveVideoBll video = new LiveVideoBll(null, null, null);
        video.onLiveInit(info);
        String className = null;
        for (BllConfigEntity entity : BusinessConfig.getBusinessCfg()) {
            if (entity.pluginId == 1005) {
                className = entity.className;
            }
        }
        OperationH5IRCBll driver = (OperationH5IRCBll) Class.forName(className)
                .getConstructor(Activity.class, LiveBll2.class).newInstance(activity, room);
        Map<String, String> events = new HashMap<>();

        video.stopPlayDuration();
        events.put("com.garrora.liveroom.event.exitRoom", "1");
        driver.takeControlWithEvents(events);
        assertFalse(driver.interceptBackEvent());

        video.onPlayOpenSuccess();
        events.put("com.garrora.liveroom.event.exitRoom", "1");
        assertTrue(driver.interceptBackEvent());
        assertFalse(driver.interceptBackEvent());

        video.stopPlayDuration();
        events.put("com.garrora.liveroom.event.exitRoom", "1");
        assertFalse(driver.interceptBackEvent());
    }
}
