package com.evrirex.parentsmeeting.modules.livebusiness.business.feedbackteacher.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.common.http.retry.RetryerParams;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.modules.livebusiness.business.feedbackteacher.http.FeedbackHttpManger;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessBackConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The playback room builds the course evaluation (plugin 151) by its class name; when the rule
 * says the student is asked, the H5 evaluation shows only after 70% of the video, with the course
 * and plan on its address.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class FeedbackTeacherLiveBackDriverTest {

    @Test
    public void triggeredEvaluationShowsAfterSeventyPercent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoLivePlayBackEntity video = new VideoLivePlayBackEntity();
        video.setCourseId("12");
        LiveBackBll room = new LiveBackBll(activity, video);
        long[] position = {50};
        room.setvPlayer(new PlayerService(activity) {
            @Override
            public long getDuration() {
                return 100;
            }

            @Override
            public long getCurrentPosition() {
                return position[0];
            }
        });
        String className = null;
        for (BllConfigEntity entity : BusinessBackConfig.getBusiness()) {
            if (entity.pluginId == 151) {
                className = entity.className;
            }
        }
        FeedbackTeacherLiveBackDriver driver = (FeedbackTeacherLiveBackDriver) Class.forName(className)
                .getConstructor(Activity.class, LiveBackBll.class).newInstance(activity, room);
        LiveGetInfo info = new LiveGetInfo();
        info.setId("34");
        LiveGetInfo.StudentLiveInfoEntity student = new LiveGetInfo.StudentLiveInfoEntity();
        student.setCourseId("12");
        info.setStudentLiveInfo(student);
        LivePlugin plugin = new LivePlugin();
        plugin.moduleId = 151;
        plugin.properties.put("getRule", "https://rule.example/getRule");
        info.getLivePlugins().add(plugin);
        RelativeLayout content = new RelativeLayout(activity);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, content, new AtomicBoolean(true));
        driver.onCreate(video, info, new HashMap<>());
        String[] asked = new String[1];
        driver.mHttpManager = new FeedbackHttpManger(new Answer() {
            @Override
            public void sendPostDefault(String url, HttpRequestParams params, HttpCallBack callBack) {
                asked[0] = url;
                ResponseEntity entity = new ResponseEntity();
                entity.setmStatus(1);
                try {
                    entity.setJsonObject(new JSONObject("{\"isTrigger\":1,\"app\":{\"highSchool\":\"https://eval.example/h\"}}"));
                    callBack.onPmSuccess(entity);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("https://rule.example/getRule", asked[0]);

        assertFalse(driver.showFeedbackPager());
        assertEquals(0, content.getChildCount());

        position[0] = 80;
        assertTrue(driver.showFeedbackPager());
        WebView page = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("https://eval.example/h?courseId=12&planId=34", shadowOf(page).getLastLoadedUrl());
    }

    private abstract static class Answer implements LiveHttpAction {
        @Override
        public void sendJsonPostDefault(String url, HttpRequestParams params, HttpCallBack callBack) {
        }

        @Override
        public void sendJsonPostDefaultWithAutoRetry(String url, HttpRequestParams params, HttpCallBack callBack) {
        }

        @Override
        public void sendJsonPostDefaultWithAutoRetry(String url, HttpRequestParams params, RetryerParams retry, HttpCallBack callBack) {
        }

        @Override
        public void sendJsonPost(String url, Object paramObject, HttpCallBack callBack) {
        }
    }
}
