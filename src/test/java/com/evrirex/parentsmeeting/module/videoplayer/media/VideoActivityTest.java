package com.evrirex.parentsmeeting.module.videoplayer.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.studycenter.activity.MaterialsVideoActivity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.MaterialsFileEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The video page keeping each video's resume point as it moves from one video to the next. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class VideoActivityTest {

    @Test
    public void theNextVideoKeepsItsResumePointAfterAVideoPlayedToTheEnd() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialsFileEntity file = new MaterialsFileEntity();
        file.setType("8");
        file.setName("第一讲讲解.mp4");
        file.setLocalPath("/sdcard/materials/第一讲讲解.mp4");
        MaterialsVideoActivity.start(host, file);
        // the positions are kept in the signed-in student's own store
        ShareDataManager.getInstance().initUserSP("100");
        try {
            ActivityController<MaterialsVideoActivity> screen = Robolectric.buildActivity(MaterialsVideoActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup();
            MaterialsVideoActivity page = screen.get();
            // the second lecture was left at 65 seconds
            page.playPSVideo("/sdcard/materials/第二讲讲解.mp4", "第二讲讲解.mp4");
            page.savePosition(65000);
            // the first lecture was left at 30 seconds, then is played to its end
            page.playPSVideo("/sdcard/materials/第一讲讲解.mp4", "第一讲讲解.mp4");
            page.savePosition(30000);
            page.mIsEnd = true;

            page.playPSVideo("/sdcard/materials/第二讲讲解.mp4", "第二讲讲解.mp4");

            assertEquals(65000, page.getStartPosition());
            // the finished lecture starts again from the beginning
            page.playPSVideo("/sdcard/materials/第一讲讲解.mp4", "第一讲讲解.mp4");
            assertEquals(0, page.getStartPosition());
            screen.pause().stop().destroy();
        } finally {
            ShareDataManager.getInstance().clearUser_sharedata();
        }
    }
}
