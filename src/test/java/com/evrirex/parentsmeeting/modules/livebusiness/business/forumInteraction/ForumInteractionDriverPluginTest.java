package com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loaded as a plugin of the entered room (LiveBusinessFragment.loadPulgin): its views come first,
 * the room's info after; the keyword list is put up all the same.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ForumInteractionDriverPluginTest {

    @Test
    public void listIsShownWhenLoadedAsPlugin() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGetInfo info = new LiveGetInfo();
        info.setId("101");
        info.setMode("in-class");
        LiveBll2 room = new LiveBll2(activity, "101", 3, 0, info);
        ForumInteractionDriver driver = new ForumInteractionDriver(activity, room);
        RelativeLayout content = new RelativeLayout(activity);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(true), content);
        room.addBusinessBllCreate(driver);
        ShadowLooper.idleMainLooper();

        ViewGroup container = content.findViewById(R.id.rl_livebusiness_foruminteraction_liancheng);
        assertNotNull(container);
        assertNotNull(container.getChildAt(0));
        driver.onDestroy();
    }
}
