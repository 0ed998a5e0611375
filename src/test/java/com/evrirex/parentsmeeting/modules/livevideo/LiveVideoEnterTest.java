package com.evrirex.parentsmeeting.modules.livevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.common.resources.download.ResourceValues;
import com.evrirex.parentsmeeting.modules.livevideo.activity.LiveVideoLoadActivity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.BigLiveVideoActivity;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The study centre's "enter the live class": the loading screen gets the room's info from the
 * enter request (stand-in server) and opens the room; a refused enter shows the server's message.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveVideoEnterTest {
    private String key;

    @After
    public void tearDown() {
        if (key != null) {
            LiveVideoLoadActivity.getInfos.remove(key);
        }
    }

    private LiveVideoLoadActivity enter(String section) {
        Ui.useHandedOverApplication();
        Activity centre = Robolectric.buildActivity(Activity.class).setup().get();
        OtherModuleEnter.intentToLiveVideoActivity(centre, "501", "c9", section, 2);
        Intent load = shadowOf(centre).getNextStartedActivity();
        assertEquals(LiveVideoLoadActivity.class.getName(), load.getComponent().getClassName());
        assertEquals(section, load.getStringExtra("vSectionID"));
        assertEquals("501", load.getStringExtra("vStuCourseID"));
        return Robolectric.buildActivity(LiveVideoLoadActivity.class, load).setup().get();
    }

    @Test
    public void theStudyCentreEntersTheRoom() throws Exception {
        // the live modules' downloaded resources, which the start of the room waits for (AppInterceptor)
        List<File> made = new ArrayList<>();
        for (String name : new String[]{"livevideo", "groupclass", "livebusiness"}) {
            File module = new File(ResourceValues.getModuleDir(ResourceValues.getAppVersion(), name)).getAbsoluteFile();
            for (File dir = module; dir != null && !dir.exists(); dir = dir.getParentFile()) {
                made.add(dir);
            }
            assertTrue(module.mkdirs() || module.isDirectory());
        }
        try {
            LiveVideoLoadActivity screen = enter("7701");
            key = "3-" + LiveAppUserInfo.getInstance().getStuId() + "-7701";
            assertTrue(Ui.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
            Intent room = shadowOf(screen).getNextStartedActivity();
            assertEquals(BigLiveVideoActivity.class.getName(), room.getComponent().getClassName());
            assertEquals("7701", room.getStringExtra("vSectionID"));
            assertEquals(3, room.getIntExtra("type", 0));
            LiveGetInfo info = LiveVideoLoadActivity.getInfos.get(key);
            assertEquals("in-class", info.getMode());
            assertEquals("stream_7701", info.getMainTeacherVideoSD());
            assertEquals("第3讲 三角形", info.getName());
        } finally {
            made.sort((a, b) -> b.getPath().length() - a.getPath().length());
            for (File dir : made) {
                dir.delete();
            }
        }
    }

    @Test
    public void aRefusedEnterShowsTheMessageAndStays() throws Exception {
        LiveVideoLoadActivity screen = enter("7702");
        assertTrue(Ui.waitFor(() -> Ui.text(screen.getWindow().getDecorView(), "本场直播已结束") != null));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
