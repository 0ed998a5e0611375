package com.evrirex.parentsmeeting.modules.livevideo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The study centre opens an interactive-experience playback (pattern 2, pre-study class) through
 * LiveVideoEnter.intentToStandExperience: the playback screen opens with the bundle and, once the
 * video surface exists, shows the section's name while the video opens.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class StandExperienceActivityTest {

    @Test
    public void theStudyCentreOpensTheExperiencePlayback() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoLivePlayBackEntity entity = new VideoLivePlayBackEntity();
        entity.setPlayVideoName("第1讲 分数的意义");
        entity.setVideoPath("https://example.invalid/exp.mp4");
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoliveplayback", entity);
        bundle.putInt("pattern", 2);
        OtherModuleEnter.intentToStandExperience(host, bundle, "StudyCenterMainActivity");

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(StandExperienceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("StudyCenterMainActivity", started.getStringExtra("where"));

        StandExperienceActivity screen = Robolectric.buildActivity(StandExperienceActivity.class, started).setup().get();
        SurfaceView video = screen.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.vv_course_video_video);
        assertNotNull(video);
        for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(video.getHolder());
        }
        assertNotNull(Ui.text(screen.getWindow().getDecorView(), "第1讲 分数的意义"));
    }
}
