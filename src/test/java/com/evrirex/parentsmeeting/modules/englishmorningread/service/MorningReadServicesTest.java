package com.evrirex.parentsmeeting.modules.englishmorningread.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.evrirex.parentsmeeting.modules.englishmorningread.activity.utils.HeadSetUtil;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The morning-read listening page's helpers as the page uses them: the kill service, bound and started by the page,
 * drops the playing notification (id 100) when the app's task is swiped away; the lock service, bound with the unit
 * name, listens for the screen going off only while bound and sends no notice refresh while nothing plays; media
 * button presses (headset hook, play/pause) sent to the manifest's receiver reach the page's headset listener as one
 * single or double click, and key-down events are ignored.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MorningReadServicesTest {

    @Test
    public void killServiceDropsThePlayingNotificationWhenTheTaskIsRemoved() {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("enmor", "enmor", NotificationManager.IMPORTANCE_LOW));
        manager.notify(KillNotificationsService.NOTIFICATION_ID, new Notification.Builder(app, "enmor").setContentTitle("Unit 1").build());
        Intent intent = new Intent(app, KillNotificationsService.class);
        ServiceController<KillNotificationsService> controller = Robolectric.buildService(KillNotificationsService.class, intent).create().bind();
        controller.startCommand(0, 1);
        assertNotNull(shadowOf(manager).getNotification(KillNotificationsService.NOTIFICATION_ID));
        controller.get().onTaskRemoved(new Intent());
        assertNull(shadowOf(manager).getNotification(KillNotificationsService.NOTIFICATION_ID));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void lockServiceListensForTheScreenOnlyWhileBound() {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LockService.class).putExtra("unitname", "Unit 1");
        ServiceController<LockService> controller = Robolectric.buildService(LockService.class, intent).create();
        int before = screenOffReceivers(app);
        controller.bind();
        assertEquals("Unit 1", controller.get().getUnitName());
        assertEquals(before + 1, screenOffReceivers(app));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertTrue(!EngMorReadConstant.ACTION_SHOW_NOTICE.equals(sent.getAction()));
        }
        controller.unbind();
        assertEquals(before, screenOffReceivers(app));
    }

    @Test
    public void mediaButtonPressesReachTheHeadsetListener() {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        List<String> clicks = new ArrayList<>();
        HeadSetUtil.getInstance().setOnHeadSetListener(new HeadSetUtil.OnHeadSetListener() {
            @Override
            public void onClick() {
                clicks.add("single");
            }

            @Override
            public void onDoubleClick() {
                clicks.add("double");
            }

            @Override
            public void onThreeClick() {
                clicks.add("three");
            }
        });
        press(app, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        press(app, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        press(app, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        press(app, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("single", "double"), clicks);
        HeadSetUtil.getInstance().setOnHeadSetListener(null);
    }

    private static void press(Application app, int action, int key) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, key));
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int screenOffReceivers(Application app) {
        int count = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF)) {
                count++;
            }
        }
        return count;
    }
}
