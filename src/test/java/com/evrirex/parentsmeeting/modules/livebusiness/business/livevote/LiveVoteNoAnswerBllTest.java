package com.evrirex.parentsmeeting.modules.livebusiness.business.livevote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.driver.LiveVoteIrcDriver;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A vote with no right answer shows one choice per option the teacher gave; the teacher's stop
 * takes the card away from a student who did not vote.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveVoteNoAnswerBllTest {

    @Test
    public void aLightVoteShowsItsOptionsUntilTheTeacherStopsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout content = new RelativeLayout(activity);
        activity.setContentView(content);
        LiveGetInfo info = new LiveGetInfo();
        info.setId("S1");
        info.setMode("in-class");
        LiveVoteIrcDriver driver = new LiveVoteIrcDriver(activity, new LiveBll2(activity, "S1", 3, 0, info));
        driver.initViewF(new LiveViewActionIml(activity, content, content), content, new AtomicBoolean(true), content);
        driver.onLiveInited(info);

        driver.onNotice("t", "room", new JSONObject("{\"pub\":true,\"hascorrect\":false,\"interactId\":\"V1\","
                + "\"options\":{\"1\":{\"option\":\"甲\"},\"2\":{\"option\":\"乙\"}}}"), 108);
        ShadowLooper.idleMainLooper();
        assertNotNull(Ui.text(content, "甲"));
        RadioGroup group = (RadioGroup) Ui.text(content, "乙").getParent();
        assertEquals(View.GONE, group.getChildAt(2).getVisibility());

        driver.onNotice("t", "room", new JSONObject("{\"pub\":false,\"interactId\":\"V1\"}"), 108);
        ShadowLooper.idleMainLooper();
        assertNull(Ui.text(content, "乙"));
    }
}
