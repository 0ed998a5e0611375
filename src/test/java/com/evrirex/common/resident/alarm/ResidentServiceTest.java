package com.evrirex.common.resident.alarm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrirex.common.resident.ResidentNotificationManager;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The resident notification's switch, broadcast by its manager, reaches the started service, which stores it. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ResidentServiceTest {

    @Test
    public void closeSwitchSentByTheManagerIsStoredByTheService() {
        Ui.useHandedOverApplication();
        ResidentNotificationManager manager = ResidentNotificationManager.getInstance();
        assertTrue(manager.isResidentNotifyOpen());
        ServiceController<ResidentService> service = Robolectric.buildService(ResidentService.class).create().startCommand(0, 1);
        manager.switchResidentNotify(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isResidentNotifyOpen());
        service.destroy();
        assertFalse(manager.running);
    }
}
