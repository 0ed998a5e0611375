package com.evrirex.parentsmeeting.modules.quickhandwriting.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.evrirex.parentsmeeting.modules.quickhandwriting.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The level map as the quick handwriting home opens it: its background is cut from the packed picture. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class QuickCheckpointActivityTest {

    @Test
    public void opensWithTheBackgroundFromThePackedPicture() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuickCheckpointActivity.openQuickCheckpointActivity(host, "3", "1", 0, 360, 640);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        ActivityController<QuickCheckpointActivity> screen = Robolectric.buildActivity(QuickCheckpointActivity.class, intent).setup();
        QuickCheckpointActivity map = screen.get();
        assertFalse(map.isFinishing());
        assertTrue(map.findViewById(R.id.rl_quick_checkpoint_main_content).getBackground() instanceof BitmapDrawable);
        screen.pause().stop().destroy();
    }
}
