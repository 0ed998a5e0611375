package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.driver;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.LiveMessageBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The room tells its parts of a new mode on the chat connection's thread; the chat driver hands
 * it to the chat's pagers (which change their views) on the main thread.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveIRCMessageBllModeTest {

    @Test
    public void modeChangeReachesTheChatOnTheMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGetInfo info = new LiveGetInfo();
        info.setId("301");
        info.setMode("in-training");
        LiveIRCMessageBll driver = new LiveIRCMessageBll(activity, new LiveBll2(activity, "301", 3, 0, info));
        List<Boolean> onMain = new ArrayList<>();
        Field chat = LiveIRCMessageBll.class.getDeclaredField("mRoomChat");
        chat.setAccessible(true);
        chat.set(driver, new LiveMessageBll(activity, 3) {
            @Override
            public void onModeChange(String classmode, String teacherMode, boolean isPlayBack) {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        Thread connection = new Thread(() -> driver.onModeChange("in-training", "in-class", true));
        connection.start();
        connection.join();
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.Collections.singletonList(true), onMain);
    }
}
