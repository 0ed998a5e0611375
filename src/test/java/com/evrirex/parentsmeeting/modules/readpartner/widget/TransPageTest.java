package com.evrirex.parentsmeeting.modules.readpartner.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The read partner's transition page waits for two things before it hides: its task's page has loaded and its
 * progress animation (`read_trans_progress.pag`) has ended.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TransPageTest {

    @Test
    public void thePageHidesWhenItsProgressAnimationEndsAfterTheTaskLoaded() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            TransPage page = new TransPage(controller.get());
            controller.get().setContentView(page);
            page.showTrans("读一读", "");
            // the task's page has loaded (ReadPartnerActivity's event 3): the page still waits for its animation
            page.stop();
            assertEquals(View.VISIBLE, page.getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.INVISIBLE, page.getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
