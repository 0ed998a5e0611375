package com.evrirex.parentsmeeting.modules.comment.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.comment.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The course message screens of the comment module and of contentcommon bind layouts of one name: each opens, as its
 * message list opens it, with its own module's binding.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CourseMessageActivityTest {

    @Test
    public void eachModulesMessageScreenOpensWithItsOwnBinding() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        CourseMessageActivity.start(host, "2001", "1", false);
        open(CourseMessageActivity.class, shadowOf(host).getNextStartedActivity());

        com.evrirex.contentcommon.comment.dialog.ui.CourseMessageActivity.start(host, "2001", "1", false);
        open(com.evrirex.contentcommon.comment.dialog.ui.CourseMessageActivity.class, shadowOf(host).getNextStartedActivity());
    }

    private static <T extends Activity> void open(Class<T> screen, Intent intent) {
        assertNotNull(intent);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        assertFalse(controller.get().isFinishing());
        assertNotNull(controller.get().findViewById(R.id.vp_container));
        controller.pause().stop().destroy();
    }
}
