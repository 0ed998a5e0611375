package com.evrirex.parentsmeeting.modules.livevideo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.driver.TeamPKDriver;
import com.evrirex.parentsmeeting.modules.livevideo.activity.LiveVideoLoadActivity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.RegMediaPlayerControl;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveTcpMessage;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp.TcpMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.videochat.business.VPlayerListenerReg;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LivePlayerFragment;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The services the room's parts look up (ProxUtil) once the live room is entered: its media
 * control, its player and its listeners, its tcp channel and its debug log.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveRoomServicesTest {
    private String key;
    private final List<String> told = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() {
        LiveVideoLoadActivity.getInfos.remove(key);
    }

    private VerticalLiveVideoActivity room() {
        Ui.useHandedOverApplication();
        ShareDataManager.getInstance().put("VERTICAL_LIVE_GUIDE", true, ShareDataManager.SHAREDATA_NOT_CLEAR);
        LiveGetInfo info = new LiveGetInfo();
        info.setId("101");
        info.setMode("in-class");
        info.setName("第3讲 三角形");
        info.setMainTeacherVideoSD("stream_s1");
        key = "2-" + LiveAppUserInfo.getInstance().getStuId() + "-101";
        LiveVideoLoadActivity.getInfos.put(key, info);
        Bundle bundle = new Bundle();
        bundle.putString("vSectionID", "101");
        bundle.putInt("type", 2);
        VerticalLiveVideoActivity screen = Robolectric.buildActivity(VerticalLiveVideoActivity.class,
                new Intent().putExtras(bundle)).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void theRoomSharesItsPlayerWithItsParts() {
        // the board and mark plugins read the player under "vPlayer"
        LiveBll2 room = ProxUtil.getProxUtil().get(room(), LiveBll2.class);
        assertTrue(room.getBusinessShareParam("vPlayer") instanceof PlayerService);
    }

    @Test
    public void theMediaControllersCallsReachThePartsThatListen() {
        VerticalLiveVideoActivity screen = room();
        ProxUtil.getProxUtil().get(screen, RegMediaPlayerControl.class).addMediaPlayerControl(new LiveMediaController.SampleMediaPlayerControl() {
            @Override
            public void onTitleShow(boolean isShow) {
                told.add("title " + isShow);
            }

            @Override
            public void pause() {
                told.add("pause");
            }
        });
        LivePlayerFragment player = ((LiveFragmentBase) screen.liveVideoFragmentBase).videoFragment;
        player.onTitleShow(true);
        player.pause();
        assertEquals(java.util.Arrays.asList("title true", "pause"), told);
    }

    @Test
    public void thePlayersEventsReachAnAddedListener() throws Exception {
        VerticalLiveVideoActivity screen = room();
        ProxUtil.getProxUtil().get(screen, VPlayerListenerReg.class).addVPlayerListener(new VPlayerCallBack.SimpleVPlayerListener() {
            @Override
            public void onOpenFailed(int errType, int errCode) {
                told.add("failed " + errCode);
            }
        });
        LiveFragmentBase page = (LiveFragmentBase) screen.liveVideoFragmentBase;
        Field field = page.mLiveVideoBll.getClass().getDeclaredField("vPlayerListener");
        field.setAccessible(true);
        ((VPlayerCallBack.VPlayerListener) field.get(page.mLiveVideoBll)).onOpenFailed(0, -2);
        assertEquals(Collections.singletonList("failed -2"), told);
    }

    @Test
    public void anotherPlayHidesTheVideoAndGivesItBack() {
        VerticalLiveVideoActivity screen = room();
        VPlayerListenerReg player = ProxUtil.getProxUtil().get(screen, VPlayerListenerReg.class);
        LiveFragmentBase page = (LiveFragmentBase) screen.liveVideoFragmentBase;
        player.releaseWithViewGone();
        assertEquals(View.GONE, page.videoView.getVisibility());
        player.playVideoWithViewVisible();
        assertEquals(View.VISIBLE, page.videoView.getVisibility());
    }

    @Test
    public void aTcpMessageReachesTeamPk() {
        VerticalLiveVideoActivity screen = room();
        LiveBll2 room = ProxUtil.getProxUtil().get(screen, LiveBll2.class);
        // the student's place in the class, which team pk groups by
        LiveGetInfo info = LiveVideoLoadActivity.getInfos.get(key);
        info.setStuId("7");
        LiveGetInfo.StudentLiveInfoEntity student = new LiveGetInfo.StudentLiveInfoEntity();
        student.setClassId("3");
        student.setTeamId("2");
        info.setStudentLiveInfo(student);
        // loaded into the entered room as LiveBusinessFragment.loadPulgin loads a plugin
        TeamPKDriver driver = new TeamPKDriver(screen, room);
        RelativeLayout content = new RelativeLayout(screen);
        driver.initViewF(new LiveViewActionIml(screen, content, content), content, new AtomicBoolean(false), content);
        room.addBusinessBllCreate(driver);
        ShadowLog.clear();
        LiveTcpMessage tcp = (LiveTcpMessage) ProxUtil.getProxUtil().get(screen, TcpMessageReg.class);
        tcp.onMessage((short) 15, 1, "{\"g\":1}");
        // a type its filter does not hold is not handed to it
        tcp.onMessage((short) 7, 1, "{\"g\":2}");
        String text = ShadowLog.getLogsForTag("teampk").toString();
        assertTrue(text, text.contains("onMessage msg={\"g\":1},type=15") && !text.contains("{\"g\":2}"));
    }

    @Test
    public void thePartsDebugLogCarriesTheRoom() {
        VerticalLiveVideoActivity screen = room();
        ShadowLog.clear();
        java.util.Map<String, String> log = new java.util.HashMap<>();
        log.put("interactionid", "i9");
        ProxUtil.getProxUtil().get(screen, LiveAndBackDebug.class).umsAgentDebugInter("groupspeech", log);
        String text = ShadowLog.getLogsForTag("groupspeech").toString();
        assertTrue(text, text.contains("liveid=101") && text.contains("interactionid=i9") && text.contains("debugtype=inter"));
    }
}
