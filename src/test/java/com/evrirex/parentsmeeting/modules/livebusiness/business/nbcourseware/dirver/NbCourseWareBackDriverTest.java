package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.dirver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessBackConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The playback room builds the NB experiment part (plugin 69) by its class name; the experiment
 * point of the video opens the page, and the video passing its end time takes it away 5 seconds on.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class NbCourseWareBackDriverTest {

    @Test
    public void experimentPointOpensPageUntilItsEndTime() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoLivePlayBackEntity video = new VideoLivePlayBackEntity();
        LiveBackBll room = new LiveBackBll(activity, video);
        String className = null;
        for (BllConfigEntity entity : BusinessBackConfig.getBusiness()) {
            if (entity.pluginId == 69) {
                className = entity.className;
            }
        }
        NbCourseWareBackDriver driver = (NbCourseWareBackDriver) Class.forName(className)
                .getConstructor(Activity.class, LiveBackBll.class).newInstance(activity, room);
        LiveGetInfo info = new LiveGetInfo();
        info.setId("101");
        RelativeLayout content = new RelativeLayout(activity);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, content, new AtomicBoolean(true));
        driver.onCreate(video, info, new HashMap<>());

        VideoQuestionEntity point = new VideoQuestionEntity();
        point.setOrgDataStr("{\"endTime\":300,\"properties\":{\"experiType\":1,\"interactionId\":\"B1\",\"coursewareId\":3}}");
        driver.showQuestion(null, point, null);
        ShadowLooper.idleMainLooper();
        assertNotNull(content.findViewById(R.id.live_business_nb_iv_livevideo_subject_back));

        driver.onPositionChanged(299);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNotNull(content.findViewById(R.id.live_business_nb_iv_livevideo_subject_back));
        driver.onPositionChanged(300);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(content.findViewById(R.id.live_business_nb_iv_livevideo_subject_back));
    }
}
