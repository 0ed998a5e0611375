package com.evrirex.parentsmeeting.modules.livebusiness.business.remind;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every room builds the class reminder; it acts on the away reminder (notice 134) only when its
 * "from" starts with "f", so a notice without "from" passes with nothing shown.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class RemindDriverTest {
    private RelativeLayout content;
    private ActivityController<Activity> controller;

    private RemindDriver enterRoom(String liveId) {
        ShareDataManager.getInstance().initUserSP("11");
        controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        LiveGetInfo info = new LiveGetInfo();
        info.setId(liveId);
        info.setStuId("11");
        info.setMode("in-class");
        LiveBll2 room = new LiveBll2(activity, liveId, 3, 0, info);
        RemindDriver driver = new RemindDriver(activity, room);
        content = new RelativeLayout(activity);
        activity.setContentView(content);
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(true), content);
        driver.onLiveInited(info);
        return driver;
    }

    @After
    public void closeTheUserStore() {
        // the app's stores are static: later tests start with no user's store open, as when nobody has signed in
        ShareDataManager.getInstance().clearUser_sharedata();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void awayNoticeWithoutSenderIsIgnored() throws Exception {
        RemindDriver driver = enterRoom("9101");
        driver.onNotice("t", "room", new JSONObject("{\"remindType\":1,\"reason\":1}"), 134);
        ShadowLooper.idleMainLooper();
        assertEquals(0, content.getChildCount());
        driver.onDestroy();
    }
}
