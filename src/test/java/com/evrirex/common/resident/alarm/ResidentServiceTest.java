package com.evrirex.common.resident.alarm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.login.LogOutBroadcast;
import com.evrirex.common.resident.ResidentNotificationManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.SignIn;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The resident notification's switch, broadcast by its manager, reaches the started service, which stores it; for a
 * signed-in user the started service asks the server for the resident message and posts the notification of its course.
 */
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

    @Test
    public void aSignedInUsersServicePostsTheCourseOfTheServersMessage() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // the service starts once the sign-in has reached the app (SignIn waits for its login event), as a user's can
        SignIn.as("13800000001", "1234");
        try {
            ServiceController<ResidentService> service = Robolectric.buildService(ResidentService.class).create().startCommand(0, 1);
            // on, whatever another test of this run stored
            ResidentNotificationManager.getInstance().switchResidentNotify(true);
            NotificationManager notifications = (NotificationManager) ContextManager.getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // posted only for a message with a course; a failed request removes it
            assertTrue(Ui.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
            // its small view shows the course's name and lesson
            View shown = shadowOf(notifications).getAllNotifications().get(0).contentView.apply(host, null);
            assertNotNull(Ui.text(shown, "一年级数学寒假班"));
            assertNotNull(Ui.text(shown, "第1讲 自我介绍"));
            service.destroy();
        } finally {
            // the app's stores are static: later tests start signed out
            TalAccApiFactory.getTalAccSession().logout(LogOutBroadcast.TYPE_USER_EXIT);
            AppBll.getInstance().logOutUser();
        }
    }
}
