package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.driver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessBackConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.video.LiveBackVideoBll;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The playback room builds the H5 operation page (plugin 1005) by its class name; the page takes
 * the back key it asked for only while the playback's video plays, not once it has ended.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OperationBackH5BllTest {

    @Test
    public void pageTakesBackPressOnlyWhileTheVideoPlays() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveBackBll room = new LiveBackBll(activity, new VideoLivePlayBackEntity());
        VPlayerCallBack.VPlayerListener player = new LiveBackVideoBll(activity, false).getPlayListener();
        String className = null;
        for (BllConfigEntity entity : BusinessBackConfig.getBusiness()) {
            if (entity.pluginId == 1005) {
                className = entity.className;
            }
        }
        OperationBackH5Bll driver = (OperationBackH5Bll) Class.forName(className)
                .getConstructor(Activity.class, LiveBackBll.class).newInstance(activity, room);
        Map<String, String> events = new HashMap<>();
        driver.takeControlWithEvents(events);

        player.onOpenSuccess();
        events.put("com.garrora.liveroom.event.exitRoom", "1");
        assertTrue(driver.interceptBackEvent());

        player.onPlaybackComplete();
        events.put("com.garrora.liveroom.event.exitRoom", "1");
        assertFalse(driver.interceptBackEvent());
    }

    @Test
    public void playbackWithoutLiveInfoClosesQuietly() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OperationBackH5Bll driver = new OperationBackH5Bll(activity, new LiveBackBll(activity, new VideoLivePlayBackEntity()));

        driver.onCreate(new VideoLivePlayBackEntity(), null, new HashMap<>());
        driver.onDestroy();
    }
}
