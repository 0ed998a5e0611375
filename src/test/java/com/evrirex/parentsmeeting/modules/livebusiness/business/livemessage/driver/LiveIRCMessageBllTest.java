package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.evrirex.base.live.framework.irc.interfaces.IircControllerProvider;
import com.evrirex.base.live.framework.live.constant.LivePatterns;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The vertical room builds its chat driver from BusinessConfig's base list; once the teacher opens
 * the chat, a chat line from the room shows in the pager and the student's line goes out over the
 * room's connection as a type "130" message.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveIRCMessageBllTest {

    @Test
    public void chatLinesComeInAndGoOut() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout content = new RelativeLayout(activity);
        activity.setContentView(content);
        List<String> sent = new ArrayList<>();
        ProxUtil.getProxUtil().put(activity, IircControllerProvider.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IircControllerProvider.class}, (p, m, a) -> {
                    sent.add((String) a[0]);
                    return true;
                }));
        LiveGetInfo info = new LiveGetInfo();
        info.setId("301");
        info.setMode("in-class");
        info.setPattern(LivePatterns.LIVE_PATTERN_VERTICAL);
        LiveBll2 room = new LiveBll2(activity, "301", 3, 0, info);
        String className = BusinessConfig.getBaseBusinessCfg().get(0).className;
        LiveBaseBll driver = (LiveBaseBll) Class.forName(className)
                .getConstructor(Activity.class, LiveBll2.class).newInstance(activity, room);
        room.addBusinessBll(driver);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(false), content);
        room.getBigLiveInfo(info);
        ShadowLooper.idleMainLooper();
        room.testNotice("{\"type\":102,\"open\":true,\"from\":\"t\"}");

        RecyclerView list = content.findViewById(R.id.rv_livebusiness_vertical_msg);
        await(list, 1); // the teacher's "chat opened" tip
        ((LiveIRCMessageBll) driver).onPrivateMessage(false, "s7", "", "", "room",
                "{\"type\":130,\"name\":\"Amy\",\"msg\":\"hello\"}");
        await(list, 2);
        assertEquals("Amy: hello", newestLine(list));

        ((EditText) content.findViewById(R.id.et_livebusiness_message_content)).setText("hi all");
        content.findViewById(R.id.tv_livebusiness_message_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent.size());
        JSONObject line = new JSONObject(sent.get(0));
        assertEquals("130", line.getString("type"));
        assertEquals("hi all", line.getString("msg"));
        driver.onDestroy();
    }

    /** Waits for the list's lines: the pager parses each line on its pool and posts it to the list. */
    private static void await(RecyclerView list, int count) throws InterruptedException {
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() >= count));
        assertEquals(count, list.getAdapter().getItemCount());
    }

    private static String newestLine(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        return ((TextView) holder.itemView.findViewById(R.id.tv_live_vertical_msg)).getText().toString();
    }
}
