package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.driver;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessBackConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The playback room builds the super speaker (plugin 186, question category 133) by its class
 * name; a show not answered yet opens the recording page over the playback.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SuperSpeakerBackDriverTest {

    @After
    public void closeTheUserStore() {
        // the app's stores are static: later tests start with no user's store open, as when nobody has signed in
        ShareDataManager.getInstance().clearUser_sharedata();
    }

    @Test
    public void unansweredShowOpensRecordingPage() throws Exception {
        ShareDataManager.getInstance().initUserSP("11");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoLivePlayBackEntity video = new VideoLivePlayBackEntity();
        LiveBackBll room = new LiveBackBll(activity, video);
        room.setvPlayer(new PlayerService(activity));
        LiveGetInfo info = new LiveGetInfo();
        info.setId("8201");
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
        info.getLivePlugins().add(plugin);
        String className = null;
        for (BllConfigEntity entity : BusinessBackConfig.getBusiness()) {
            if (entity.pluginId == 186) {
                className = entity.className;
            }
        }
        SuperSpeakerBackDriver driver = (SuperSpeakerBackDriver) Class.forName(className)
                .getConstructor(Activity.class, LiveBackBll.class).newInstance(activity, room);
        RelativeLayout content = new RelativeLayout(activity);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, content, new AtomicBoolean(true));
        driver.onCreate(video, info, new HashMap<String, Object>());

        VideoQuestionEntity question = new VideoQuestionEntity();
        question.setvEndTime(95);
        question.setOrgDataStr("{\"properties\":{\"interactionId\":\"S9\",\"coursewareId\":\"cw9\","
                + "\"packageId\":1,\"pageIds\":\"2\",\"gold\":3,\"timeLimit\":120,\"isSubmit\":0}}");
        driver.showQuestion(null, question, null);
        long until = System.currentTimeMillis() + 10000;
        while (content.getChildCount() == 0 && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(1, content.getChildCount());
        driver.onDestroy();
    }
}
