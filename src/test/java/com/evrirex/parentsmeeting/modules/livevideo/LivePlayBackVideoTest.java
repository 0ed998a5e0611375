package com.evrirex.parentsmeeting.modules.livevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.VerticalLiveBackVideoActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.PlanDetailActivityV2;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.SignIn;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A finished lecture's 看回放 on its plan detail: the livevideo module's dispatcher asks the playback's enter of the
 * stand-in server and opens the playback room with the lecture's name and the playback's video, which the player
 * opens after 继续观看 (the device is on a mobile network), so the room shows the name; back leaves it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LivePlayBackVideoTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void end() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        SignIn.out();
    }

    @Test
    public void aFinishedLecturesPlaybackOpensThePlaybackRoom() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PlanDetailActivityV2> plan = Robolectric.buildActivity(PlanDetailActivityV2.class,
                new Intent(app, PlanDetailActivityV2.class).putExtra("stuCouId", "sc702").putExtra("planId", "7021"));
        opened.add(plan);
        View page = plan.setup().get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "看回放") != null));
        shadowOf(app).clearNextStartedActivities();
        Ui.click(page, "看回放");

        Intent[] room = new Intent[1];
        assertTrue(Ui.waitFor(() -> (room[0] = shadowOf(app).peekNextStartedActivity()) != null));
        assertEquals(VerticalLiveBackVideoActivity.class.getName(), room[0].getComponent().getClassName());
        VideoLivePlayBackEntity video = room[0].getParcelableExtra("videoliveplayback");
        assertEquals("https://playback.example/playback/7021/index.m3u8", video.getVideoPath());
        assertEquals("第1讲 认识拼音", video.getPlayVideoName());
        ActivityController<VerticalLiveBackVideoActivity> controller = Robolectric.buildActivity(
                VerticalLiveBackVideoActivity.class, room[0]);
        opened.add(controller);
        VerticalLiveBackVideoActivity back = controller.setup().get();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_vcdialog_verify) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_vcdialog_verify).performClick();
        View roomView = back.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(roomView, "第1讲 认识拼音") != null));
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }
}
