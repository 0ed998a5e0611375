package com.evrirex.parentsmeeting.modules.chineseyoungguide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.evrirex.parentsmeeting.modules.chineseyoungguide.R;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.business.ChineseGuideRecordBll;
import com.evrirex.parentsmeeting.modules.chineseyoungguide.entity.StuCourseInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The guide's record page as a task in progress opens it: its start key counts down three seconds, then records. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ChineseRecordActivityTest {

    @Test
    public void leavingDuringTheCountDownStartsNoRecording() throws Exception {
        Ui.useHandedOverApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity tasks = Robolectric.buildActivity(Activity.class).setup().get();
        StuCourseInfo task = new StuCourseInfo();
        task.setTitle("朗读古诗");
        task.setCourseId("c1");
        task.setPlanId("11");
        task.setTaskId("t1");
        ChineseRecordActivity.open(tasks, task);
        ActivityController<ChineseRecordActivity> record = Robolectric.buildActivity(ChineseRecordActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup();
        record.get().findViewById(R.id.iv_chinese_start_record).performClick();
        assertEquals(View.VISIBLE, record.get().findViewById(R.id.ll_chinese_guide_record_count_down).getVisibility());
        // the back key asks whether to leave, and the user leaves
        record.get().findViewById(R.id.iv_chinese_record_back).performClick();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_vcdialog_verify) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_vcdialog_verify).performClick();
        assertTrue(record.get().isFinishing());
        ChineseGuideRecordBll recorder = ReflectionHelpers.getField(record.get(), "mRecordBll");
        record.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(recorder.mAudioRecorder);
    }
}
