package com.evrirex.parentsmeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evrirex.parentsmeeting.broadcast.MyWakefulReceiver;
import com.evrirex.parentsmeeting.core.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.entity.AppInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The shell's chat service is started again in the background: after the device boots for a signed-in user, and
 *  by the wakeful receiver's service while it is not running. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShellChatStartTest {

    @Test
    public void bootOfASignedInUserStartsTheChatService() {
        Application app = RuntimeEnvironment.getApplication();
        ShareDataManager shareData = new ShareDataManager(app);
        AppInfoEntity appInfo = shareData.getAppInfoEntity();
        appInfo.setAlreadyLogin(true);
        shareData.saveAppInfo(appInfo);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertChatServiceStarted(shadowOf(app).getNextStartedService());
    }

    @Test
    public void wakefulServiceStartsTheChatService() {
        Application app = RuntimeEnvironment.getApplication();
        new MyWakefulReceiver().onReceive(app, new Intent());
        Intent wakeful = shadowOf(app).getNextStartedService();
        assertEquals(WakefulIntentService.class.getName(), wakeful.getComponent().getClassName());
        Robolectric.buildService(WakefulIntentService.class, wakeful).create().get().onHandleIntent(wakeful);
        assertChatServiceStarted(shadowOf(app).getNextStartedService());
    }

    private static void assertChatServiceStarted(Intent start) {
        assertEquals("com.evrirex.parentsmeeting.ChatService", start.getAction());
        assertTrue(start.getBooleanExtra("is_already_login", false));
    }
}
