package com.evrirex.parentsmeeting.modules.answer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.ViewGroup;

import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The question camera as the subject picker opens it: it draws the rule-of-thirds grid over the preview, the album
 * button opens the gallery and the exit button closes the camera.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AnswerQuestionCaptureActivityTest {

    @Test
    public void drawsTheGridOpensTheAlbumAndExits() {
        Ui.useHandedOverApplication();
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        AnswerQuestionCaptureActivity.openHomeWorkQuestionCaptureActivity(picker, "2", "3", "1");
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(AnswerQuestionCaptureActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<AnswerQuestionCaptureActivity> controller = Robolectric.buildActivity(AnswerQuestionCaptureActivity.class, intent).setup();
        AnswerQuestionCaptureActivity camera = controller.get();
        Point screen = ScreenUtils.getScreenMetrics(camera);
        assertEquals(screen.y / 3, margins(camera, R.id.view_activity_capture_camera_horizontal_one).topMargin);
        assertEquals(screen.y / 3 * 2, margins(camera, R.id.view_activity_capture_camera_horizontal_two).topMargin);
        assertEquals(screen.x / 3, margins(camera, R.id.view_activity_capture_camera_vertical_one).leftMargin);
        assertEquals(screen.x / 3 * 2, margins(camera, R.id.view_activity_capture_camera_vertical_two).leftMargin);

        camera.findViewById(R.id.iv_activity_capture_albumn_press).performClick();
        assertNotNull(shadowOf(camera).getNextStartedActivity());
        camera.findViewById(R.id.iv_activity_capture_exit).performClick();
        assertTrue(camera.isFinishing());
        controller.pause().stop().destroy();
    }

    private static ViewGroup.MarginLayoutParams margins(Activity activity, int id) {
        return (ViewGroup.MarginLayoutParams) activity.findViewById(id).getLayoutParams();
    }
}
