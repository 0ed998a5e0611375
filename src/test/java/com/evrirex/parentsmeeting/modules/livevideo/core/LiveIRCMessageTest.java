package com.evrirex.parentsmeeting.modules.livevideo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evrirex.base.live.framework.irc.interfaces.IircControllerProvider;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.ixlatra.chatsdk.ChatClient;
import com.ixlatra.chatsdk.IRoomChatListener;
import com.ixlatra.chatsdk.PMDefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The room starts its chat connection with the room's info and shares it as the room's
 * IircControllerProvider; a teacher's notice heard by the chat SDK reaches the vote part the room
 * built (plugin 5).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveIRCMessageTest {

    @Test
    public void noticeFromTheSdkReachesTheRoomsDriver() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGetInfo info = new LiveGetInfo();
        info.setId("S1");
        info.setMode("in-training");
        info.setIrcNick("s_1");
        info.setIrcRoomsJson("[\"r1\"]");
        LiveBll2 room = new LiveBll2(activity, "S1", 3, 0, info);
        String className = null;
        for (BllConfigEntity entity : BusinessConfig.getBusinessCfg()) {
            if (entity.pluginId == 5) {
                className = entity.className;
            }
        }
        LiveBaseBll driver = (LiveBaseBll) Class.forName(className)
                .getConstructor(Activity.class, LiveBll2.class).newInstance(activity, room);
        RelativeLayout content = new RelativeLayout(activity);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(true), content);
        room.addBusinessBll(driver);
        room.getBigLiveInfo(info);

        IircControllerProvider irc = ProxUtil.getProxUtil().get(activity, IircControllerProvider.class);
        assertTrue(irc instanceof LiveIRCMessage);

        PMDefs.RoomChatMessage message = new PMDefs.RoomChatMessage();
        message.fromUserId = new PMDefs.PsIdEntity("f_9", "p9");
        message.toRoomId = "r1";
        message.msgPriority = 1;
        message.content = "{\"type\":108,\"from\":\"f\",\"pub\":true,\"interactId\":\"V2\"}";
        Field listeners = ChatClient.getInstance().getRoomManager().getClass().getDeclaredField("mListeners");
        listeners.setAccessible(true);
        Field interactId = driver.getClass().getDeclaredField("mInteractId");
        interactId.setAccessible(true);
        // the connection is set up on the chat manager's own thread
        for (int i = 0; i < 50 && interactId.get(driver) == null; i++) {
            for (Object listener : (List<?>) listeners.get(ChatClient.getInstance().getRoomManager())) {
                ((IRoomChatListener) listener).onRecvRoomMessage(message);
            }
            ShadowLooper.idleMainLooper();
            if (interactId.get(driver) == null) {
                Thread.sleep(100);
            }
        }
        assertEquals("V2", interactId.get(driver));
        room.onDestroy();
    }
}
