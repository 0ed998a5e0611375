package com.evrirex.lib.share.process;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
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

/**
 * A Xiaohongshu share sent from the browser process's client, bound as the other-process browser binds it, is run by
 * the main-process service and its outcome (no Xiaohongshu app: failed, type 13) comes back to the client's listener.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MainProcessMessengerServiceTest {

    @Test
    public void aShareFromTheBrowserProcessComesBackWithTheMainProcessOutcome() {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, MainProcessMessengerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainProcessMessengerService.class),
                Robolectric.buildService(MainProcessMessengerService.class, bind).create().get().onBind(bind));
        Activity page = Robolectric.buildActivity(Activity.class).create().get();
        BrowserProcessShareMessengerClient.bindShareService(page);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> got = new ArrayList<>();
        BrowserProcessShareMessengerClient.sendShareMessage(new ShareEntity(), new XesShareListener() {
            @Override public void onSuccess(int type) { got.add("ok " + type); }
            @Override public void onFailed(int type) { got.add("fail " + type); }
            @Override public void onCancel(int type) { got.add("cancel " + type); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("fail 13"), got);
    }

    @Test
    public void aShareSentWhileTheServiceIsNotConnectedGoesOutOnceItConnects() {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, MainProcessMessengerService.class);
        ComponentName service = new ComponentName(app, MainProcessMessengerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                Robolectric.buildService(MainProcessMessengerService.class, bind).create().get().onBind(bind));
        Activity page = Robolectric.buildActivity(Activity.class).create().get();
        BrowserProcessShareMessengerClient.bindShareService(page);
        shadowOf(Looper.getMainLooper()).idle();
        // the main process's service goes away; a browser page opened next binds again and shares at once
        BrowserProcessShareMessengerClient.mConnection.onServiceDisconnected(service);
        Activity next = Robolectric.buildActivity(Activity.class).create().get();
        BrowserProcessShareMessengerClient.bindShareService(next);
        List<String> got = new ArrayList<>();
        BrowserProcessShareMessengerClient.sendShareMessage(new ShareEntity(), new XesShareListener() {
            @Override public void onSuccess(int type) { got.add("ok " + type); }
            @Override public void onFailed(int type) { got.add("fail " + type); }
            @Override public void onCancel(int type) { got.add("cancel " + type); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("fail 13"), got);
        BrowserProcessShareMessengerClient.unBindShareService(next);
        BrowserProcessShareMessengerClient.unBindShareService(page);
    }
}
