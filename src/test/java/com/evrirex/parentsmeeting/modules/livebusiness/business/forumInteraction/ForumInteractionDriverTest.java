package com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import android.support.v7.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.adapter.MultiplyContinuouslyAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The room builds the forum interaction (plugin 68) by its class name; chat lines of one repeated
 * letter count once per sender, and a keyword sent by four students shows in the list.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ForumInteractionDriverTest {

    @Test
    public void keywordOfFourSendersIsShown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGetInfo info = new LiveGetInfo();
        info.setId("101");
        info.setMode("in-class");
        LiveBll2 room = new LiveBll2(activity, "101", 3, 0, info);
        String className = null;
        for (BllConfigEntity entity : BusinessConfig.getBusinessCfg()) {
            if (entity.pluginId == 68) {
                className = entity.className;
            }
        }
        ForumInteractionDriver driver = (ForumInteractionDriver) Class.forName(className)
                .getConstructor(Activity.class, LiveBll2.class).newInstance(activity, room);
        driver.onLiveInited(info);
        RelativeLayout content = new RelativeLayout(activity);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(true), content);
        ShadowLooper.idleMainLooper();

        ViewGroup container = content.findViewById(R.id.rl_livebusiness_foruminteraction_liancheng);
        assertNotNull(container);
        RecyclerView list = (RecyclerView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        MultiplyContinuouslyAdapter adapter = (MultiplyContinuouslyAdapter) list.getAdapter();

        driver.onPrivateMessage(false, "s1", "", "", "", "{\"type\":130,\"name\":\"A\",\"msg\":\"aaa\"}");
        driver.onPrivateMessage(false, "s1", "", "", "", "{\"type\":130,\"name\":\"A\",\"msg\":\"AA\"}");
        driver.onPrivateMessage(false, "s2", "", "", "", "{\"type\":130,\"name\":\"B\",\"msg\":\"ab\"}");
        driver.onPrivateMessage(false, "s2", "", "", "", "{\"type\":130,\"name\":\"B\",\"msg\":\"A\"}");
        driver.onPrivateMessage(false, "s3", "", "", "", "{\"type\":130,\"name\":\"C\",\"msg\":\"aa\"}");
        driver.onPrivateMessage(false, "s4", "", "", "", "{\"type\":110,\"name\":\"D\",\"msg\":\"aa\"}");
        // the bll counts the lines on its own thread and posts the list back: none shows once that work is at rest
        Ui.settle();
        assertEquals(0, adapter.getData().size());

        driver.onPrivateMessage(false, "s4", "", "", "", "{\"type\":130,\"name\":\"D\",\"msg\":\"aaaa\"}");
        assertTrue(Ui.waitFor(() -> adapter.getData().size() == 1));
        assertEquals(1, adapter.getData().size());
        assertEquals("a", adapter.getData().get(0).getKeyword());
        assertEquals(4, adapter.getData().get(0).getNumber());
        driver.onDestroy();
    }
}
