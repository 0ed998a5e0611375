package com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The room builds collective speech (plugin 153) by its class name; the main teacher's notice (133)
 * opens the speaking page, the end notice takes it down, and an interaction the student closed is
 * not opened again.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CollectiveSpeechDriverTest {
    private RelativeLayout content;

    private CollectiveSpeechDriver enterRoom(String liveId) throws Exception {
        ShareDataManager.getInstance().initUserSP("11");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveGetInfo info = new LiveGetInfo();
        info.setId(liveId);
        info.setMode("in-class");
        info.setSubjectIds(new String[]{"2"});
        info.setStuId("11");
        LiveGetInfo.StudentLiveInfoEntity student = new LiveGetInfo.StudentLiveInfoEntity();
        student.setClassId("5");
        student.setTeamId("3");
        info.setStudentLiveInfo(student);
        LivePlugin plugin = new LivePlugin();
        plugin.moduleId = 153;
        plugin.properties.put("getRTCToken", System.getProperty("evrirex.host") + "/collectivespeech/getRTCToken");
        info.getLivePlugins().add(plugin);
        LiveBll2 room = new LiveBll2(activity, liveId, 3, 0, info);
        String className = null;
        for (BllConfigEntity entity : BusinessConfig.getBusinessCfg()) {
            if (entity.pluginId == 153) {
                className = entity.className;
            }
        }
        CollectiveSpeechDriver driver = (CollectiveSpeechDriver) Class.forName(className)
                .getConstructor(Activity.class, LiveBll2.class).newInstance(activity, room);
        content = new RelativeLayout(activity);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(true), content);
        driver.onLiveInited(info);
        return driver;
    }

    private void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void closeTheUserStore() {
        // the app's stores are static: later tests start with no user's store open, as when nobody has signed in
        ShareDataManager.getInstance().clearUser_sharedata();
    }

    @Test
    public void teacherNoticeOpensPageAndEndTakesItDown() throws Exception {
        CollectiveSpeechDriver driver = enterRoom("9101");
        driver.onNotice("t1", "room", new JSONObject("{\"from\":\"t1\",\"pub\":true,\"interactId\":\"C1\"}"), 133);
        idle(2000);
        assertEquals(1, content.getChildCount());

        driver.onNotice("t1", "room", new JSONObject("{\"from\":\"t1\",\"pub\":false,\"interactId\":\"C1\"}"), 133);
        idle(500);
        assertEquals(0, content.getChildCount());
        driver.onDestroy();
    }

    @Test
    public void closedInteractionIsNotOpenedAgain() throws Exception {
        CollectiveSpeechDriver driver = enterRoom("9102");
        driver.onNotice("t1", "room", new JSONObject("{\"from\":\"t1\",\"pub\":true,\"interactId\":\"C2\"}"), 133);
        idle(2000);
        TextView close = findText(content, "×");
        assertNotNull(close);
        close.performClick();
        idle(500);
        assertEquals(0, content.getChildCount());

        driver.onNotice("t1", "room", new JSONObject("{\"from\":\"t1\",\"pub\":true,\"interactId\":\"C2\"}"), 133);
        idle(2000);
        assertEquals(0, content.getChildCount());
        driver.onDestroy();
    }
}
