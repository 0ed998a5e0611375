package com.evrirex.parentsmeeting.modules.livevideo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.enter.VerticalLiveBackFragment;
import com.evrirex.parentsmeeting.modules.livevideo.business.ActivityChangeLand;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The vertical playback room (VerticalLiveBackVideoActivity, whose page is the live business's
 * VerticalLiveBackFragment) opened with a playback entry: the room is made and shows its loading
 * state while the video opens.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class VerticalLiveBackVideoActivityTest {

    @Test
    public void thePlaybackRoomOpensWithItsEntry() {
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
        assertEquals(VerticalLiveBackVideoActivity.class.getName(), started.getComponent().getClassName());
        VerticalLiveBackVideoActivity screen = Robolectric.buildActivity(VerticalLiveBackVideoActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.liveVideoFragmentBase instanceof VerticalLiveBackFragment);
        assertNotNull(ProxUtil.getProxUtil().get(screen, ActivityChangeLand.class));
        assertNotNull(Ui.text(screen.getWindow().getDecorView(), "加载中..."));
    }
}
