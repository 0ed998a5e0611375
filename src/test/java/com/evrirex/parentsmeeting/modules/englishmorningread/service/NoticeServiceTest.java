package com.evrirex.parentsmeeting.modules.englishmorningread.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The listening page's notice service, bound as the page binds it, turns the notification's play press into the page's and the lock screen's refresh broadcasts. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class NoticeServiceTest {

    @Test
    public void thePlayPressFromTheNotificationAsksThePageAndLockScreenToRefresh() {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        NoticeService service = Robolectric.buildService(NoticeService.class, new Intent(app, NoticeService.class)).create().bind().get();
        assertTrue(service.onBind(new Intent()) instanceof NoticeService.MusicBinder);
        app.sendBroadcast(new Intent("musicnotificaion.To.PLAY"));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> actions = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            actions.add(sent.getAction());
        }
        assertEquals(1, actions.stream().filter(EngMorReadConstant.ACTION_CHANGE_NOTICE_UI::equals).count());
        assertEquals(1, actions.stream().filter(EngMorReadConstant.ACTION_CHANGE_LOCK_UI::equals).count());
    }
}
