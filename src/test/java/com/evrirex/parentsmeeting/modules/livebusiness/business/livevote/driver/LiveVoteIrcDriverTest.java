package com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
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

/**
 * The room builds the vote part (plugin 5) by its class name; in the training room a vote notice
 * counts only when it comes from training ("from" starting with "f").
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveVoteIrcDriverTest {

    @Test
    public void inTrainingOnlyTrainingVotesCount() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGetInfo info = new LiveGetInfo();
        info.setId("S1");
        info.setMode("in-training");
        LiveBll2 room = new LiveBll2(activity, "S1", 3, 0, info);
        String className = null;
        for (BllConfigEntity entity : BusinessConfig.getBusinessCfg()) {
            if (entity.pluginId == 5) {
                className = entity.className;
            }
        }
        LiveVoteIrcDriver driver = (LiveVoteIrcDriver) Class.forName(className)
                .getConstructor(Activity.class, LiveBll2.class).newInstance(activity, room);

        driver.onNotice("t", "room", new JSONObject("{\"from\":\"t\",\"pub\":true,\"interactId\":\"V1\"}"), 108);
        ShadowLooper.idleMainLooper();
        assertNull(driver.mInteractId);

        driver.onNotice("t", "room", new JSONObject("{\"from\":\"f\",\"pub\":true,\"interactId\":\"V2\"}"), 108);
        ShadowLooper.idleMainLooper();
        assertEquals("V2", driver.mInteractId);
    }
}
