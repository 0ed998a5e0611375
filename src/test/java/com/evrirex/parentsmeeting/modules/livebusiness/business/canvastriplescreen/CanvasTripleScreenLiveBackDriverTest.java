package com.evrirex.parentsmeeting.modules.livebusiness.business.canvastriplescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessBackConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The playback room builds the canvas triple screen (plugin 1012) by its class name; at the
 * video's time the page that started last is shown, its strokes are asked from the plugin's
 * history address, and an answer without strokes takes the loading line away.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CanvasTripleScreenLiveBackDriverTest {
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==";

    @Test
    public void pageAtVideoTimeAsksHistoryAndFailureHidesLoading() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoLivePlayBackEntity video = new VideoLivePlayBackEntity();
        LiveBackBll room = new LiveBackBll(activity, video);
        room.setvPlayer(new PlayerService(activity) {
            @Override
            public long getCurrentSeiTimetamp() {
                return 6000;
            }
        });
        String className = null;
        for (BllConfigEntity entity : BusinessBackConfig.getBusiness()) {
            if (entity.pluginId == 1012) {
                className = entity.className;
            }
        }
        CanvasTripleScreenLiveBackDriver driver = (CanvasTripleScreenLiveBackDriver) Class.forName(className)
                .getConstructor(Activity.class, LiveBackBll.class).newInstance(activity, room);
        RelativeLayout content = new RelativeLayout(activity);
        FrameLayout videoFrame = new FrameLayout(activity);
        videoFrame.setId(R.id.rl_live_video_frag);
        content.addView(videoFrame);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, content, new AtomicBoolean(true));
        String history = System.getProperty("evrirex.host") + "/canvasback/history";
        LiveGetInfo info = new LiveGetInfo();
        LivePlugin plugin = new LivePlugin();
        plugin.moduleId = 1012;
        plugin.properties.put("historyMsgUrl", history);
        info.getLivePlugins().add(plugin);
        driver.onCreate(video, info, new HashMap<>());

        File picture = File.createTempFile("page", ".png");
        Files.write(picture.toPath(), Base64.decode(PNG, Base64.DEFAULT));
        driver.onCourseWarePoint(Arrays.asList(point("1", 1000, picture), point("2", 5000, picture), point("3", 9000, picture)));
        driver.onPositionChanged(1);

        assertTrue(Ui.waitFor(() -> posted(history).contains("k_12_2")));
        assertTrue(posted(history).contains("\"startMsgId\":\"0\""));
        assertTrue(Ui.waitFor(() -> Ui.text(videoFrame, "板书加载中") != null
                && Ui.text(videoFrame, "板书加载中").getVisibility() == View.GONE));
        driver.onDestroy();
        assertEquals(0, videoFrame.getChildCount());
    }

    private static VideoQuestionEntity point(String pageId, long timestamp, File picture) throws Exception {
        VideoQuestionEntity entity = new VideoQuestionEntity();
        entity.setOrgDataStr(new JSONObject().put("properties", new JSONObject().put("courseWareId", "12")
                .put("pageId", pageId).put("specificLiveKey", "k").put("imgUrl", picture.getAbsolutePath())
                .put("timestamp", timestamp)).toString());
        return entity;
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
