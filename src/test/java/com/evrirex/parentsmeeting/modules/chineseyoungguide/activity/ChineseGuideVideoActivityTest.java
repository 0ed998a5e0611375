package com.evrirex.parentsmeeting.modules.chineseyoungguide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.chineseyoungguide.R;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The guide's video page as a task in progress opens it the first time: the task's intro video under its title. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ChineseGuideVideoActivityTest {

    @Test
    public void aTaskInProgressPlaysItsIntroUnderItsTitle() {
        Ui.useHandedOverApplication();
        Activity tasks = Robolectric.buildActivity(Activity.class).setup().get();
        StuCourseInfo task = new StuCourseInfo();
        task.setTitle("朗读古诗");
        task.setCourseId("c1");
        task.setPlanId("11");
        task.setTaskId("t1");
        ChineseGuideVideoActivity.open(tasks, "https://cdn.example/guide/intro.mp4", "", task, 0, 1);
        ActivityController<ChineseGuideVideoActivity> video = Robolectric.buildActivity(ChineseGuideVideoActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup();
        assertFalse(video.get().isFinishing());
        assertEquals("朗读古诗", ((TextView) video.get().findViewById(R.id.tv_chinese_guide_video_title)).getText().toString());
        video.pause().stop().destroy();
    }
}
