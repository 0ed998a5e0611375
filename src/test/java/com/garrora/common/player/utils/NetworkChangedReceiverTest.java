package com.garrora.common.player.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.garrora.common.player.core.GlobalPlayerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The player's connectivity receiver: a registered listener hears each change of network type once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkChangedReceiverTest {

    @Test
    public void tellsListenersOfEachChangeOfTypeOnlyOnce() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalPlayerConfig.INSTANCE.init(app, "trace");
        NetworkChangedReceiver.INSTANCE.setMType(null);
        List<String> heard = new ArrayList<>();
        OnNetworkStatusChangedListener listener = new OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                heard.add("off");
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                heard.add(networkType.name());
            }
        };
        NetworkUtils.Companion.registerListener(listener);
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent change = new Intent("android.net.conn.CONNECTIVITY_CHANGE");

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();

        NetworkUtils.Companion.unregisterListener(listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("NETWORK_WIFI", "off"), heard);
    }
}
