package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.PreviewParams;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The orator's task list and video preview, opened with the plan parameters the main page and the record page
 * hand them: the task list shows the server's tasks and how many are recorded; the preview shows the plan's
 * sync choice as the plan gives it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OratorTaskScreensTest {

    /** The plan's parameters as the main page reads them from its JSON argument. */
    private static OratorParams plan(String extra) {
        return (OratorParams) JsonUtil.jsonToObject("{\"courseId\":\"5\",\"planId\":\"9\",\"stuCouId\":\"7041\""
                + extra + "}", OratorParams.class);
    }

    @Test
    public void theTaskListShowsThePlansTasks() throws Exception {
        Ui.useHandedOverApplication();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        OrationTasksActivity.startActivity(main, plan(""));
        Activity tasks = Robolectric.buildActivity(OrationTasksActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        View root = tasks.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(root, "已录制 1/2") != null));
        assertNotNull(Ui.text(root, "第1讲 自我介绍"));
    }

    @Test
    public void thePreviewShowsThePlansSyncChoice() {
        Ui.useHandedOverApplication();
        Activity record = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewParams preview = new PreviewParams();
        preview.setStuCourseId("7041");
        preview.setCourseId("5");
        preview.setPlanId("9");
        preview.setVideoUrl("/sdcard/orator/9.mp4");
        preview.setVideoType("RECORD");
        preview.setScreenOrientation("0");
        OratorVideoPreviewActivity.startActivityForResult(record, plan(",\"syncInfo\":{\"isSync\":\"2\"}"), 1003,
                JsonUtil.toJson(preview));
        Intent intent = shadowOf(record).getNextStartedActivityForResult().intent;
        Activity page = Robolectric.buildActivity(OratorVideoPreviewActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_orator_preview_issync).getVisibility());
        assertTrue(page.findViewById(R.id.iv_orator_preview_issync).isSelected());
    }
}
