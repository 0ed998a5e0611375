package com.evrirex.lib.contentbase.antiaddiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The anti-addiction prompt's settings button opens the mode settings through their route. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SwitchModeRouteTest {

    @Test
    public void theSettingsRouteOpensTheModeSettings() throws Exception {
        Ui.useHandedOverApplication();
        Activity prompt = Robolectric.buildActivity(Activity.class).setup().get();
        EvriRexRouter.startModule(prompt, "/contentbase/antiAddiction/settings/xrsmodule");
        assertTrue(Ui.waitFor(() -> shadowOf(prompt).peekNextStartedActivity() != null));
        Intent intent = shadowOf(prompt).getNextStartedActivity();
        assertEquals(SwitchModeActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(SwitchModeActivity.class, intent).setup().get().isFinishing());
    }
}
