package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.dirver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The room builds the NB experiment part (plugin 69) by its class name; the teacher's notice 116
 * opens the free experiment page over the room, a repeat of it is ignored, and closing it leaves
 * the page 5 seconds for its result before it is taken away.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class NbCourseWareLiveDriverTest {

    @Test
    public void noticeOpensFreeExperimentAndCloseRemovesItAfterFiveSeconds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGetInfo info = new LiveGetInfo();
        info.setId("101");
        LivePlugin plugin = new LivePlugin();
        plugin.moduleId = 69;
        plugin.properties.put("getNBTestInfo", System.getProperty("evrirex.host") + "/nb/getNBTestInfo");
        info.getLivePlugins().add(plugin);
        LiveBll2 room = new LiveBll2(activity, "101", 3, 0, info);
        String className = null;
        for (BllConfigEntity entity : BusinessConfig.getBusinessCfg()) {
            if (entity.pluginId == 69) {
                className = entity.className;
            }
        }
        NbCourseWareLiveDriver driver = (NbCourseWareLiveDriver) Class.forName(className)
                .getConstructor(Activity.class, LiveBll2.class).newInstance(activity, room);
        driver.onLiveInited(info);
        RelativeLayout content = new RelativeLayout(activity);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(true), content);

        JSONObject open = new JSONObject("{\"experiType\":1,\"pub\":true,\"resourceIds\":\"7,8\",\"interactId\":\"N1\",\"coursewareId\":3}");
        driver.onNotice("t", "room", open, 116);
        ShadowLooper.idleMainLooper();
        assertNotNull(content.findViewById(R.id.live_business_nb_iv_livevideo_subject_back));
        int shown = content.getChildCount();
        driver.onNotice("t", "room", open, 116);
        ShadowLooper.idleMainLooper();
        assertEquals(shown, content.getChildCount());

        driver.onNotice("t", "room", new JSONObject("{\"experiType\":1,\"pub\":false,\"interactId\":\"N1\"}"), 116);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNotNull(content.findViewById(R.id.live_business_nb_iv_livevideo_subject_back));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(content.findViewById(R.id.live_business_nb_iv_livevideo_subject_back));
    }
}
