package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.utils.StorageUtils;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.OpenHashSet;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The room builds the super speaker (plugin 186) by its class name; the teacher's publish notice
 * (135) puts the recording page on the room, the end notice takes it down, and a show the student
 * already submitted in this lesson is not opened again.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SuperSpeakerDriverTest {
    private RelativeLayout content;

    private SuperSpeakerDriver enterRoom(String liveId) throws Exception {
        return enterRoom(liveId, true);
    }

    /** withPlugin false: the live's info carries no plugin 186, though the room still builds the driver. */
    private SuperSpeakerDriver enterRoom(String liveId, boolean withPlugin) throws Exception {
        ShareDataManager.getInstance().initUserSP("11");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGetInfo info = new LiveGetInfo();
        info.setId(liveId);
        info.setStuCouId("31");
        info.setGrade("4");
        info.setMode("in-class");
        LiveGetInfo.StudentLiveInfoEntity student = new LiveGetInfo.StudentLiveInfoEntity();
        student.setClassId("5");
        student.setTeamId("3");
        info.setStudentLiveInfo(student);
        LivePlugin plugin = new LivePlugin();
        plugin.moduleId = 186;
        plugin.properties.put("maxVideoTime", "60");
        plugin.properties.put("tipContent", "说说你的周末");
        if (withPlugin) {
            info.getLivePlugins().add(plugin);
        }
        LiveBll2 room = new LiveBll2(activity, liveId, 3, 0, info);
        String className = null;
        for (BllConfigEntity entity : BusinessConfig.getBusinessCfg()) {
            if (entity.pluginId == 186) {
                className = entity.className;
            }
        }
        SuperSpeakerDriver driver = (SuperSpeakerDriver) Class.forName(className)
                .getConstructor(Activity.class, LiveBll2.class).newInstance(activity, room);
        content = new RelativeLayout(activity);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(true), content);
        driver.onLiveInited(info);
        return driver;
    }

    private void waitFor(int children) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (content.getChildCount() != children && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @After
    public void closeTheUserStore() {
        // the app's stores are static: later tests start with no user's store open, as when nobody has signed in
        ShareDataManager.getInstance().clearUser_sharedata();
    }

    @Test
    public void publishShowsRecordingPageAndEndTakesItDown() throws Exception {
        SuperSpeakerDriver driver = enterRoom("8101");
        driver.onNotice("t", "room", new JSONObject("{\"pub\":true,\"interactId\":\"S1\",\"coursewareId\":\"cw1\","
                + "\"packageId\":2,\"pageIds\":\"4\",\"gold\":5,\"recordTime\":30,\"time\":120}"), 135);
        waitFor(1);
        assertEquals(1, content.getChildCount());

        driver.onNotice("t", "room", new JSONObject("{\"pub\":false,\"interactId\":\"S1\"}"), 135);
        waitFor(0);
        assertEquals(0, content.getChildCount());
        driver.onDestroy();
    }

    @Test
    public void submittedShowIsNotOpenedAgain() throws Exception {
        SuperSpeakerDriver driver = enterRoom("8102");
        StorageUtils.setStorageSPKey("8102", "cw1" + 2, 2);
        driver.onNotice("t", "room", new JSONObject("{\"pub\":true,\"interactId\":\"S2\",\"coursewareId\":\"cw1\","
                + "\"packageId\":2,\"gold\":5,\"recordTime\":30,\"time\":120}"), 135);
        // the show is checked 2 s after the notice, off the main thread: nothing is opened once that check has answered
        assertTrue(Ui.waitFor(() -> answered(driver)));
        assertEquals(0, content.getChildCount());
        driver.onDestroy();
    }

    @Test
    public void roomWithoutSpeakerPluginTakesModeChangeAndTopic() throws Exception {
        SuperSpeakerDriver driver = enterRoom("8103", false);
        driver.onModeChange("in-training", "in-class", false);
        driver.onTopic(null, new JSONObject("{\"slide_speaker\":{\"pub\":true,\"interactId\":\"S3\","
                + "\"coursewareId\":\"cw3\",\"packageId\":2,\"recordTime\":30,\"time\":120}}"), true);
        ShadowLooper.idleMainLooper();
        assertEquals(0, content.getChildCount());
        driver.onDestroy();
    }

    /** Whether each show the driver was told of has had its answer (its subscriber ends once it has). */
    private static boolean answered(SuperSpeakerDriver driver) {
        OpenHashSet<?> shows = ReflectionHelpers.getField(ReflectionHelpers.getField(driver, "compositeDisposable"), "resources");
        for (Object show : shows.keys()) {
            if (show != null && !((Disposable) show).isDisposed()) {
                return false;
            }
        }
        return true;
    }
}
