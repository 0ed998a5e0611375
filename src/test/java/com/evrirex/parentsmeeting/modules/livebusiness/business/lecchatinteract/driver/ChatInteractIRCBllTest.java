package com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.driver;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.LiveMessageBll;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.message.IRCState;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/**
 * The room builds the chat interaction (plugin 1004) by its class name; once the teacher opens
 * it, what the student sends in the (vertical) room's chat is taken as the answer: one letter,
 * repeated or not, upper-cased.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ChatInteractIRCBllTest {

    @Test
    public void studentsChatMessageIsTheAnswer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout content = new RelativeLayout(activity);
        activity.setContentView(content);
        LiveGetInfo info = new LiveGetInfo();
        info.setId("301");
        info.setMode("in-class");
        // the room's chat, sending over a channel that takes every message
        LiveMessageBll chat = new LiveMessageBll(activity, 3);
        chat.setLiveBll(new OpenChannel());
        chat.getInfo = info;
        chat.initVerticalView(new LiveViewActionIml(activity, content, content));
        ShadowLooper.idleMainLooper();
        LiveBll2 room = new LiveBll2(activity, "301", 3, 0, info);
        String className = null;
        for (BllConfigEntity entity : BusinessConfig.getBusinessCfg()) {
            if (entity.pluginId == 1004) {
                className = entity.className;
            }
        }
        ChatInteractIRCBll driver = (ChatInteractIRCBll) Class.forName(className)
                .getConstructor(Activity.class, LiveBll2.class).newInstance(activity, room);
        driver.onLiveInited(info);

        driver.onNotice("t", "room", new JSONObject("{\"status\":1,\"interactionId\":\"C1\"}"), 520);
        chat.getMessagePager().setEtMessageContentText("bbb");
        content.findViewById(R.id.tv_livebusiness_message_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("B", driver.mMyAnswer);

        // the teacher closes it and opens the next interaction: the next message is its answer
        driver.onNotice("t", "room", new JSONObject("{\"status\":2,\"interactionId\":\"C1\"}"), 520);
        driver.onNotice("t", "room", new JSONObject("{\"status\":1,\"interactionId\":\"C2\"}"), 520);
        Thread.sleep(5100); // the chat takes one line each 5 s, on the wall clock
        chat.getMessagePager().setEtMessageContentText("aaa");
        content.findViewById(R.id.tv_livebusiness_message_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("A", driver.mMyAnswer);
        driver.onDestroy();
        chat.onDestroy();
    }

    @Test
    public void openTopicBeforeTheViewsAreBuiltKeepsItsInteraction() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGetInfo info = new LiveGetInfo();
        info.setId("301");
        ChatInteractIRCBll driver = new ChatInteractIRCBll(activity, new LiveBll2(activity, "301", 3, 0, info));

        // a landscape room hears the interaction is open before initView has built the rank view
        driver.onTopic(null, new JSONObject("{\"chat_interact\":{\"id\":\"C1\",\"status\":\"on\"}}"), true);
        ShadowLooper.idleMainLooper();
        assertEquals("C1", driver.mInteractionId);
        driver.onDestroy();
    }

    private static class OpenChannel implements IRCState {
        public String getMode() { return "in-class"; }
        public String getLKNoticeMode() { return "in-class"; }
        public boolean openchat() { return true; }
        public boolean isDisable() { return false; }
        public boolean isHaveTeam() { return false; }
        public boolean sendMessage(String msg, String name) { return true; }
        public boolean sendMessage(String msg, String name, Map<String, String> extra) { return true; }
    }
}
