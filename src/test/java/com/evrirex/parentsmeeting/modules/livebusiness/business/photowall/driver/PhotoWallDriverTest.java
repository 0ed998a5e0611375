package com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.evrirex.lib.framework.utils.XESToastUtils;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The room builds the photo wall (plugin 192) by its class name; when no photo wall is open, the
 * teacher's close tells the student only when it comes as a notice, not through the topic.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PhotoWallDriverTest {

    @Test
    public void closeWithoutOpenWallToastsOnlyForNotice() throws Exception {
        // the toast util keeps one Toast and skips a repeat within 1 s: forget an earlier test's
        ReflectionHelpers.setStaticField(XESToastUtils.class, "mToast", null);
        ReflectionHelpers.setStaticField(XESToastUtils.class, "showlast", null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGetInfo info = new LiveGetInfo();
        info.setId("201");
        info.setMode("in-class");
        LiveBll2 room = new LiveBll2(activity, "201", 3, 0, info);
        String className = null;
        for (BllConfigEntity entity : BusinessConfig.getBusinessCfg()) {
            if (entity.pluginId == 192) {
                className = entity.className;
            }
        }
        PhotoWallDriver driver = (PhotoWallDriver) Class.forName(className)
                .getConstructor(Activity.class, LiveBll2.class).newInstance(activity, room);
        driver.onLiveInited(info);

        driver.onTopic(null, new JSONObject("{\"photo_to_answer\":{\"pub\":false,\"interactId\":\"P1\"}}"), false);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());

        driver.onNotice("t", "m", new JSONObject("{\"pub\":false,\"interactId\":\"P1\"}"), 136);
        ShadowLooper.idleMainLooper();
        assertEquals("老师已结束作答", ShadowToast.getTextOfLatestToast());
    }
}
