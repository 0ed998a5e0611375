package com.evrirex.parentsmeeting.modules.livevideo.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.livevideo.business.IRCCallback;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.ixlatra.chatsdk.ChatClient;
import com.ixlatra.chatsdk.IChatClientListener;
import com.ixlatra.chatsdk.PMDefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only a kick-out for a sign-in on another device (codes 301, 302, 399) reaches the room as the
 * server's "T", which closes the room; the chat's other kick-outs are not that.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveIRCMessageKickoutTest {

    @Test
    public void onlyASignInElsewhereClosesTheRoom() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGetInfo info = new LiveGetInfo();
        info.setId("S1");
        info.setIrcNick("s_1");
        info.setIrcRoomsJson("[\"r1\"]");
        List<String> heard = new CopyOnWriteArrayList<>();
        IRCCallback callback = (IRCCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IRCCallback.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onPrivateMessage")) {
                        heard.add((String) args[5]);
                    }
                    return null;
                });
        LiveIRCMessage irc = new LiveIRCMessage(activity, info, callback);
        irc.create();
        Field listeners = ChatClient.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        // the connection is set up on the chat manager's own thread
        for (int i = 0; i < 50 && heard.isEmpty(); i++) {
            kickout(listeners, 301);
            if (heard.isEmpty()) {
                Thread.sleep(100);
            }
        }
        assertEquals(1, heard.size());
        kickout(listeners, 300);
        assertEquals(1, heard.size());
        irc.destroy();
    }

    private static void kickout(Field listeners, int code) throws Exception {
        for (Object listener : (List<?>) listeners.get(ChatClient.getInstance())) {
            ((IChatClientListener) listener).onKickoutNotice(new PMDefs.KickoutNotice(code, "kick"));
        }
    }
}
