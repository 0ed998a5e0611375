package com.evrirex.parentsmeeting.modules.livebusiness.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.driver.DynamicNoticeBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.driver.OperationBackH5Bll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.driver.OperationH5IRCBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.driver.LecRedPackageBackDriver;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.driver.LecRedPackageDriver;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessBackConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livevideo.activity.LiveVideoLoadActivity;
import com.evrirex.parentsmeeting.modules.livevideo.business.ActivityChangeLand;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LiveModuleConfigInfo;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.VerticalLiveBackVideoActivity;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.VerticalLiveVideoActivity;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room and the playback room entered with every plugin id of their lists: each builds the
 * plugins its vertical page keeps (the live room shows the coach's red packet), and both run
 * through pause, resume and destroy.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveRoomPluginsTest {

    private static List<LivePlugin> plugins(List<BllConfigEntity> config) {
        List<LivePlugin> plugins = new ArrayList<>();
        for (BllConfigEntity entity : config) {
            LivePlugin plugin = new LivePlugin();
            plugin.moduleId = entity.pluginId;
            plugin.isAllowed = true;
            plugins.add(plugin);
        }
        return plugins;
    }

    private static boolean has(List<?> parts, Class<?> type) {
        for (Object part : parts) {
            if (type.isInstance(part)) {
                return true;
            }
        }
        return false;
    }

    private static void lifecycle(ActivityController<?> room) {
        room.pause().resume();
        ShadowLooper.idleMainLooper();
        room.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theLiveRoomBuildsItsPluginsAndCloses() {
        Ui.useHandedOverApplication();
        ShareDataManager.getInstance().put("VERTICAL_LIVE_GUIDE", true, ShareDataManager.SHAREDATA_NOT_CLEAR);
        LiveGetInfo info = new LiveGetInfo();
        info.setId("7711");
        info.setMode("in-training");
        info.setName("第3讲 三角形");
        info.setMainTeacherVideoSD("stream_7711");
        info.setLivePlugins(plugins(BusinessConfig.getBusinessCfg()));
        String key = "2-" + LiveAppUserInfo.getInstance().getStuId() + "-7711";
        LiveVideoLoadActivity.getInfos.put(key, info);
        try {
            Bundle bundle = new Bundle();
            bundle.putString("vSectionID", "7711");
            bundle.putInt("type", 2);
            ActivityController<VerticalLiveVideoActivity> room =
                    Robolectric.buildActivity(VerticalLiveVideoActivity.class, new Intent().putExtras(bundle)).setup();
            ShadowLooper.idleMainLooper();
            List<?> parts = ProxUtil.getProxUtil().get(room.get(), LiveBll2.class).getBusinessBlls();
            assertTrue(has(parts, LecRedPackageDriver.class));
            assertTrue(has(parts, OperationH5IRCBll.class));
            assertTrue(has(parts, DynamicNoticeBll.class));
            // the coach's red packet opens and lays out its close button
            ProxUtil.getProxUtil().get(room.get(), LiveBll2.class).testNotice("{\"type\":540,\"id\":\"31\",\"from\":\"f1\"}");
            ShadowLooper.idleMainLooper();
            lifecycle(room);
            assertTrue(room.get().isDestroyed());
        } finally {
            LiveVideoLoadActivity.getInfos.remove(key);
        }
    }

    @Test
    public void thePlaybackRoomBuildsItsPluginsAndCloses() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoLivePlayBackEntity entity = new VideoLivePlayBackEntity();
        entity.setLiveId("1024");
        entity.setPlayVideoName("第2讲 分数");
        entity.setVideoPath("https://example.invalid/back.mp4");
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoliveplayback", entity);
        VerticalLiveBackVideoActivity.intentTo(host, bundle, "LivePlayBackActivity", 1);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<VerticalLiveBackVideoActivity> room =
                Robolectric.buildActivity(VerticalLiveBackVideoActivity.class, started).setup();
        ShadowLooper.idleMainLooper();
        LiveBusinessBackFragment page = (LiveBusinessBackFragment) ProxUtil.getProxUtil().get(room.get(), ActivityChangeLand.class);
        // the playback's plugin answer: every plugin id of the playback list
        LiveModuleConfigInfo answer = new LiveModuleConfigInfo();
        answer.plugins.addAll(plugins(BusinessBackConfig.getBusiness()));
        page.grayControlCallBack.onDataSucess(answer);
        ShadowLooper.idleMainLooper();
        List<?> parts = page.liveBackBll.getLiveBackBaseBlls();
        assertTrue(has(parts, LecRedPackageBackDriver.class));
        assertTrue(has(parts, OperationBackH5Bll.class));
        assertEquals(2, parts.size() - BusinessBackConfig.getBaseBusiness().size());
        lifecycle(room);
        assertTrue(room.get().isDestroyed());
    }
}
