package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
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

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The room builds the gift part (plugin 6) by its class name; in the training room only a gift
 * notice from training ("from" starting with "f") opens gifting, and opening puts the send entry
 * on the room's view.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class GiftsDriverTest {

    @Test
    public void inTrainingOnlyTrainingNoticeOpensGifts() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGetInfo info = new LiveGetInfo();
        info.setId("101");
        info.setMode("in-training");
        LiveGetInfo.StudentLiveInfoEntity student = new LiveGetInfo.StudentLiveInfoEntity();
        student.setClassId("5");
        info.setStudentLiveInfo(student);
        LiveBll2 room = new LiveBll2(activity, "101", 3, 0, info);
        String className = null;
        for (BllConfigEntity entity : BusinessConfig.getBusinessCfg()) {
            if (entity.pluginId == 6) {
                className = entity.className;
            }
        }
        GiftsDriver driver = (GiftsDriver) Class.forName(className)
                .getConstructor(Activity.class, LiveBll2.class).newInstance(activity, room);
        driver.onLiveInited(info);
        RelativeLayout content = new RelativeLayout(activity);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(true), content);

        driver.onNotice("t", "room", new JSONObject("{\"from\":\"t\",\"open\":true,\"interactId\":\"G1\"}"), 106);
        ShadowLooper.idleMainLooper();
        assertFalse(driver.mGiftEntity.isGiftOpen());
        assertEquals(0, content.getChildCount());

        driver.onNotice("t", "room", new JSONObject("{\"from\":\"f\",\"open\":true,\"interactId\":\"G2\"}"), 106);
        ShadowLooper.idleMainLooper();
        assertTrue(driver.mGiftEntity.isGiftOpen());
        assertEquals("G2", driver.mGiftEntity.getInteractId());
        assertTrue(driver.isShowDanmu());
        assertTrue(content.getChildCount() > 0);
    }
}
